/*
 * Picks the FontHandler for a font's source type; only resource fonts get the generated family
 * name and app identifier, and any other type falls back to EverythingElseFontHandler.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import de.lanritro.x4.server.shared.webapp.theming.Font;

import java.util.UUID;

public class FontHandlerFactory {

    public static FontHandler create(Font font, String resourceFontFamilyName, UUID appIdentifier) {
        switch (font.getSourceType()) {
        case web:
            return new WebFontHandler(font);
        case resource:
            return new ResourceFontHandler(font, resourceFontFamilyName, appIdentifier);
        default:
            return new EverythingElseFontHandler(font);
        }
    }

}
