/*
 * Stand-in of the game: an item worn as armor, made of a material.
 */
package net.minecraft.core.item;

import net.minecraft.core.item.material.ArmorMaterial;

public interface IArmorItem {
    ArmorMaterial getArmorMaterial();
}
