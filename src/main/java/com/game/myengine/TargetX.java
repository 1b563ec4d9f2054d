/*
 * Variant of orgTargetX whose update is empty, so it never animates.
 */
package com.game.myengine;

public class TargetX extends orgTargetX {

    public void update(float deltaTime) {
    }
}
