/*
 * Drives the console the way the game does: opened through Minecraft.displayScreen, then fed keys,
 * clicks and frames. The log, history and panel height are static, so checks read them relatively.
 */
package net.minecraft.client.gui;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.net.command.TextFormatting;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.slf4j.LoggerFactory;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Each test gets a fresh ScreenConsole, shown with no parent and closed afterwards. Private state
 * (the log and input renderers, the input's editor, the wrapped lines, the panel height) is
 * reached through reflection helpers. Keys go in through keyPressed with a null character, text
 * goes in one character at a time, and frames come from renderFrame or render. The log, wrapped
 * lines, history and height are static and outlive a test, so assertions take sizes before acting
 * or read the last entries.
 */
class ScreenConsoleTest {
	private static final Minecraft MC = Minecraft.getMinecraft();
	/**
	 * This is the same list the receiver appends to, so its size follows every message logged
	 * during the tests.
	 */
	private static final List<LogMessage> QUEUE = LogMessageReceiver.getQueue();
	private ScreenConsole console;

	@BeforeEach
	void open() {
		console = new ScreenConsole(null);
		MC.displayScreen(console);
	}

	@AfterEach
	void close() {
		MC.displayScreen(null);
	}

	@Test
	void consoleKeyEscapeAndClickBelowReturnToAResizedParent() throws Exception {
		// A one-element array lets the anonymous parent count its init calls from inside the
		// override.
		final int[] inits = {0};
		final Screen parent = new Screen(null) {
			@Override
			public void init() {
				inits[0]++;
			}
		};
		parent.width = 320;
		// The assertions at the end expect this button to be gone, which shows the parent was set
		// up again on return.
		parent.buttons.add("button");
		final List<Consumer<ScreenConsole>> ways = List.of(
				c -> c.keyPressed('`', MC.gameSettings.keyShowConsole.getKeyCode(), 0, 0),
				c -> c.keyPressed('\0', Keyboard.KEY_ESCAPE, 0, 0),
				c -> c.mouseClicked(10, 479, 0));
		for (final Consumer<ScreenConsole> way : ways) {
			final ScreenConsole c = new ScreenConsole(parent);
			MC.displayScreen(c);
			// A click inside the panel must leave the console open, so only the closing way tried
			// next can bring the parent back; y 479 is the bottom pixel row of the 480-high
			// window, below the panel.
			c.mouseClicked(10, 20, 0);
			assertSame(c, MC.currentScreen);
			way.accept(c);
			assertSame(parent, MC.currentScreen);
		}
		// Once for the resize on the first open, then once per return through displayScreen.
		assertEquals(854, parent.width);
		assertEquals(480, parent.height);
		assertTrue(parent.buttons.isEmpty());
		assertEquals(1 + ways.size(), inits[0]);
	}

	@Test
	void enterEchoesHighlightedCodeAndLogsTheResult() throws Exception {
		final int before = QUEUE.size();
		// Enter on empty input logs nothing.
		key(Keyboard.KEY_RETURN);
		assertEquals(before, QUEUE.size());

		type("1 + 2");
		key(Keyboard.KEY_RETURN);
		final String echo = QUEUE.get(before).getMessage();
		assertTrue(echo.startsWith(TextFormatting.LIGHT_GRAY + "> " + TextFormatting.WHITE));
		// More than two § codes means the echo carries highlighting beyond the prompt's two
		// colours.
		assertTrue(echo.chars().filter(c -> c == '§').count() > 2, echo);
		// Stripped of codes, the echo is the prompt, the input and a trailing newline.
		assertEquals("> 1 + 2\n", echo.replaceAll("§.", ""));
		assertEquals("3", QUEUE.get(before + 1).getMessage());
		// Wrapped log lines start with their level's colour: WHITE for this INFO result, YELLOW
		// for the WARN below.
		assertEquals(TextFormatting.WHITE + "3", last(lines()));
		assertEquals("", input().getText());
	}

	@Test
	void logMessagesAreColouredByLevelWrappedAndCapped() throws Exception {
		// The slf4j warning reaches the queue with its level kept.
		LoggerFactory.getLogger(ScreenConsoleTest.class).warn("careful");
		assertEquals(LogMessage.Level.WARN, last(QUEUE).getLevel());
		assertEquals(TextFormatting.YELLOW + "careful", last(lines()));

		// 846 pixels of pane take 140 six-pixel chars; the § code carries over to the next line.
		LogMessageReceiver.append("§4" + "x".repeat(200));
		// lines is the live static list, so the later assertions see newly wrapped lines without
		// fetching the list again.
		List<String> lines = lines();
		// The 200 x's split into 140 and 60. Each piece starts with WHITE and keeps the §4 that is
		// still in force.
		assertEquals(TextFormatting.WHITE + "§4" + "x".repeat(140), lines.get(lines.size() - 2));
		assertEquals(TextFormatting.WHITE + "§4" + "x".repeat(60), last(lines));

		LogMessageReceiver.append("a\tb\r\nc");
		// The tab becomes four spaces, and \r\n becomes a single line break.
		assertEquals(List.of(TextFormatting.WHITE + "a    b", TextFormatting.WHITE + "c"), lines.subList(lines.size() - 2, lines.size()));

		for (int i = 0; i < 1100; i++) LogMessageReceiver.append("line " + i);
		// After 1100 more lines the list is capped at 1000, with the newest at the end.
		assertEquals(1000, lines.size());
		assertEquals(TextFormatting.WHITE + "line 1099", last(lines));
	}

	@Test
	void wheelScrollsWithinTheLogEnterSnapsBackAndTheIndicatorFollows() throws Exception {
		for (int i = 0; i < 100; i++) LogMessageReceiver.append("line " + i);
		final Object log = field(ScreenConsole.class, "logRenderer").get(console);
		final Field scroll = field(log.getClass(), "scroll");
		final Field wheel = field(Mouse.class, "dwheel");
		// This is the top of the last visible log line: 4 pixels of padding plus 12 for each line
		// above it.
		final int logBottom = 4 + (heightLines() - 1) * 12;

		// The wheel delta is written straight into LWJGL's Mouse field and read on the next frame.
		// A large upward value stops the scroll at the oldest line, which is the total line count
		// less the visible ones.
		wheel.setInt(null, 10000);
		MC.renderFrame(0.0f);
		assertEquals(lines().size() - heightLines(), scroll.getInt(log));
		// The red channel at column 848 is bright near the top and dark near the bottom here, and
		// the reverse at scroll 0, so the indicator sits at the top when scrolled fully back.
		assertTrue(red(848, 20) > 200 && red(848, logBottom - 10) < 100);

		wheel.setInt(null, -10000);
		MC.renderFrame(0.0f);
		assertEquals(0, scroll.getInt(log));
		assertTrue(red(848, 20) < 100 && red(848, logBottom - 10) > 200);

		wheel.setInt(null, 1);
		MC.renderFrame(0.0f);
		// One wheel step scrolls 6 lines, and Enter then snaps back to 0.
		assertEquals(6, scroll.getInt(log));
		key(Keyboard.KEY_RETURN);
		assertEquals(0, scroll.getInt(log));
	}

	@Test
	void editingKeysAndClicksMoveTheCursorThroughMultiLineInput() throws Exception {
		// The backtick is not inserted, so Left puts the cursor between a and c, and b lands
		// there.
		type("ac`");
		key(Keyboard.KEY_LEFT);
		type("b");
		assertEquals("abc", input().getText());
		key(Keyboard.KEY_RIGHT);
		key(Keyboard.KEY_BACK);
		// Going by the final text, Tab adds four spaces after "ab".
		key(Keyboard.KEY_TAB);
		final ByteBuffer keysDown = (ByteBuffer) field(Keyboard.class, "keyDownBuffer").get(null);
		// Shift is marked as held in Keyboard's key-down buffer so that Return adds a newline
		// instead of submitting. It is released right after.
		keysDown.put(Keyboard.KEY_LSHIFT, (byte) 1);
		key(Keyboard.KEY_RETURN);
		keysDown.put(Keyboard.KEY_LSHIFT, (byte) 0);
		type("de");
		assertEquals("ab    \nde", input().getText());

		// The text is "ab    \nde" with the cursor at 9. Home goes to 7, the start of the second
		// line; Up keeps column 0 on the first line; End goes to 6, that line's end; Down goes to
		// 9, because column 6 clamps to the second line's length of 2.
		key(Keyboard.KEY_HOME);
		assertEquals(7, cursor());
		key(Keyboard.KEY_UP);
		assertEquals(0, cursor());
		key(Keyboard.KEY_END);
		assertEquals(6, cursor());
		key(Keyboard.KEY_DOWN);
		assertEquals(9, cursor());

		// Input top is the panel bottom less padding and two lines; column 1 starts after "> ".
		final int inputTop = 16 + 12 * heightLines() - 4 - 24;
		// x 24 lies past the 4 pixels of padding and the two columns of "> ", 2 pixels into column
		// 1; y 3 below the input top is in its first line.
		console.mouseClicked(4 + 6 * 3 + 2, inputTop + 3, 0);
		assertEquals(1, cursor());
		// A click far to the right on the second line clamps to that line's end, index 9.
		console.mouseClicked(4 + 6 * 40, inputTop + 15, 0);
		assertEquals(9, cursor());
	}

	@Test
	void upAndDownBrowseHistoryAndRestoreTheDraft() throws Exception {
		type("10");
		// Submitting 10 and then 20 puts them at the end of the history. The typed draft is held
		// while browsing and comes back, with the cursor at its end, once Down passes the newest
		// entry.
		key(Keyboard.KEY_RETURN);
		type("20");
		key(Keyboard.KEY_RETURN);
		type("draft");
		key(Keyboard.KEY_UP);
		assertEquals("20", input().getText());
		// The cursor goes to the end of the recalled entry.
		assertEquals(2, cursor());
		key(Keyboard.KEY_UP);
		assertEquals("10", input().getText());
		key(Keyboard.KEY_DOWN);
		assertEquals("20", input().getText());
		key(Keyboard.KEY_DOWN);
		assertEquals("draft", input().getText());
		assertEquals(5, cursor());

		final List<?> history = (List<?>) field(input().getClass(), "HISTORY").get(null);
		// History is static and may hold entries from earlier tests. Pressing Up once more than
		// its size must stop at the oldest entry.
		for (int i = 0; i <= history.size(); i++) key(Keyboard.KEY_UP);
		assertEquals(history.get(0), input().getText());
	}

	@Test
	void draggingTheBottomEdgeResizesClampsAndCarriesOver() throws Exception {
		// The panel bottom is 16 pixels plus 12 per line.
		final int bottom = 16 + 12 * heightLines();
		console.render(10, bottom, 0.0f);
		// The cursor shape marks the bottom edge as a resize handle, the log area as text, and y 2
		// near the top as an arrow.
		assertEquals(CursorShape.VERTICAL_RESIZE, console.desiredCursor);
		console.render(10, bottom - 10, 0.0f);
		assertEquals(CursorShape.I_BEAM, console.desiredCursor);
		console.render(10, 2, 0.0f);
		assertEquals(CursorShape.ARROW, console.desiredCursor);

		// Dragging the edge to y 190 and releasing sets 15 lines. The render at y 300 after the
		// release does not change that.
		console.mouseClicked(10, bottom, 0);
		console.render(10, 190, 0.0f);
		console.mouseReleased(10, 190, 0);
		console.render(10, 300, 0.0f);
		assertEquals(15, heightLines());

		// A new console reads the same static height.
		open();
		console.render(10, 300, 0.0f);
		assertEquals(15, heightLines());
		console.mouseClicked(10, 16 + 12 * 15, 0);
		console.render(10, 10000, 0.0f);
		console.mouseReleased(10, 10000, 0);
		// Dragging far below the window clamps the height to the lines that fit under the 16-pixel
		// top of the 480-pixel window, less one: 464 / 12 = 38, minus 1 gives 37.
		assertEquals((480 - 16) / 12 - 1, heightLines());
	}

	private void type(String text) {
		for (final char c : text.toCharArray()) console.keyPressed(c, 0, 0, 0);
	}

	/**
	 * The null character makes keyPressed act on the key code only.
	 */
	private void key(int key) {
		console.keyPressed('\0', key, 0, 0);
	}

	private ITextField input() throws Exception {
		return (ITextField) field(ScreenConsole.class, "inputRenderer").get(console);
	}

	private int cursor() throws Exception {
		return ((TextFieldEditor) field(input().getClass(), "editor").get(input())).getCursor();
	}

	/**
	 * heightLines is static, so it is read with a null receiver.
	 */
	private int heightLines() throws Exception {
		return field(ScreenConsole.class, "heightLines").getInt(null);
	}

	@SuppressWarnings("unchecked")
	private List<String> lines() throws Exception {
		final Object log = field(ScreenConsole.class, "logRenderer").get(console);
		return (List<String>) field(log.getClass(), "WRAPPED_LINES").get(null);
	}

	private static <E> E last(List<E> list) {
		return list.get(list.size() - 1);
	}

	/**
	 * GL counts rows from the bottom, so y is flipped against the 480-high window. The result is
	 * that pixel's red byte, 0 to 255.
	 */
	private static int red(int x, int y) {
		final ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(x, 479 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		return pixel.get(0) & 0xFF;
	}

	private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
		final Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
