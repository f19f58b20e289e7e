package de.lanritro.x4.server.webapp.runtime.model;

import de.lanritro.x4.server.shared.webapp.theming.Theme;
import de.lanritro.x4.server.webapp.theme.fonthandling.FontMetadata;

import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

/**
 * Models an X4 web apps theme runtime configuration. Beside the model itself some runtime information is added.
 */
public class RuntimeThemeContainer extends WebAppRuntimeModel<Theme> {

    /**
     * A plain HashMap without synchronization. The getter hands out the live map, so callers
     * change it in place.
     */
    private Map<String, FontMetadata> fontsByType = new HashMap<>();


    public RuntimeThemeContainer(final Theme theme, final Instant lastModified) {

        super(theme, lastModified);
    }


    /**
     * @return the fontsByType
     */
    public Map<String, FontMetadata> getFontsByType() {

        return fontsByType;
    }


    /**
     * @param fontsByType
     *            the fontsByType to set
     */
    public void setFontsByType(final Map<String, FontMetadata> fontsByType) {

        this.fontsByType = fontsByType;
    }
}
