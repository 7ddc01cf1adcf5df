/*
 * Stand-in of the game: a quiver, worn on the back.
 */
package net.minecraft.core.item;

public class ItemQuiver extends Item {
    public ItemQuiver(String name) {
        super(name);
    }
}
