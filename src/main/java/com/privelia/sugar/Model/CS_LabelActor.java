package com.privelia.sugar.Model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CS_LabelActor extends Actor {
    private int align;
    private TextureRegion bindTR;
    public CS_LabelActor( TextureRegion bindTR){
        this.bindTR = bindTR;
        this.setWidth(bindTR.getRegionWidth());
        this.setHeight(bindTR.getRegionHeight());
    }
    public void setAlign(int flags){
        align = flags;
    }
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        float x=this.getX();
        float y=this.getY();
        // Bits come from CS_NumberActor.CS_AlignType. With RIGHT, x becomes the right edge. The
        // region is drawn upward from y, so y already is the bottom edge and BOTTOM moves nothing.
        // CENTER adds half-size shifts on top of these, so flags combine.
        if((align & CS_NumberActor.CS_AlignType.RIGHT) != 0){
            x -= getWidth()                         * getScaleX() ;
        }
        else
            x=this.getX();

        if((align & CS_NumberActor.CS_AlignType.CENTER) != 0){
            x-= getWidth()                          * getScaleX() / 2;
            y-= getHeight()                         * getScaleY() / 2;
        }
        batch.draw(bindTR, x ,y, getWidth() * getScaleX(), getHeight() * getScaleY());
    }

}
