/*
 * Pause overlay that renders the Pause.json layout with the sprite batch passed in and takes input
 * while shown. The ok button pauses the game screen and sets a new main menu. The cancel button
 * calls the game screen's show directly, without setScreen. Named buttons play the button sound
 * after their action; unnamed ones are ignored.
 */
package com.privelia.sugar.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.UI.TA_IUiLayoutListener;
import com.Tian.UI.TA_UiButton;
import com.Tian.UI.TA_UiCheck;
import com.Tian.UI.TA_UiLayout;
import com.Tian.UI.TA_UiSpriteBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Enum.CS_AudioName;

/**
 * 游戏暂停界面
 */
public class CS_PauseScreen implements Screen,TA_IUiLayoutListener {
	private TA_UiLayout uiLayout;
	private Camera camera;
	CS_GameScreen gameScreen;
	
	/**
	 * The layout, camera and listener are set up once here, and show only redirects input, so one
	 * instance can be shown many times.
	 */
	public CS_PauseScreen(CS_GameScreen gameScreen,SpriteBatch batch) {
		this.gameScreen=gameScreen;
		
		camera = TA_Camera.getCamera();
		uiLayout = new TA_UiLayout("UiData/Pause.json", camera,batch,CS_Context.Asset_Manager);
		uiLayout.setListen(this);
	}
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(uiLayout);		
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void render(float delta) {	
		camera.update();
		uiLayout.render();

	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
	
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		uiLayout.dispose();
	}

	@Override
	public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {
		
	}

	@Override
	public void onClickButton(TA_UiButton button) {
		if(button.getOnClick()!=null)
		{
			if(button.getOnClick().equals("ok"))
			{
				gameScreen.pause();
				CS_Context.Game.setScreen(new CS_MainScreen());
			}
			else if(button.getOnClick().equals("cancel"))
			{
				gameScreen.show();
			}
			
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Button_Down);	
		}
		
	}

	@Override
	public void onClickCheck(TA_UiCheck check) {
		
	}

}
