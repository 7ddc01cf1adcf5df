/*
 * Stand-in of the game: the base of everything in the world; it ages one tick at a time.
 */
package net.minecraft.core.entity;

public abstract class Entity {
    public int tickCount;

    public void tick() {
        tickCount++;
    }
}
