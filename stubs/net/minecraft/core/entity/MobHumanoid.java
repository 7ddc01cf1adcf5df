/*
 * Stand-in of the game: a humanoid mob with four armor slots and a held item.
 */
package net.minecraft.core.entity;

import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemStack;

/**
 * Armor is indexed by HumanArmorShape ordinal, so the array has one slot for each enum constant.
 */
public class MobHumanoid extends Mob implements IArmorWearing<HumanArmorShape>, IItemHolding {
    public final ItemStack[] armor = new ItemStack[HumanArmorShape.values().length];
    public ItemStack heldItem;
    public boolean leftHanded;

    public MobHumanoid() {
        super("/assets/minecraft/textures/entity/humanoid.png");
    }

    @Override
    public ItemStack getItemInArmorSlot(HumanArmorShape slot) {
        return armor[slot.ordinal()];
    }

    @Override
    public ItemStack getHeldItem() {
        return heldItem;
    }

    @Override
    public boolean isLeftHanded() {
        return leftHanded;
    }
}
