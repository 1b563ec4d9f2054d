/*
 * Slides a label leftward for one second, from x near 11 toward 4.8, and then stops changing its
 * position.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class StageX extends DynamicGameObject {
    float stateTime=0;

    public StageX() {
        super(11.2f, 9.4f, 6.0f*0.4f, 2.5f*0.4f);
    }

    public void update(float deltaTime) {

        if(stateTime<1){
            stateTime+=deltaTime;
            position.x=11-6.2f*stateTime;
        }

    }
}
