/*
 * One star on the board, tied to a row i and a column j. Each update moves it toward the centre of
 * that cell at (j + 0.5, i + 0.5), so changing i or j is enough to make it fall or slide. select
 * and unselect nudge it 0.3 up or down and switch the state, which update turns into the region
 * index used for drawing.
 */
package com.game.myengine;

import com.badlogic.androidgames.framework.DynamicGameObject;

public class Star extends DynamicGameObject {
	public static final int REGION_0 = 0;

	public static final int REGION_1 = 1;

	/**
	 * Colours run 1 to 5 and leave 0 free, which saved boards use for an empty cell.
	 */
	public static final int COLOR_BLUE = 1;

	public static final int COLOR_RED = 2;

	public static final int COLOR_GREEN = 3;

	public static final int COLOR_YELLOW = 4;

	public static final int COLOR_PURPLE = 5;

	public static final int STATE_NEW = 0;

	public static final int STATE_NORMAL = 1;

	public static final int STATE_SELECTED = 2;

	public static final int STATE_DESTROYED = 3;

	public static final int STATE_NULL = 4;

	public static final float WIDTH = 1;

	public static final float HEIGHT = 1;

	public static final float MOVE_VELOCITY = 8;

	public float stateTime;

	public int color;

	public int state;

	public int i, j;

	public int region;

	public Star(int i, int j, float x, float y, int color) {
		super(x, y, WIDTH, HEIGHT);
		this.i = i;
		this.j = j;
		this.color = color;
		state = STATE_NORMAL;
		region = REGION_0;
		stateTime = 0;

	}

	public void select() {
		// update pulls a raised star back down toward its row at MOVE_VELOCITY, so the lift lasts
		// only a few frames.
		position.y += 0.3f;
		state = STATE_SELECTED;
	}

	public void unselect() {
		position.y -= 0.3f;
		state = STATE_NORMAL;
	}

	public void update(float deltaTime) {
		if (state == STATE_SELECTED) {
			region = REGION_1;
		} else {
			region = REGION_0;
		}

		// fall down towards row i, snapping to it once below
		if (position.y > i + 0.5f) {
			position.y -= MOVE_VELOCITY * deltaTime;
		} else if(position.y<i + 0.5f){
			// This branch also undoes the 0.3 drop from unselect in a single step.
			position.y = i + 0.5f;
		}

		// slide horizontally towards column j, snapping when close enough
		if (position.x - (j + 0.5f) > MOVE_VELOCITY * deltaTime) {
			// Snapping only within one step prevents overshoot: with deltaTime 0.02 the step is
			// 0.16, so x 3.6 heading for 2.5 moves to 3.44, while x 2.6 snaps straight to 2.5.
			position.x -= MOVE_VELOCITY * deltaTime;
		} else if(position.x - (j + 0.5f) < -MOVE_VELOCITY * deltaTime){
			position.x += MOVE_VELOCITY * deltaTime;
		} else {
			position.x = j + 0.5f;
		}

		// Keeps the bounds rectangle centred on the new position so hit tests follow the moving
		// star.
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
	}

}
