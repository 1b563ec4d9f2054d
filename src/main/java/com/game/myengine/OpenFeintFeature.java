/*
 * Static score hook whose body is empty, so calling it changes nothing.
 */
package com.game.myengine;

public class OpenFeintFeature {
	public static void submitScore(int i) {
	}
}
