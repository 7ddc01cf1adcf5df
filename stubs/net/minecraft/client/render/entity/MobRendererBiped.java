/*
 * Stand-in of the game: the humanoid renderer: keeps the main model as a ModelBiped and draws a held item
 * in the holding hand.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class MobRendererBiped<T extends Mob> extends MobRenderer<T> {
    protected ModelBiped modelBipedMain;

    public MobRendererBiped(ModelBiped model, float shadowSize) {
        super(model, shadowSize);
        this.modelBipedMain = model;
    }

    @Override
    protected void renderAdditional(T entity, float partialTick) {
        ItemStack held = entity instanceof IItemHolding ? ((IItemHolding) entity).getHeldItem() : null;
        if (held != null) {
            GL11.glPushMatrix();
            (((IItemHolding) entity).isLeftHanded() ? modelBipedMain.armLeft : modelBipedMain.armRight).translateTo(0.0625f);
            GL11.glTranslatef(0.0f, 0.6f, -0.2f);
            GL11.glScalef(0.6f, -0.6f, 0.6f);
            ItemModelDispatcher.getInstance().getDispatch(held).render(Tessellator.instance, entity, held, "hand", Minecraft.getMinecraft().gameSettings.items3D.value, 1, entity.getBrightness(partialTick), 1.0f, partialTick, true);
            GL11.glPopMatrix();
        }
    }
}
