/*
 * Wraps a list of ControlCenterApp entries so JAXB can write them as one ControlCenterApps
 * document, with each entry as a repeated ControlCenterApp child directly under the root and no
 * extra wrapper element.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ControlCenterApps")
@XmlAccessorType(XmlAccessType.FIELD)
public class ControlCenterAppResponse
{
  /**
   * Starts empty, so a document with no entries reads back as an empty list rather than null. The
   * constructor and setter keep the list they are given, so passing null leaves the field null.
   */
  @XmlElement(name = "ControlCenterApp")
  private List<ControlCenterApp> controlCenterApps = new ArrayList<>();

  public ControlCenterAppResponse()
  {
  }

  public ControlCenterAppResponse(List<ControlCenterApp> controlCenterApps)
  {
    this.controlCenterApps = controlCenterApps;
  }

  public List<ControlCenterApp> getControlCenterApps()
  {
    return controlCenterApps;
  }

  public void setControlCenterApps(List<ControlCenterApp> controlCenterApps)
  {
    this.controlCenterApps = controlCenterApps;
  }
}
