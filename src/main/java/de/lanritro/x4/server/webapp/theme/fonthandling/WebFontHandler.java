/*
 * Fetches a remote stylesheet, taking the font's value as a URL, and collects its @font-face rules
 * and the family names they declare. The fetch and parse run once in the constructor, so the
 * getters only return the filled lists. Any read or parse failure is logged and leaves the lists
 * as they were filled up to that point.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.google.common.io.CharStreams;
import com.helger.commons.collection.impl.ICommonsList;
import com.helger.css.ECSSVersion;
import com.helger.css.decl.CSSDeclaration;
import com.helger.css.decl.CSSExpressionMemberTermSimple;
import com.helger.css.decl.CSSFontFaceRule;
import com.helger.css.decl.CascadingStyleSheet;
import com.helger.css.decl.ICSSExpressionMember;
import com.helger.css.reader.CSSReader;

import de.lanritro.x4.server.shared.webapp.theming.Font;
import de.lanritro.x4.server.webapp.exception.ResourceReadingFailureException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebFontHandler implements FontHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebFontHandler.class);

    private Font font;
    private List<String> fontFamilies = new ArrayList<>();
    private List<CSSFontFaceRule> fontFaces = new ArrayList<>();

    public WebFontHandler(Font font) {
        this.font = font;
        handleFont();
    }

    private void handleFont() {

        // A malformed URL raises MalformedURLException, which is an IOException, so it reaches the
        // same catch as network errors.
        try (InputStreamReader reader = new InputStreamReader(new URL(font.getValue()).openStream());) {
            String cssString = CharStreams.toString(reader);

            CascadingStyleSheet webFontStyleSheet = CSSReader.readFromString(cssString, ECSSVersion.CSS30);
            // A null stylesheet is treated as a parse failure, and throwing here reuses the
            // logging catch below.
            if (webFontStyleSheet == null) {
                throw new ResourceReadingFailureException("Failed to parse CSS. Maybe an invalid web font URL?");
            }

            ICommonsList<CSSFontFaceRule> webFontFaces = webFontStyleSheet.getAllFontFaceRules();

            for (CSSFontFaceRule cssFontFaceRule : webFontFaces) {
                fontFaces.add(cssFontFaceRule);
                // A sheet with several faces of one family, such as regular and bold, adds the
                // name each time; FontFiller's LinkedHashSet removes the repeats.
                fontFamilies.addAll(extractFontFamilyFromWebFont(cssFontFaceRule));
            }

        } catch (IOException | ResourceReadingFailureException e) {
            LOGGER.error("Error loading web font (" + font.getValue() + ") from theme.", e);
        }
    }

    private List<String> extractFontFamilyFromWebFont(CSSFontFaceRule cssFontFaceRule) {
        List<String> result = new ArrayList<>();
        ICommonsList<CSSDeclaration> declarations = cssFontFaceRule.getAllDeclarationsOfPropertyName("font-family");
        for (CSSDeclaration declaration : declarations) {
            ICommonsList<ICSSExpressionMember> members = declaration.getExpression().getAllMembers();
            for (ICSSExpressionMember member : members) {
                // Only simple terms are taken, such as the string in font-family: 'Roboto'; other
                // member kinds are skipped.
                if (member instanceof CSSExpressionMemberTermSimple) {
                    result.add(((CSSExpressionMemberTermSimple) member).getValue());
                }
            }
        }
        return result;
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
