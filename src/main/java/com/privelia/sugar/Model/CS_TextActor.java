/*
 * Draws a string using a private copy of a bitmap font, shifted from the actor's position by
 * alignment flags measured from the font's bounds for the current string. Scaling applies to both
 * the font copy and the actor.
 */
package com.privelia.sugar.Model;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/*
 * TextActor是一个显示文本的演员对象
 */
public class CS_TextActor extends Actor {
    /**
     * A separate copy of the flag bits, with the same values as CS_NumberActor's.
     */
    public class CS_AlignType{
        public static final int LEFI=0, RIGHT=1, CENTER=2, BOTTOM=4, TOP=8;
    }
    private BitmapFont bindFont;
    private String value;
    private int  align;

    /**
     * Building its own font from the same file and region keeps scaling local to this actor; the
     * text starts empty.
     */
    public CS_TextActor(BitmapFont font){
        bindFont = new BitmapFont(font.getData().getFontFile(), font.getRegion(), false);
        setValue("");
    }
    public void setAlign(int flags){
        align = flags;
    }
    public void setValue(String str){
        value = str;
    }
    public String getValue(){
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
            // RIGHT makes x the right edge of the text, and BOTTOM raises y by the text height.
            // CENTER adds half-width and half-height shifts on top, so the flags combine, and TOP
            // is not tested.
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
