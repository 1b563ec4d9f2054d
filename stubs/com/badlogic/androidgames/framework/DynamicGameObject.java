// Stand-in for the game framework's moving object: a position, a velocity and bounds centred on
// the position.
package com.badlogic.androidgames.framework;

import com.badlogic.androidgames.framework.math.Rectangle;
import com.badlogic.androidgames.framework.math.Vector2;

public class DynamicGameObject {
    public final Vector2 position;
    public final Vector2 velocity = new Vector2();
    public final Rectangle bounds;

    public DynamicGameObject(float x, float y, float width, float height) {
        position = new Vector2(x, y);
        bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
