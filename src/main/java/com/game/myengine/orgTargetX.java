/*
 * Animates a label that waits one second and then slides left over the next second from x = 12.9
 * toward 4.0, for example reaching x = 8.45 at stateTime 0.5. Afterwards it stays where the last
 * step left it.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class orgTargetX extends DynamicGameObject {

    public float stateTime=0;
    public int state=0;

    public orgTargetX() {
        super(12.9f, 7.4f, 5.8f, 1f);
    }

    public void update(float deltaTime) {
        if (state==0){
            if(stateTime<1){
                stateTime+=deltaTime;
            }
            else {
                state=1;
                stateTime=0;
            }
        }
        else if (state==1){
            if(stateTime<1){
             stateTime+=deltaTime;
             position.x=12.9f-8.9f*stateTime;
            }
        }
    }
}
