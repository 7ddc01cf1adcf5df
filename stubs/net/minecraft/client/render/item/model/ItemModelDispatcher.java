/*
 * Stand-in of the game: the item model registry. Every item gets the same model, which draws the item's
 * texture on one flat quad.
 */
package net.minecraft.client.render.item.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.item.ItemStack;

import org.lwjgl.opengl.GL11;

public class ItemModelDispatcher {
    public static class ItemModel {
        /**
         * displayMode, render3D, count, partialTick and lighting are ignored here, so the items3D
         * option changes nothing, unlike the game's item models.
         */
        public void render(Tessellator tessellator, Entity entity, ItemStack stack, String displayMode, boolean render3D, int count, float brightness, float alpha, float partialTick, boolean lighting) {
            TextureManager textures = Minecraft.getMinecraft().textureManager;
            textures.bindTexture(textures.loadTexture(stack.getItem().texture));
            GL11.glPushAttrib(GL11.GL_CURRENT_BIT);
            GL11.glColor4f(brightness, brightness, brightness, alpha);
            tessellator.startDrawingQuads();
            tessellator.addVertexWithUV(-0.5, -0.5, 0.0, 0.0, 1.0);
            tessellator.addVertexWithUV(0.5, -0.5, 0.0, 1.0, 1.0);
            tessellator.addVertexWithUV(0.5, 0.5, 0.0, 1.0, 0.0);
            tessellator.addVertexWithUV(-0.5, 0.5, 0.0, 0.0, 0.0);
            tessellator.draw();
            GL11.glPopAttrib();
        }
    }

    private static final ItemModelDispatcher INSTANCE = new ItemModelDispatcher();
    private final ItemModel model = new ItemModel();

    public static ItemModelDispatcher getInstance() {
        return INSTANCE;
    }

    public ItemModel getDispatch(ItemStack stack) {
        return model;
    }
}
