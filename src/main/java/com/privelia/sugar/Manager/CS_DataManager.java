/*
 * Persists game data in the libGDX preferences named by CS_Config.PACKAGE: a saved-game string per
 * difficulty keyed by the difficulty number, a best score per difficulty, the sound and music
 * switches, and a splash counter. Each method fetches the preferences again, and every writer
 * flushes right away, so each change is written as soon as it is made.
 */
package com.privelia.sugar.Manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.privelia.sugar.CS_Config;

public class CS_DataManager
{
	
	
	public CS_DataManager()
	{	


		//这个只是获取当前是否存在，其他可不用
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		pre.flush();
	}
	
	/**
	 * Passing null deletes the entry, so load then returns null for that difficulty.
	 */
	public void save(int difficulty,String data){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		if(data==null){
			pre.remove(String.valueOf(difficulty));
		}else{
			pre.putString(String.valueOf(difficulty),data);
		}
		pre.flush();
	}
	
	public String load(int difficulty){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
	    return pre.getString(String.valueOf(difficulty),null);
	}
	
	public boolean[] getSetting(){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
        // Index 0 is sound and index 1 is music; both default to on when never stored.
        return new boolean[]{pre.getBoolean("Sound",true),pre.getBoolean("Music",true)};
	}
	
	public void setSound(boolean sound){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		pre.putBoolean("Sound", sound);
		pre.flush();
	}
	public void setMusic(boolean music){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		pre.putBoolean("Music", music);
		pre.flush();
	}
	/**
	 * Keeps only a higher score: with 500 stored, saving 400 writes nothing.
	 */
	public void saveBestScore(int difficulty,int score){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		if(score>loadBestScore(difficulty)){
			pre.putInteger("BestSocre"+difficulty, score);
			pre.flush();
		}
		
	}
	public int loadBestScore(int difficulty){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
	    return pre.getInteger("BestSocre"+difficulty,0);
	}
	
	/**
	 * Adds one to the stored count, which counts from 0 when absent.
	 */
	public void setCountPreperSplash(){
		Preferences pre = Gdx.app.getPreferences(CS_Config.PACKAGE);
		pre.putInteger("countprepersplash", getCountPreperSplash()+1);
		pre.flush();
	}
	
	public  int getCountPreperSplash(){
		return Gdx.app.getPreferences(CS_Config.PACKAGE).getInteger("countprepersplash",0);
	}
	
}
