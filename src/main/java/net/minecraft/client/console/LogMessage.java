/*
 * One message of the log the console shows: its text and the level that picks its colour.
 */
package net.minecraft.client.console;

import org.jetbrains.annotations.NotNull;

public class LogMessage {
	public enum Level {
		ERROR, WARN, INFO, DEBUG, TRACE
	}

	@NotNull
	private final String message;
	@NotNull
	private final Level level;

	public LogMessage(@NotNull String message, @NotNull Level level) {
		this.message = message;
		this.level = level;
	}

	public @NotNull String getMessage() {
		return message;
	}

	public @NotNull Level getLevel() {
		return level;
	}
}
