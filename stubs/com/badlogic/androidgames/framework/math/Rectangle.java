// Stand-in for the game framework's axis-aligned rectangle, given by its lower-left corner.
package com.badlogic.androidgames.framework.math;

public class Rectangle {
    public final Vector2 lowerLeft;
    public float width, height;

    public Rectangle(float x, float y, float width, float height) {
        lowerLeft = new Vector2(x, y);
        this.width = width;
        this.height = height;
    }
}
