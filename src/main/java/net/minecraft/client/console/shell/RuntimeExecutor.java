/*
 * Runs console input as Java inside the running game with JShell on local execution, so snippets
 * reach the game's live classes and statics. One JShell lives for the whole session, started on
 * the first run, so declarations and imports carry over from one run to the next.
 */
package net.minecraft.client.console.shell;

import java.util.ArrayList;
import java.util.List;

import jdk.jshell.Diag;
import jdk.jshell.EvalException;
import jdk.jshell.JShell;
import jdk.jshell.Snippet;
import jdk.jshell.SnippetEvent;
import jdk.jshell.SourceCodeAnalysis;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RuntimeExecutor {
	@Nullable
	private JShell shell = null;

	/**
	 * Splits the code into complete snippets and evaluates them in order. The result holds each
	 * snippet's value, or its compile errors, or the exception it threw, one per line.
	 */
	public @NotNull String runCode(@NotNull String code) {
		if (shell == null) {
			shell = JShell.builder().executionEngine("local").build();
			shell.addToClasspath(System.getProperty("java.class.path"));
		}
		final @NotNull List<@NotNull String> results = new ArrayList<>();
		@NotNull String remaining = code;
		while (!remaining.isBlank()) {
			final SourceCodeAnalysis.CompletionInfo info = shell.sourceCodeAnalysis().analyzeCompletion(remaining);
			final boolean complete = info.completeness().isComplete();
			for (final @NotNull SnippetEvent event : shell.eval(complete ? info.source() : remaining)) {
				final @NotNull String result = event.causeSnippet() == null ? describe(event) : "";
				if (!result.isEmpty()) results.add(result);
			}
			remaining = complete ? info.remaining() : "";
		}
		return String.join("\n", results);
	}

	private @NotNull String describe(@NotNull SnippetEvent event) {
		if (event.status() == Snippet.Status.REJECTED) {
			final @NotNull List<@NotNull String> errors = new ArrayList<>();
			shell.diagnostics(event.snippet()).forEach((Diag diag) -> errors.add("Error: " + diag.getMessage(null)));
			return errors.isEmpty() ? "Error: " + event.snippet().source().trim() : String.join("\n", errors);
		}
		if (event.exception() != null) {
			final String name = event.exception() instanceof EvalException ? ((EvalException) event.exception()).getExceptionClassName() : event.exception().getClass().getName();
			return name + ": " + event.exception().getMessage();
		}
		return event.value() != null ? event.value() : "";
	}
}
