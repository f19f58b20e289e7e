/*
 * Turns a theme's font slots into FontMetadata keyed by slot name. MainFont and Font01 to Font10
 * are each read, and every font in a present bundle goes to the handler that FontHandlerFactory
 * picks for its source type. The handlers' family names are joined into one font-family string,
 * and their @font-face rules are collected. fillFonts stores the result in a new
 * RuntimeThemeContainer, while getFilledFonts returns the map alone.
 */
package de.lanritro.x4.server.webapp.theme.fonthandling;

import com.helger.css.decl.CSSFontFaceRule;

import de.lanritro.x4.server.shared.webapp.theming.Font;
import de.lanritro.x4.server.shared.webapp.theming.FontBundle;
import de.lanritro.x4.server.shared.webapp.theming.Fonts;
import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

/**
 * Fills the css font attributes of a theme object.
 */
public class FontFiller {

    public RuntimeThemeContainer fillFonts(Theme theme, WebAppKey key, Instant lastModified) {
        RuntimeThemeContainer runtimeTheme = new RuntimeThemeContainer(theme, lastModified);

        setFontsToRuntimeContainer(key.getAppIdentifier(), runtimeTheme);

        return runtimeTheme;
    }

    public Map<String, FontMetadata> getFilledFonts(Theme theme, WebAppKey key) {
        return getFontsMap(key.getAppIdentifier(), theme.getFonts());
    }

    private void setFontsToRuntimeContainer(UUID appIdentifier, RuntimeThemeContainer runtimeTheme) {
        // Fonts are read from the container's model rather than directly from a theme argument.
        runtimeTheme.setFontsByType(getFontsMap(appIdentifier, runtimeTheme.getModel().getFonts()));
    }

    private Map<String, FontMetadata> getFontsMap(UUID appIdentifier, Fonts fonts) {
        Map<String, FontMetadata> fontsMap = new HashMap<>();

        // fonts must not be null. A null bundle is skipped and gets no map entry, while a present
        // bundle always gets one, even if its family string is empty.
        Optional.ofNullable(fonts.getMainFont())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "MainFont"));
        Optional.ofNullable(fonts.getFont01())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font01"));
        Optional.ofNullable(fonts.getFont02())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font02"));
        Optional.ofNullable(fonts.getFont03())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font03"));
        Optional.ofNullable(fonts.getFont04())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font04"));
        Optional.ofNullable(fonts.getFont05())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font05"));
        Optional.ofNullable(fonts.getFont06())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font06"));
        Optional.ofNullable(fonts.getFont07())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font07"));
        Optional.ofNullable(fonts.getFont08())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font08"));
        Optional.ofNullable(fonts.getFont09())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font09"));
        Optional.ofNullable(fonts.getFont10())
                .ifPresent(e -> addFontToMetadata(appIdentifier, fontsMap, e, "Font10"));

        return fontsMap;
    }

    private void addFontToMetadata(UUID appIdentifier, Map<String, FontMetadata> fontsMap, FontBundle fontBundle,
            String type) {
        List<Font> fonts = fontBundle.getFonts();
        // Insertion order is kept because it sets the font-family fallback order, and names
        // repeated by one or more handlers are dropped.
        Set<String> fontFamilies = new LinkedHashSet<>();
        // Face rules are deduplicated by their own equality, and their order is not preserved.
        Set<CSSFontFaceRule> fontFaces = new HashSet<>();
        for (int i = 0; i < fonts.size(); i++) {
            // Fonts without a source type are skipped, which also keeps FontHandlerFactory from
            // switching on null.
            if (fonts.get(i).getSourceType() != null) {
                // The generated name uses the font's position in the bundle, counting skipped
                // fonts too, so the second font of Font03 becomes Font03_2.
                FontHandler handler = FontHandlerFactory.create(fonts.get(i), type + "_" + (i + 1), appIdentifier);
                fontFamilies.addAll(handler.getFontFamilies());
                fontFaces.addAll(handler.getFontFaces());
            }
        }
        // Families Roboto then Font03_2 join to Roboto,Font03_2, with no spaces.
        fontsMap.put(type, new FontMetadata(String.join(",", fontFamilies), new ArrayList<>(fontFaces)));
    }
}
