/*
 * Stand-in of the game: a butterfly with a skin variant that picks its texture.
 */
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;

public class MobButterfly extends Mob {
    public final int skinVariant;

    public MobButterfly(int skinVariant) {
        super("/assets/minecraft/textures/entity/butterfly/butterfly.png");
        this.skinVariant = skinVariant;
    }

    public int getSkinVariant() {
        return skinVariant;
    }

    @Override
    public String getEntityTexture() {
        return "/assets/minecraft/textures/entity/butterfly/butterfly_" + skinVariant + ".png";
    }
}
