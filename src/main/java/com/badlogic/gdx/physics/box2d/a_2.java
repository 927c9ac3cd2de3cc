/*
 * Declares an empty public class with only a no-argument constructor.
 */
package com.badlogic.gdx.physics.box2d;

public class a_2 {
    public a_2() {
        super();
    }
}
