/*
 * Stand-in of the game: the base of GUI elements, drawing filled rectangles and text in GUI pixels.
 */
package net.minecraft.client.gui;

import net.minecraft.client.render.Font;

import org.lwjgl.opengl.GL11;

public class Gui {
    /**
     * Fills the rectangle blended in the given ARGB colour; texturing is left as the caller set it.
     */
    public void drawRect(int x1, int y1, int x2, int y2, int argb) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        color(argb);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex2f(x1, y1);
        GL11.glVertex2f(x1, y2);
        GL11.glVertex2f(x2, y2);
        GL11.glVertex2f(x2, y1);
        GL11.glEnd();
    }

    public void drawStringNoShadow(Font font, String text, int x, int y, int argb) {
        font.drawString(text, x, y, argb);
    }

    public static void color(int argb) {
        GL11.glColor4f((argb >> 16 & 255) / 255.0f, (argb >> 8 & 255) / 255.0f, (argb & 255) / 255.0f, (argb >>> 24) / 255.0f);
    }
}
