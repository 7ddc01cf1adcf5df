/*
 * Stand-in of the game: the base of entity renderers. The game sets renderDispatcher before the first draw.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    public EntityRenderDispatcher renderDispatcher;

    public abstract void render(Tessellator tessellator, T entity, double x, double y, double z, float yaw, float partialTick);

    public void renderPreview(Tessellator tessellator, T entity, double x, double y, double z, float yaw, float partialTick) {
        render(tessellator, entity, x, y, z, yaw, partialTick);
    }

    protected void bindTexture(String path) {
        renderDispatcher.textureManager.bindTexture(renderDispatcher.textureManager.loadTexture(path));
    }
}
