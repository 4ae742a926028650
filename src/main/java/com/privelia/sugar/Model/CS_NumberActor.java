/*
 * Draws an integer using a private copy of a bitmap font, with an optional counting animation.
 * setValue, addValue and subValue change the target value. With animation on, each draw steps the
 * shown value toward the target, and updateAnim jumps it straight there. Alignment flags shift the
 * text away from the actor's position using the font's bounds for the drawn string, and scaling
 * applies to both the font copy and the actor.
 */
package com.privelia.sugar.Model;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CS_NumberActor extends Actor {
    /**
     * These are bit flags to be OR-ed together; LEFI is 0 and sets no bit, and draw here tests
     * only RIGHT, BOTTOM and CENTER.
     */
    public class CS_AlignType{
        public static final int LEFI=0, RIGHT=1, CENTER=2, BOTTOM=4, TOP=8;
    }
    private BitmapFont bindFont;
    private int value,nowValue,align;
    private boolean isAnim;
    public CS_NumberActor(BitmapFont font,boolean isAnim){
        this.isAnim=isAnim;
        // A separate font is built from the same file and region, so scaling this actor does not
        // rescale the font that was passed in.
        bindFont = new BitmapFont(font.getData().getFontFile(), font.getRegion(), false);
        // nowValue also starts at 0, so an animated count rises from 0.
        setValue(0);
    }
    public void setAlign(int flags){
        align = flags;
    }
    public void setValue(int newValue){
        value = newValue;
    }
    public void updateAnim(){
        nowValue=value;
    }
    public void addValue(int amount){
        value += amount;
    }
    public void subValue(int amount){
        value -= amount;
    }
    public int getValue(){
        return value;
    }
    @Override
    public void setScale(float scaleX,float scaleY){
        bindFont.setScale(scaleX, scaleY);
        super.setScale(scaleX,scaleY);
    }
    @Override
    public void setScale(float scale){
        bindFont.setScale(scale);
        super.setScale(scale);
    }

    @Override
    public void draw(SpriteBatch batch,float parentAlpha){
        super.draw(batch, parentAlpha);
        float x=this.getX();
        float y=this.getY();
        if(isAnim){
            // Moves 7 per frame while more than 5 away, then snaps to the target; 0 to 10 shows 7
            // and then 10, but 0 to 20 shows 7, 14, 21 and then 20, because the step is larger
            // than the threshold.
            if(value > nowValue){
                if(value > nowValue + 5)
                    nowValue += 7;
                else
                    nowValue = value;
            }
            else if(value < nowValue){
                if(value < nowValue -5)
                    nowValue -= 7;
                else
                    nowValue = value;
            }

            // RIGHT makes x the right edge of the text, BOTTOM raises y by the text height, and
            // CENTER shifts a further half width left and half height up on top of those.
            if((align & CS_AlignType.RIGHT) != 0){
                x -= bindFont.getBounds(String.valueOf(nowValue)).width;
            }
            else
                x=this.getX();
            if((align &CS_AlignType.BOTTOM) != 0){
                y += bindFont.getBounds(String.valueOf(nowValue)).height;
            }
            else
                y=this.getY();
            if((align & CS_AlignType.CENTER) != 0){
                x-=bindFont.getBounds(String.valueOf(nowValue)).width/2;
                y+=bindFont.getBounds(String.valueOf(nowValue)).height/2;
            }
            bindFont.draw(batch, String.valueOf(nowValue), x, y);
        }
        else{
            // Uses the same alignment rules as the animated branch, but measures and draws the
            // target value directly.
            if((align & CS_AlignType.RIGHT) != 0){
                x -= bindFont.getBounds(String.valueOf(value)).width;
            }
            else
                x=this.getX();
            if((align &CS_AlignType.BOTTOM) != 0){
                y += bindFont.getBounds(String.valueOf(value)).height;
            }
            else
                y=this.getY();
            if((align & CS_AlignType.CENTER) != 0){
                x-=bindFont.getBounds(String.valueOf(value)).width/2;
                y+=bindFont.getBounds(String.valueOf(value)).height/2;
            }
            bindFont.draw(batch, String.valueOf(value), x, y);
        }

    }
}
