/*
 * Startup screen that draws the splash image while the shared asset manager loads, then switches
 * to the main menu. On first run, or when the manager holds no asset names, show creates the
 * manager and queues the image atlas, the music, the sounds and the score font. It also builds the
 * bubble and comet particle pools if none exist yet. render calls update each frame, and once
 * loading is done it creates any missing audio or data manager and sets a new main screen. The
 * splash batch and atlas are released one frame after hiding.
 */
package com.privelia.sugar.Screen;

import com.Tian.LibgdxTool.TA_Camera;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Enum.CS_AudioName;
import com.privelia.sugar.Manager.CS_AssetManager;
import com.privelia.sugar.Manager.CS_AudioManager;
import com.privelia.sugar.Manager.CS_DataManager;

public class CS_SplashScreen implements Screen{
	public SpriteBatch batch;
	public Camera camera;
	public TextureRegion trBackGround;
	/**
	 * Kept only so dispose can release it; trBackGround is a region of this atlas and cannot be
	 * drawn after dispose.
	 */
	private TextureAtlas atlas;
	
	@Override
	public void show() {		
		//相机初始化
		camera = TA_Camera.getCamera();

		//精灵绘制批处理器
		batch = new SpriteBatch();

		//加载启动图片
		atlas=new TextureAtlas(Gdx.files.internal("Image/Splash.p"));
		trBackGround=atlas.findRegion("background_splash");
		
		//第一次运行或者还没有素材
		if(CS_Context.Asset_Manager == null || CS_Context.Asset_Manager.getAssetNames().size==0)
		{
			//加载图片文件
			CS_Context.Asset_Manager=new CS_AssetManager();
			CS_Context.Asset_Manager.load("Image/Image.p", TextureAtlas.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Music_BackGround, Music.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Game_Cheers, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Game_NoPass, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Button_Down, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Game_Over, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Candy_Clear, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Game_Start, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Candy_Check, Sound.class);
			CS_Context.Asset_Manager.load(CS_AudioName.Sound_Game_Clear, Sound.class);
			CS_Context.Asset_Manager.load("Font/ScoreNum2.png", Texture.class);
			CS_Context.Asset_Manager.load("Font/ScoreNum2.fnt", BitmapFont.class);
			
			// The pools are checked apart from the assets, so a second load pass keeps the pools
			// that already exist.
			if(CS_Context.Particle_Pools_Bubble==null)
			{
				//气泡
				ParticleEffect bubbleeffect=new ParticleEffect();
				bubbleeffect.load(Gdx.files.internal("Particle/Bubble.p"), Gdx.files.internal("Particle/"));
				// Each pool starts with capacity 16 and keeps at most 64 free effects.
				CS_Context.Particle_Pools_Bubble=new ParticleEffectPool(bubbleeffect,16,64);	

				//流星
				CS_Context.Particle_Pools_Comet=new ParticleEffectPool[5];		
				for(int i=0;i<5;i++)
				{
					ParticleEffect particleEffect=new ParticleEffect();	
					// Formatting i into the name gives Particle/Comet0.p through
					// Particle/Comet4.p, one pool for each slot of the five-entry array.
					particleEffect.load(Gdx.files.internal(String.format("Particle/Comet%s.p", i)),Gdx.files.internal("Particle/"));
					CS_Context.Particle_Pools_Comet[i]=new ParticleEffectPool(particleEffect,16,64);
				}
			}

		}
	}

	@Override
	public void hide() {
		// render still draws the image after setting the menu, so the release waits a frame.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void render(float delta) {		
		//资源加载完成后进入主菜单
		if(CS_Context.Asset_Manager.update()){

			// The managers are created only when null, so later passes reuse them. The audio
			// manager is built only after update returns true, once the queued assets have
			// finished loading.
			if(CS_Context.Audio_Manager == null)
			{
				CS_Context.Audio_Manager=new CS_AudioManager(CS_Context.Asset_Manager);
			}
			if(CS_Context.Data_Manager==null)
			{
				CS_Context.Data_Manager=new CS_DataManager();
			}

			
			CS_Context.Game.setScreen(new CS_MainScreen());
			
		}

		batch.setProjectionMatrix(camera.combined); // 一定要让SpriteBatch使用相机的坐标系

		// 开始绘图
		batch.begin();


		// The image is drawn at its own size from the origin, in camera coordinates.
		batch.draw(trBackGround, 0, 0);
		
		

		batch.end();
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
		// The batch and the splash atlas are released here. The shared asset manager is left as it is.
		batch.dispose();
		atlas.dispose();
		
	}

}
