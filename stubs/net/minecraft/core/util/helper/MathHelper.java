/*
 * Stand-in of the game: the maths helpers the console and the renderers call.
 */
package net.minecraft.core.util.helper;

public class MathHelper {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float lerp(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    public static float sin(float value) {
        return (float) Math.sin(value);
    }
}
