/*
 * A small debris piece that stays put until startTime seconds have passed, then flies along its
 * starting velocity while gravity pulls it down.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Particle extends DynamicGameObject {
    public static float WIDTH=0.5f;
    public static float HEIGHT=0.5f;
    public static float GRAVITY_Y=-4;


    public int color;
    public float startTime;
    public float stateTime=0;


    public Particle(float x,float y,float velX, float velY, int color, float startTime) {
        super(x, y, WIDTH, HEIGHT);
        this.color=color;
        this.startTime=startTime;
        this.stateTime=0;
        velocity.set(velX, velY);
    }

    public void update(float deltaTime){
        stateTime+=deltaTime;
        // Velocity is updated before position, so with velocity.y 2 and a 0.1 second step it
        // becomes 1.6 and y rises by 0.16.
        if(stateTime>startTime){
            velocity.y+=GRAVITY_Y*deltaTime;
            position.add(velocity.x*deltaTime, velocity.y*deltaTime);
        }
    }
}
