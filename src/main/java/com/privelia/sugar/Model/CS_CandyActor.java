/*
 * A scene2d actor for one candy in the grid. It keeps a logical row, column and type, sizes a
 * candy image and a highlight image to one grid cell, and derives its stage position from its row
 * and column. A move changes the logical cell at once but slides the actor there over 0.1 seconds.
 * Drawing puts the highlight under the candy while the candy is checked and not cleared. The hash
 * code packs row, column and type into one number, and the first constructor unpacks it.
 */
package com.privelia.sugar.Model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.privelia.sugar.CS_Config;
import com.privelia.sugar.CS_Context;

public class CS_CandyActor extends Actor {

    public int row, col, candyType = -1;       //行，列，材质
    private boolean isCheck = false;        //在核对状态时为true
    private Image candyImage = null;        //糖果材质
    private Image checkImage = null;        //核对状态材质
    private boolean isClear = false;        //已经清除糖果时为ture

    /**
     * Unpacks a value built like hashCode(): 375 gives row 3, column 7 and type 5, so this only
     * works when each part is a single digit. The image is created before positioning because the
     * position uses the image size.
     */
    public CS_CandyActor(int hashcode,int difficulty) {
        row = hashcode / 100;
        col = (hashcode / 10) % 10;
        candyType = hashcode % 10;
        createCandyImage(candyType,difficulty);
        setAutoPositionByLogicPosition();

    }

    public CS_CandyActor(int row, int col, int type,int difficulty) {
        this.row = row;
        this.col = col;
        this.candyType = type;

        createCandyImage(candyType,difficulty);
        setAutoPositionByLogicPosition();

    }

    //根据糖果当前的行，列自动定位，使用场景作为直接创建，移动更新位置等
    public void setAutoPositionByLogicPosition() {//逻辑坐标转换位置坐标
        // Each cell is one image wide and high, and rows stack upward from a 90-unit bottom
        // offset; with 60-unit cells, row 2 and column 3 sit at (180, 210).
        setX(candyImage.getWidth() * col);
        setY(90.0f + candyImage.getHeight() * row);
    }

    //根据糖果材质类型参数创建糖果材质
    private void createCandyImage(int type,int difficulty) {//创建糖果
        candyImage = new Image(CS_Context.Asset_Manager.getCandy(type));
        // The cell size is the configured width divided by the column count for this difficulty,
        // so difficulty must be a valid index into COLS_NUM_IN_LEVEL.
        candyImage.setWidth(CS_Config.WIDTH / CS_Config.COLS_NUM_IN_LEVEL[difficulty]);
        candyImage.setHeight(CS_Config.WIDTH / CS_Config.COLS_NUM_IN_LEVEL[difficulty]);

        // The highlight gets the same square size so it lines up exactly under the candy.
        checkImage = new Image(CS_Context.Asset_Manager.getTextureRegion("sk"));
        checkImage.setWidth(CS_Config.WIDTH / CS_Config.COLS_NUM_IN_LEVEL[difficulty]);
        checkImage.setHeight(CS_Config.WIDTH / CS_Config.COLS_NUM_IN_LEVEL[difficulty]);

    }

    //参数为移动到对应的行与列
    public void move(int row, int col, float delay) {//作用移动糖果
        // Row and column change immediately, so grid logic sees the new cell while the actor is
        // still sliding; a positive delay holds the 0.1-second slide back by that many seconds.
        this.row = row;
        this.col = col;
        float x = candyImage.getWidth() * col;
        float y = 90.0f + candyImage.getHeight() * row;

        if (delay > 0) {
            SequenceAction seq = Actions.sequence(Actions.delay(delay), Actions.moveTo(x, y, 0.1f));
            this.addAction(seq);
        } else {
            this.addAction(Actions.moveTo(x, y, 0.1f));
        }
    }

    public Image getCandyImg() {//获得当前糖果图片材质
        return this.candyImage;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public boolean getCheck() {
        return this.isCheck;
    }

    public int getRow() {//获得糖果坐标行列
        return row;
    }

    public int getCol() {
        return col;
    }


    public int getCandyType() {//获得糖果材质类型
        return this.candyType;
    }

    public float getCentreX() {
        return this.getX() + this.candyImage.getWidth() / 2;
    }

    public float getCentreY() {
        return this.getY() + this.candyImage.getHeight() / 2;
    }

    @Override
    public void clear() {//标记为已清除
        isClear = true;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The highlight is drawn first at full alpha, and the candy is drawn over it at a fixed
        // 0.9, so parentAlpha has no effect.
        if (isCheck && !isClear) {
            this.checkImage.setPosition(this.getX(), this.getY());
            this.checkImage.draw(batch,1.0f);
        }
        this.candyImage.setPosition(this.getX(),this.getY());
        this.candyImage.draw(batch, 0.9f);

    }
    @Override
    public Actor hit(float x, float y, boolean touchable) {//检测点击所选中的糖果
        // Tests the point against the candy image and returns this actor rather than the image, so
        // touch handling receives the candy.
        return candyImage.hit(x, y, touchable)==null?null:this;
    }

    @Override
    public void setScale(float scaleX,float scaleY){
        // The image that actually draws gets the scale as well as the actor; checkImage keeps its
        // size.
        candyImage.setScale(scaleX, scaleY);
        super.setScale(scaleX,scaleY);
    }
    @Override
    public void setScale(float scale){
        candyImage.setScale(scale);
        super.setScale(scale);
    }

    @Override
    //由行、列与材质类型编码而成
    public int hashCode() {
        // Row 3, column 7 and type 5 give 375; the parts only stay apart while each is a single
        // digit.
        return row * 100 + col * 10 + candyType;
    }
}
