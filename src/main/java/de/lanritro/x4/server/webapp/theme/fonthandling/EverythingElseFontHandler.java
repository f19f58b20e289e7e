/*
 * Handles fonts whose source type is neither web nor resource: the font's value is used directly
 * as the family name, and no @font-face rule is produced.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.helger.css.decl.CSSFontFaceRule;

import de.lanritro.x4.server.shared.webapp.theming.Font;

import java.util.Collections;
import java.util.List;

public class EverythingElseFontHandler implements FontHandler {

    private Font font;

    public EverythingElseFontHandler(Font font) {
        this.font = font;
    }

    @Override
    public List<String> getFontFamilies() {
        return Collections.singletonList(font.getValue());
    }

    @Override
    public List<CSSFontFaceRule> getFontFaces() {
        return Collections.emptyList();
    }

}
