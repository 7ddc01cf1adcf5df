/*
 * Stand-in of the game: the mouse cursor shapes a screen can ask for.
 */
package net.minecraft.client.render.window;

public enum CursorShape {
    ARROW, I_BEAM, VERTICAL_RESIZE
}
