/*
 * Calls the four mob renderers the way the game's render loop does and reads what they leave in
 * GL (bound texture, colour, matrix) and on their models.
 */
package net.minecraft.client.render.entity;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.client.render.model.ModelWolf;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.Global;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.MobHumanoid;
import net.minecraft.core.entity.animal.MobButterfly;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.material.ArmorMaterial;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Builds renderers directly, gives them the game's render dispatcher through hooked, and calls
 * render, renderPreview or prepareArmor the way the render loop does. Results are then read from
 * GL: the bound 2D texture compared with the id textureManager gives an expected path, the current
 * colour, the model-view matrix, and the stack depth. GL holds only what the last draw left, so
 * two recording model subclasses and an overriding Tessellator capture state at each draw. Shared
 * settings changed along the way are restored in finally blocks.
 */
class MobRenderersTest {
    private static final Minecraft MC = Minecraft.getMinecraft();
    /**
     * Folder of the armor textures that prepareArmor's bindings are compared against.
     */
    private static final String ARMOR = "/assets/minecraft/textures/armor/";

    /**
     * Keeps, for each draw, the pose flags and the GL colour and texture it was drawn with.
     */
    private static class RecordingBiped extends ModelBiped {
        /**
         * Holds one entry per render call, taken before super.render, so it shows the pose the
         * renderer set for that draw.
         */
        final List<String> draws = new ArrayList<>();

        RecordingBiped() {
            super(0.0f);
        }

        @Override
        public void render(Mob entity, float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch, float scale, float partialTick) {
            draws.add("right " + holdingRightHand + " left " + holdingLeftHand + " sneaking " + sneaking);
            super.render(entity, walkProgress, walkSpeed, limbSway, headYaw, headPitch, scale, partialTick);
        }
    }

    /**
     * Records the GL current colour and the bound texture at the start of each draw; the sheep
     * test passes it as the renderer's second model.
     */
    private static class RecordingWolf extends ModelWolf {
        final List<float[]> colours = new ArrayList<>();
        final List<Integer> textures = new ArrayList<>();

        RecordingWolf(float inflate) {
            super(inflate);
        }

        @Override
        public void render(Mob entity, float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch, float scale, float partialTick) {
            final FloatBuffer colour = BufferUtils.createFloatBuffer(16);
            GL11.glGetFloat(GL11.GL_CURRENT_COLOR, colour);
            colours.add(new float[]{colour.get(0), colour.get(1), colour.get(2), colour.get(3)});
            textures.add(bound());
            super.render(entity, walkProgress, walkSpeed, limbSway, headYaw, headPitch, scale, partialTick);
        }
    }

    @Test
    void armorLayersBindTheirTexturesModelsAndParts() {
        final MobRendererBipedArmored<MobHumanoid> renderer = hooked(new MobRendererBipedArmored<>(new ModelBiped(0.0f), 0.5f));
        final MobHumanoid knight = new MobHumanoid();
        knight.armor[0] = new ItemStack(Items.ARMOR_HELMET_IRON);
        knight.armor[1] = new ItemStack(Items.ARMOR_CHESTPLATE_IRON);
        knight.armor[2] = new ItemStack(Items.ARMOR_LEGGINGS_IRON);
        knight.armor[3] = new ItemStack(Items.ARMOR_BOOTS_IRON);
        // Layers 0 to 3 hold helmet, chestplate, leggings and boots. Each binds iron_1 and uses
        // modelArmorA, except leggings, which binds iron_2 and uses modelArmorB. Only the parts a
        // layer covers stay visible, e.g. layer 2 shows body and legs but not arms or head.
        for (int layer = 0; layer < 4; layer++) {
            assertTrue(renderer.prepareArmor(knight, layer, 0.0f));
            assertEquals(texture(ARMOR + (layer == 2 ? "iron_2.png" : "iron_1.png")), bound());
            final ModelBiped model = (ModelBiped) renderer.armorModel;
            assertSame(layer == 2 ? renderer.modelArmorB : renderer.modelArmorA, model);
            assertEquals(layer == 0, model.head.visible && model.hair.visible);
            assertEquals(layer == 1 || layer == 2, model.body.visible);
            assertEquals(layer == 1, model.armRight.visible && model.armLeft.visible);
            assertEquals(layer >= 2, model.legRight.visible && model.legLeft.visible);
        }
        // An ItemArmor built from just a name and null makes prepareArmor return false for the
        // head layer.
        knight.armor[0] = new ItemStack(new ItemArmor("armor_helmet_plain", null));
        assertFalse(renderer.prepareArmor(knight, 0, 0.0f));
    }

    @Test
    void quiversSkatesAndAHeadItemTakeTheirOwnPasses() {
        final MobRendererBipedArmored<MobHumanoid> renderer = hooked(new MobRendererBipedArmored<>(new ModelBiped(0.0f), 0.5f));
        final MobHumanoid archer = new MobHumanoid();
        // prepareArmor does not draw the flower in the head slot, but the full render at the end
        // binds its texture.
        archer.armor[0] = new ItemStack(Items.FLOWER);
        archer.armor[1] = new ItemStack(Items.ARMOR_QUIVER);
        archer.armor[3] = new ItemStack(Items.ARMOR_BOOTS_ICESKATES);
        assertFalse(renderer.prepareArmor(archer, 0, 0.0f));
        assertTrue(renderer.prepareArmor(archer, 1, 0.0f));
        assertEquals(texture(ARMOR + "quiver.png"), bound());
        assertTrue(renderer.modelArmorA.body.visible);
        // Slot 2 is empty, so nothing is prepared for it.
        assertFalse(renderer.prepareArmor(archer, 2, 0.0f));
        assertTrue(renderer.prepareArmor(archer, 3, 0.0f));
        assertEquals(texture(ARMOR + "skates.png"), bound());
        assertTrue(renderer.modelArmorA.legRight.visible && renderer.modelArmorA.legLeft.visible);
        archer.armor[1] = new ItemStack(Items.ARMOR_QUIVER_GOLD);
        assertTrue(renderer.prepareArmor(archer, 1, 0.0f));
        assertEquals(texture(ARMOR + "quiver_golden.png"), bound());

        // After a full render, the flower's texture is the last one bound, so its pass comes after
        // the armor layers.
        renderer.render(Tessellator.instance, archer, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(texture(Items.FLOWER.texture), bound());
    }

    @Test
    void heldItemsAndSneakingPoseTheModelsForOneDrawOnly() {
        final RecordingBiped main = new RecordingBiped();
        final List<Double> ys = new ArrayList<>();
        // translateModel is wrapped to record the y it receives on each render.
        final MobRendererBipedArmored<MobHumanoid> renderer = hooked(new MobRendererBipedArmored<MobHumanoid>(main, 0.5f) {
            @Override
            protected void translateModel(MobHumanoid entity, double x, double y, double z) {
                ys.add(y);
                super.translateModel(entity, x, y, z);
            }
        });
        final MobHumanoid mob = new MobHumanoid();
        mob.heldItem = new ItemStack(Items.TOOL_SWORD_IRON);
        mob.sneaking = true;
        // Sneaking with a height offset of 1.5, drawn at y 2.0.
        mob.heightOffset = 1.5f;
        renderer.render(Tessellator.instance, mob, 0.0, 2.0, -5.0, 0.0f, 0.0f);
        final PlayerLocal player = new PlayerLocal();
        player.heldItem = mob.heldItem;
        // Being left-handed moves the held item to the left arm in the recorded pose.
        player.leftHanded = true;
        player.sneaking = true;
        player.heightOffset = 1.5f;
        renderer.render(Tessellator.instance, player, 0.0, 2.0, -5.0, 0.0f, 0.0f);
        renderer.render(Tessellator.instance, new MobHumanoid(), 0.0, 2.0, -5.0, 0.0f, 0.0f);

        assertEquals(List.of("right true left false sneaking true", "right false left true sneaking true", "right false left false sneaking false"), main.draws);
        // The sneaking mob is translated to 0.375 and the sneaking player to 0.5 instead of the
        // 2.0 passed in; the plain mob keeps 2.0.
        assertEquals(List.of(0.375, 0.5, 2.0), ys);
        // Pose flags are cleared after each draw on the main model and both armor models, so one
        // mob's pose does not carry over to the next.
        for (final ModelBiped model : List.of(main, renderer.modelArmorA, renderer.modelArmorB)) {
            assertFalse(model.holdingRightHand || model.holdingLeftHand || model.sneaking || model.holdingLarge);
        }
    }

    @Test
    void butterflyWingsAreSizedBySkinVariantAndTexturedBySetting() {
        final MobRendererButterfly renderer = hooked(new MobRendererButterfly());
        final List<Float> scales = new ArrayList<>();
        // Overrides draw to record the model-view scale at that moment: the length of the matrix's
        // first column, i.e. its first three elements in GL's column-major order.
        final Tessellator tessellator = new Tessellator() {
            @Override
            public void draw() {
                final FloatBuffer matrix = BufferUtils.createFloatBuffer(16);
                GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, matrix);
                scales.add((float) Math.sqrt(matrix.get(0) * matrix.get(0) + matrix.get(1) * matrix.get(1) + matrix.get(2) * matrix.get(2)));
                super.draw();
            }
        };
        // Starting from the identity matrix makes the recorded length the renderer's own scale.
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // Skin variant 5 binds butterfly_5.png while mobVariants is on.
        renderer.render(tessellator, new MobButterfly(5), 0.0, 0.0, -3.0, 0.0f, 0.0f);
        assertEquals(texture("/assets/minecraft/textures/entity/butterfly/butterfly_5.png"), bound());
        renderer.render(tessellator, new MobButterfly(5), 1.0, 0.0, -3.0, 0.0f, 0.0f);
        renderer.renderPreview(tessellator, new MobButterfly(5), 0.0, 0.0, -3.0, 0.0f, 0.0f);
        // Two renders and one preview give six draws, two per call.
        assertEquals(6, scales.size());
        assertTrue(scales.get(0) >= 0.225f && scales.get(0) <= 0.4f, "size " + scales.get(0));
        final int size = Math.round(scales.get(0) * 1000);
        // Both renders use the same size, somewhere between 0.225 and 0.4, while the preview's two
        // draws use 0.625.
        assertEquals(List.of(size, size, size, size, 625, 625), scales.stream().map(scale -> Math.round(scale * 1000)).toList());

        // With mobVariants off, the same butterfly binds the plain butterfly.png instead.
        MC.gameSettings.mobVariants.value = false;
        try {
            renderer.render(tessellator, new MobButterfly(5), 0.0, 0.0, -3.0, 0.0f, 0.0f);
        } finally {
            MC.gameSettings.mobVariants.value = true;
        }
        assertEquals(texture("/assets/minecraft/textures/entity/butterfly/butterfly.png"), bound());
    }

    @Test
    void sheepWoolIsTintedByFleeceAndBrightnessAndRedWhileHurt() {
        final RecordingWolf wool = new RecordingWolf(1.0f);
        final MobRendererSheep renderer = hooked(new MobRendererSheep(new ModelWolf(0.0f), wool, new ModelWolf(0.5f), 0.5f));
        final MobSheep sheep = new MobSheep();
        sheep.fleeceColor = MobSheep.FleeceColor.ORANGE;
        sheep.brightness = 0.5f;
        renderer.render(Tessellator.instance, sheep, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        // Orange fleece at brightness 0.5 gives half of the fullbright colour below on each
        // channel: 0.95 × 0.5 = 0.475, 0.7 × 0.5 = 0.35, 0.2 × 0.5 = 0.1.
        assertArrayEquals(new float[]{0.475f, 0.35f, 0.1f, 1.0f}, wool.colours.get(0), 0.01f);
        // The wool draw binds sheep_fur.png.
        assertEquals(texture("/assets/minecraft/textures/entity/sheep_fur.png"), wool.textures.get(0));

        // Fullbright is global; with it on, the sheep's brightness no longer scales the tint.
        Global.accessor.fullbright = true;
        try {
            renderer.render(Tessellator.instance, sheep, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        } finally {
            Global.accessor.fullbright = false;
        }
        assertArrayEquals(new float[]{0.95f, 0.7f, 0.2f, 1.0f}, wool.colours.get(1), 0.01f);

        // While hurt, one render draws the wool model twice, so the count goes from 2 to 4. The
        // second draw is red (0.5, 0, 0) at alpha 0.4.
        sheep.hurtTime = 5;
        renderer.render(Tessellator.instance, sheep, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(4, wool.colours.size());
        assertArrayEquals(new float[]{0.5f, 0.0f, 0.0f, 0.4f}, wool.colours.get(3), 0.01f);

        // A sheared sheep draws no wool, so the count stays at 4.
        sheep.sheared = true;
        renderer.render(Tessellator.instance, sheep, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(4, wool.colours.size());
    }

    @Test
    void aSheepRenderExceptionIsLoggedAndTheMatrixStackKept() {
        // The main model throws on every render.
        final MobRendererSheep renderer = hooked(new MobRendererSheep(new ModelWolf(0.0f) {
            @Override
            public void render(Mob entity, float walkProgress, float walkSpeed, float limbSway, float headYaw, float headPitch, float scale, float partialTick) {
                throw new IllegalStateException("broken model");
            }
        }, new ModelWolf(1.0f), new ModelWolf(0.5f), 0.5f));
        // The render catches the exception: the model-view stack depth is the same afterwards, and
        // the last log entry is an ERROR naming the renderer class, followed by the exception and
        // its message.
        final int depth = GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH);
        renderer.render(Tessellator.instance, new MobSheep(), 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(depth, GL11.glGetInteger(GL11.GL_MODELVIEW_STACK_DEPTH));
        final LogMessage logged = LogMessageReceiver.getQueue().get(LogMessageReceiver.getQueue().size() - 1);
        assertEquals(LogMessage.Level.ERROR, logged.getLevel());
        assertTrue(logged.getMessage().startsWith("Render exception in class 'MobRendererSheep'!\njava.lang.IllegalStateException: broken model"), logged.getMessage());
    }

    @Test
    void wolfTailArmorAndHeldItem() {
        final ModelWolf main = new ModelWolf(0.0f);
        final MobRendererWolf renderer = hooked(new MobRendererWolf(main, 0.5f));
        final MobWolf angry = new MobWolf();
        angry.angry = true;
        angry.tamed = true;
        final MobWolf tamed = new MobWolf();
        tamed.tamed = true;
        tamed.health = 10;
        // Expected tail xRot for each wolf in order: angry, tamed at health 10, and a plain wolf.
        final float[] tails = {1.5358897f, (0.55f - 0.2f) * 3.1415927f, 0.62831855f};
        final MobWolf[] wolves = {angry, tamed, new MobWolf()};
        for (int i = 0; i < wolves.length; i++) {
            renderer.render(Tessellator.instance, wolves[i], 0.0, 0.0, -5.0, 0.0f, 0.0f);
            assertEquals(tails[i], main.tail.xRot, 1e-6f);
        }
        // A tamed wolf with no armor material prepares no armor.
        assertFalse(renderer.prepareArmor(tamed, 0, 0.0f));

        // With a gold material, the render binds wolf/gold.png and draws it on a model other than
        // the main one.
        tamed.armorMaterial = new ArmorMaterial(new ArmorMaterial.Identifier("minecraft", "gold"));
        renderer.render(Tessellator.instance, tamed, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(texture(ARMOR + "wolf/gold.png"), bound());
        assertNotSame(main, renderer.armorModel);
        // A held bone is drawn in a later pass, so its texture is the last one bound.
        tamed.heldItem = new ItemStack(Items.BONE);
        renderer.render(Tessellator.instance, tamed, 0.0, 0.0, -5.0, 0.0f, 0.0f);
        assertEquals(texture(Items.BONE.texture), bound());
    }

    /**
     * Gives the renderer the game's dispatcher and returns it, so building and hooking fit in one
     * expression.
     */
    private static <R extends EntityRenderer<?>> R hooked(R renderer) {
        renderer.renderDispatcher = MC.renderDispatcher;
        return renderer;
    }

    /**
     * The id textureManager returns for a path, compared with bound().
     */
    private static int texture(String path) {
        return MC.textureManager.loadTexture(path);
    }

    /**
     * Id of the 2D texture bound at the moment of the call.
     */
    private static int bound() {
        return GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D);
    }
}
