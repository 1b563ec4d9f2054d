package com.game.myengine;

public class Star extends orgStar {

    public Star(int i, int j, float x, float y, int color) {
        super(i, j, x, y, color);
    }

    /**
     * Lifts the star 0.3 units. select and unselect must be paired, or the offset builds up.
     */
    public void select() {
        position.y += 0.3f;
        state = STATE_SELECTED;
    }

    public void unselect() {
        position.y -= 0.3f;
        state = STATE_NORMAL;
    }

    public void update(float deltaTime) {
        super.update(deltaTime);
    }

}
