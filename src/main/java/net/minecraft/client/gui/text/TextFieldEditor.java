/*
 * Edits an ITextField's text at a cursor index: inserts typed characters, removes with Backspace
 * and Delete, moves with Left, Right, Home and End. Only a multi-line editor takes newlines.
 */
package net.minecraft.client.gui.text;

import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;

/**
 * Applies one key or character per handleInput call to an ITextField and keeps a cursor index
 * between 0 and the text length. The text is read from the field on every call, so changes made
 * elsewhere are picked up, and setCursor clamps any index into range. setText replaces the text
 * and puts the cursor at its end.
 */
public class TextFieldEditor {
	@NotNull
	private final ITextField field;
	private final boolean multiline;
	private int cursor = 0;

	public TextFieldEditor(@NotNull ITextField field, boolean multiline) {
		this.field = field;
		this.multiline = multiline;
	}

	public void handleInput(int key, char character) {
		final @NotNull String text = field.getText();
		// The cursor is clamped again first because the field's text may have been shortened since
		// the last call.
		setCursor(cursor);
		if (key == Keyboard.KEY_BACK) {
			if (cursor > 0) {
				field.setText(text.substring(0, cursor - 1) + text.substring(cursor));
				cursor--;
			}
		} else if (key == Keyboard.KEY_DELETE) {
			if (cursor < text.length()) field.setText(text.substring(0, cursor) + text.substring(cursor + 1));
		} else if (key == Keyboard.KEY_LEFT) {
			setCursor(cursor - 1);
		} else if (key == Keyboard.KEY_RIGHT) {
			setCursor(cursor + 1);
		} else if (key == Keyboard.KEY_HOME) {
			cursor = 0;
		} else if (key == Keyboard.KEY_END) {
			cursor = text.length();
		} else if (((character >= ' ' && character != 127) || (character == '\n' && multiline)) && text.length() < field.maxLength()) {
			field.setText(text.substring(0, cursor) + character + text.substring(cursor));
			cursor++;
		}
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = MathHelper.clamp(cursor, 0, field.getText().length());
	}

	public void setText(@NotNull String text) {
		field.setText(text);
		cursor = text.length();
	}
}
