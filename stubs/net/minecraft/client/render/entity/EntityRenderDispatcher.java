/*
 * Stand-in of the game: what the game hands every entity renderer; here the texture manager.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.TextureManager;

public class EntityRenderDispatcher {
    public final TextureManager textureManager;

    public EntityRenderDispatcher(TextureManager textureManager) {
        this.textureManager = textureManager;
    }
}
