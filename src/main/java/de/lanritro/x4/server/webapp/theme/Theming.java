/*
 * Builds a color scheme by merging an override over a default ColorScheme. It copies each of the
 * fourteen shades from color50 to colorA700 property by property, using reflective getters and
 * setters found by TypeStructureRepository.
 */
package de.lanritro.x4.server.webapp.theme;

import de.lanritro.x4.server.shared.reflection.TypeProperty;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.theming.ColorScheme;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class Theming {

    /**
     * Supplies the value for every property that is null in the override, and is returned as-is
     * for a null override.
     */
    private final ColorScheme defaultColors = new ColorScheme();
    private TypeStructureRepository typeRepository = new TypeStructureRepository();

    /**
     * It takes the override colors and uses the property by all not null values. The other properties will be
     * filled by the default theme
     *
     * @param overrideScheme The theme that needs to be merged. if null it returns the default scheme
     * @return A new colorscheme with the override values
     */
    public ColorScheme computeColorScheme(ColorScheme overrideScheme) {
        if (overrideScheme == null) {
            // The shared default instance itself is returned, not a new scheme.
            return defaultColors;
        }
        ColorScheme result = new ColorScheme();
        // Each name below must exist as a property of ColorScheme; a missing name gives null, and
        // the following call then fails with NullPointerException.
        Map<String, TypeProperty> props = typeRepository.getTypePropertiesOf(ColorScheme.class);
        overrideIfPresent(overrideScheme, result, props.get("color50"));
        overrideIfPresent(overrideScheme, result, props.get("color100"));
        overrideIfPresent(overrideScheme, result, props.get("color200"));
        overrideIfPresent(overrideScheme, result, props.get("color300"));
        overrideIfPresent(overrideScheme, result, props.get("color400"));
        overrideIfPresent(overrideScheme, result, props.get("color500"));
        overrideIfPresent(overrideScheme, result, props.get("color600"));
        overrideIfPresent(overrideScheme, result, props.get("color700"));
        overrideIfPresent(overrideScheme, result, props.get("color800"));
        overrideIfPresent(overrideScheme, result, props.get("color900"));
        overrideIfPresent(overrideScheme, result, props.get("colorA100"));
        overrideIfPresent(overrideScheme, result, props.get("colorA200"));
        overrideIfPresent(overrideScheme, result, props.get("colorA400"));
        overrideIfPresent(overrideScheme, result, props.get("colorA700"));
        return result;
    }

    public ColorScheme getDefaultColors() {
        return defaultColors;
    }

    private void overrideIfPresent(ColorScheme overrideScheme, ColorScheme result, TypeProperty typeProperty) {
        try {
            // Example: an override with only color500 set yields color500 from the override and
            // the other thirteen shades from the defaults. Reflection failures are wrapped in an
            // unchecked RuntimeException.
            Object value = typeProperty.getGetter().invoke(overrideScheme);
            if (value == null) {
                value = typeProperty.getGetter().invoke(defaultColors);

            }
            typeProperty.getSetter().invoke(result, value);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
