/*
 * Common shape of a font source: family names plus the @font-face rules they need.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.helger.css.decl.CSSFontFaceRule;

import java.util.List;

public interface FontHandler {
    List<String> getFontFamilies();

    List<CSSFontFaceRule> getFontFaces();
}
