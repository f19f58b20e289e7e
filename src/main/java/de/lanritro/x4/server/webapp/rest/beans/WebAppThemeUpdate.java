/*
 * Update document that pairs a target Id with a full Theme, using the shared Theme type as its
 * Theme child element.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.shared.webapp.theming.Theme;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Update")
@XmlAccessorType(XmlAccessType.FIELD)
public class WebAppThemeUpdate {
    @XmlElement(name = "Id")
    private UUID id;

    /**
     * The field is webAppTheme but the element is Theme. Both Id and Theme stay null when their
     * elements are missing.
     */
    @XmlElement(name = "Theme")
    private Theme webAppTheme;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public Theme getWebAppTheme() {
        return webAppTheme;
    }

    public void setWebAppTheme(Theme webAppTheme) {
        this.webAppTheme = webAppTheme;
    }
}
