/*
 * Stand-in of the game: the client itself, reduced to what starts this project's code. It opens
 * the window, places a few mobs in view with the four renderers, ticks 20 times a second, draws
 * the mobs and then the open screen each frame, hands keys and clicks to the screen and opens
 * the console on the console key.
 */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenConsole;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.TextureManager;
import net.minecraft.client.render.entity.EntityRenderDispatcher;
import net.minecraft.client.render.entity.EntityRenderer;
import net.minecraft.client.render.entity.MobRendererBipedArmored;
import net.minecraft.client.render.entity.MobRendererButterfly;
import net.minecraft.client.render.entity.MobRendererSheep;
import net.minecraft.client.render.entity.MobRendererWolf;
import net.minecraft.client.render.model.ModelBiped;
import net.minecraft.client.render.model.ModelWolf;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.MobHumanoid;
import net.minecraft.core.entity.animal.MobButterfly;
import net.minecraft.core.entity.animal.MobSheep;
import net.minecraft.core.entity.animal.MobWolf;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.material.ArmorMaterial;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

public class Minecraft {
    private record Placed(EntityRenderer<Mob> renderer, Mob mob, double x, double y, double z) {
    }

    private static Minecraft instance;

    public final GameSettings gameSettings = new GameSettings();
    public final TextureManager textureManager = new TextureManager();
    public final EntityRenderDispatcher renderDispatcher = new EntityRenderDispatcher(textureManager);
    public Screen currentScreen;
    private final List<Placed> world = new ArrayList<>();

    public static Minecraft getMinecraft() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /**
     * The game's client fills its world from a loaded level, but this stub's constructor opens the
     * window itself and places a fixed set of demo mobs, each with its own renderer, at height
     * -1.5.
     */
    private Minecraft() {
        try {
            if (!Display.isCreated()) {
                Display.setDisplayMode(new DisplayMode(854, 480));
                Display.setTitle("Console");
                Display.create(new PixelFormat().withDepthBits(24));
            }
        } catch (LWJGLException e) {
            throw new IllegalStateException("No window", e);
        }
        MobRendererBipedArmored<MobHumanoid> biped = new MobRendererBipedArmored<>(new ModelBiped(0.0f), 0.5f);
        MobRendererButterfly butterfly = new MobRendererButterfly();
        MobRendererSheep sheep = new MobRendererSheep(new ModelWolf(0.0f), new ModelWolf(1.0f), new ModelWolf(0.5f), 0.5f);
        MobRendererWolf wolf = new MobRendererWolf(new ModelWolf(0.0f), 0.5f);

        MobHumanoid knight = new MobHumanoid();
        knight.armor[0] = new ItemStack(Items.ARMOR_HELMET_IRON);
        knight.armor[1] = new ItemStack(Items.ARMOR_CHESTPLATE_IRON);
        knight.armor[2] = new ItemStack(Items.ARMOR_LEGGINGS_IRON);
        knight.armor[3] = new ItemStack(Items.ARMOR_BOOTS_IRON);
        knight.heldItem = new ItemStack(Items.TOOL_SWORD_IRON);
        place(biped, knight, -3.0, -6.0);
        MobHumanoid archer = new MobHumanoid();
        archer.armor[0] = new ItemStack(Items.FLOWER);
        archer.armor[1] = new ItemStack(Items.ARMOR_QUIVER);
        archer.armor[3] = new ItemStack(Items.ARMOR_BOOTS_ICESKATES);
        place(biped, archer, -1.5, -6.0);
        for (int i = 0; i < 4; i++) {
            MobSheep mob = new MobSheep();
            mob.fleeceColor = i == 1 ? MobSheep.FleeceColor.ORANGE : MobSheep.FleeceColor.WHITE;
            mob.sheared = i == 2;
            mob.hurtTime = i == 3 ? 10 : 0;
            place(sheep, mob, i * 1.2 - 0.5, -7.0);
        }
        MobWolf tamed = new MobWolf();
        tamed.tamed = true;
        tamed.health = 12;
        tamed.armorMaterial = ArmorMaterial.IRON;
        tamed.heldItem = new ItemStack(Items.BONE);
        place(wolf, tamed, -2.5, -4.5);
        MobWolf angry = new MobWolf();
        angry.angry = true;
        place(wolf, angry, -1.0, -4.5);
        place(butterfly, new MobButterfly(1), 1.0, -4.0);
        place(butterfly, new MobButterfly(5), 2.0, -4.0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Mob> void place(EntityRenderer<T> renderer, T mob, double x, double z) {
        renderer.renderDispatcher = renderDispatcher;
        mob.yRot = mob.yRotO = mob.yBodyRot = mob.yBodyRotO = (float) (x * 20.0);
        mob.walkAnimSpeed = mob.walkAnimSpeedO = 0.3f;
        world.add(new Placed((EntityRenderer<Mob>) renderer, mob, x, -1.5, z));
    }

    /**
     * Closes the open screen and opens the given one at the window's size; null returns to the
     * game.
     */
    public void displayScreen(Screen screen) {
        if (currentScreen != null) currentScreen.removed();
        currentScreen = screen;
        if (screen != null) {
            screen.mc = this;
            // The game sizes a screen in GUI-scaled units, but this stub gives it raw window
            // pixels, which matches the pixel orthographic projection that renderFrame sets up.
            screen.width = Display.getWidth();
            screen.height = Display.getHeight();
            screen.init();
        }
    }

    public void tick() {
        for (Placed placed : world) {
            placed.mob().tick();
        }
        if (currentScreen != null) currentScreen.tick();
    }

    public void handleInput() {
        int mx = Mouse.getX();
        int my = Display.getHeight() - 1 - Mouse.getY();
        while (Keyboard.next()) {
            if (!Keyboard.getEventKeyState()) continue;
            if (currentScreen != null) {
                currentScreen.keyPressed(Keyboard.getEventCharacter(), Keyboard.getEventKey(), mx, my);
            } else if (Keyboard.getEventKey() == gameSettings.keyShowConsole.getKeyCode()) {
                displayScreen(new ScreenConsole(null));
            }
        }
        while (Mouse.next()) {
            if (Mouse.getEventButton() < 0 || currentScreen == null) continue;
            if (Mouse.getEventButtonState()) currentScreen.mouseClicked(mx, my, Mouse.getEventButton());
            else currentScreen.mouseReleased(mx, my, Mouse.getEventButton());
        }
    }

    /**
     * Draws the world in perspective with one light, then the open screen in GUI pixels with y
     * pointing down.
     */
    public void renderFrame(float partialTick) {
        GL11.glViewport(0, 0, Display.getWidth(), Display.getHeight());
        GL11.glClearColor(0.45f, 0.65f, 0.9f, 1.0f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        float near = 0.1f, top = near * 0.7f, right = top * Display.getWidth() / Display.getHeight();
        GL11.glFrustum(-right, right, -top, top, near, 100.0f);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        for (Placed placed : world) {
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            placed.renderer().render(Tessellator.instance, placed.mob(), placed.x(), placed.y(), placed.z(), placed.mob().yRot, partialTick);
        }
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, Display.getWidth(), Display.getHeight(), 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        if (currentScreen != null) {
            currentScreen.render(Mouse.getX(), Display.getHeight() - 1 - Mouse.getY(), partialTick);
        }
    }

    /**
     * Unlike the game's launcher entry, which reads session settings from its arguments, this stub
     * ignores args.
     */
    public static void main(String[] args) {
        Minecraft mc = getMinecraft();
        long lastTick = System.nanoTime();
        while (!Display.isCloseRequested()) {
            while (System.nanoTime() - lastTick >= 50_000_000L) {
                mc.tick();
                lastTick += 50_000_000L;
            }
            mc.handleInput();
            mc.renderFrame((System.nanoTime() - lastTick) / 50_000_000.0f);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
    }
}
