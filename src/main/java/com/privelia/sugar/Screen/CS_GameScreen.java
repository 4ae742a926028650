/*
 * Runs one play session of a tap-to-clear candy grid at a chosen difficulty: it builds or restores
 * the board, turns taps into same-type group selections and clears, and hands the grid to
 * candyUtils for falling and end checks. The allCandy grid is shared with candyUtils, and removal,
 * undo, refill and save all edit it in place, while lastAllCandy keeps the board from before the
 * latest clear for undo. Timing runs through scene2d actions, so the nested Thread classes are
 * passed to Actions.run and executed during stage.act rather than started. render acts the stage
 * only while isGame holds, so the pause and score screens freeze every animation.
 */
package com.privelia.sugar.Screen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.Tian.LibgdxTool.TA_Camera;
import com.Tian.LibgdxTool.TA_Log;
import com.Tian.UI.TA_IUiLayoutListener;
import com.Tian.UI.TA_UiButton;
import com.Tian.UI.TA_UiCheck;
import com.Tian.UI.TA_UiLayout;
import com.Tian.UI.TA_UiSpriteBase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.privelia.sugar.CS_Config;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Interface.CS_ICandyUtilsListeren;
import com.privelia.sugar.Manager.CS_ScoreManager;
import com.privelia.sugar.Model.CS_CandyActor;
import com.privelia.sugar.Model.CS_CandyUtils;
import com.privelia.sugar.Model.CS_LabelActor;
import com.privelia.sugar.Model.CS_NumberActor;
import com.privelia.sugar.Model.CS_ParticleActor;

import java.util.List;
import java.util.Vector;

/**
 * Serves as the screen, the UI layout listener, the candyUtils listener and the click listener
 * attached to every candy actor, so candy taps arrive in clicked.
 */
public class CS_GameScreen extends ClickListener implements Screen, TA_IUiLayoutListener, CS_ICandyUtilsListeren {
	
	/**
	 * nowLevel is the zero-based level passed to scoreManager on load and in nextLevel; score is
	 * set only when a level passes, to the end bonus from showEndScore plus the current score.
	 */
	public int nowLevel,score;
	
	/**
	 * Set when a finished level passes; render then brings up the score screen, and pause no
	 * longer saves.
	 */
	private boolean isSuc;

		/**
		 * Index into every per-difficulty table in CS_Config and the save slot key; it also
		 * shortens the grow animation by 0.05 s per step.
		 */
		public int difficulty = 0;
		/**
		 * Counts clears since the level began or since the last undo; it starts at 1 so the first
		 * clear makes it 2, which is what triggers scoring and unchecks undo in
		 * clearAllCheckCandy.
		 */
		private int clearNumber = 1;
		/**
		 * While false, the stage and scoreManager stop acting, freezing animations behind the
		 * pause or score screen.
		 */
		public boolean isGame = true;

		/**
		 * Gates both candy taps and the back key; it drops while a clear animates and returns in
		 * onMoveOver, nextLevel, loadData or show.
		 */
		private boolean isTouch = false;

		/**
		 * The current selection: element 0 is the tapped candy and findCheck adds only candies of
		 * its type; ThreadClearCandy removes candies as they leave, and an empty list starts the
		 * fall.
		 */
		private Vector<CS_CandyActor> allCheckCandy;
		/**
		 * Copies of the board taken just before the latest clear, kept off the stage, which undo
		 * moves back into allCandy.
		 */
		private CS_CandyActor[][] lastAllCandy;
		/**
		 * Indexed [row][col], with null marking an empty cell; the same array object is handed to
		 * candyUtils, so both sides work on it.
		 */
		private CS_CandyActor[][] allCandy;

		private CS_CandyUtils candyUtils;
		
		private Camera camera;
		private TA_UiLayout uiLayout;

		private TA_UiCheck undoCheck;
		
		private Stage stage;

		public CS_ScoreManager scoreManager;
		
		private CS_PauseScreen pauseScreen;
		private CS_GameScoreScreen cs_GameScoreScreen;
		
		/**
		 * Runnable for the board-building chain: each candy's first action runs it to show the
		 * next cell.
		 */
		private class ThreadCreateCandy extends Thread{
			int row,col;
			
			public ThreadCreateCandy(int row,int col) {
				this.row = row;
				this.col = col;
			}
			
			@Override
			public void run() {
				createAllCandy(row, col);
			}
		}
		
		/**
		 * Shakes one leftover candy at the end of play, then removes it as a life candy; lifeOrder
		 * staggers removal, capped at LIFE_CANDY_SCORE.length steps, the same cap onGameOver uses
		 * for its wait.
		 */
		private class ThreadShakeCandy extends Thread{
			CS_CandyActor ca;
			int lifeOrder = 0;
			
			public ThreadShakeCandy(CS_CandyActor ca,int order) {
				this.ca = ca;
				lifeOrder = order;
			}
			
			@Override
			public void run() {
				// Each target is a random offset within ±CANDY_SHAKE_SCOPE of where the candy
				// stands when this runs, picked once, so every repeat replays the same four moves.
				Action action0 = Actions.moveTo(ca.getX()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), ca.getY()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), CS_Config.CANDY_SHAKE_TIME);
				Action action1 = Actions.moveTo(ca.getX()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), ca.getY()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), CS_Config.CANDY_SHAKE_TIME);
				Action action2 = Actions.moveTo(ca.getX()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), ca.getY()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), CS_Config.CANDY_SHAKE_TIME);
				Action action3 = Actions.moveTo(ca.getX()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), ca.getY()+MathUtils.random(-CS_Config.CANDY_SHAKE_SCOPE,CS_Config.CANDY_SHAKE_SCOPE), CS_Config.CANDY_SHAKE_TIME);
				SequenceAction seq = Actions.sequence(action0,action1,action2,action3);
				Action action5 = Actions.repeat(CS_Config.CANDY_SHAKE_NUMBER, seq);
				Action action4;
				// Example: with lifeOrder 2 below the cap, removal waits 2 × CANDY_CLEAR_DELAY
				// after shaking; every order at or past the cap waits the same capped time.
				if (lifeOrder < CS_Config.LIFE_CANDY_SCORE.length) {
					action4 = Actions.sequence(action5,Actions.delay(lifeOrder*CS_Config.CANDY_CLEAR_DELAY),Actions.run(new ThreadClearCandy(ca, true,0)));
				}else {
					action4 = Actions.sequence(action5,Actions.delay(CS_Config.LIFE_CANDY_SCORE.length*CS_Config.CANDY_CLEAR_DELAY),Actions.run(new ThreadClearCandy(ca, true,0)));
				}
				ca.addAction(action4);
			}
		}
		
		/**
		 * Ends a clear particle's flight: removes it from the stage, credits its score only when
		 * positive, since only the group's first candy carries one, and disposes it.
		 */
		private class ThreadParticleClose extends Thread{
			CS_ParticleActor pa = null;
			int addScore = 0;
			
			ThreadParticleClose(CS_ParticleActor pa,int addScore) {
				this.pa = pa;
				this.addScore = addScore;
			}
			
			@Override
			public void run() {
				stage.getActors().removeValue(pa, false);
				if (addScore > 0)
				scoreManager.addCurrentScore(addScore);
				pa.dispose();
			}
		}
		
		/**
		 * Removes one candy from the grid, the selection and the stage; a normal clear sends a
		 * comet particle to (240, 725) carrying the score, while a life clear charges
		 * scoreManager.subEndScore instead.
		 */
		private class ThreadClearCandy extends Thread{
			
			CS_CandyActor ca = null;
			int addScore = 0;
			boolean isLife;
			
			ThreadClearCandy(CS_CandyActor candy,boolean isLife,int addScore) {
				this.ca = candy;
				this.isLife = isLife;
				this.addScore = addScore;
			}
			
			@Override
			public void run() {
				// The cell is nulled before candyUtils is asked to drop candies, so the fall sees
				// the hole.
				allCandy[ca.getRow()][ca.getCol()] = null;
				allCheckCandy.remove(ca);
				
				stage.getActors().removeValue(ca, false);
				
				Action action1 = Actions.delay(0.15f);
				
				if (isLife == false) {
					// The particle pool is picked by candy type, so getCandyType must be a valid
					// index into Particle_Pools_Comet.
					CS_ParticleActor particleActor = new CS_ParticleActor(ca.getX(), ca.getY(), CS_Context.Particle_Pools_Comet[ca.getCandyType()].obtain());
					
					
					Action action2 = Actions.moveTo(240, 725, 0.5f);
					Action action3 = Actions.run(new ThreadParticleClose(particleActor, addScore));
					
					SequenceAction seq = Actions.sequence(action1,action2,action3);
					particleActor.addAction(seq);
					stage.addActor(particleActor);
					// Candies leave in selection order with rising delays, so the last one empties
					// the list and starts the fall once per group.
					if (allCheckCandy.size() == 0) {
						candyUtils.allCandyDown(0, 0,0);
					}
					CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Candy_Clear);
				}else {
					Action action2 = Actions.scaleTo(0.1f, 0.1f, 0.2f);
					Action action3 = Actions.moveTo(ca.getCentreX(), ca.getCentreY(), 0.2f);
					Action action4 = Actions.parallel(action2,action3);
					ca.addAction(action4);
					
					scoreManager.subEndScore();
				}
			}
		}
		
		/**
		 * Sizes both grids from the difficulty tables, builds UI, stage and scoring, then restores
		 * the save or deals a new board.
		 */
		public CS_GameScreen(int diff) {
			difficulty = diff;
			allCheckCandy = new Vector<CS_CandyActor>();
			
			lastAllCandy = new CS_CandyActor[CS_Config.ROWS_NUM_IN_LEVEL[difficulty]][CS_Config.COLS_NUM_IN_LEVEL[difficulty]];
			
			allCandy = new CS_CandyActor[CS_Config.ROWS_NUM_IN_LEVEL[difficulty]][CS_Config.COLS_NUM_IN_LEVEL[difficulty]];
			candyUtils = new CS_CandyUtils(allCandy, this);
			
			camera = TA_Camera.getCamera();
			uiLayout = new TA_UiLayout("UiData/Game.json", camera, CS_Context.Asset_Manager);
			// Undo starts checked and disabled; only the first scoring clear of a level unchecks
			// it.
			undoCheck = (TA_UiCheck) uiLayout.findSprite("button_undo");
			
			undoCheck.setCheck(true);
			undoCheck.setEnable(false);
			
			uiLayout.setListen(this);
			
			stage = new Stage(CS_Config.WIDTH, CS_Config.HEIGHT, false);
			
			scoreManager = new CS_ScoreManager(difficulty);
			scoreManager.setLevel(0);
			
			pauseScreen = new CS_PauseScreen(this,uiLayout.getSpriteBatch());
			cs_GameScoreScreen = new CS_GameScoreScreen(this,uiLayout.getSpriteBatch());
			
			// Loads the saved game on the calling render thread, since run() is called directly,
			// so the stage is never changed while it is drawn. With no save, it fills the grid
			// bottom row first and starts the cell-by-cell creation chain from (0,0).
			new Thread() {
				@Override
				public void run() {
					String data = CS_Context.Data_Manager.load(difficulty);
					if (data == null) {
						for (int row = allCandy.length - 1; row >= 0; row--) {
							for (int col = 0; col < allCandy[row].length; col++) {
								// Type is random in 0..MAX_CANDY_TYPES[difficulty]-1; with 5
								// types, values 0 to 4 appear.
								allCandy[row][col] = new CS_CandyActor(row, col,MathUtils.random(0, (CS_Config.MAX_CANDY_TYPES[difficulty]-1)),difficulty);
							}
						}
						createAllCandy(0, 0);
					}else {
						try {
							loadData(data);
						} catch (Exception e) {
							// A save that can't be read is deleted, and the no-save path builds a fresh
							// board at the first level.
							TA_Log.logError("加载保存的游戏数据失败:"+e.toString());
							// Resets what the partial load may have placed on the stage and in the
							// counters, so the rebuild starts from level 0.
							stage.clear();
							nowLevel = 0;
							clearNumber = 1;
							scoreManager.setLevel(0);
							CS_Context.Data_Manager.save(difficulty, null);
							run();
						}
					}
				}
			}.run();
		}

		@Override
		public void show() {
			// The layout is asked first, so UI buttons take a touch before the candies on the
			// stage.
			InputMultiplexer im = new InputMultiplexer();
			im.addProcessor(uiLayout);
			im.addProcessor(stage);
			Gdx.input.setInputProcessor(im);
			isTouch = true;
			isGame = true;
			isSuc = false;
		}

		/**
		 * Shows the candy already stored at allCandy[row][col] at half scale and grows it to full
		 * size over 0.22 - 0.05 × difficulty seconds, 0.12 s at difficulty 2; its first action
		 * runs the next creation, so the board appears one cell after another.
		 */
		private void createAllCandy(int row, int col) {
			
			
			// Any index past the grid ends the chain.
			if (row >= CS_Config.ROWS_NUM_IN_LEVEL[difficulty] || col >= CS_Config.COLS_NUM_IN_LEVEL[difficulty]) {
				return;
			}
			
			CS_CandyActor candyActor = allCandy[row][col];
			
			
			// each candy schedules the creation of the next one, so the board appears cell by cell
			Action action4;
			if (col < CS_Config.ROWS_NUM_IN_LEVEL[difficulty]-1) {
				action4 = Actions.run(new ThreadCreateCandy(row, col+1));
			}else {
				action4 = Actions.run(new ThreadCreateCandy(row+1, 0));
			}
			candyActor.addListener(this);
			candyActor.setScale(0.5f);
			stage.addActor(candyActor);
			SequenceAction seq = Actions.sequence(action4,Actions.scaleTo(1, 1f, 0.22f-(0.05f*difficulty)));
			candyActor.addAction(seq);
				
			TA_Log.log("创建:" + row + "   " + col);

		}

		@Override
		public void hide() {
			// Every setScreen call builds a new screen, so a hidden one is never shown again.
			dispose();
		}

		@Override
		public void render(float delta) {
			// Back or Escape opens the pause screen only while taps are allowed, so it is ignored
			// mid-clear; isTouch drops so a held key opens it once.
			if (isTouch && (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE))) {
				isTouch = false;
				pauseScreen.show();
				isGame = false;
			}
			
			if (isSuc) {
				cs_GameScoreScreen.show();
				isGame = false;
			}
			
			Gdx.gl.glClearColor(1, 1, 1, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			camera.update();
			
			uiLayout.render();
			
			stage.draw();
			scoreManager.draw();

			// Only one of the three acts each frame: the board while playing, otherwise the score
			// screen after a pass or the pause screen.
			if (isGame) {
				stage.act();
				scoreManager.act();
			} else if(isSuc){
				cs_GameScoreScreen.render(delta);
			}else{
				pauseScreen.render(delta);
			}
		}

		/**
		 * Clears the selected group: snapshots the board for undo, scores, staggers each candy's
		 * shrink and removal, and shows a combo label for large groups.
		 */
		private void clearAllCheckCandy() {
			isTouch = false;
			undoCheck.setEnable(false);
			
			// Each copy is a new actor with the same row, column and type, so later changes to
			// live candies don't reach the snapshot.
			for (int row = 0; row < lastAllCandy.length; row++) {
				for (int col = 0; col < lastAllCandy[row].length; col++) {
					if (allCandy[row][col] != null) {
						CS_CandyActor ca = allCandy[row][col];
						lastAllCandy[row][col] = new CS_CandyActor(ca.getRow(), ca.getCol(), ca.getCandyType(),difficulty);
					}else {
						lastAllCandy[row][col] = null;
					}
				}
			}
			// Example: at level start clearNumber is 1, so this clear makes it 2 and scores; after
			// an undo it is 0, so the next clear makes it 1, skipping doScore and leaving undo's
			// check state alone.
			clearNumber++;
			if (clearNumber >= 2) {
				undoCheck.setCheck(false);
				scoreManager.doScore();
			}
			
			// Candy i waits i × CANDY_CLEAR_DELAY, shrinks toward its centre for 0.2 s, then is
			// removed; only index 0 carries the group score, so it is credited once.
			for (int index = 0; index < allCheckCandy.size(); index++) {
				Action delayToEliminate = Actions.delay(CS_Config.CANDY_CLEAR_DELAY * index);
				Action run;
				if (index == 0) {
					run = Actions.run(new ThreadClearCandy(allCheckCandy.get(index),false,scoreManager.getAddScore()));
				}else {
					run = Actions.run(new ThreadClearCandy(allCheckCandy.get(index),false,0));
				}
				Action action1 = Actions.parallel(Actions.scaleTo(0.1f, 0.1f, 0.2f),Actions.moveTo(allCheckCandy.get(index).getCentreX(), allCheckCandy.get(index).getCentreY(), 0.2f));
				Action action = Actions.sequence(delayToEliminate, action1, run);
				allCheckCandy.get(index).addAction(action);
				allCheckCandy.get(index).clear();
			}
			
			// Finds the band i with CHEERS[i] <= size < CHEERS[i+1] and shows label_combo(i+1);
			// with thresholds 5, 8 and 12, a group of 9 shows label_combo2, and groups below the
			// first or at or above the last get nothing.
			for (int index = 0; index < CS_Config.CLEAR_CANDY_NUMBER_CHEERS.length-1; index++) {
				if (allCheckCandy.size() >= CS_Config.CLEAR_CANDY_NUMBER_CHEERS[index] && allCheckCandy.size() < CS_Config.CLEAR_CANDY_NUMBER_CHEERS[index+1]) {
					showClearLabel(index);
					CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Game_Cheers);
					break;
				}
			}
		}

		/**
		 * Depth-first flood fill over the four neighbours, adding candies that match the first
		 * one's type; null cells, other types and candies already listed stop it. The first candy
		 * is marked only when a second match is found, so a lone candy stays unchecked and its
		 * next tap selects it again instead of clearing it.
		 */
		private void findCheck(CS_CandyActor candy) {
			if (candy != null && !allCheckCandy.contains(candy)) {
				if (allCheckCandy.size() == 0) {
					allCheckCandy.add(candy);
				} else if (allCheckCandy.get(0).getCandyType() == candy.getCandyType()) {
					allCheckCandy.add(candy);
					allCheckCandy.get(0).setCheck(true);
					candy.setCheck(true);
				}else {
					return;
				}

				if (candy.getRow() + 1 < CS_Config.ROWS_NUM_IN_LEVEL[difficulty]) {
					findCheck(allCandy[candy.getRow() + 1][candy.getCol()]);
				}

				if (candy.getRow() - 1 >= 0) {
					findCheck(allCandy[candy.getRow() - 1][candy.getCol()]);
				}

				if (candy.getCol() + 1 < CS_Config.COLS_NUM_IN_LEVEL[difficulty]) {
					findCheck(allCandy[candy.getRow()][candy.getCol() + 1]);
				}

				if (candy.getCol() - 1 >= 0) {
					findCheck(allCandy[candy.getRow()][candy.getCol() - 1]);
				}
			}
		}
		
		/**
		 * Shows texture label_combo(i+1) at (240, 400), shrinking from 3× to normal over 0.5 s,
		 * holds 1 s and removes itself.
		 */
		public void showClearLabel(int i) {
			final CS_LabelActor labelActor = new CS_LabelActor(CS_Context.Asset_Manager.getTextureRegion("label_combo"+(i+1)));
			labelActor.setAlign(CS_NumberActor.CS_AlignType.CENTER);
			labelActor.setPosition(240, 400);
			labelActor.setScale(3f);
			
			Action action0 = Actions.sequence(Actions.scaleTo(1f, 1f, 0.5f));
			Action action1 = Actions.delay(1f);
			Action action2 = Actions.sequence(action0,action1,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					stage.getActors().removeValue(labelActor, false);
				}
			}));
			labelActor.addAction(action2);
			stage.addActor(labelActor);
		}
		
		/**
		 * Raises the lose label from below to (240, 450), then after 1.5 s clears the stage and
		 * sets a new main screen; Game.setScreen hides this screen, and hide disposes it.
		 */
		public void gameOver() {
			
			CS_Context.Data_Manager.setCountPreperSplash();
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Game_NoPass);
			final CS_LabelActor labelActor = new CS_LabelActor(CS_Context.Asset_Manager.getTextureRegion("label_effect_lose"));
			labelActor.setAlign(CS_NumberActor.CS_AlignType.CENTER);
			labelActor.setPosition(240, -20);
			labelActor.setScale(2f);
			
			Action action0 = Actions.scaleTo(1f, 1f, 0.5f);
			Action action1 = Actions.moveTo(240, 450, 0.5f);
			Action action4 = Actions.parallel(action0,action1);
			
			Action action2 = Actions.delay(1.5f);
			Action action3 = Actions.sequence(action4,action2,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					stage.getActors().clear();
					CS_Config.isBack = true;
	        		CS_Context.Game.setScreen(new CS_MainScreen());
				}
			}));
			labelActor.addAction(action3);
			stage.addActor(labelActor);
		}

		/**
		 * moveTo has no duration, so after 0.5 s the label jumps to (240, 495) while shrinking
		 * from 3× to normal, holds 1 s, then removes itself.
		 */
		public void showStageClear() {
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Game_Clear);
			final CS_LabelActor labelActor = new CS_LabelActor(CS_Context.Asset_Manager.getTextureRegion("label_pass_level"));
			labelActor.setAlign(CS_NumberActor.CS_AlignType.CENTER);
			labelActor.setPosition(240, 1000);
			labelActor.setScale(3f);
			
			Action action0 = Actions.parallel(Actions.moveTo(240, 495),Actions.scaleTo(1f, 1f, 0.5f));
			Action action1 = Actions.sequence(Actions.delay(0.5f),action0,Actions.delay(1),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					stage.getActors().removeValue(labelActor, false);
				}
			}));
			labelActor.addAction(action1);
			stage.addActor(labelActor);
		}
		
		/**
		 * Resets undo to its level-start state at once; after the label's rise and 1.5 s hold it
		 * refills every cell with a random candy, restarts the creation chain and advances the
		 * level.
		 */
		public void nextLevel() {
			clearNumber = 1;
			undoCheck.setCheck(true);
			undoCheck.setEnable(false);
			
			final CS_LabelActor labelActor = new CS_LabelActor(CS_Context.Asset_Manager.getTextureRegion("label_effect_nextlevel"));
			labelActor.setAlign(CS_NumberActor.CS_AlignType.CENTER);
			labelActor.setPosition(240, -20);
			labelActor.setScale(2f);
			
			Action action0 = Actions.scaleTo(1f, 1f, 0.5f);
			Action action1 = Actions.moveTo(240, 450, 0.5f);
			Action action4 = Actions.parallel(action0,action1);
			
			Action action2 = Actions.delay(1.5f);
			Action action3 = Actions.sequence(action4,action2,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					stage.getActors().clear();
					for (int row = allCandy.length - 1; row >= 0; row--) {
						for (int col = 0; col < allCandy[row].length; col++) {
							allCandy[row][col] = new CS_CandyActor(row, col,MathUtils.random(0, (CS_Config.MAX_CANDY_TYPES[difficulty]-1)),difficulty);
						}
					}
					createAllCandy(0, 0);
					// Pre-increment, so scoreManager receives the new level.
					scoreManager.setLevel(++nowLevel);
					isTouch = true;
				}
			}));
			labelActor.addAction(action3);
			stage.addActor(labelActor);
		}

		/**
		 * Writes level, clearNumber, both boards and four scores as JSON to this difficulty's
		 * slot; empty cells are skipped, so each array holds only existing candies, bottom row
		 * first.
		 */
		public void saveData() throws JSONException {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("Level", nowLevel);
			jsonObject.put("ClearNumber", clearNumber);
			
			// each candy is stored as its hashCode, which loadData turns back into a candy
			JSONArray jsonArrayCandy = new JSONArray();
			for (int row = allCandy.length - 1; row >= 0; row--) {
				for (int col = 0; col < allCandy[row].length; col++) {
					if (allCandy[row][col] != null)
					jsonArrayCandy.put(allCandy[row][col].hashCode());
				}
			}
			jsonObject.put("AllCandy", jsonArrayCandy);
			
			jsonArrayCandy = new JSONArray();
			for (int row = lastAllCandy.length - 1; row >= 0; row--) {
				for (int col = 0; col < lastAllCandy[row].length; col++) {
					if (lastAllCandy[row][col] != null)
					jsonArrayCandy.put(lastAllCandy[row][col].hashCode());
				}
			}
			jsonObject.put("LastAllCandy", jsonArrayCandy);
			// Order 0–3 (current, best, last current, last best) must match the array built in
			// loadData.
			int[] score = scoreManager.getSaveScore();
			jsonObject.put("CurrenScore", score[0]);
			jsonObject.put("BestScore", score[1]);
			jsonObject.put("LastCurrenScore", score[2]);
			jsonObject.put("LastBestScore", score[3]);
			
			CS_Context.Data_Manager.save(difficulty, jsonObject.toString());
		}

		/**
		 * Rebuilds state from saveData's JSON; the grids start empty, so cells absent from the
		 * arrays stay null, and a missing key throws JSONException, which the constructor turns
		 * into a fresh game.
		 */
		public void loadData(String data) throws JSONException {
			JSONObject jsonObject = new JSONObject(data);
			nowLevel = jsonObject.getInt("Level");
			scoreManager.setLevel(nowLevel);
			clearNumber = jsonObject.getInt("ClearNumber");
			
			JSONArray jsonArray = jsonObject.getJSONArray("AllCandy");
			for (int index = 0; index < jsonArray.length(); index++) {
				// The stored value alone yields the row and column read below, which must fit this
				// difficulty's grid.
				CS_CandyActor candy = new CS_CandyActor(jsonArray.getInt(index),difficulty);
				allCandy[candy.row][candy.col] = candy;
				candy.addListener(this);
				candy.setScale(0.5f);
				stage.addActor(candy);
				// Loaded candies only grow in place with no creation chain, so the whole board
				// appears at once and taps open immediately.
				SequenceAction seq = Actions.sequence(Actions.scaleTo(1, 1f, 0.22f-(0.05f*difficulty)));
				candy.addAction(seq);
					
				TA_Log.log("创建:" + candy.row + "   " + candy.col);
			}
			
			// Snapshot candies stay off the stage and get no listener until undo moves them in.
			jsonArray = jsonObject.getJSONArray("LastAllCandy");
			for (int index = 0; index < jsonArray.length(); index++) {
				CS_CandyActor candy = new CS_CandyActor(jsonArray.getInt(index),difficulty);
				lastAllCandy[candy.row][candy.col] = candy;
			}
			
			int[] score = new int[]{jsonObject.getInt("CurrenScore"),jsonObject.getInt("BestScore"),jsonObject.getInt("LastCurrenScore"),jsonObject.getInt("LastBestScore")};
			scoreManager.setSaveScore(score);
			isTouch = true;
		}
		
		@Override
		public void resize(int width, int height) {
		}

		@Override
		public void pause() {
			// Saves on every pause except after a passed level; a failed save is only logged.
			if (!isSuc) {
				TA_Log.log("pause");
				try {
					saveData();
				} catch (Exception e) {
					TA_Log.logError("保存游戏数据失败:" + e.toString());
				}
			}
			
		}

		@Override
		public void resume() {
		}

		@Override
		public void dispose() {
			uiLayout.dispose();
			stage.dispose();
			scoreManager.dispose();
			cs_GameScoreScreen.dispose();
		}

		@Override
		public void onClickSpriteBase(TA_UiSpriteBase spriteBase) {
			
		}

		@Override
		public void onClickButton(TA_UiButton button) {
			if (button.getOnClick() == null) {
				return;
			}
		}

		/**
		 * Handles the undo and music checks by their onClick names; any other named check only
		 * plays the click sound.
		 */
		@Override
		public void onClickCheck(TA_UiCheck check) {
			if (check.getOnClick() == null) {
				return;
			}
			TA_Log.log(check.getOnClick());

			
			if (check.getOnClick().equals("undo")) {
				check.setEnable(false);
				this.clearNumber = 0;
				// Clearing the stage also drops particles and labels still in flight, along with
				// their pending actions.
				stage.clear();
				for (int row = allCandy.length - 1; row >= 0; row--) {
					for (int col = 0; col < allCandy[row].length; col++) {
						if (allCandy[row][col] != null) {
							allCandy[row][col].removeListener(this);
							allCandy[row][col] = null;
						}
					}
				}
				
				for (int row = lastAllCandy.length - 1; row >= 0; row--) {
					for (int col = 0; col < lastAllCandy[row].length; col++) {
						if (lastAllCandy[row][col] != null) {
							// The snapshot actors themselves move onto the board, so both grids
							// share them until the next clear takes a fresh copy.
							allCandy[row][col] = lastAllCandy[row][col];
							allCandy[row][col].addListener(this);
							allCandy[row][col].setScale(0.5f);
							stage.addActor(allCandy[row][col]);
							SequenceAction seq = Actions.sequence(Actions.scaleTo(1, 1f, 0.22f-(0.05f*difficulty)));
							allCandy[row][col].addAction(seq);
						}
					}
				}
				
				scoreManager.undoScore();
			}else if (check.getOnClick().equals("music")) {
				// A checked music box means off: sound and music follow the opposite of the check
				// and are saved, and background music restarts when switched on.
				CS_Context.Audio_Manager.setSoundOn(!check.getChenk());
				CS_Context.Data_Manager.setSound(!check.getChenk());
				CS_Context.Audio_Manager.setMusicOn(!check.getChenk());
				CS_Context.Data_Manager.setMusic(!check.getChenk());
				if (!check.getChenk()) {
					CS_Context.Audio_Manager.playMusic(CS_AudioName.Music_BackGround);
				}
			}
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Button_Down);
		}

		/**
		 * Listener callback that ends the clear lock: taps return, and undo is enabled unless its
		 * check is still set, as before the level's first scoring clear.
		 */
		@Override
		public void onMoveOver() {
			isTouch = true;
			if (!undoCheck.getChenk()) {
				undoCheck.setEnable(true);
			}
		}
		
		/**
		 * Listener callback with the candies still on the board when play ends; each shakes after
		 * CANDY_SHAKE_DELAY and is removed in turn as a life candy, while a timed check decides
		 * pass or fail.
		 */
		@Override
		public void onGameOver(final List<CS_CandyActor> remainCandy) {
			CS_Context.Game.onShowSplashAd();
			CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Game_Over);
			for (int listIndex = 0; listIndex < remainCandy.size(); listIndex++) {
				Action action0 = Actions.sequence(Actions.delay(CS_Config.CANDY_SHAKE_DELAY),Actions.run(new ThreadShakeCandy(remainCandy.get(listIndex), listIndex)));
				remainCandy.get(listIndex).addAction(action0);
			}
			final int s = scoreManager.showEndScore(remainCandy.size());
			// The wait is CANDY_SHAKE_DELAY + 0.15 plus one CANDY_CLEAR_DELAY per leftover candy,
			// capped at LIFE_CANDY_SCORE.length; with 3 candies under the cap it is
			// CANDY_SHAKE_DELAY + 0.15 + 3 × CANDY_CLEAR_DELAY.
			float delay = CS_Config.CANDY_SHAKE_DELAY + 0.15f;
			if (remainCandy.size() > CS_Config.LIFE_CANDY_SCORE.length) {
				delay = delay + (CS_Config.LIFE_CANDY_SCORE.length * CS_Config.CANDY_CLEAR_DELAY);
			}else {
				delay = delay + (remainCandy.size() * CS_Config.CANDY_CLEAR_DELAY);
			}
			stage.addAction(Actions.sequence(Actions.delay(delay),Actions.run(new Runnable() {
				
				@Override
				public void run() {
					// A pass sets isSuc so render brings up the score screen; a fail shows the
					// lose label and deletes this difficulty's save.
					if (scoreManager.levelIsPass()) {
						score = s+scoreManager.getCurrentScore();
						isSuc = true;
					}else {
						gameOver();
						CS_Context.Data_Manager.save(difficulty, null);
					}
				}
			})));
			
			
			// An emptied board also shows the pass label at once, alongside the timed check.
			if (remainCandy.size() == 0) {
				showStageClear();
			}
		}

		/**
		 * An unchecked candy replaces the selection with its group; a checked one clears the
		 * current group.
		 */
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if (isTouch) {
				if (event.getTarget() instanceof CS_CandyActor) {
					CS_CandyActor candyActor = (CS_CandyActor) event.getTarget();
					TA_Log.log(String.format("Type:%s X:%s Y:%s", candyActor.getCandyType(), candyActor.getRow(), candyActor.getCol()));
					if (!candyActor.getCheck()) {
						for (int index = 0; index < allCheckCandy.size(); index++) {
							// Unmarks the old group so only the new one shows as checked.
							allCheckCandy.get(index).setCheck(false);
						}
						allCheckCandy.clear();
						findCheck(candyActor);
						if (allCheckCandy.size() > 0) {
							CS_Context.Audio_Manager.playSound(CS_AudioName.Sound_Candy_Check);
						}
						scoreManager.setCheckNumber(allCheckCandy.size());
						TA_Log.log("选中糖果:" + allCheckCandy.size());
						// Logs the grid from the bottom row: 9 marks an empty cell, 8 a checked
						// candy, and any other number the candy type.
						for (int row = allCandy.length - 1; row >= 0; row--) {
							for (int col = 0; col < allCandy[row].length; col++) {
								if (allCandy[row][col] == null) {
									TA_Log.log("9  ");
								}else {
									if (allCandy[row][col].getCheck()) {
										TA_Log.log("8  ");
									}else {
										TA_Log.log(allCandy[row][col].getCandyType() + "  ");
									}
								}
							}
							TA_Log.log("");
						}
						return;
					}
					
					clearAllCheckCandy();
				}
			}
		}
	
}
