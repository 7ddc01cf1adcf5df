/*
 * Stand-in of the game: the humanoid armor slots, head first.
 */
package net.minecraft.core.enums;

public enum HumanArmorShape {
    HEAD, CHEST, LEGS, FEET
}
