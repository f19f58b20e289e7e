/*
 * Has the same shape as the theme wrapper but for configurations: a Configurations root with one
 * Configuration element per EntryById.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Configurations")
@XmlAccessorType(XmlAccessType.FIELD)
public class WacByIdWrapper
{
  /**
   * Empty by default, so reading a document without Configuration children gives an empty list.
   * The constructor and setter store the passed list itself, and null replaces the default.
   */
  @XmlElement(name = "Configuration")
  private List<EntryById> configurations = new ArrayList<>();

  public WacByIdWrapper()
  {

  }

  public WacByIdWrapper(List<EntryById> configurations)
  {
    setConfigurations(configurations);
  }

  public List<EntryById> getConfigurations()
  {
    return configurations;
  }

  public void setConfigurations(List<EntryById> configurations)
  {
    this.configurations = configurations;
  }
}
