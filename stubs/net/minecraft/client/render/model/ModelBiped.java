/*
 * Stand-in of the game: the humanoid model: head, hair, body, two arms and two legs, inflated by the size
 * given (armor models are larger than the body they cover).
 */
package net.minecraft.client.render.model;

public class ModelBiped extends ModelBase {
    public final ModelPart head;
    public final ModelPart hair;
    public final ModelPart body;
    public final ModelPart armRight;
    public final ModelPart armLeft;
    public final ModelPart legRight;
    public final ModelPart legLeft;
    public boolean holdingLeftHand;
    public boolean holdingRightHand;
    public boolean holdingLarge;
    public boolean sneaking;

    public ModelBiped(float inflate) {
        head = part(new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8, inflate));
        hair = part(new ModelPart(0, 0, 0, -4, -8, -4, 8, 8, 8, inflate + 0.5f));
        body = part(new ModelPart(0, 0, 0, -4, 0, -2, 8, 12, 4, inflate));
        armRight = part(new ModelPart(-5, 2, 0, -3, -2, -2, 4, 12, 4, inflate));
        armLeft = part(new ModelPart(5, 2, 0, -1, -2, -2, 4, 12, 4, inflate));
        legRight = part(new ModelPart(-2, 12, 0, -2, 0, -2, 4, 12, 4, inflate));
        legLeft = part(new ModelPart(2, 12, 0, -2, 0, -2, 4, 12, 4, inflate));
    }

    @Override
    protected void setupAnim(float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch) {
        head.yRot = hair.yRot = headYaw;
        head.xRot = hair.xRot = headPitch;
        // Only walking moves the limbs here; the game's biped also sways the arms idly with
        // limbSway and swings an arm by swingProgress, both unused in this stub.
        float swing = (float) Math.cos(walkProgress * 0.6662f) * walkSpeed;
        armRight.xRot = swing - (holdingRightHand ? 0.4f : 0.0f);
        armLeft.xRot = -swing - (holdingLeftHand ? 0.4f : 0.0f);
        legRight.xRot = -1.4f * swing;
        legLeft.xRot = 1.4f * swing;
        body.xRot = sneaking ? 0.5f : 0.0f;
    }
}
