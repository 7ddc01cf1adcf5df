/*
 * Draws a console overlay on top of a parent screen, with a scrolling log pane above a multi-line
 * input field, a thin divider between them and a draggable bottom edge. The log pane takes
 * messages from LogMessageReceiver, wraps them to the pane width, colours them by level and keeps
 * at most 1000 wrapped lines in a static list shared by every console instance. The input field
 * edits its text through TextFieldEditor and shows it highlighted as Java. It also keeps a static
 * command history, and on Enter it echoes the input to the log and appends the executor's result.
 * The static heightLines sets the total panel height in lines, and the log gets whatever the
 * input's own line count leaves.
 */
package net.minecraft.client.gui;

import com.codewaves.codehighlight.core.Highlighter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.console.shell.RuntimeExecutor;
import net.minecraft.client.console.syntax.RendererFactory;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.render.Font;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class ScreenConsole extends Screen {
	/**
	 * The raw wheel delta from Mouse.getDWheel is multiplied by this value in render and passed to
	 * LogRenderer.scroll.
	 */
	private static final int LINES_TO_SCROLL = 6;
	private static final int PADDING = 4;
	private static final int LINE_HEIGHT = 12;

	/**
	 * Wraps log messages into display lines and draws the newest ones aligned to the bottom of the
	 * pane; scroll counts lines back from the newest, so 0 shows the end of the log.
	 */
	private static final class LogRenderer extends Gui {
		private static final int SCROLL_INDICATOR_WIDTH = 3;
		private static final int SCROLL_INDICATOR_HEIGHT = 32;
		@NotNull
		private static final List<@NotNull String> WRAPPED_LINES = new ArrayList<>();
		/**
		 * Prevents a second receiver callback from being registered when init runs again; the one
		 * registered callback formats with the LogRenderer that registered it.
		 */
		private static boolean callbackInitialized = false;

		@NotNull
		private final Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();
		@Nullable
		private Font font = null;
		private int width = 0;
		private int scroll = 0;

		public LogRenderer() {
			preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
			preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
			preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
			preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
			preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
		}

		/**
		 * The font must exist before initWrappedLines runs, because formatString produces nothing
		 * while font is null. The wrapped list is rebuilt from the receiver's whole queue at the
		 * current width, then the live callback is registered once.
		 */
		public void init(@NotNull Minecraft mc, int width) {
			this.width = width;
			font = new Font(mc, mc.gameSettings, mc.textureManager, true);
			initWrappedLines();
			// One scratch list reused for every incoming message; formatString clears it before
			// filling it, and its contents are copied into WRAPPED_LINES right after.
			final @NotNull List<@NotNull String> formattedLine = new ArrayList<>();
			if (!callbackInitialized) {
				LogMessageReceiver.addCallback(message -> {
					formatString(message, formattedLine);
					WRAPPED_LINES.addAll(formattedLine);
					trimWrappedLines();
				});
				callbackInitialized = true;
			}
		}

		/**
		 * Draws from the bottom of the pane upward, with i = 0 as the lowest line at y + height -
		 * LINE_HEIGHT. Scroll snaps back to 0 when everything past the scrolled-off lines fits in
		 * numLines, e.g. 10 lines, scroll 4 and numLines 8 gives 8 >= 6, so scroll becomes 0.
		 */
		public void render(int x, int y, int numLines) {
			if (numLines >= WRAPPED_LINES.size() - scroll) {
				scroll = 0;
			}

			// The count is capped by the outer screen's static heightLines and by the number of
			// lines left after skipping scroll of them.
			final int lines = Math.min(heightLines, WRAPPED_LINES.size() - scroll);

			for (int i = lines - 1; i >= 0; i--) {
				// With i and scroll both 0 this picks the last element, the newest line; a higher
				// scroll shifts the window toward older lines.
				final @NotNull String line = WRAPPED_LINES.get(WRAPPED_LINES.size() - 1 - (i + scroll));
				if (font != null) font.drawString(line, x, y + getHeight(numLines) - LINE_HEIGHT - LINE_HEIGHT * i, 0xFFCFCFCF);
			}

			renderScrollIndicator(x, y, numLines);
		}

		public int getHeight(int numLines) {
			return LINE_HEIGHT * numLines;
		}

		public int getWidth() {
			return width;
		}

		/**
		 * Positive amounts move toward older lines. Nothing changes while all lines fit; otherwise
		 * scroll stays within 0..size - heightLines, e.g. 50 lines with heightLines 12 allows
		 * 0..38.
		 */
		public void scroll(int numLines) {
			if (WRAPPED_LINES.size() <= heightLines) return;

			scroll = MathHelper.clamp(scroll + numLines, 0, WRAPPED_LINES.size() - heightLines);
		}

		/**
		 * Clamped to the same range as scroll; keyPressed calls it with 0 on Enter to jump back to
		 * the newest output.
		 */
		public void setScroll(int scroll) {
			this.scroll = MathHelper.clamp(scroll, 0, WRAPPED_LINES.size() - heightLines);
		}

		/**
		 * A pane no taller than the 32-pixel thumb fills its whole strip. Otherwise the percentage
		 * is inverted because scroll 0 means the newest lines at the bottom. With 10 lines (120
		 * px) the region is 88 px, and scroll 0 gives 1 - 0 = 1, so scrollY is 88, the lowest
		 * position.
		 */
		private void renderScrollIndicator(int x, int y, int numLines) {
			if (numLines * LINE_HEIGHT <= SCROLL_INDICATOR_HEIGHT) {
				this.drawRect(x + width - SCROLL_INDICATOR_WIDTH, y, x + width, y + numLines * LINE_HEIGHT, 0xFFFFFFFF);
				return;
			}

			final float scrollPercentage = 1.0f - getScrollPercentage();
			final int scrollRegionHeight = numLines * LINE_HEIGHT - SCROLL_INDICATOR_HEIGHT;
			final int scrollY = (int) (scrollRegionHeight * scrollPercentage);

			this.drawRect(x + width - SCROLL_INDICATOR_WIDTH, y + scrollY, x + width, y + scrollY + SCROLL_INDICATOR_HEIGHT, 0xFFFFFFFF);
		}

		/**
		 * Returns 0 when everything fits; otherwise it is scroll divided by the largest allowed
		 * scroll, clamped to 0..1.
		 */
		private float getScrollPercentage() {
			if (WRAPPED_LINES.size() <= heightLines) return 0.0f;
			return MathHelper.clamp((float) scroll / (WRAPPED_LINES.size() - heightLines), 0.0f, 1.0f);
		}

		/**
		 * Clearing first means that reinitialising at a new width replaces the lines instead of
		 * duplicating them.
		 */
		private void initWrappedLines() {
			WRAPPED_LINES.clear();
			final @NotNull List<@NotNull String> formattedLine = new ArrayList<>();
			for (final @NotNull LogMessage message : LogMessageReceiver.getQueue()) {
				formatString(message, formattedLine);
				WRAPPED_LINES.addAll(formattedLine);
			}
			trimWrappedLines();
		}

		/**
		 * Removes from the front, where the oldest lines are.
		 */
		private void trimWrappedLines() {
			while (WRAPPED_LINES.size() > 1000) {
				WRAPPED_LINES.remove(0);
			}
		}

		/**
		 * Replaces the contents of out with the wrapped lines of one message. CRLF becomes LF,
		 * tabs become four spaces, and each source line is cut into chunks narrower than width.
		 * Every chunk starts with the level colour, and a continuation chunk also carries the last
		 * format code seen.
		 */
		private void formatString(final @NotNull LogMessage message, @NotNull List<@NotNull String> out) {
			if (font == null) return;
			out.clear();

			final @NotNull String @NotNull [] sourceLines = message.getMessage().replace("\r\n", "\n").replace("\t", "    ").split("\n");
			@NotNull TextFormatting currentFormat = preludes.getOrDefault(message.getLevel(), TextFormatting.WHITE);
			for (final @NotNull String line : sourceLines) {
				@NotNull StringBuilder sb = new StringBuilder();
				int lineWidth = 0;
				@NotNull TextFormatting nextFormat = currentFormat;
				for (int i = 0; i < line.length(); i++) {
					final char c = line.charAt(i);
					// A § with a following char adds no net width. Both widths are subtracted
					// here, then the § width is added below and the code char's width is added on
					// the next pass. This happens even when TextFormatting does not recognise the
					// code char.
					if (c == '§' && i + 1 < line.length()) {
						final @Nullable TextFormatting newFormat = TextFormatting.fromChar(line.charAt(i + 1));
						if (newFormat != null) {
							nextFormat = newFormat;
						}
						lineWidth -= font.getCharWidth(c) + font.getCharWidth(line.charAt(i + 1));
					}
					final int cWidth = font.getCharWidth(c);
					// Breaks before the char that would reach width, e.g. width 100, lineWidth 96
					// and a 6-pixel char gives 102 >= 100, so the chunk is flushed and the char
					// starts the next one.
					if (lineWidth + cWidth >= this.width) {
						// The level colour comes first; since a continuation chunk begins with
						// nextFormat, that later code takes effect over it.
						out.add(currentFormat.toString() + sb);
						sb = new StringBuilder();
						sb.append(nextFormat);
						lineWidth = 0;
					}
					sb.append(line.charAt(i));
					lineWidth += cWidth;
				}
				// Flushes the remainder, so an empty source line still yields one line holding
				// only the colour code.
				out.add(currentFormat.toString() + sb);
			}
		}
	}

	/**
	 * Its text is read and written by TextFieldEditor through the ITextField methods, and every
	 * setText re-highlights it for display. The cursor logic converts between the editor's flat
	 * index and column/line pairs over the newline-split text.
	 */
	private static final class InputRenderer extends Gui implements ITextField {
		@NotNull
		private static final List<@NotNull String> HISTORY = new ArrayList<>();
		@Nullable
		private static final RuntimeExecutor EXECUTOR = new RuntimeExecutor();

		@Nullable
		private Font font = null;
		@NotNull
		private String text = "";
		@NotNull
		private String highlightedText = "";
		@NotNull
		private String originalText = "";
		/**
		 * Incremented each tick; render switches the cursor between a block and an underscore
		 * every 6 ticks.
		 */
		private int cursorCounter = 0;
		@NotNull
		private final TextFieldEditor editor;
		/**
		 * 0 means the live text is shown; n means the nth most recent history entry is shown.
		 */
		private int historyIndex = 0;
		private final Highlighter<String> highlighter = new Highlighter<>(new RendererFactory());

		public InputRenderer() {
			editor = new TextFieldEditor(this, true);
		}

		public void init(@NotNull Minecraft mc) {
			font = new Font(mc, mc.gameSettings, mc.textureManager, true);
		}

		public void tick() {
			cursorCounter++;
		}

		/**
		 * Prefixes the first highlighted line with "> " and each later line with two spaces. The
		 * cursor X is measured on the plain text, because the editor's index refers to it. In the
		 * block phase the char under the cursor is redrawn in black on top.
		 */
		public void render(int x, int y) {
			if (font == null) return;

			boolean addedStart = false;

			// The -1 limit keeps trailing empty strings, so text ending in a newline still draws
			// its empty last line.
			final @NotNull String @NotNull [] splitHighlighted = this.highlightedText.split("\n", -1);
			for (int i = 0; i < splitHighlighted.length; i++) {
				this.drawStringNoShadow(font, (addedStart ? "  " : "> ") + splitHighlighted[i].replace("\n", ""), x, y + i * LINE_HEIGHT, 0xFFE0E0E0);
				addedStart = true;
			}

			final @NotNull String @NotNull [] split = this.text.split("\n", -1);

			final int offsetWidth = font.getStringWidth("  ");

			final int[] cursorPos = getCursor();
			int cursorX;
			if (cursorPos[0] == split[cursorPos[1]].length()) {
				cursorX = font.getStringWidth(split[cursorPos[1]]);
			} else {
				cursorX = font.getStringWidth(split[cursorPos[1]].substring(0, cursorPos[0]));
			}

			if ((this.cursorCounter / 6) % 2 == 0) {
				drawStringNoShadow(font, "█", x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFFFFFFFF);
				if (editor.getCursor() < text.length() && text.charAt(editor.getCursor()) != '\n')
					drawStringNoShadow(font, "" + text.charAt(editor.getCursor()), x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFF000000);
			} else {
				drawStringNoShadow(font, "_", x + offsetWidth + cursorX, y + cursorPos[1] * LINE_HEIGHT, 0xFFFFFFFF);
			}
		}

		/**
		 * Maps an input-local click to a text index, treating every char as wide as a space and
		 * skipping the two-char prompt. With a space width of 4, mx 18 gives (18 - 8) / 4 = 2, so
		 * column 2, which is clamped to the line length.
		 */
		public void click(int mx, int my) {
			if (font == null) return;

			final int oneChar = font.getStringWidth(" ");
			int cx = (mx - oneChar * 2) / oneChar;
			int cy = my / LINE_HEIGHT;

			final @NotNull String @NotNull [] split = this.text.split("\n", -1);
			// Clicks on the lower edge of the input area land past the last line
			cy = Math.min(cy, split.length - 1);
			int cursor = 0;

			// Each earlier line adds its length plus one for its newline.
			for (int y = 0; y < cy; y++) {
				cursor += split[y].length() + 1;
			}
			cursor += MathHelper.clamp(cx, 0, split[cy].length());

			editor.setCursor(cursor);
		}

		public void handleInput(int key, char character) {
			boolean isMultiLine = this.text.contains("\n");
			// Tab is replaced by four spaces sent through the editor.
			if (key == Keyboard.KEY_TAB) {
				for (int i = 0; i < 4; i++) {
					editor.handleInput(0, ' ');
				}
			} else if (key == Keyboard.KEY_RETURN) {
				// Shift+Enter inserts a newline. Plain Enter echoes each highlighted line to the
				// log behind a grey "> ", runs the trimmed text, logs the result, adds it to
				// history and clears the field with history browsing reset.
				if (this.text.isEmpty()) return;
				if (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					editor.handleInput(key, '\n');
				} else {
					final @NotNull String line = this.text.trim();
					@NotNull final String @NotNull [] split = this.highlightedText.trim().split("\n");
					@NotNull final StringBuilder sb = new StringBuilder();
					for (@NotNull final String s : split) {
						sb.append(TextFormatting.LIGHT_GRAY).append("> ").append(TextFormatting.WHITE).append(s).append("\n");
					}

					LogMessageReceiver.append(sb.toString());

					if (EXECUTOR != null) {
						final @NotNull String message = EXECUTOR.runCode(line);
						LogMessageReceiver.append(message);
					}

					HISTORY.add(line);
					this.historyIndex = 0;

					editor.setText("");
				}
			} else if (key == Keyboard.KEY_HOME && isMultiLine) {
				final int[] cursorPos = getCursor();

				int realPos = editor.getCursor();
				// Subtracting the column gives the index where the current line starts.
				realPos -= cursorPos[0];

				editor.setCursor(realPos);
			} else if (key == Keyboard.KEY_END && isMultiLine) {
				@NotNull final String @NotNull [] split = this.text.split("\n", -1);
				final int[] cursorPos = getCursor();

				int realPos = editor.getCursor();
				realPos -= cursorPos[0];
				realPos += split[cursorPos[1]].length();

				editor.setCursor(realPos);
			} else if (key == Keyboard.KEY_UP) {
				if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					@NotNull final String @NotNull [] split = this.text.split("\n", -1);
					final int[] cursorPos = getCursor();
					if (cursorPos[1] == 0) return;

					int realPos = editor.getCursor();
					realPos -= cursorPos[0];

					cursorPos[1]--;

					realPos -= split[cursorPos[1]].length() + 1;

					cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());

					realPos += cursorPos[0];

					editor.setCursor(realPos);
				} else {
					if (HISTORY.isEmpty()) return;
					if (historyIndex == 0) {
						this.originalText = this.getText();
					}
					if (historyIndex < HISTORY.size()) {
						this.historyIndex++;
						this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
					}
					// A value above maxLength, used to place the cursor after all of the recalled
					// text.
					editor.setCursor(10000);
				}
			} else if (key == Keyboard.KEY_DOWN) {
				if (isMultiLine && !Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
					@NotNull final String @NotNull [] split = this.text.split("\n", -1);
					final int[] cursorPos = getCursor();
					if (cursorPos[1] == split.length - 1) return;

					int realPos = editor.getCursor();
					realPos -= cursorPos[0];
					realPos += split[cursorPos[1]].length() + 1;

					cursorPos[1]++;
					cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());

					realPos += cursorPos[0];

					editor.setCursor(realPos);
				} else {
					// Steps toward newer entries; reaching index 0 restores the text saved when
					// browsing began.
					if (this.historyIndex > 0) {
						if (historyIndex - 1 == 0) {
							this.historyIndex--;
							this.setText(originalText);
						} else {
							this.historyIndex--;
							this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
						}
						editor.setCursor(10000);
					}
				}
			} else if (character != '`') {
				editor.handleInput(key, character);
			}
		}

		/**
		 * Counts newlines plus one, so empty text counts as one line.
		 */
		public int getHeightLines() {
			int c = 1;
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == '\n') c++;
			}
			return c;
		}

		@Override
		public void setText(@NotNull String text) {
			this.text = text;
			this.highlightedText = this.highlighter.highlight("java", text).getResult();
		}

		@Override
		public @NotNull String getText() {
			return text;
		}

		@Override
		public int maxLength() {
			return 1024;
		}

		/**
		 * Returns {column, line} by subtracting each line's length plus one from the editor index
		 * until the index falls inside a line; while font is null it returns {0, 0}.
		 */
		private int[] getCursor() {
			if (font == null) return new int[2];
			int cursor = editor.getCursor();

			final @NotNull String @NotNull [] split = this.text.split("\n", -1);
			int cursorLine = 0;
			for (int i = 0; i < split.length; i++) {
				if (cursor - (split[i].length() + 1) < 0) {
					cursorLine = i;
					break;
				}
				cursor -= split[i].length() + 1;
			}

			return new int[]{cursor, cursorLine};
		}
	}

	/**
	 * Total panel height in lines, log plus input; static so a dragged size carries over to later
	 * console screens.
	 */
	private static int heightLines = 12;
	private boolean dragging = false;
	@NotNull
	private final LogRenderer logRenderer = new LogRenderer();
	@NotNull
	private final InputRenderer inputRenderer = new InputRenderer();

	public ScreenConsole(@Nullable Screen parent) {
		super(parent);
	}

	/**
	 * Padding, log lines, two paddings around the divider, input lines and padding; the input line
	 * count cancels out, so heightLines 12 gives 16 + 144 = 160.
	 */
	private int getMaxY() {
		return PADDING + (heightLines - inputRenderer.getHeightLines()) * LINE_HEIGHT + PADDING + PADDING + inputRenderer.getHeightLines() * LINE_HEIGHT + PADDING;
	}

	public void tick() {
		super.tick();
		inputRenderer.tick();
	}

	public void init() {
		// Resizes and reinitialises the parent when the window size changed, because render still
		// draws the parent behind the console.
		if (parentScreen != null && (parentScreen.width != this.width || parentScreen.height != this.height)) {
			parentScreen.width = this.width;
			parentScreen.height = this.height;
			parentScreen.buttons.clear();
			parentScreen.init();
		}
		super.init();
		Keyboard.enableRepeatEvents(true);

		logRenderer.init(mc, width - PADDING * 2);
		inputRenderer.init(mc);
	}

	public void removed() {
		super.removed();
		Keyboard.enableRepeatEvents(false);
	}

	/**
	 * The parent is drawn with mouse -1, -1. While dragging, the height follows the mouse Y; if
	 * the panel then reaches the screen bottom, heightLines shrinks to fit.
	 */
	public void render(int mx, int my, float partialTick) {
		super.render(mx, my, partialTick);
		if (parentScreen != null)
			parentScreen.render(-1, -1, partialTick);

		final int dWheel = Mouse.getDWheel();
		if (dWheel != 0) {
			logRenderer.scroll(dWheel * LINES_TO_SCROLL);
		}

		if (dragging) {
			heightLines = Math.max(1, (my - 10) / LINE_HEIGHT);
		}

		if (getMaxY() >= this.height - 1) {
			// Example: a screen height of 240 gives (240 - 16) / 12 - 1 = 17 lines, so the panel
			// bottom is at 16 + 204 = 220.
			heightLines = Math.max(1, (this.height - 16) / LINE_HEIGHT - 1);
		}

		GL11.glDisable(GL11.GL_TEXTURE_2D);

		this.drawRect(0, 0, this.width, getMaxY(), 0xDF000000);

		logRenderer.render(PADDING, PADDING, heightLines - inputRenderer.getHeightLines());

		final int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
		inputRenderer.render(PADDING, getMaxY() - PADDING - inputRendererHeight);

		// A one-pixel divider just above the input area.
		this.drawRect(PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 2, this.width - PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 1, 0x7F9F9F9F);

		// Resize cursor over the bottom edge or while dragging, I-beam over the input area, arrow
		// elsewhere.
		if (mouseOverGrabbyRegion(mx, my) || dragging) {
			this.setDesiredCursor(CursorShape.VERTICAL_RESIZE);
		} else if (mx > PADDING && my >= getMaxY() - (PADDING + inputRendererHeight) && my < getMaxY() - PADDING) {
			this.setDesiredCursor(CursorShape.I_BEAM);

		} else {
			this.setDesiredCursor(CursorShape.ARROW);
		}
		this.drawRect(0, getMaxY(), this.width, getMaxY() + 1, mouseOverGrabbyRegion(mx, my) || dragging ? 0xFFDFDFDF : 0xFF9F9F9F);
	}

	@Override
	public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
		// The console key or Escape returns to the parent screen; Enter also resets the log to its
		// newest lines before the input handles it.
		if (eventKey == mc.gameSettings.keyShowConsole.getKeyCode() || eventKey == Keyboard.KEY_ESCAPE) {
			mc.displayScreen(parentScreen);
		} else {
			if (eventKey == Keyboard.KEY_RETURN) {
				logRenderer.setScroll(0);
			}
			inputRenderer.handleInput(eventKey, eventCharacter);
		}
	}

	@Override
	public void mouseClicked(int mx, int my, int buttonNum) {
		super.mouseClicked(mx, my, buttonNum);
		final int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
		// A left click on the bottom edge starts a drag, and one in the input area places the
		// cursor using coordinates relative to the input's top-left. Any click below the panel
		// closes the console.
		if (buttonNum == 0 && mouseOverGrabbyRegion(mx, my)) {
			dragging = true;
		} else if (buttonNum == 0 && mx >= PADDING && my >= getMaxY() - PADDING - inputRendererHeight && my <= getMaxY() - PADDING) {
			inputRenderer.click(mx - PADDING, my - (getMaxY() - PADDING - inputRendererHeight));
		} else if (my > getMaxY()) {
			mc.displayScreen(parentScreen);
		}
	}

	@Override
	public void mouseReleased(int mx, int my, int buttonNum) {
		super.mouseReleased(mx, my, buttonNum);
		if (buttonNum == 0) {
			dragging = false;
		}
	}

	/**
	 * A four-pixel band, from one pixel above to two below the panel's bottom edge, across the
	 * full width.
	 */
	private boolean mouseOverGrabbyRegion(int mx, int my) {
		final int yMax = getMaxY();
		return mx >= 0 && mx < this.width && my >= yMax - 1 && my <= yMax + 2;
	}
}
