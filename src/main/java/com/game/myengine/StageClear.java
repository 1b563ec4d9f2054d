/*
 * Animates a stage-clear banner: it holds still for one second, then over two seconds moves up and
 * right from (5, 8.4) while shrinking, and finally stays put.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class StageClear extends DynamicGameObject {
    public static int STATE_NEW = 0;
    public static int STATE_MOVING = 1;
    public static int STATE_STAY = 2;
    public int state;
    public float width = 4;
    public float height = 3;
    public float stateTime=0;


    public StageClear() {
        super(5, 8.4f, 1, 1);
        state=STATE_NEW;
    }

    public void update(float deltaTime) {

        if(state==STATE_NEW){
            if(stateTime<1){
                stateTime+=deltaTime;
            }
            else {
                // Switching here lets the MOVING block below run in the same call, starting from
                // stateTime 0.
                state=STATE_MOVING;
                stateTime=0;
            }
        }
        if(state==STATE_MOVING){
            if(stateTime<2){
                stateTime+=deltaTime;
                width=4-stateTime;
                height=3-0.75f*stateTime;
                // At stateTime 1 the banner is 3 by 2.25 at (7, 10); near 2 it approaches 2 by 1.5
                // at (9, 11.6).
                position.set(5+stateTime*2, 8.4f+1.6f*stateTime);
            }
            else {
                state=STATE_STAY;
            }

        }



    }
}
