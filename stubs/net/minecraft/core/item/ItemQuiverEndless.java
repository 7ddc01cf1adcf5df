/*
 * Stand-in of the game: the endless quiver, worn on the back.
 */
package net.minecraft.core.item;

public class ItemQuiverEndless extends Item {
    public ItemQuiverEndless(String name) {
        super(name);
    }
}
