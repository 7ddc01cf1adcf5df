/*
 * Stand-in of the game: a wolf that can be angry or tamed, wear armor and hold an item.
 */
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.material.ArmorMaterial;

public class MobWolf extends Mob {
    public ArmorMaterial armorMaterial;
    public boolean angry;
    public boolean tamed;
    public int health = 20;
    public ItemStack heldItem;

    public MobWolf() {
        super("/assets/minecraft/textures/entity/wolf.png");
    }

    public ArmorMaterial getArmorMaterial() {
        return armorMaterial;
    }

    public boolean isWolfAngry() {
        return angry;
    }

    public boolean isWolfTamed() {
        return tamed;
    }

    public int getMaxHealth() {
        return 20;
    }

    public int getHealth() {
        return health;
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }
}
