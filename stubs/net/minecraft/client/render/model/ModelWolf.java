/*
 * Stand-in of the game: the four-legged model: head, body, four legs and a tail whose angle is the limb
 * sway value the renderer hands in.
 */
package net.minecraft.client.render.model;

public class ModelWolf extends ModelBase {
    public final ModelPart wolfHeadMain;
    public final ModelPart tail;
    private final ModelPart[] legs = new ModelPart[4];

    public ModelWolf(float inflate) {
        wolfHeadMain = part(new ModelPart(0, 13, -7, -3, -3, -4, 6, 6, 4, inflate));
        part(new ModelPart(0, 13, 0, -3, -3, -6, 6, 6, 12, inflate));
        for (int i = 0; i < 4; i++) {
            legs[i] = part(new ModelPart(i % 2 == 0 ? -1.5f : 1.5f, 16, i < 2 ? -4 : 4, -1, 0, -1, 2, 8, 2, inflate));
        }
        tail = part(new ModelPart(0, 12, 6, -1, 0, -1, 2, 8, 2, inflate));
    }

    @Override
    protected void setupAnim(float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch) {
        wolfHeadMain.yRot = headYaw;
        wolfHeadMain.xRot = headPitch;
        float swing = (float) Math.cos(walkProgress * 0.6662f) * 1.4f * walkSpeed;
        for (int i = 0; i < 4; i++) {
            legs[i].xRot = (i == 0 || i == 3) ? swing : -swing;
        }
        tail.xRot = limbSway;
    }
}
