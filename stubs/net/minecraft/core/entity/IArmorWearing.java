/*
 * Stand-in of the game: a mob with armor slots named by T.
 */
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;

public interface IArmorWearing<T> {
    ItemStack getItemInArmorSlot(T slot);
}
