/*
 * Stand-in of the game: the options the console and the renderers read, with their defaults.
 */
package net.minecraft.client.option;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public static class KeyBinding {
        private final int keyCode;

        public KeyBinding(int keyCode) {
            this.keyCode = keyCode;
        }

        public int getKeyCode() {
            return keyCode;
        }
    }

    public static class BooleanOption {
        public boolean value;

        public BooleanOption(boolean value) {
            this.value = value;
        }
    }

    public final KeyBinding keyShowConsole = new KeyBinding(Keyboard.KEY_GRAVE);
    public final BooleanOption mobVariants = new BooleanOption(true);
    public final BooleanOption items3D = new BooleanOption(true);
}
