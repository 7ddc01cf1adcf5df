/*
 * Stand-in of the game: a piece of armor of one material.
 */
package net.minecraft.core.item;

import net.minecraft.core.item.material.ArmorMaterial;

public class ItemArmor extends Item implements IArmorItem {
    private final ArmorMaterial material;

    public ItemArmor(String name, ArmorMaterial material) {
        super(name);
        this.material = material;
    }

    @Override
    public ArmorMaterial getArmorMaterial() {
        return material;
    }
}
