/*
 * Stand-in of the game: the base of mob renderers. render moves to the mob, turns it by its body yaw, and
 * draws the main model, the overlay, the armor layers 0 to 3 that prepareArmor sets up, and
 * renderAdditional's extras, then renderSpecials draws the shadow.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.render.model.ModelBase;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class MobRenderer<T extends Mob> extends EntityRenderer<T> {
    protected ModelBase mainModel;
    protected ModelBase armorModel;
    protected ModelBase overlayModel;
    protected String overlayTexture;
    protected final float shadowSize;

    public MobRenderer(ModelBase model, float shadowSize) {
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    public void setArmorModel(ModelBase model) {
        this.armorModel = model;
    }

    public void setOverlayModel(ModelBase model, String texture) {
        this.overlayModel = model;
        this.overlayTexture = texture;
    }

    /**
     * The partial tick is ignored here, while the game interpolates the swing between ticks.
     */
    protected float getSwingProgress(T entity, float partialTick) {
        return entity.swingProgress;
    }

    protected void translateModel(T entity, double x, double y, double z) {
        GL11.glTranslated(x, y, z);
    }

    /**
     * The mob's age in ticks, which models may use for idle motion.
     */
    protected float limbSway(T entity, float partialTick) {
        return entity.tickCount + partialTick;
    }

    protected void setupRotations(T entity, float limbSway, float bodyYaw, float partialTick) {
        GL11.glRotatef(180.0f - bodyYaw, 0.0f, 1.0f, 0.0f);
        if (entity.deathTime > 0) {
            GL11.glRotatef(Math.min(1.0f, (entity.deathTime + partialTick) / 20.0f) * 90.0f, 0.0f, 0.0f, 1.0f);
        }
    }

    protected void setupScale(T entity, float partialTick) {
    }

    protected void loadEntityTexture(T entity) {
        bindTexture(entity.getEntityTexture());
    }

    protected boolean prepareArmor(T entity, int layer, float partialTick) {
        return false;
    }

    protected void renderAdditional(T entity, float partialTick) {
    }

    /**
     * A dark square under the mob, shadowSize from its centre; colour and GL switches are kept.
     */
    protected void renderSpecials(Tessellator tessellator, T entity, double x, double y, double z) {
        GL11.glPushAttrib(GL11.GL_CURRENT_BIT | GL11.GL_ENABLE_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.4f);
        tessellator.startDrawingQuads();
        tessellator.addVertexWithUV(x - shadowSize, y + 0.01, z - shadowSize, 0, 0);
        tessellator.addVertexWithUV(x - shadowSize, y + 0.01, z + shadowSize, 0, 1);
        tessellator.addVertexWithUV(x + shadowSize, y + 0.01, z + shadowSize, 1, 1);
        tessellator.addVertexWithUV(x + shadowSize, y + 0.01, z - shadowSize, 1, 0);
        tessellator.draw();
        GL11.glPopAttrib();
    }

    public void onUnload() {
        mainModel.onUnload();
    }

    @Override
    public void render(Tessellator tessellator, T entity, double x, double y, double z, float yaw, float partialTick) {
        GL11.glPushMatrix();
        mainModel.swingProgress = getSwingProgress(entity, partialTick);
        mainModel.isRiding = entity.isPassenger();
        float bodyYaw = MathHelper.lerp(entity.yBodyRotO, entity.yBodyRot, partialTick);
        float headYaw = MathHelper.lerp(entity.yRotO, entity.yRot, partialTick) - bodyYaw;
        float headPitch = MathHelper.lerp(entity.xRotO, entity.xRot, partialTick);
        translateModel(entity, x, y, z);
        float limbSway = limbSway(entity, partialTick);
        setupRotations(entity, limbSway, bodyYaw, partialTick);
        float scale = 0.0625f;
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(-1.0f, -1.0f, 1.0f);
        setupScale(entity, partialTick);
        GL11.glTranslatef(0.0f, -24.0f * scale - 0.0078125f, 0.0f);
        float walkSpeed = Math.min(1.0f, MathHelper.lerp(entity.walkAnimSpeedO, entity.walkAnimSpeed, partialTick));
        float walkProgress = entity.walkAnimPos - entity.walkAnimSpeed * (1.0f - partialTick);
        loadEntityTexture(entity);
        mainModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw, headPitch, scale, partialTick);
        if (overlayModel != null) {
            bindTexture(overlayTexture);
            overlayModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw, headPitch, scale, partialTick);
        }
        for (int layer = 0; layer < 4; layer++) {
            if (prepareArmor(entity, layer, partialTick)) {
                armorModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw, headPitch, scale, partialTick);
            }
        }
        // The game's mob renderer also tints a hurt or dying mob red after these passes, but this
        // stub does not.
        renderAdditional(entity, partialTick);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
        renderSpecials(tessellator, entity, x, y, z);
    }
}
