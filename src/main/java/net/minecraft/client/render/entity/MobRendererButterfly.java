/*
 * Draws butterflies as two flat textured quads, one per wing, that flap about a shared center
 * line. render and renderPreview each interpolate the yaw and call the static drawButterfly.
 * drawButterfly binds the texture chosen by getTexture, sets up the transform and GL state, draws
 * each wing under its own pushed matrix and then restores the state. In the world, size is fixed
 * by the skin variant; previews use a fixed larger size.
 */
package net.minecraft.client.render.entity;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.animal.MobButterfly;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class MobRendererButterfly extends EntityRenderer<MobButterfly> {
    /**
     * Reseeded before every use, so its output depends only on the seed and nothing carries over
     * between calls.
     */
    private static final Random sizeRandom = new Random();

    @Override
    public void render(Tessellator tessellator, MobButterfly butterfly, double x, double y, double z, float yaw, float renderPartialTicks) {
        // Size is derived deterministically from the skin variant
        sizeRandom.setSeed((long) butterfly.getSkinVariant() << 16);
        // Size ranges from 0.45 to 0.80; butterflies with the same skin variant get the same seed
        // and so always the same size.
        float size = 0.45f + sizeRandom.nextFloat() * 0.35f;
        float bodyYaw = MathHelper.lerp(butterfly.yRotO, butterfly.yRot, renderPartialTicks);
        drawButterfly(tessellator, butterfly.tickCount, size, bodyYaw, x, y, z, renderPartialTicks, this.renderDispatcher.textureManager, getTexture(butterfly));
    }

    @Override
    public void renderPreview(Tessellator tessellator, MobButterfly butterfly, double x, double y, double z, float yaw, float renderPartialTicks) {
        float bodyYaw = MathHelper.lerp(butterfly.yRotO, butterfly.yRot, renderPartialTicks);
        // Previews draw at size 1.25, raised by 0.5, with the yaw negated.
        drawButterfly(tessellator, butterfly.tickCount, 1.25f, -bodyYaw, x, y + 0.5d, z, renderPartialTicks, this.renderDispatcher.textureManager, getTexture(butterfly));
    }

    public static void drawButterfly(Tessellator tessellator, int tickCount, float size, float bodyYaw, double x, double y, double z, float renderPartialTicks, TextureManager textureManager, String entityTexture) {
        textureManager.bindTexture(textureManager.loadTexture(entityTexture));

        GL11.glPushMatrix();
        GL11.glTranslatef((float) x, (float) y + 0.25f, (float) z);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        // Culling is off so each single-sided wing quad shows from both sides; lighting is also
        // off, and both are re-enabled at the end.
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_LIGHTING);
        // The quads span one unit, so the drawn width is 0.5 * size, e.g. 0.4 for size 0.8.
        GL11.glScalef(0.5f * size, 0.5f * size, 0.5f * size);
        GL11.glRotatef(bodyYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-22.5F, 1.0F, 0.0F, 0.0F);

        float xOffset = -0.5f;
        float zOffset = -0.5f;
        // sin gives -1 to 1, so the flap angle runs from 5 to 50 degrees; the two wings rotate by
        // opposite signs about Z and mirror each other.
        float flapRotation = (MathHelper.sin(tickCount + renderPartialTicks) + 1.0F) * 22.5F + 5.0F;

        GL11.glPushMatrix();
        GL11.glRotatef(-flapRotation, 0.0f, 0.0f, 1.0f);
        tessellator.startDrawingQuads();
        // Left wing: x from -0.5 to 0 with the left half of the texture (u 0 to 0.5). The right
        // wing below covers x 0 to 0.5 and u 0.5 to 1. Both lie flat at y 0 and span z from -0.5
        // to 0.5.
        tessellator.addVertexWithUV(xOffset, 0.0D, zOffset, 0.0f, 1.0f);
        tessellator.addVertexWithUV(xOffset + 0.5d, 0.0D, zOffset, 0.5f, 1.0f);
        tessellator.addVertexWithUV(xOffset + 0.5d, 0.0D, zOffset + 1.0d, 0.5f, 0.0f);
        tessellator.addVertexWithUV(xOffset, 0.0D, zOffset + 1.0d, 0.0f, 0.0f);
        tessellator.draw();
        GL11.glPopMatrix();

        GL11.glPushMatrix();
        GL11.glRotatef(flapRotation, 0.0f, 0.0f, 1.0f);
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(xOffset + 0.5d, 0.0D, zOffset, 0.5f, 1.0f);
        tessellator.addVertexWithUV(xOffset + 1.0d, 0.0D, zOffset, 1.0f, 1.0f);
        tessellator.addVertexWithUV(xOffset + 1.0d, 0.0D, zOffset + 1.0d, 1.0f, 0.0f);
        tessellator.addVertexWithUV(xOffset + 0.5d, 0.0D, zOffset + 1.0d, 0.5f, 0.0f);
        tessellator.draw();
        GL11.glPopMatrix();

        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glPopMatrix();
    }

    public String getTexture(MobButterfly butterfly) {
        // With the mob variants setting off, every butterfly uses the default texture.
        return !Minecraft.getMinecraft().gameSettings.mobVariants.value ? butterfly.getDefaultEntityTexture() : butterfly.getEntityTexture();
    }
}
