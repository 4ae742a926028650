/*
 * Tracks and draws a level's scores on its own stage: the running score, level number, best score,
 * level target, a pulsing pending bonus and an end-of-level bonus that flies into the running
 * score. The best score is loaded per difficulty, raised while drawing whenever the running score
 * passes it, and saved when the next level starts. doScore and undoScore keep a one-step snapshot,
 * and getSaveScore and setSaveScore move that state through a four-int array.
 */
package com.privelia.sugar.Manager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.privelia.sugar.CS_Config;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Model.CS_NumberActor;

public class CS_ScoreManager extends Stage
{

	private CS_NumberActor checkFont;
	private CS_NumberActor currentFont;
	private CS_NumberActor levelFont;
	private CS_NumberActor bestFont;
	private CS_NumberActor targetFont;
	private CS_NumberActor endFont;
	/**
	 * Snapshot taken by doScore and restored by undoScore; also carried through the save array.
	 */
	private int lastCurrentScore;
	private int lastBestScore;
	/**
	 * Set by showEndScore when the running score plus the end bonus would beat the target; cleared
	 * by setLevel.
	 */
	private boolean isPass;
	/**
	 * Held in a field so the delayed runnable in showEndScore can read it after the method has
	 * returned.
	 */
	private int lifeCandyNum;
	/**
	 * Index into the per-difficulty CS_Config tables and the key for the saved best score.
	 */
	private int difficulty=0;
	public CS_ScoreManager(int difficulty) 
	{
		super(CS_Config.WIDTH, CS_Config.HEIGHT, false);
		this.difficulty=difficulty;
		checkFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		currentFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),true);
		levelFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		bestFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		targetFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		endFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		checkFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		currentFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		levelFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		bestFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		targetFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		endFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);

		currentFont.setScale(0.5f);
		levelFont.setScale(0.5f);
		bestFont.setScale(0.5f);
		targetFont.setScale(0.7f);
		checkFont.setScale(0.7f);
		endFont.setScale(0.7f);
		checkFont.setPosition(240, 605);
		currentFont.setPosition(240, 745);
		levelFont.setPosition(70, 745);
		bestFont.setPosition(410, 745);
		targetFont.setPosition(240, 655);
		endFont.setPosition(240, 300);
		ScaleToAction actScale1= Actions.scaleTo(CS_Config.SCORE_CHECK_SCALE_MIN,CS_Config.SCORE_CHECK_SCALE_MIN, CS_Config.SCORE_CHECK_SCALE_TIME);
		ScaleToAction actScale2= Actions.scaleTo(CS_Config.SCORE_CHECK_SCALE_MAX, CS_Config.SCORE_CHECK_SCALE_MAX, CS_Config.SCORE_CHECK_SCALE_TIME);
		SequenceAction actSeq=Actions.sequence(actScale1,actScale2);
		// FOREVER loops without end, so the pending bonus pulses between 0.85 and 1 scale
		// every half second.
		RepeatAction actRepeat=Actions.repeat(RepeatAction.FOREVER,actSeq);
		checkFont.addAction(actRepeat);
		this.addActor(checkFont);
		this.addActor(currentFont);
		this.addActor(levelFont);
		this.addActor(bestFont);
		this.addActor(targetFont);
		this.addActor(endFont);
		checkFont.setVisible(false);
		endFont.setVisible(false);
		bestFont.setValue(CS_Context.Data_Manager.loadBestScore(difficulty));
	}

	/**
	 * Saves the best score reached so far before moving on. The displayed level is one-based, so
	 * level 0 shows 1. The target grows geometrically: with base B and ratio R, level 2 aims for
	 * B*R*R, truncated to int.
	 */
	public void setLevel(int level){
		CS_Context.Data_Manager.saveBestScore(difficulty,bestFont.getValue());
		isPass=false;
		levelFont.setValue(level+1);
		currentFont.updateAnim();
		targetFont.setValue((int) (CS_Config.SCORE_BASE_TARGET[difficulty]* Math.pow(CS_Config.SCORE_BASE_TARGET_RATIO[difficulty],level)));
	}
	public int getCurrentScore(){
		return currentFont.getValue();
	}
	
	public int getBestScore(){
		return bestFont.getValue();
	}
	
	/**
	 * Commits a bonus, then hides and zeroes the pending display, so getAddScore returns 0 until
	 * setCheckNumber runs again.
	 */
	public void addCurrentScore(int number){
		currentFont.addValue(number);
		checkFont.setVisible(false);
		checkFont.setValue(0);
	}
	
	public int getAddScore(){
		return checkFont.getValue();
	}
	
	/**
	 * Shows the end bonus for candyNum leftover candies and returns its worth, which is 0 when
	 * candyNum is past the table. The number rises from below the screen to the middle and waits
	 * while subEndScore steps it down. It then moves onto the running score, where the runnable
	 * adds the bonus. The wait is candyNum times the clear delay plus one second, capped at the
	 * table length.
	 */
	public int showEndScore(final int candyNum){
		int score=0;
		lifeCandyNum=candyNum;
		if( lifeCandyNum<CS_Config.LIFE_CANDY_SCORE.length){
			score=CS_Config.LIFE_CANDY_SCORE[lifeCandyNum];
		}
		Action action0 = Actions.moveTo(240, 300, 0.3f);
		Action action1 = Actions.delay(0.15f);
		Action action2;
		// candyNum+1 > length equals candyNum >= length: no bonus is added, so passing needs the
		// running score alone to be above the target.
		if(candyNum+1>CS_Config.LIFE_CANDY_SCORE.length){
			action2 = Actions.delay(CS_Config.LIFE_CANDY_SCORE.length*CS_Config.CANDY_CLEAR_DELAY+1f);
			if(currentFont.getValue()>targetFont.getValue()){
				isPass=true;
			}
		}else{
			action2 = Actions.delay(candyNum*CS_Config.CANDY_CLEAR_DELAY+1f);
			if(currentFont.getValue()+CS_Config.LIFE_CANDY_SCORE[candyNum]>targetFont.getValue()){
				isPass=true;
			}
		}
		
		// Aims at the running score's position as it is when this method is called.
		Action action3 = Actions.moveTo(currentFont.getX(), currentFont.getY(), CS_Config.SCORE_MOVE_TIME);
		Action action4 = Actions.run(new Runnable(){
			@Override
			public void run()
			{
				if(lifeCandyNum<CS_Config.LIFE_CANDY_SCORE.length){
					currentFont.addValue(CS_Config.LIFE_CANDY_SCORE[lifeCandyNum]);
					endFont.setValue(0);
				}
				endFont.setVisible(false);
			}
		});
		Action action5 = Actions.sequence(action0, action1, action2, action3, action4);
		endFont.setPosition(240, -20);
		// Starts at the first table entry; subEndScore then steps it along the table.
		endFont.setValue(CS_Config.LIFE_CANDY_SCORE[0]);
		// Clearing stops an earlier run's sequence from also moving the number or adding its
		// bonus.
		endFont.clearActions();
		endFont.addAction(action5);
		endFont.setVisible(true);
		return score;
	}
	
	/**
	 * Moves the end number to the next table entry, or hides it once it shows the last entry. A
	 * value that is not in the table is left unchanged.
	 */
	public synchronized  void subEndScore(){
		if(endFont.getValue()!=CS_Config.LIFE_CANDY_SCORE[CS_Config.LIFE_CANDY_SCORE.length-1]){
			for(int i=0;i<CS_Config.LIFE_CANDY_SCORE.length-1;i++){
				if(endFont.getValue()==CS_Config.LIFE_CANDY_SCORE[i]){
					endFont.setValue(CS_Config.LIFE_CANDY_SCORE[i+1]);
					return;
				}
			}
		}else{
			endFont.setVisible(false);
		}
	}
	/**
	 * Takes the snapshot that undoScore restores; call it before a move that may be undone.
	 */
	public void doScore(){
		lastBestScore=bestFont.getValue();
		lastCurrentScore=currentFont.getValue();
	}
	
	public void undoScore(){
		bestFont.setValue(lastBestScore);
		currentFont.setValue(lastCurrentScore);
		bestFont.updateAnim();
		currentFont.updateAnim();
	}
	/**
	 * A bonus appears only for more than one; with base B and ratio R, number 3 shows B*R*R*R
	 * truncated to int. Hiding leaves the old value, so getAddScore still returns it.
	 */
	public void setCheckNumber(int number){
		if(number>1){
			checkFont.setVisible(true);
			checkFont.setValue((int) (CS_Config.SCORE_BASE_NUMBER[difficulty]* Math.pow(CS_Config.SCORE_BASE_NUMBER_RATIO[difficulty],number)));
		}else{
			checkFont.setVisible(false);
		}
		
	}
	/**
	 * The order is running score, best score, then the two snapshot values; setSaveScore reads the
	 * same order and needs at least four entries.
	 */
	public int[] getSaveScore(){
		int[] scores=new int[4];
		scores[0]=currentFont.getValue();
		scores[1]=bestFont.getValue();
		scores[2]=lastCurrentScore;
		scores[3]=lastBestScore;
		return scores;
	}
	
	public void setSaveScore(int[] scores){
		currentFont.setValue(scores[0]);
		bestFont.setValue(scores[1]);
		lastCurrentScore=scores[2];
		lastBestScore=scores[3];
		currentFont.updateAnim();
	}
	
	public boolean levelIsPass(){
		return isPass;
	}
	
	
	/**
	 * Raising the best score here makes it follow the running score every frame, not only when
	 * points are added.
	 */
	@Override
	public void draw()
	{
		super.draw();
		if(currentFont.getValue()>bestFont.getValue()){
			bestFont.setValue(currentFont.getValue());
		}
	}
	
}
