/*
 * Shows the end-of-level result layout from Score.json and handles its button clicks. The first
 * render after construction, or after a next or menu click clears isSubmit, sends the score and
 * level to CS_Context.Game. It then compares the score with the saved best from scoreManager and
 * gives the display manager the score and the best that applies. The next button advances the game
 * screen's level and shows it again. The menu button pauses the game screen and sets a new main
 * screen.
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
import com.privelia.sugar.CS_Config;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Manager.CS_GoogleScoreManager;
import com.privelia.sugar.Manager.CS_ScoreManager;

/**
 * 游戏结算界面
 * Result screen for a finished level. It shares the game screen's sprite batch and reports the
 * score once each time it is shown.
 */
public class CS_GameScoreScreen implements Screen,TA_IUiLayoutListener {
	private TA_UiLayout uiLayout;
	private Camera camera;
	CS_GameScreen gameScreen;
	/**
	 * Guards the once-only submission in render. It is set after the first frame and cleared only
	 * by the next and menu buttons, not by show.
	 */
	private boolean isSubmit;
	public CS_GoogleScoreManager cs_GoogleScoreManager;
	public CS_ScoreManager scoreManager;
	
	public CS_GameScoreScreen(CS_GameScreen g,SpriteBatch batch)
	{
		gameScreen=g;
		
		camera = TA_Camera.getCamera();
		uiLayout = new TA_UiLayout("UiData/Score.json", camera,batch,CS_Context.Asset_Manager);
		uiLayout.setListen(this);
		//工具
		cs_GoogleScoreManager=new CS_GoogleScoreManager();
		scoreManager=new CS_ScoreManager(gameScreen.difficulty);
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
		
		// The display manager is drawn before act runs, so each frame shows the state left by the
		// previous act.
		cs_GoogleScoreManager.draw(); 
		cs_GoogleScoreManager.act();

		//计算分数
		if(!isSubmit)
		{
			CS_Context.Data_Manager.setCountPreperSplash();
			
			//提交排行榜
			CS_Context.Game.submitPPE(gameScreen.score,gameScreen.nowLevel+1);
			// s[1] is taken as the stored best. A score of 1200 against a saved 900 takes the
			// first branch and passes 1200 twice. A score of 800 against 900 passes 800 and 900.
			int[] s=scoreManager.getSaveScore();
			if(gameScreen.score>s[1])
			{
				cs_GoogleScoreManager.setValue(gameScreen.score, gameScreen.score);
				
				System.out.println("提交分数："+gameScreen.difficulty+"模式下分数:"+gameScreen.score+"上次历史最高:"+s[1]);				
				// Only a strictly higher score reaches submitScore; a score equal to the best goes
				// to the else branch.
				CS_Context.Game.submitScore(gameScreen.score);	
			}
			else
			{
				cs_GoogleScoreManager.setValue(gameScreen.score, s[1]);					
			}
			isSubmit=true;
		}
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
		cs_GoogleScoreManager.dispose();
		scoreManager.dispose();
	}

	@Override
	public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {
		
	}

	@Override
	public void onClickButton(TA_UiButton button) {
		// Buttons without an onClick name are ignored, including the click sound.
		if(button.getOnClick()!=null)
		{
			if(button.getOnClick().equals("next"))
			{
				gameScreen.nextLevel();
				gameScreen.show();
				// Clearing the flag makes the next visit to this screen submit again.
				isSubmit=false;
			}
			else if(button.getOnClick().equals("menu"))
			{
				gameScreen.pause();
				CS_Context.Game.setScreen(new CS_MainScreen());
				isSubmit=false;
				CS_Config.isBack=false;
			}
			else if(button.getOnClick().equals("best_score"))
			{
				// This branch leaves isSubmit set, so opening the ranking does not resubmit.
				CS_Context.Game.gogoGoogleRank();
			}
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Button_Down);
		}
	}

	@Override
	public void onClickCheck(TA_UiCheck check) {
		
	}

}
