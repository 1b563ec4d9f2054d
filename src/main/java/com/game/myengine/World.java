package com.game.myengine;

/**
 * Delegates entirely to orgWorld.
 */
public class World extends orgWorld {
    public void update(float deltaTime) {
        super.update(deltaTime);
    }

    public void destroyStar(int i,int j){
        super.destroyStar(i, j);
    }
}
