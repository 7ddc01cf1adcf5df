/*
 * Stand-in of the game: the base of every screen: size, parent, buttons and the cursor shape it asks for.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.window.CursorShape;

public class Screen extends Gui {
    public Minecraft mc;
    public int width;
    public int height;
    public final Screen parentScreen;
    public final List<Object> buttons = new ArrayList<>();
    public CursorShape desiredCursor = CursorShape.ARROW;

    public Screen(Screen parent) {
        this.parentScreen = parent;
    }

    public void init() {
    }

    public void tick() {
    }

    public void removed() {
    }

    /**
     * render and mouseClicked are empty here, while the game's base screen draws and clicks its
     * buttons.
     */
    public void render(int mx, int my, float partialTick) {
    }

    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    public void mouseClicked(int mx, int my, int buttonNum) {
    }

    public void mouseReleased(int mx, int my, int buttonNum) {
    }

    public void setDesiredCursor(CursorShape shape) {
        this.desiredCursor = shape;
    }
}
