/*
 * Animates a banner that starts at four times its size and shrinks to normal size during the first
 * second of stateTime.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Cool extends DynamicGameObject{
    public int type;
    public float width=22.4f;
    public float height=6.4f;
    public float stateTime=0;

    public Cool(int type) {
        super(5, 8.5f, 1.4f*4f, 0.4f*4f);
        this.type = type;

    }

    public void update(float deltaTime) {

        if(stateTime<3){
            stateTime+=deltaTime;
            // shrink from four times the size to normal during the first second
            if(stateTime<1){
                // At stateTime 0.5 the factor is 4 - 1.5 = 2.5, giving width 14; the size set in
                // the last frame before one second is the size it keeps.
                width=5.6f*(4-stateTime*3);
                height=1.6f*(4-stateTime*3);
            }

        }

    }
}
