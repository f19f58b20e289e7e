/*
 * Carries the Access section of a configuration update as attributes: an authorization flow, a
 * realm, a client with its secret, and a management user with a password. Like the other section
 * types it has only an XmlType, so it is read and written nested in another element, namely the
 * Access element of WacUpdateBean, where its field is named login.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import de.lanritro.x4.server.shared.webapp.beans.configuration.login.AuthorizationFlow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Access")
public class WacLoginUpdate
{
  @XmlAttribute
  private AuthorizationFlow authorizationFlow;
  @XmlAttribute
  private String realm;
  @XmlAttribute
  private String client;
  /**
   * The secret and the password travel as plain attribute strings, and the getters hand them back
   * unchanged.
   */
  @XmlAttribute
  private String clientSecret;
  @XmlAttribute
  private String managementUser;
  @XmlAttribute
  private String managementUserPassword;

  /**
   * JAXB uses this constructor before setting attributes, and every field stays null until an
   * attribute fills it.
   */
  public WacLoginUpdate()
  {

  }

  /**
   * Five String parameters follow the flow in a row, so mixing up realm and client, or user and
   * password, still compiles; the order matches the fields.
   */
  public WacLoginUpdate(AuthorizationFlow authorizationFlow, String realm, String client, String clientSecret, String managementUser, String managementUserPassword)
  {
    this.authorizationFlow = authorizationFlow;
    this.realm = realm;
    this.client = client;
    this.clientSecret = clientSecret;
    this.managementUser = managementUser;
    this.managementUserPassword = managementUserPassword;
  }

  public AuthorizationFlow getAuthorizationFlow()
  {
    return authorizationFlow;
  }

  public void setAuthorizationFlow(AuthorizationFlow authorizationFlow)
  {
    this.authorizationFlow = authorizationFlow;
  }

  public String getRealm()
  {
    return realm;
  }

  public void setRealm(String realm)
  {
    this.realm = realm;
  }

  public String getClient()
  {
    return client;
  }

  public void setClient(String client)
  {
    this.client = client;
  }

  public String getClientSecret()
  {
    return clientSecret;
  }

  public void setClientSecret(String clientSecret)
  {
    this.clientSecret = clientSecret;
  }

  public String getManagementUser()
  {
    return managementUser;
  }

  public void setManagementUser(String managementUser)
  {
    this.managementUser = managementUser;
  }

  public String getManagementUserPassword()
  {
    return managementUserPassword;
  }

  public void setManagementUserPassword(String managementUserPassword)
  {
    this.managementUserPassword = managementUserPassword;
  }
}
