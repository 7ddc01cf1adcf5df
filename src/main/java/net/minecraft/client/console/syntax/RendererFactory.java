/*
 * Renders codehighlight's style events as TextFormatting codes: a colour per highlight class,
 * the base colour back when a class ends, and the code itself, newlines included, unchanged.
 */
package net.minecraft.client.console.syntax;

import com.codewaves.codehighlight.core.StyleRenderer;
import com.codewaves.codehighlight.core.StyleRendererFactory;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.net.command.TextFormatting;

import org.jetbrains.annotations.NotNull;

/**
 * Turns codehighlight's style events into a String carrying TextFormatting codes. create returns a
 * fresh renderer holding a builder and a stack of colours: each pushed class appends its colour,
 * and each pop appends the colour the text returns to. Code blocks and sub-language code are
 * appended exactly as received, so stripping the codes gives the input back. colourOf maps
 * highlight class names to colours.
 */
public class RendererFactory implements StyleRendererFactory<String> {
	@NotNull
	private static final TextFormatting BASE = TextFormatting.WHITE;

	/**
	 * Any name not listed returns BASE, which onPushStyle takes to mean the class has no colour of
	 * its own.
	 */
	private static @NotNull TextFormatting colourOf(@NotNull String style) {
		switch (style) {
			case "keyword":
				return TextFormatting.ORANGE;
			case "string":
				return TextFormatting.LIME;
			case "number":
			case "literal":
				return TextFormatting.LIGHT_BLUE;
			case "comment":
			case "doctag":
				return TextFormatting.GRAY;
			case "meta":
				return TextFormatting.YELLOW;
			case "title":
			case "class":
			case "function":
			case "built_in":
			case "type":
				return TextFormatting.CYAN;
			default:
				return BASE;
		}
	}

	@Override
	public @NotNull StyleRenderer<String> create(@NotNull String languageName) {
		return new StyleRenderer<>() {
			private final StringBuilder result = new StringBuilder();
			private final Deque<@NotNull TextFormatting> styles = new ArrayDeque<>();

			@Override
			public void onStart() {
				// Clearing both lets one renderer start a new highlight without leftover text or
				// colours from an earlier one.
				result.setLength(0);
				styles.clear();
			}

			@Override
			public void onFinish() {
			}

			/**
			 * A class nested in another without a colour of its own keeps the outer colour.
			 */
			@Override
			public void onPushStyle(@NotNull String style) {
				final @NotNull TextFormatting colour = colourOf(style);
				styles.push(colour == BASE && !styles.isEmpty() ? styles.peek() : colour);
				result.append(styles.peek());
			}

			@Override
			public void onPopStyle() {
				styles.poll();
				// When the outermost class closes, the stack is empty and the text goes back to
				// BASE. For example, "int" pushes keyword, appending ORANGE, and the pop appends
				// WHITE, which gives the ORANGE + "int" + WHITE that the highlighting test
				// expects.
				result.append(styles.isEmpty() ? BASE : styles.peek());
			}

			@Override
			public void onPushCodeBlock(@NotNull CharSequence block) {
				result.append(block);
			}

			@Override
			public void onPushSubLanguage(@NotNull String name, @NotNull String code) {
				result.append(code);
			}

			@Override
			public void onPushOriginalSubLanguage(@NotNull String name, @NotNull CharSequence code) {
				result.append(code);
			}

			@Override
			public void onAbort(@NotNull CharSequence code, @NotNull Exception e) {
				// On abort the partly coloured output is dropped and replaced by the raw code, so
				// the text still arrives, only uncoloured.
				result.setLength(0);
				result.append(code);
			}

			@Override
			public @NotNull String getResult() {
				return result.toString();
			}
		};
	}
}
