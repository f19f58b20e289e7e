/*
 * Produces themed CSS for a web app. convert takes a deep copy of the stylesheet cached by
 * CssRepository, adds the font-face rules for the theme configured for the app, and then walks
 * every declaration. During that walk it swaps fixed hex colors for the computed colors of the
 * theme and default font lists for the main font of the theme. The result is written as UTF-8 CSS.
 * The theme is looked up by app identifier, once for fonts and again when the color map is built.
 * Without a theme, font-family declarations stay unchanged and colors come from the default
 * scheme.
 */
package de.lanritro.x4.server.webapp.theme;

import com.google.common.collect.Lists;
import com.helger.commons.collection.impl.ICommonsList;
import com.helger.css.ECSSVersion;
import com.helger.css.ICSSWriteable;
import com.helger.css.decl.CSSDeclaration;
import com.helger.css.decl.CSSExpressionMemberTermSimple;
import com.helger.css.decl.CSSFontFaceRule;
import com.helger.css.decl.CascadingStyleSheet;
import com.helger.css.decl.ICSSExpressionMember;
import com.helger.css.decl.visit.CSSVisitor;
import com.helger.css.decl.visit.DefaultCSSVisitor;
import com.helger.css.writer.CSSWriter;
import com.helger.css.writer.CSSWriterSettings;

import de.lanritro.x4.core.api.config.ConfigurationManagers;
import de.lanritro.x4.server.shared.webapp.theming.ColorScheme;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.ResourceConverter;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.theme.fonthandling.FontFiller;
import de.lanritro.x4.server.webapp.theme.fonthandling.FontMetadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

public class CssThemeConverter implements ResourceConverter {

    /**
     * These lists mark a declaration as using the default font. They are compared after comma
     * members are dropped and in this exact order, so "sans-serif, Barlow" is left alone.
     */
    private static final List<String> DEFAULT_FONTS = Lists.newArrayList("Barlow", "sans-serif");
    private static final List<String> DEFAULT_BOLD_FONTS = Lists.newArrayList("Barlow-SemiBold", "sans-serif");
    private final Theming theming;

    private final WebAppRuntime webAppContext;
    /**
     * Must match the path that CssRepository scanned, otherwise convert throws
     * IllegalStateException.
     */
    private final String fileName;

    public CssThemeConverter(WebAppRuntime webAppContext, String fileName) {
        this.webAppContext = webAppContext;
        this.fileName = fileName;
        this.theming = new Theming();
    }

    @Override
    public InputStream convert(InputStream input) throws IOException {

        Optional<Theme> theme = getRuntimeTheme();
        // Working on a clone keeps added rules and replaced members out of the shared cached
        // sheet, so every conversion starts from the same base.
        CascadingStyleSheet css = CssRepository.INSTANCE.getCssCopy(fileName);
        Optional<String> mainFontFamilies = Optional.empty();
        if (theme.isPresent()) {
            // A set, so a font-face rule returned under more than one font type is added once, as
            // far as the equals method of the rule allows.
            Set<CSSFontFaceRule> fontFaces = new HashSet<>();
            Map<String, FontMetadata> fontsByType = new FontFiller().getFilledFonts(theme.get(),
                    webAppContext.getWebApp().getWebAppKey());
            fontsByType.entrySet().stream().forEach(e -> fontFaces.addAll(e.getValue().getFontFaces()));
            fontFaces.forEach(css::addRule);
            // Only the "MainFont" entry drives font-family replacement; without that entry,
            // mainFontFamilies stays empty and font-family declarations are kept.
            mainFontFamilies = Optional.ofNullable(fontsByType.get("MainFont")).map(FontMetadata::getFontFamilies);
        }
        replaceColorsAndFonts(css, createColorsMap(), mainFontFamilies);

        // Output follows CSS 3.0 writing rules and declares UTF-8 as its content charset, matching
        // the bytes returned.
        CSSWriterSettings settings = new CSSWriterSettings(ECSSVersion.CSS30, true);
        CSSWriter writer = new CSSWriter(settings);
        writer.setContentCharset(StandardCharsets.UTF_8.name());
        return new ByteArrayInputStream(writer.getCSSAsString(css).getBytes(StandardCharsets.UTF_8));
    }

    private Optional<Theme> getRuntimeTheme() {
        // An empty Optional means no theme is configured for this app identifier.
        return ConfigurationManagers.getConfigurationManager(Theme.class).findConfiguration(
                webAppContext.getWebApp().getWebAppKey().getAppIdentifier());
    }

    private void replaceColorsAndFonts(CascadingStyleSheet css,
                                       Map<String, String> cssColorsToThemeColors, Optional<String> mainFontFamilies) {
        CSSVisitor.visitCSS(css, new DefaultCSSVisitor() {
            @Override
            public void onDeclaration(@Nonnull CSSDeclaration cssDeclaration) {
                // Colors are replaced in color, background-color, background and every property
                // that begins with "border", such as border-top-color; literal colors in other
                // properties are kept.
                if (cssDeclaration.getProperty().equals("color") || cssDeclaration.getProperty()
                        .equals("background-color") || cssDeclaration.getProperty().equals("background") || cssDeclaration
                        .getProperty().startsWith("border")) {
                    replaceColors(cssColorsToThemeColors, cssDeclaration);
                } else if (cssDeclaration.getProperty().equals("font-family") && mainFontFamilies.isPresent()) {
                    replaceFonts(cssDeclaration, mainFontFamilies.get());
                }
            }
        });
    }

    private void replaceColors(Map<String, String> cssColorsToThemeColors, CSSDeclaration cssDeclaration) {
        // Each member is matched by its exact CSS string against the map keys. A match is removed
        // and a new simple term is inserted at the same index, so later indices stay valid as the
        // loop continues. Example: in "border: 1px solid #123456" only the third member matches,
        // and it becomes the normal value of color500.
        ICommonsList<ICSSExpressionMember> allMembers = cssDeclaration.getExpression().getAllMembers();
        for (int i = 0; i < allMembers.size(); i++) {
            String asCSSString = allMembers.get(i).getAsCSSString();

            if (cssColorsToThemeColors.containsKey(asCSSString)) {
                String mappedColor = cssColorsToThemeColors.get(asCSSString);
                cssDeclaration.getExpression().removeMember(i);
                ICSSExpressionMember aMember = new CSSExpressionMemberTermSimple(mappedColor);
                cssDeclaration.getExpression().addMember(i, aMember);
            }
        }
    }

    private void replaceFonts(CSSDeclaration cssDeclaration, String mainFontFamilies) {
        ICommonsList<ICSSExpressionMember> allMembers = cssDeclaration.getExpression().getAllMembers();
        for (int i = 0; i < allMembers.size(); i++) {
            List<String> allMembersAsString = allMembers.stream().map(ICSSWriteable::getAsCSSString)
                    .filter(s -> !s.equals(",")).collect(Collectors.toList());
            // The regular and bold default lists both become the same main family text.
            if (allMembersAsString.equals(DEFAULT_FONTS) || allMembersAsString.equals(DEFAULT_BOLD_FONTS)) {
                cssDeclaration.getExpression().removeAllMembers();
                // String.join with a single string yields that string unchanged, so the whole
                // family list becomes one term.
                ICSSExpressionMember aMember = new CSSExpressionMemberTermSimple(
                        String.join(", ", mainFontFamilies));
                cssDeclaration.getExpression().addMember(aMember);
            }
        }
    }

    private Optional<ColorScheme> loadMainColorScheme() {
        return getRuntimeTheme().map(Theme::getColorScheme);
    }

    private Map<String, String> createColorsMap() {
        // Without a theme, an empty ColorScheme is merged, which yields all default colors; only a
        // null argument would return the shared default instance.
        ColorScheme themeColors = theming.computeColorScheme(loadMainColorScheme().orElse(new ColorScheme()));
        Map<String, String> cssColorsToThemeColors = new HashMap<>();
        // Each of the 14 shades adds two keys, one mapped to its normal value and one to its
        // contrast value, 28 keys in all.
        cssColorsToThemeColors.put("#123450", themeColors.getColor50().getNormal());
        cssColorsToThemeColors.put("#543210", themeColors.getColor50().getContrast());
        cssColorsToThemeColors.put("#123451", themeColors.getColor100().getNormal());
        cssColorsToThemeColors.put("#543212", themeColors.getColor100().getContrast());
        cssColorsToThemeColors.put("#123452", themeColors.getColor200().getNormal());
        cssColorsToThemeColors.put("#543213", themeColors.getColor200().getContrast());
        cssColorsToThemeColors.put("#123453", themeColors.getColor300().getNormal());
        cssColorsToThemeColors.put("#543214", themeColors.getColor300().getContrast());
        cssColorsToThemeColors.put("#123454", themeColors.getColor400().getNormal());
        cssColorsToThemeColors.put("#543215", themeColors.getColor400().getContrast());
        cssColorsToThemeColors.put("#123456", themeColors.getColor500().getNormal());
        cssColorsToThemeColors.put("#543216", themeColors.getColor500().getContrast());
        cssColorsToThemeColors.put("#123457", themeColors.getColor600().getNormal());
        cssColorsToThemeColors.put("#543217", themeColors.getColor600().getContrast());
        cssColorsToThemeColors.put("#123458", themeColors.getColor700().getNormal());
        cssColorsToThemeColors.put("#543218", themeColors.getColor700().getContrast());
        cssColorsToThemeColors.put("#123459", themeColors.getColor800().getNormal());
        cssColorsToThemeColors.put("#543219", themeColors.getColor800().getContrast());
        cssColorsToThemeColors.put("#12345a", themeColors.getColor900().getNormal());
        cssColorsToThemeColors.put("#54321a", themeColors.getColor900().getContrast());
        cssColorsToThemeColors.put("#12345b", themeColors.getColorA100().getNormal());
        cssColorsToThemeColors.put("#54321b", themeColors.getColorA100().getContrast());
        cssColorsToThemeColors.put("#12345c", themeColors.getColorA200().getNormal());
        cssColorsToThemeColors.put("#54321c", themeColors.getColorA200().getContrast());
        cssColorsToThemeColors.put("#12345d", themeColors.getColorA400().getNormal());
        cssColorsToThemeColors.put("#54321d", themeColors.getColorA400().getContrast());
        cssColorsToThemeColors.put("#12345e", themeColors.getColorA700().getNormal());
        cssColorsToThemeColors.put("#54321e", themeColors.getColorA700().getContrast());
        return cssColorsToThemeColors;
    }
}
