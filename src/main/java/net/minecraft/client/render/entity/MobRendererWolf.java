/*
 * Draws wolves with an optional armor layer, a tail value set from mood and health, and a held
 * item at the head. prepareArmor binds a texture named by the wolf's armor material and installs
 * the armor model built once in the constructor. limbSway returns the tail value, and
 * renderAdditional places the held item relative to the main model's head.
 */
package net.minecraft.client.render.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.item.model.ItemModelDispatcher;
import net.minecraft.client.render.model.ModelWolf;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.material.ArmorMaterial;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class MobRendererWolf extends MobRenderer<MobWolf> {
   private final ModelWolf modelArmor;
   /**
    * Kept with its ModelWolf type so renderAdditional can reach the head part.
    */
   protected ModelWolf modelWolfMain;

   public MobRendererWolf(ModelWolf modelWolf, float shadowSize) {
      super(modelWolf, shadowSize);
      this.modelWolfMain = modelWolf;
      this.modelArmor = new ModelWolf(0.25F);
   }

   @Override
   protected boolean prepareArmor(MobWolf wolf, int layer, float partialTick) {
      // Without a material no armor is drawn; with one, the same texture and model serve every
      // layer this method is called for.
      ArmorMaterial material = wolf.getArmorMaterial();
      if (material == null) {
         return false;
      } else {
         // Example: namespace minecraft and value iron bind
         // /assets/minecraft/textures/armor/wolf/iron.png.
         this.bindTexture(String.format("/assets/%s/textures/armor/wolf/%s.png", material.identifier.namespace, material.identifier.value));
         this.setArmorModel(this.modelArmor);
         return true;
      }
   }

   @Override
   protected float limbSway(MobWolf wolf, float partialTick) {
      if (wolf.isWolfAngry()) {
         return 1.5358897F;
      } else {
         // Tamed wolves lower their tail as they lose health
         return wolf.isWolfTamed() ? (0.55F - (wolf.getMaxHealth() - wolf.getHealth()) * 0.02F) * 3.1415927F : 0.62831855F;
      }
   }

   @Override
   protected void renderAdditional(MobWolf wolf, float partialTick) {
      ItemStack itemstack = wolf.getHeldItem();
      if (itemstack != null && itemstack.getItem() != null) {
         GL11.glPushMatrix();
         // Applies the head's transform at 1/16 scale, then flips Y, offsets and rotates so the
         // item follows the head.
         this.modelWolfMain.wolfHeadMain.translateTo(0.0625F);
         GL11.glScalef(1.0F, -1.0F, 1.0F);
         GL11.glTranslatef(0.03125F, -5.0F / 32.0F, -0.125F);
         GL11.glRotatef(-2.5F, 0.0F, 0.0F, 1.0F);
         GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
         GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
         GL11.glEnable(GL12.GL_RESCALE_NORMAL);
         GL11.glEnable(GL11.GL_BLEND);
         // Drawn in the ground display mode, in 3D when the 3D items setting is on; two GL
         // capabilities are enabled just around this draw.
         ItemModelDispatcher.getInstance().getDispatch(itemstack).render(Tessellator.instance, wolf, itemstack, "ground", Minecraft.getMinecraft().gameSettings.items3D.value, 1, wolf.getBrightness(partialTick), 1.0F, partialTick, true);
         GL11.glDisable(GL11.GL_BLEND);
         GL11.glDisable(GL12.GL_RESCALE_NORMAL);
         GL11.glPopMatrix();
      }
   }
}
