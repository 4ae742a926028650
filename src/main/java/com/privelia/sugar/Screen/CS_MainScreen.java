/*
 * Builds the main menu each time it is shown. It loads the Main.json layout, starts five pooled
 * bubble effects along the bottom, applies the saved sound and music switches and starts the
 * background music. Each frame clears to white, then draws UI group -1, the bubbles and group 0,
 * so the bubbles sit between the two layers. Level buttons set a new game screen with that index,
 * and the sound and music checks update both the audio manager and the saved settings. Hiding
 * disposes the layout and frees the effects to their pool.
 */
package com.privelia.sugar.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.UI.TA_IUiLayoutListener;
import com.Tian.UI.TA_UiButton;
import com.Tian.UI.TA_UiCheck;
import com.Tian.UI.TA_UiLayout;
import com.Tian.UI.TA_UiSpriteBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Enum.CS_AudioName;

public class CS_MainScreen implements Screen,TA_IUiLayoutListener {
	private TA_UiLayout uiLayout;
	private Camera camera;
	ParticleEffect bubbleeffects[];
	/**
	 * Static, so every main screen instance shares it. The first back or escape press clears it,
	 * and only resume sets it again, so onback runs once per press cycle.
	 */
	public static boolean isOnBack=true;
	
	@Override
	public void show() {
		camera = TA_Camera.getCamera();
		uiLayout = new TA_UiLayout("UiData/Main.json", camera,CS_Context.Asset_Manager);
		uiLayout.setListen(this);
		Gdx.input.setInputProcessor(uiLayout);
		
		bubbleeffects=new ParticleEffect[5];
		for(int i=0;i<bubbleeffects.length;i++)
		{
			bubbleeffects[i]=CS_Context.Particle_Pools_Bubble.obtain();
			// Effects are spaced 120 units apart from x=0, so indexes 0 to 4 sit at 0, 120, 240,
			// 360 and 480, all at y=0.
			bubbleeffects[i].setPosition(i*120, 0);
			bubbleeffects[i].start();				
		}
		
		//读取设置
		boolean[] setting=CS_Context.Data_Manager.getSetting();
		//音效与音乐开关
		if(setting[0]==false)
		{
			((TA_UiCheck)uiLayout.findSprite("button_sound")).setCheck(true);
			// A ticked check means that channel is off, which matches onClickCheck setting the
			// channel to the inverse of the check.
			CS_Context.Audio_Manager.setSoundOn(false);
		}
        	
		if(setting[1]==false)
		{
			((TA_UiCheck)uiLayout.findSprite("button_music")).setCheck(true);
			CS_Context.Audio_Manager.setMusicOn(false);
		}
		// Playback is requested whether setting[1] is true or false.
		CS_Context.Audio_Manager.playMusic(CS_AudioName.Music_BackGround);	
		
		//显示广告
        CS_Context.Game.showAd();
		
	}

	@Override
	public void hide() {
		// Each return to the menu builds a new main screen, so a hidden one is done with.
		dispose();
	}

	@Override
	public void render(float delta) {
		//返回键
		if(isOnBack)
			if(Gdx.input.isKeyPressed(Input.Keys.BACK)||Gdx.input.isKeyPressed(Input.Keys.ESCAPE))
			{
				// The flag is cleared before onback, so holding the key across several frames does
				// not call it again.
				isOnBack=false;
				
	            CS_Context.Game.onback();
			}
		//刷新背景色
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//更新相机
		camera.update();
		//渲染底层UI
		uiLayout.renderGroup(-1);
		
		//渲染特效
		uiLayout.getSpriteBatch().begin();
		for(int i=0;i<bubbleeffects.length;i++)
		{
			// The bubbles use the layout's batch and Gdx.graphics.getDeltaTime rather than the
			// delta argument.
			bubbleeffects[i].draw(uiLayout.getSpriteBatch(), Gdx.graphics.getDeltaTime());
		}	
		uiLayout.getSpriteBatch().end();
		//渲染表层UI
		uiLayout.renderGroup(0);
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
	
		
	}

	@Override
	public void resume() {
		isOnBack=true;
		
	}

	@Override
	public void dispose() {
		uiLayout.dispose();
		for(int i=0;i<bubbleeffects.length;i++)
			((PooledEffect) bubbleeffects[i]).free();
	}

	@Override
	public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {
		
	}

	@Override
	public void onClickButton(TA_UiButton button) {
		if(button.getOnClick()!=null)
		{
			//按钮按下音效
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Game_Start);
			
			if(button.getOnClick().equals("level0"))
			{
				CS_Context.Game.setScreen(new CS_GameScreen(0));
			}
			else if(button.getOnClick().equals("level1"))
			{
				CS_Context.Game.setScreen(new CS_GameScreen(1));
			}
			else if(button.getOnClick().equals("level2"))
			{
				CS_Context.Game.setScreen(new CS_GameScreen(2));			
			}
			else if(button.getOnClick().equals("google_rank"))
			{
				CS_Context.Game.gogoGoogleRank();
			}
		}
		
	}

	@Override
	public void onClickCheck(TA_UiCheck check) {
		if(check.getOnClick()!=null)
		{
			if(check.getOnClick().equals("sound"))
			{
				// A checked box means off, so the switch and the saved value take the inverse of
				// the check state.
				CS_Context.Audio_Manager.setSoundOn(!check.getChenk());
				CS_Context.Data_Manager.setSound(!check.getChenk());
			}
			else if(check.getOnClick().equals("music"))
			{
				CS_Context.Audio_Manager.setMusicOn(!check.getChenk());
				CS_Context.Data_Manager.setMusic(!check.getChenk());
				// Music is restarted only when the check is cleared, that is, when music has just
				// been turned back on.
				if(check.getChenk()==false)
					CS_Context.Audio_Manager.playMusic(CS_AudioName.Music_BackGround);	
			}
			
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Button_Down);
		}
		
	}

}
