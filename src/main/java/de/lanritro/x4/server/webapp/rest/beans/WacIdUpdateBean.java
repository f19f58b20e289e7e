/*
 * Pairs a target Id with a Configuration body in one Update document, reusing WacUpdateBean for
 * the body. The root name Update is also used by WebAppThemeUpdate, which carries a Theme instead.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Update")
@XmlAccessorType(XmlAccessType.FIELD)
public class WacIdUpdateBean {

    /**
     * Null when the Id element is missing.
     */
    @XmlElement(name = "Id")
    private UUID id;

    @XmlElement(name = "Configuration")
    private WacUpdateBean webAppConfiguration;

    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    public WacUpdateBean getWebAppConfiguration() {
        return webAppConfiguration;
    }

    public void setWebAppConfiguration(WacUpdateBean webAppConfiguration) {
        this.webAppConfiguration = webAppConfiguration;
    }
}
