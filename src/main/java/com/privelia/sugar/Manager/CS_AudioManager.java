/*
 * Sorts every Music and Sound already loaded in an asset manager into two maps keyed by asset file
 * name, then plays and stops them by that key. Two flags gate playback: switching one off stops
 * everything of that kind. While a flag is off, play calls of that kind do nothing. Build it only
 * after the asset manager has finished loading, because the maps are filled once in the
 * constructor and later loads are not added.
 */
package com.privelia.sugar.Manager;

import com.Tian.LibgdxTool.TA_Log;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CS_AudioManager
{
	
	private boolean isSound=true;
	private boolean isMusic=true;
	
	public  Map<String, Sound> All_Sound;
	public  Map<String,Music> All_Music;
	
	public CS_AudioManager(AssetManager ass) 
	{

		All_Sound = new HashMap<String, Sound>();
		All_Music = new HashMap<String,Music>();
		
		// Walks every loaded asset name; assets that are neither Music nor Sound are skipped.
		Iterator iterator=ass.getAssetNames().iterator();
		
		
		while(iterator.hasNext()){
			String key=(String) iterator.next();
			Object obj=ass.get(key);
			if(obj instanceof Music){
				TA_Log.log("加载音乐:"+key);
				All_Music.put(key, (Music)obj);
			}else if(obj instanceof Sound){
				All_Sound.put(key, (Sound)obj);
				TA_Log.log("加载音效:"+key);
			}
			
		}
		
		
		
	}
	public void playSound(String key) 
	{
		// Only the sound flag is checked; a key with no loaded sound makes get return null, and
		// the call then throws a NullPointerException.
		if(isSound)
		All_Sound.get(key).play();
	}
	public void stopSound(String key) 
	{
		All_Sound.get(key).stop();
	}
	
	public void stopAllSound()
	{
		Iterator iter = All_Sound.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			((Sound)entry.getValue()).stop();
		}
	}
	public void stopAllMusic()
	{
		Iterator iter = All_Music.entrySet().iterator();
		while (iter.hasNext())
		{
			try
			{
				Map.Entry entry = (Map.Entry) iter.next();
				((Music)entry.getValue()).stop();
				
			}
			catch (Exception e)
			{

			}
		}
	}

	/**
	 * Stops every other track and starts the requested one looping unless it is already playing.
	 * Switching tracks therefore leaves only one playing, and a repeated call does not restart the
	 * current track.
	 */
	public void playMusic(String key)
	{
		if(isMusic){
			Music nowm=All_Music.get(key);
			for(Music m:All_Music.values())
			{
				if(nowm!=m)
				{
					m.stop();
				}
				else
				{
					if(!m.isPlaying())
					{
						m.setLooping(true);
						m.play();
					}
					
				}
			}
		}
		

	}
	
	public void stopMusic(){
		for(Music m:All_Music.values())
		{
			m.stop();
		}
	}
	
	public void setSoundOn(boolean b){
		isSound=b;
		if(!isSound){
			stopAllSound();
		}
	}
	
	public void setMusicOn(boolean b){
		isMusic=b;
		if(!isMusic){
			stopAllMusic();
		}
	}
	
	public boolean getSoundOn(){
		return isSound;
	}
	
	public boolean getMusicOn(){
		return isMusic;
	}
	
	/**
	 * Only stops and forgets the clips; the Music and Sound objects themselves are not disposed
	 * here.
	 */
	public void dispose(){
	
		stopAllMusic();
		stopAllSound();
		All_Music.clear();
		All_Sound.clear();
	}
	
}
