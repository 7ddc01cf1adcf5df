/*
 * Renders armored humanoid mobs. Before each draw, render copies the held-hand, sneaking and
 * riding flags onto the main model and onto both armor models. It then hands off to the parent
 * render and afterwards clears the held and sneaking flags, because the same model objects serve
 * every entity this renderer draws. prepareArmor maps a layer index to an armor slot, binds a
 * texture, installs one of the two armor models and sets which parts show. renderAdditional draws
 * a non-armor item in the head slot as an item model on the head.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.render.LightmapHelper;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.IArmorWearing;
import net.minecraft.core.entity.IItemHolding;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.IArmorItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemQuiver;
import net.minecraft.core.item.ItemQuiverEndless;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;

public class MobRendererBipedArmored<T extends Mob & IArmorWearing<HumanArmorShape>> extends MobRendererBiped<T> {
    /**
     * Armor model for every layer except 2 of regular armor, and for quivers and ice skates; the
     * two-argument constructor builds it as new ModelBiped(1.0f).
     */
    protected ModelBiped modelArmorA;
    /**
     * Armor model used only for layer 2 of regular armor, the layer that takes the _2 texture; the
     * two-argument constructor builds it as new ModelBiped(0.5f).
     */
    protected ModelBiped modelArmorB;

    public MobRendererBipedArmored(ModelBiped model, float shadowSize) {
        this(model, new ModelBiped(1.0f), new ModelBiped(0.5f), shadowSize);
    }

    public MobRendererBipedArmored(ModelBiped model, ModelBiped modelArmorA, ModelBiped modelArmorB, float shadowSize) {
        super(model, shadowSize);
        this.modelArmorA = modelArmorA;
        this.modelArmorB = modelArmorB;
    }

    @Override
    protected void renderAdditional(T entity, float partialTick) {
        // Only the non-armor branch below draws anything; for an armor item the matrix is pushed
        // and popped with nothing drawn.
        @Nullable ItemStack itemstack = entity.getItemInArmorSlot(HumanArmorShape.HEAD);
        if (itemstack != null) {
            GL11.glPushMatrix();
            // Applies the head part's transform at scale 0.0625 (one sixteenth), so the item
            // follows the head.
            this.modelBipedMain.head.translateTo(0.0625f);
            // Non-armor items worn on the head are drawn as items
            if (!(itemstack.getItem() instanceof IArmorItem)) {
                GL11.glPushMatrix();
                GL11.glEnable(GL11.GL_CULL_FACE);
                float scale = 0.6f;
                // Negative X and Y scale flip the item to match the model's flipped axes and
                // shrink it to 60%; the 7/16 translate then acts in that flipped space.
                GL11.glScalef(-scale, -scale, scale);
                GL11.glTranslatef(0.0f, 7.0f / 16.0f, 0.0f);
                // With the lightmap on, brightness is passed as 1.0; otherwise the entity's
                // brightness at this partial tick is used.
                ItemModelDispatcher.getInstance().getDispatch(itemstack).render(Tessellator.instance, null, itemstack, "head", true, 1, LightmapHelper.isLightmapEnabled() ? 1.0f : entity.getBrightness(partialTick), 1.0F, partialTick, true);
                GL11.glDisable(GL11.GL_CULL_FACE);
                GL11.glPopMatrix();
            }
            GL11.glPopMatrix();
        }
        // Called after the head item so the parent's extra rendering still runs for every entity.
        super.renderAdditional(entity, partialTick);
    }

    @Override
    public void render(Tessellator tessellator, T entity, double x, double y, double z, float yaw, float partialTick) {
        // Blending stays on for the whole draw, armor passes included, and is switched off at the
        // end.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        if (entity instanceof IItemHolding) {
            ItemStack itemstack = ((IItemHolding) entity).getHeldItem();
            if (((IItemHolding) entity).isLeftHanded()) {
                // The |= keeps a flag already true on the main model and also sets it when an item
                // is held; the result is copied to both armor models so their arms pose the same.
                // Only the hand chosen by isLeftHanded is touched.
                this.modelArmorA.holdingLeftHand = this.modelArmorB.holdingLeftHand = this.modelBipedMain.holdingLeftHand |= itemstack != null;
            } else {
                this.modelArmorA.holdingRightHand = this.modelArmorB.holdingRightHand = this.modelBipedMain.holdingRightHand |= itemstack != null;
            }
        }
        this.modelArmorA.sneaking = this.modelArmorB.sneaking = this.modelBipedMain.sneaking = entity.isSneaking();
        this.modelArmorA.isRiding = this.modelArmorB.isRiding = this.modelBipedMain.isRiding = entity.isPassenger();
        // Example: y 2.0 with heightOffset 1.62 gives realY 0.38, and a sneaking mob that is not
        // the local player drops a further 0.125 to 0.255.
        double realY = y - entity.heightOffset;
        if (entity.isSneaking() && !(entity instanceof PlayerLocal)) {
            realY -= 1 / 8.0d;
        }
        super.render(tessellator, entity, x, realY, z, yaw, partialTick);
        // These models are fields shared by every entity this renderer draws, so the held and
        // sneaking flags are cleared here to keep one entity's pose from leaking into the next.
        this.modelArmorA.holdingLarge = this.modelArmorB.holdingLarge = this.modelBipedMain.holdingLarge = false;
        this.modelArmorA.sneaking = this.modelArmorB.sneaking = this.modelBipedMain.sneaking = false;
        this.modelArmorA.holdingRightHand = this.modelArmorB.holdingRightHand = this.modelBipedMain.holdingRightHand = false;
        this.modelArmorA.holdingLeftHand = this.modelArmorB.holdingLeftHand = this.modelBipedMain.holdingLeftHand = false;
        GL11.glDisable(GL11.GL_BLEND);
    }

    @Override
    protected boolean prepareArmor(T entity, int layer, float partialTick) {
        // Layers run in slot order: layer 0 reads the head slot, values()[0], and layer 3 the feet.
        ItemStack itemstack = entity.getItemInArmorSlot(HumanArmorShape.values()[layer]);
        if (itemstack != null) {
            Item item = itemstack.getItem();
            // Quivers and ice skates use modelArmorA and set visibility only on the parts they
            // cover: the body for layers 1 and 2, both legs for layers 2 and 3.
            if (item instanceof ItemQuiver) {
                bindTexture("/assets/minecraft/textures/armor/quiver.png");
                ModelBiped modelbiped = this.modelArmorA;
                modelbiped.body.visible = layer == 1 || layer == 2;
                setArmorModel(modelbiped);
                return true;
            }
            if (item instanceof ItemQuiverEndless) {
                bindTexture("/assets/minecraft/textures/armor/quiver_golden.png");
                ModelBiped modelbiped = this.modelArmorA;
                modelbiped.body.visible = layer == 1 || layer == 2;
                setArmorModel(modelbiped);
                return true;
            }
            if (item == Items.ARMOR_BOOTS_ICESKATES) {
                bindTexture("/assets/minecraft/textures/armor/skates.png");
                ModelBiped modelbiped = this.modelArmorA;
                modelbiped.legRight.visible = layer == 2 || layer == 3;
                modelbiped.legLeft.visible = layer == 2 || layer == 3;
                setArmorModel(modelbiped);
                return true;
            }
            // An armor item with no material falls through to false, so no layer is prepared for
            // it.
            if (item instanceof IArmorItem && ((IArmorItem) item).getArmorMaterial() != null) {
                IArmorItem itemarmor = (IArmorItem) item;
                // Example: namespace minecraft and value iron bind
                // /assets/minecraft/textures/armor/iron_1.png for layers 0, 1 and 3 and iron_2.png
                // for layer 2.
                bindTexture(String.format("/assets/%s/textures/armor/%s_%d.png", itemarmor.getArmorMaterial().identifier.namespace, itemarmor.getArmorMaterial().identifier.value, layer != 2 ? 1 : 2));
                ModelBiped modelbiped = (layer != 2 ? this.modelArmorA : this.modelArmorB);
                // Every part is set on each call, so no visibility carries over from an earlier
                // layer: layer 0 shows head and hair, 1 body and arms, 2 body and legs, 3 legs
                // only.
                modelbiped.head.visible = layer == 0;
                modelbiped.hair.visible = layer == 0;
                modelbiped.body.visible = layer == 1 || layer == 2;
                modelbiped.armRight.visible = layer == 1;
                modelbiped.armLeft.visible = layer == 1;
                modelbiped.legRight.visible = layer == 2 || layer == 3;
                modelbiped.legLeft.visible = layer == 2 || layer == 3;
                setArmorModel(modelbiped);
                return true;
            }
        }
        // False means nothing was prepared for this layer: the slot is empty or the item matches
        // none of the cases above.
        return false;
    }
}
