/*
 * Carries the Status section as two optional boolean attributes, active and localOnly, nested
 * through the Status element of WacUpdateBean.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Status")
public class WacStatusUpdate {
    /**
     * Boxed so that an omitted attribute stays null instead of becoming false. Callers must check
     * for null before unboxing, or a NullPointerException follows.
     */
    @XmlAttribute
    private Boolean active;
    @XmlAttribute
    private Boolean localOnly;

    public WacStatusUpdate() {

    }

    public WacStatusUpdate(Boolean active, Boolean localOnly) {
        this.active = active;
        this.localOnly = localOnly;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getLocalOnly() {
        return localOnly;
    }

    public void setLocalOnly(Boolean localOnly) {
        this.localOnly = localOnly;
    }
}
