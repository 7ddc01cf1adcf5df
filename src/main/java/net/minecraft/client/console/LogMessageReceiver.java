/*
 * Collects every log message in arrival order and hands each new one to the registered
 * callbacks. The console's own echo and results come in through append; the game's slf4j log
 * comes in through Appender, which logback.xml attaches to the root logger.
 */
package net.minecraft.client.console;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.ThrowableProxyUtil;
import ch.qos.logback.core.AppenderBase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public class LogMessageReceiver {
	@NotNull
	private static final List<@NotNull LogMessage> QUEUE = new ArrayList<>();
	@NotNull
	private static final List<@NotNull Consumer<@NotNull LogMessage>> CALLBACKS = new ArrayList<>();

	public static @NotNull List<@NotNull LogMessage> getQueue() {
		return QUEUE;
	}

	public static void addCallback(@NotNull Consumer<@NotNull LogMessage> callback) {
		CALLBACKS.add(callback);
	}

	public static void append(@NotNull String message) {
		receive(new LogMessage(message, LogMessage.Level.INFO));
	}

	private static synchronized void receive(@NotNull LogMessage message) {
		QUEUE.add(message);
		for (final @NotNull Consumer<@NotNull LogMessage> callback : CALLBACKS) {
			callback.accept(message);
		}
	}

	/**
	 * Passes each logging event on with its level, followed by the stack trace of its throwable.
	 */
	public static class Appender extends AppenderBase<ILoggingEvent> {
		@Override
		protected void append(@NotNull ILoggingEvent event) {
			String text = event.getFormattedMessage();
			if (event.getThrowableProxy() != null) {
				text += "\n" + ThrowableProxyUtil.asString(event.getThrowableProxy());
			}
			receive(new LogMessage(text, LogMessage.Level.valueOf(event.getLevel().toString())));
		}
	}
}
