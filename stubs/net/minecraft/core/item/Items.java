/*
 * Stand-in of the game: the items the renderers name and the stand-in game puts on its mobs.
 */
package net.minecraft.core.item;

import net.minecraft.core.item.material.ArmorMaterial;

public class Items {
    public static final Item ARMOR_HELMET_IRON = new ItemArmor("armor_helmet_iron", ArmorMaterial.IRON);
    public static final Item ARMOR_CHESTPLATE_IRON = new ItemArmor("armor_chestplate_iron", ArmorMaterial.IRON);
    public static final Item ARMOR_LEGGINGS_IRON = new ItemArmor("armor_leggings_iron", ArmorMaterial.IRON);
    public static final Item ARMOR_BOOTS_IRON = new ItemArmor("armor_boots_iron", ArmorMaterial.IRON);
    public static final Item ARMOR_BOOTS_ICESKATES = new Item("armor_boots_iceskates");
    public static final Item ARMOR_QUIVER = new ItemQuiver("armor_quiver");
    public static final Item ARMOR_QUIVER_GOLD = new ItemQuiverEndless("armor_quiver_gold");
    /**
     * This is a plain Item here, without the damage and block-breaking behaviour of the game's
     * sword class.
     */
    public static final Item TOOL_SWORD_IRON = new Item("tool_sword_iron");
    public static final Item BONE = new Item("bone");
    public static final Item FLOWER = new Item("flower");
}
