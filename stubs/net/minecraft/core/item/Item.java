/*
 * Stand-in of the game: an item type, with the texture its item model draws.
 */
package net.minecraft.core.item;

public class Item {
    public final String texture;

    public Item(String name) {
        this.texture = "/assets/minecraft/textures/item/" + name + ".png";
    }
}
