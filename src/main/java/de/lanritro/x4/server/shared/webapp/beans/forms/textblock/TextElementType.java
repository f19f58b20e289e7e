/*
 * Node kinds that a TextElement can carry in its type field.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.textblock;

public enum TextElementType {
	PLAIN,
	SPAN,
	PARAGRAPH,
	BREAK,
	BINDING,
	TRANSLATION
}
