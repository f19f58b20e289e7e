/*
 * Serves a font stored with the app: the constructor builds one @font-face rule whose family is
 * the generated slot name and whose src points at the app's static font endpoint.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.helger.css.decl.CSSExpression;
import com.helger.css.decl.CSSFontFaceRule;

import de.lanritro.x4.server.shared.webapp.theming.Font;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ResourceFontHandler implements FontHandler {

    private Font font;
    private String resourceFontFamilyName;
    private String appIdentifier;

    private List<String> fontFamilies;
    private List<CSSFontFaceRule> fontFaces;

    public ResourceFontHandler(Font font, String resourceFontFamilyName, UUID appIdentifier) {
        this.font = font;
        this.resourceFontFamilyName = resourceFontFamilyName;
        this.appIdentifier = appIdentifier.toString();
        handleFont();
    }

    private void handleFont() {
        CSSFontFaceRule fontFaceRule = new CSSFontFaceRule();
        fontFaceRule.addDeclaration("font-family", CSSExpression.createString(resourceFontFamilyName), false);
        CSSExpression expression = new CSSExpression();
        // For app id A and font value fonts/a.ttf, the src is
        // url(rest/static/font/A?path=fonts/a.ttf); the value is appended as given.
        expression.addURI("rest/static/font/" + appIdentifier + "?path=" + font.getValue());
        fontFaceRule.addDeclaration("src", expression, false);

        this.fontFaces = Collections.singletonList(fontFaceRule);
        // Only the generated name, for example Font03_2, is reported, not the font's own value.
        this.fontFamilies = Collections.singletonList(resourceFontFamilyName);
    }

    @Override
    public List<String> getFontFamilies() {
        return this.fontFamilies;
    }

    @Override
    public List<CSSFontFaceRule> getFontFaces() {
        return this.fontFaces;
    }

}
