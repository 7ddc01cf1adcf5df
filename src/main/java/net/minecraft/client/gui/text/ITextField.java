/*
 * A text field whose text TextFieldEditor reads and writes.
 */
package net.minecraft.client.gui.text;

import org.jetbrains.annotations.NotNull;

public interface ITextField {
	void setText(@NotNull String text);

	@NotNull String getText();

	int maxLength();
}
