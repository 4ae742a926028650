/*
 * Draws two numbers on its own stage, sized to the configured screen: the current score and a
 * second score given alongside it. Both are centred at half scale, one above the other. Callers
 * push both values through setValue before drawing.
 */
package com.privelia.sugar.Manager;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.privelia.sugar.CS_Config;
import com.privelia.sugar.CS_Context;
import com.privelia.sugar.Model.CS_NumberActor;

public class CS_GoogleScoreManager extends Stage
{
	private CS_NumberActor currentFont;
	private CS_NumberActor googleFont;
	
	public CS_GoogleScoreManager() 
	{
		super(CS_Config.WIDTH, CS_Config.HEIGHT, false);
		currentFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		googleFont=new CS_NumberActor(CS_Context.Asset_Manager.get("Font/ScoreNum2.fnt",BitmapFont.class),false);
		currentFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		googleFont.setAlign(CS_NumberActor.CS_AlignType.CENTER);
		currentFont.setScale(0.5f);
		googleFont.setScale(0.5f);
		// The current value sits 27 units above the second one.
		currentFont.setPosition(280, 492);
		googleFont.setPosition(280, 465);
		this.addActor(currentFont);
		this.addActor(googleFont);
	}

	public void setValue(int currentNumber,int googleNumber){
		currentFont.setValue(currentNumber);
		googleFont.setValue(googleNumber);
	}
	
	
	@Override
	public void draw()
	{
		super.draw();
	}
	
}
