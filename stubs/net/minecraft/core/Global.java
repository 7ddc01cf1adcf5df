/*
 * Stand-in of the game: the global access to the client's state; here only the fullbright option.
 */
package net.minecraft.core;

public class Global {
    public static class Accessor {
        public boolean fullbright = false;

        public boolean isFullbrightEnabled() {
            return fullbright;
        }
    }

    public static final Accessor accessor = new Accessor();
}
