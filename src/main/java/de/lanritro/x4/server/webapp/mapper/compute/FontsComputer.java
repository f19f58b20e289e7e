/*
 * Builds the client font settings from the runtime theme: one FontBundleClient for MainFont and
 * for each of Font01 to Font10, each filled with the font families that the theme's font metadata
 * holds under that exact type name.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.webapp.beans.fonts.FontBundleClient;
import de.lanritro.x4.server.webapp.beans.fonts.FontsClient;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeThemeContainer;
import de.lanritro.x4.server.webapp.theme.fonthandling.FontMetadata;

import java.util.Optional;

public class FontsComputer implements FieldComputer<FontsClient> {

    @Override
    public FontsClient compute(Object source, WebAppRuntime webAppContext) {
        FontsClient computed = new FontsClient();

        // Every slot always receives a bundle object, even without a theme; only its font family
        // may stay unset.
        computed.setMainFont(computeFontBundle("MainFont", webAppContext));
        computed.setFont01(computeFontBundle("Font01", webAppContext));
        computed.setFont02(computeFontBundle("Font02", webAppContext));
        computed.setFont03(computeFontBundle("Font03", webAppContext));
        computed.setFont04(computeFontBundle("Font04", webAppContext));
        computed.setFont05(computeFontBundle("Font05", webAppContext));
        computed.setFont06(computeFontBundle("Font06", webAppContext));
        computed.setFont07(computeFontBundle("Font07", webAppContext));
        computed.setFont08(computeFontBundle("Font08", webAppContext));
        computed.setFont09(computeFontBundle("Font09", webAppContext));
        computed.setFont10(computeFontBundle("Font10", webAppContext));

        return computed;
    }

    private FontBundleClient computeFontBundle(String fontType, WebAppRuntime webAppContext) {
        FontBundleClient computed = new FontBundleClient();

        // A missing theme, no metadata under fontType, or null font families each end the chain as
        // an empty Optional, since Optional.map turns a null result into empty.
        Optional<String> fontFamilies = webAppContext.getTheme().map(RuntimeThemeContainer::getFontsByType).map(e -> e.get(fontType)).map(FontMetadata::getFontFamilies);

        // Absent families leave the bundle's font family at its default.
        if (fontFamilies.isPresent()) {
            computed.setFontFamily(fontFamilies.get());
        }

        return computed;
    }
}
