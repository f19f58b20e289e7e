/*
 * Root Configuration document that groups four optional sections, General, Access, Status and
 * Logout, each mapped to its own section bean. Any section missing from the XML leaves its field
 * null, so readers must check each getter before use.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Configuration")
@XmlAccessorType(XmlAccessType.FIELD)
public class WacUpdateBean
{
  @XmlElement(name = "General")
  private WacGeneralUpdate general;
  /**
   * The field is named login but the element is Access, matching the XmlType name of
   * WacLoginUpdate.
   */
  @XmlElement(name = "Access")
  private WacLoginUpdate login;
  @XmlElement(name = "Status")
  private WacStatusUpdate status;
  @XmlElement(name = "Logout")
  private WacLogoutUpdate logout;

  public WacGeneralUpdate getGeneral()
  {
    return general;
  }

  public void setGeneral(WacGeneralUpdate general)
  {
    this.general = general;
  }

  public WacLoginUpdate getLogin()
  {
    return login;
  }

  public void setLogin(WacLoginUpdate login)
  {
    this.login = login;
  }

  public WacStatusUpdate getStatus()
  {
    return status;
  }

  public void setStatus(WacStatusUpdate status)
  {
    this.status = status;
  }

  public WacLogoutUpdate getLogout() {
    return logout;
  }

  public void setLogout(WacLogoutUpdate logout) {
    this.logout = logout;
  }
}
