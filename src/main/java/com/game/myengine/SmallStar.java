/*
 * A small star piece that waits startTime seconds and then moves along its initial velocity under
 * a strong downward gravity of 15 units per second squared.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class SmallStar extends DynamicGameObject {
    public static float WIDTH=0.5f;
    public static float HEIGHT=0.5f;
    public static float GRAVITY_Y=-15;


    public int color;
    public float startTime;
    public float stateTime;


    public SmallStar(float x,float y,float velX, float velY, int color, float startTime) {
        super(x, y, WIDTH, HEIGHT);
        this.color=color;
        this.startTime=startTime;
        this.stateTime=0;
        this.velocity.set(velX, velY);
    }

    public void update(float deltaTime){
        stateTime+=deltaTime;
        // From rest with a 0.1 second step, velocity.y becomes -1.5 and the piece drops 0.15;
        // until startTime has passed, only stateTime advances.
        if(stateTime>startTime){
            velocity.y+=GRAVITY_Y*deltaTime;
            position.add(velocity.x*deltaTime, velocity.y*deltaTime);
        }


    }
}
