/*
 * Draws sheep through its own full render path. It disables culling, syncs swing and riding state
 * to the wool and overlay models, sets up the transform, and draws the body, then the overlay,
 * then the wool pass, adding a red tint pass while the sheep is hurt or dying. prepareArmor
 * supplies the wool pass: only for pass 0 of an unsheared sheep, it binds the fleece texture and
 * colors it from the fleece color table. An exception during the draw is logged, and the matrix is
 * still popped.
 */
package net.minecraft.client.render.entity;

import com.mojang.logging.LogUtils;

import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.model.ModelBase;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.Global;
import net.minecraft.core.entity.animal.MobSheep;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.slf4j.Logger;

public class MobRendererSheep extends MobRenderer<MobSheep> {
    private static final Logger LOGGER = LogUtils.getLogger();

    public MobRendererSheep(ModelBase modelbase, ModelBase modelSheepWool, ModelBase modelSheepOverlay, float shadowSize) {
        super(modelbase, shadowSize);
        // The wool model fills the armor slot, so the armor pass loop in render draws it.
        this.setArmorModel(modelSheepWool);
        this.setOverlayModel(modelSheepOverlay, "/assets/minecraft/textures/entity/sheep_overlay.png");
    }

    @Override
    public void render(Tessellator tessellator, MobSheep entity, double x, double y, double z, float yaw, float partialTick) {
        GL11.glPushMatrix();
        GL11.glDisable(GL11.GL_CULL_FACE);
        // Swing progress and riding state are copied so all three models animate together.
        this.mainModel.swingProgress = this.getSwingProgress(entity, partialTick);
        if (this.armorModel != null) {
            this.armorModel.swingProgress = this.mainModel.swingProgress;
        }
        if (this.overlayModel != null) {
            this.overlayModel.swingProgress = this.mainModel.swingProgress;
        }
        this.mainModel.isRiding = entity.isPassenger();
        if (this.armorModel != null) {
            this.armorModel.isRiding = this.mainModel.isRiding;
        }
        if (this.overlayModel != null) {
            this.overlayModel.isRiding = this.mainModel.isRiding;
        }
        try {
            // Each angle is interpolated from the last tick to this one; e.g. yRotO 10, yRot 20
            // and partialTick 0.25 give 12.5.
            float bodyYaw = entity.yBodyRotO + (entity.yBodyRot - entity.yBodyRotO) * partialTick;
            float headYaw = entity.yRotO + (entity.yRot - entity.yRotO) * partialTick;
            float headPitch = entity.xRotO + (entity.xRot - entity.xRotO) * partialTick;
            this.translateModel(entity, x, y, z);
            float limbSway = this.limbSway(entity, partialTick);
            this.setupRotations(entity, limbSway, bodyYaw, partialTick);
            float scale = 0.0625f;
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glScalef(-1.0F, -1.0F, 1.0F);
            this.setupScale(entity, partialTick);
            // 24 * 0.0625 is 1.5 units, plus a further shift of 0.0078125.
            GL11.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
            float walkSpeed = entity.walkAnimSpeedO + (entity.walkAnimSpeed - entity.walkAnimSpeedO) * partialTick;
            // The walk position is moved back by the unfinished part of the tick: walkAnimPos 3.0,
            // walkAnimSpeed 0.4 and partialTick 0.5 give 2.8.
            float walkProgress = entity.walkAnimPos - entity.walkAnimSpeed * (1.0F - partialTick);
            // Clamped so the legs never swing past the full-speed pose.
            if (walkSpeed > 1.0F) {
                walkSpeed = 1.0F;
            }
            this.loadEntityTexture(entity);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            this.mainModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
            if (this.overlayModel != null) {
                this.bindTexture(this.overlayTexture);
                this.overlayModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
            }
            // Only pass 0 can succeed for a sheep; after each drawn pass, blending is turned off
            // and alpha test turned back on for the next draw.
            for (int renderPass = 0; renderPass < 4; ++renderPass) {
                if (this.prepareArmor(entity, renderPass, partialTick)) {
                    this.armorModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
                    GL11.glDisable(GL11.GL_BLEND);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                }
            }
            this.renderAdditional(entity, partialTick);
            float brightness = entity.getBrightness(partialTick);
            // Fullbright or the lightmap overrides the entity's brightness with 1.0.
            if (Global.accessor.isFullbrightEnabled() || LightmapHelper.isLightmapEnabled()) {
                brightness = 1.0F;
            }
            // Red tint while hurt or dying
            if (entity.hurtTime > 0 || entity.deathTime > 0) {
                GL11.glDisable(GL11.GL_TEXTURE_2D);
                GL11.glDisable(GL11.GL_ALPHA_TEST);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                // GL_EQUAL limits the tint to pixels whose depth matches the surfaces just drawn,
                // so it colors the sheep without adding new geometry; LEQUAL is restored below.
                GL11.glDepthFunc(GL11.GL_EQUAL);
                if (entity.hurtTime > 0 || entity.deathTime > 0) {
                    GL11.glColor4f(brightness, 0.0F, 0.0F, 0.4F);
                    this.mainModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
                    if (this.overlayModel != null) {
                        this.overlayModel.render(null, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
                    }
                    for (int renderPass = 0; renderPass < 4; ++renderPass) {
                        if (this.prepareArmor(entity, renderPass, partialTick)) {
                            // prepareArmor has just set the fleece color, so the red tint must be
                            // set again before the wool is drawn.
                            GL11.glColor4f(brightness, 0.0F, 0.0F, 0.4F);
                            this.armorModel.render(entity, walkProgress, walkSpeed, limbSway, headYaw - bodyYaw, headPitch, scale, partialTick);
                        }
                    }
                }
                GL11.glDepthFunc(GL11.GL_LEQUAL);
                GL11.glDisable(GL11.GL_BLEND);
                GL11.glEnable(GL11.GL_ALPHA_TEST);
                GL11.glEnable(GL11.GL_TEXTURE_2D);
            }
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        } catch (Exception exception) {
            LOGGER.error("Render exception in class '{}'!", this.getClass().getSimpleName(), exception);
        }
        GL11.glEnable(GL11.GL_CULL_FACE);
        GL11.glPopMatrix();
        // Runs after the pop, with the original coordinates, outside the scaled model transform.
        this.renderSpecials(tessellator, entity, x, y, z);
    }

    @Override
    public void onUnload() {
        this.overlayModel.onUnload();
    }

    @Override
    protected boolean prepareArmor(MobSheep entitysheep, int renderPass, float partialTick) {
        // Sheared sheep and passes 1 to 3 return false, so no wool is drawn for them.
        if (renderPass == 0 && !entitysheep.getSheared()) {
            this.bindTexture("/assets/minecraft/textures/entity/sheep_fur.png");
            float brightness;
            if (LightmapHelper.isLightmapEnabled() || Global.accessor.isFullbrightEnabled()) {
                brightness = 1.0f;
            } else {
                brightness = entitysheep.getBrightness(partialTick);
            }
            int fleeceColor = entitysheep.getFleeceColor().blockMeta;
            // The fleece color row is scaled by brightness; e.g. a row of (1.0, 0.5, 0.0) at
            // brightness 0.8 gives the color (0.8, 0.4, 0.0).
            GL11.glColor3f(brightness * MobSheep.FLEECE_COLOR_TABLE[fleeceColor][0], brightness * MobSheep.FLEECE_COLOR_TABLE[fleeceColor][1], brightness * MobSheep.FLEECE_COLOR_TABLE[fleeceColor][2]);
            return true;
        }
        return false;
    }
}
