/*
 * Stand-in of the game: a stack of one item type.
 */
package net.minecraft.core.item;

public class ItemStack {
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
