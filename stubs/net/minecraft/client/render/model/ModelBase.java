/*
 * Stand-in of the game: the base of entity models: poses its parts, then draws the visible ones.
 */
package net.minecraft.client.render.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.entity.Mob;

public abstract class ModelBase {
    public float swingProgress;
    public boolean isRiding;
    private final List<ModelPart> parts = new ArrayList<>();

    protected ModelPart part(ModelPart part) {
        parts.add(part);
        return part;
    }

    /**
     * The entity may be null, as in the sheep's tint pass; the pose comes from the other values.
     */
    public void render(Mob entity, float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch, float scale, float partialTick) {
        setupAnim(walkProgress, walkSpeed, limbSway, headYaw / 57.29578f, headPitch / 57.29578f);
        for (ModelPart part : parts) {
            part.render(scale);
        }
    }

    protected abstract void setupAnim(float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch);

    public void onUnload() {
    }
}
