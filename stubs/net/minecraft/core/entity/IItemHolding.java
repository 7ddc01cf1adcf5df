/*
 * Stand-in of the game: a mob that holds an item in one hand.
 */
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IItemHolding {
    ItemStack getHeldItem();

    boolean isLeftHanded();
}
