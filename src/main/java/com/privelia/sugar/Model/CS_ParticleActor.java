/*
 * Wraps a particle effect as an actor: the effect starts when the actor is built, follows the
 * actor's position, and advances by a fixed 0.04 on each draw. dispose lets the effect finish and
 * returns it to its pool.
 */
package com.privelia.sugar.Model;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CS_ParticleActor extends Actor {
    private ParticleEffect bindEffects;
    public CS_ParticleActor(float x, float y, ParticleEffect effects){
        this.bindEffects=effects;
        setPosition(x,y);
        this.bindEffects.start();
    }
    @Override
    public void draw(SpriteBatch batch,float parentAlpha){
        // The second argument is the time step, so the effect runs per rendered frame rather than
        // by real elapsed time.
        bindEffects.draw(batch, 0.04f);
    }

    @Override
    public void setPosition(float x, float y)
    {
        this.bindEffects.setPosition(x, y);
        super.setPosition(x, y);
    }

    public void dispose(){
        // The cast requires an effect taken from a ParticleEffectPool; any other ParticleEffect
        // throws ClassCastException.
        bindEffects.allowCompletion();
        ((PooledEffect) bindEffects).free();
    }
}
