/*
 * Carries the General section of a configuration update, reading and writing every field as an XML
 * attribute named after the field. It has only an XmlType and no root element, so it appears
 * nested, as in the General element of WacUpdateBean. All fields are boxed or strings, so an
 * attribute left out stays null and can be told apart from an explicit false or empty value.
 */
package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "General")
public class WacGeneralUpdate
{
  /**
   * The only attribute flagged required in the mapping; every other attribute is optional.
   */
  @XmlAttribute(required = true)
  private String displayName;
  @XmlAttribute
  private Boolean enableOverlayBlurredBackground;
  @XmlAttribute
  private String faviconUrl;
  @XmlAttribute
  private String logoUrl;
  @XmlAttribute
  private String logoColor;
  @XmlAttribute
  private Boolean showHeader;
  @XmlAttribute
  private Boolean showFooter;
  @XmlAttribute
  private String imprintLink;
  @XmlAttribute
  private String dprLink;
  @XmlAttribute
  private Boolean enableCookieConsent;
  @XmlAttribute
  private Boolean availableInControlCenter;

  /**
   * JAXB uses this constructor to create the object before filling in attributes, so every field
   * starts null.
   */
  public WacGeneralUpdate()
  {

  }

  /**
   * Sets only the display name and leaves every optional attribute null. For example, new
   * WacGeneralUpdate("Portal") has showHeader null, not false.
   */
  public WacGeneralUpdate(String displayName)
  {
    this.displayName = displayName;
  }

  /**
   * Arguments are positional and many share a type, so swapping, say, showHeader and showFooter or
   * imprintLink and dprLink still compiles. The order here matches the field order above.
   */
  public WacGeneralUpdate(String displayName, Boolean enableOverlayBlurredBackground, String faviconUrl, String logoUrl, String logoColor, Boolean showHeader, Boolean showFooter, String imprintLink, String dprLink, Boolean enableCookieConsent, Boolean availableInControlCenter)
  {
    this.displayName = displayName;
    this.enableOverlayBlurredBackground = enableOverlayBlurredBackground;
    this.faviconUrl = faviconUrl;
    this.logoUrl = logoUrl;
    this.logoColor = logoColor;
    this.showHeader = showHeader;
    this.showFooter = showFooter;
    this.imprintLink = imprintLink;
    this.dprLink = dprLink;
    this.enableCookieConsent = enableCookieConsent;
    this.availableInControlCenter = availableInControlCenter;
  }

  public String getDisplayName()
  {
    return displayName;
  }

  public void setDisplayName(String displayName)
  {
    this.displayName = displayName;
  }

  public Boolean getEnableOverlayBlurredBackground()
  {
    return enableOverlayBlurredBackground;
  }

  public void setEnableOverlayBlurredBackground(Boolean enableOverlayBlurredBackground)
  {
    this.enableOverlayBlurredBackground = enableOverlayBlurredBackground;
  }

  public String getFaviconUrl()
  {
    return faviconUrl;
  }

  public void setFaviconUrl(String faviconUrl)
  {
    this.faviconUrl = faviconUrl;
  }

  public String getLogoUrl()
  {
    return logoUrl;
  }

  public void setLogoUrl(String logoUrl)
  {
    this.logoUrl = logoUrl;
  }

  public String getLogoColor()
  {
    return logoColor;
  }

  public void setLogoColor(String logoColor)
  {
    this.logoColor = logoColor;
  }

  public Boolean getShowHeader()
  {
    return showHeader;
  }

  public void setShowHeader(Boolean showHeader)
  {
    this.showHeader = showHeader;
  }

  public Boolean getShowFooter()
  {
    return showFooter;
  }

  public void setShowFooter(Boolean showFooter)
  {
    this.showFooter = showFooter;
  }

  public String getImprintLink()
  {
    return imprintLink;
  }

  public void setImprintLink(String imprintLink)
  {
    this.imprintLink = imprintLink;
  }

  public String getDprLink()
  {
    return dprLink;
  }

  public void setDprLink(String dprLink)
  {
    this.dprLink = dprLink;
  }

  public Boolean getEnableCookieConsent()
  {
    return enableCookieConsent;
  }

  public void setEnableCookieConsent(Boolean enableCookieConsent)
  {
    this.enableCookieConsent = enableCookieConsent;
  }

  public Boolean getAvailableInControlCenter()
  {
    return availableInControlCenter;
  }

  public void setAvailableInControlCenter(Boolean availableInControlCenter)
  {
    this.availableInControlCenter = availableInControlCenter;
  }
}
