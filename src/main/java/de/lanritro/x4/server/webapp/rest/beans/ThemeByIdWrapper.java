/*
 * Wraps EntryById items as a Themes document, writing each item as a repeated Theme element
 * directly under the root.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Themes")
@XmlAccessorType(XmlAccessType.FIELD)
public class ThemeByIdWrapper {
    @XmlElement(name = "Theme")
    private List<EntryById> themes = new ArrayList<>();

    public ThemeByIdWrapper() {

    }

    public ThemeByIdWrapper(List<EntryById> themes) {
        // Goes through the setter, so the given list is stored as it is, and null replaces the
        // empty default.
        setThemes(themes);
    }

    public List<EntryById> getThemes() {
        return themes;
    }

    public void setThemes(List<EntryById> themes) {
        this.themes = themes;
    }
}
