/*
 * Extends the asset manager with shortcuts that fetch regions by name from the texture atlas at
 * "Image/Image.p", which must already be loaded.
 */
package com.privelia.sugar.Manager;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CS_AssetManager extends AssetManager
{  
	/**
	 * Candy regions are named "s" plus the type, so type 3 asks for region "s3".
	 */
	public TextureRegion getCandy(int type){
		return this.get("Image/Image.p",TextureAtlas.class).findRegion("s"+type);
	}
	public TextureRegion getTextureRegion(String name){
		return this.get("Image/Image.p",TextureAtlas.class).findRegion(name);
	}
	

	

}
