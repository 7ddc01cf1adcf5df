/*
 * Stand-in of the game: the § colour codes used in chat and console text, each with its colour.
 */
package net.minecraft.core.net.command;

public enum TextFormatting {
    WHITE('0', 0xFFFFFF), ORANGE('1', 0xF0A030), LIGHT_BLUE('2', 0x70A0F0), YELLOW('3', 0xF0F040), LIME('4', 0x80F040),
    GRAY('5', 0x707070), LIGHT_GRAY('6', 0xB0B0B0), CYAN('7', 0x40C0C0), RED('8', 0xF04040);

    public final char code;
    public final int rgb;

    TextFormatting(char code, int rgb) {
        this.code = code;
        this.rgb = rgb;
    }

    public static TextFormatting fromChar(char code) {
        for (TextFormatting format : values()) {
            if (format.code == code) return format;
        }
        return null;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
