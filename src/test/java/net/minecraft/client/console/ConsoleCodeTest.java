/*
 * The rules under the console's Enter: what RuntimeExecutor reports and reaches, and that
 * highlighting colours Java without changing its text or lines.
 */
package net.minecraft.client.console;

import com.codewaves.codehighlight.core.Highlighter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.shell.RuntimeExecutor;
import net.minecraft.client.console.syntax.RendererFactory;
import net.minecraft.core.net.command.TextFormatting;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Checks RuntimeExecutor and RendererFactory directly, without the console screen: one executor is
 * used across several runs, and one three-line Java snippet is highlighted.
 */
class ConsoleCodeTest {
	@Test
	void runCodeKeepsDeclarationsReachesTheGameAndReportsErrors() {
		final RuntimeExecutor executor = new RuntimeExecutor();
		// One input holding two snippets gives one line per value: the declaration reports 4, then
		// the expression reports 8.
		assertEquals("4\n8", executor.runCode("int x = 4; x * 2"));
		// x, declared in the previous run, is still defined because the executor keeps the same
		// JShell.
		assertEquals("9", executor.runCode("x + 5"));
		assertTrue(executor.runCode("int y = \"text\";").startsWith("Error: "));
		assertEquals("java.lang.ArithmeticException: / by zero", executor.runCode("1 / 0"));

		final Minecraft mc = Minecraft.getMinecraft();
		try {
			// The snippet runs in this JVM, so assigning the game's setting changes the same
			// object the test reads. The finally block puts the value back for other tests.
			executor.runCode("net.minecraft.client.Minecraft.getMinecraft().gameSettings.mobVariants.value = false");
			assertFalse(mc.gameSettings.mobVariants.value);
		} finally {
			mc.gameSettings.mobVariants.value = true;
		}
	}

	@Test
	void highlightingColoursJavaAndKeepsItsText() {
		final String code = "int a = 1;\n// note\nString s = \"x\";";
		final String highlighted = new Highlighter<>(new RendererFactory()).highlight("java", code).getResult();
		// Removing every § and the character after it must give back exactly the input, newlines
		// included.
		assertEquals(code, highlighted.replaceAll("§.", ""));
		assertTrue(highlighted.startsWith(TextFormatting.ORANGE + "int" + TextFormatting.WHITE), highlighted);
		assertTrue(highlighted.contains(TextFormatting.GRAY + "// note" + TextFormatting.WHITE), highlighted);
		assertTrue(highlighted.contains(TextFormatting.LIME + "\"x\"" + TextFormatting.WHITE), highlighted);
	}
}
