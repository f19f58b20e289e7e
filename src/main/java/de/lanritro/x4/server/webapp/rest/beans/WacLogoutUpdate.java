/*
 * Holds the logout redirect of a configuration update. XmlType names it Logout as a schema type,
 * and having no root element it is marshalled inside an enclosing bean.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Logout section of a configuration update: where the browser goes after logging out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Logout")
public class WacLogoutUpdate {

    /**
     * Null leaves the attribute out of the XML.
     */
    @XmlAttribute
    private String redirectUrl;

    public WacLogoutUpdate() {

    }

    public WacLogoutUpdate(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
