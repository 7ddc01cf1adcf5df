/*
 * Stand-in of the game: a sheep with a fleece colour, which can be sheared.
 */
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;

public class MobSheep extends Mob {
    public enum FleeceColor {
        WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

        public final int blockMeta = ordinal();
    }

    /**
     * The RGB of each fleece colour, indexed by blockMeta.
     */
    public static final float[][] FLEECE_COLOR_TABLE = {
        {1.0f, 1.0f, 1.0f}, {0.95f, 0.7f, 0.2f}, {0.9f, 0.5f, 0.85f}, {0.6f, 0.7f, 0.95f},
        {0.9f, 0.9f, 0.2f}, {0.5f, 0.8f, 0.1f}, {0.95f, 0.7f, 0.8f}, {0.3f, 0.3f, 0.3f},
        {0.6f, 0.6f, 0.6f}, {0.3f, 0.6f, 0.7f}, {0.7f, 0.4f, 0.9f}, {0.2f, 0.4f, 0.8f},
        {0.5f, 0.4f, 0.3f}, {0.4f, 0.5f, 0.2f}, {0.6f, 0.2f, 0.2f}, {0.1f, 0.1f, 0.1f}
    };

    public boolean sheared;
    public FleeceColor fleeceColor = FleeceColor.WHITE;

    public MobSheep() {
        super("/assets/minecraft/textures/entity/sheep.png");
    }

    public boolean getSheared() {
        return sheared;
    }

    public FleeceColor getFleeceColor() {
        return fleeceColor;
    }
}
