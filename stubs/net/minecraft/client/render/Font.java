/*
 * Stand-in of the game: the game font. Every character advances a fixed 6 pixels and is drawn as a filled
 * cell in the current colour, so the screen shows where text and its colours land; a § code
 * switches the colour and takes no width.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.net.command.TextFormatting;

import org.lwjgl.opengl.GL11;

public class Font {
    private static final int CHAR_WIDTH = 6;
    private static final int CHAR_HEIGHT = 8;

    public Font(Minecraft mc, GameSettings settings, TextureManager textureManager, boolean unicode) {
    }

    public int getCharWidth(char c) {
        return CHAR_WIDTH;
    }

    public int getStringWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§' && i + 1 < text.length()) i++;
            else width += getCharWidth(text.charAt(i));
        }
        return width;
    }

    public void drawString(String text, int x, int y, int argb) {
        boolean textured = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Gui.color(argb);
        GL11.glBegin(GL11.GL_QUADS);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                TextFormatting format = TextFormatting.fromChar(text.charAt(++i));
                if (format != null) Gui.color(argb & 0xFF000000 | format.rgb);
                continue;
            }
            if (c != ' ') {
                GL11.glVertex2f(x, y);
                GL11.glVertex2f(x, y + CHAR_HEIGHT);
                GL11.glVertex2f(x + CHAR_WIDTH - 1, y + CHAR_HEIGHT);
                GL11.glVertex2f(x + CHAR_WIDTH - 1, y);
            }
            x += CHAR_WIDTH;
        }
        GL11.glEnd();
        if (textured) GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
}
