/*
 * Holds a set of layout cells together with the default cell size for each of desktop, tablet and
 * mobile, and carries the ApiName "ResponsiveComponent". Children are stored as a list of
 * CellClient but exchanged with LayoutClient callers as UiElementClient lists: getContent widens
 * each cell, and setContent narrows the input by keeping only cells. Equality and hashing cover
 * the superclass state, the cell list and the three defaults.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.responsive;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@ApiName("ResponsiveComponent")
public class ResponsiveLayoutClient extends LayoutClient {
  private Integer defaultCellSizeDesktop;
  private Integer defaultCellSizeTablet;
  private Integer defaultCellSizeMobile;
  /**
   * Typed to CellClient so only cells can be stored; starts empty so getContent works on a new
   * instance.
   */
  private List<CellClient> content = new ArrayList<>();
  
  @Override
  public List<UiElementClient> getContent() {
    // Builds a fresh list on every call by casting each cell up to UiElementClient, so adding to
    // or removing from the returned list leaves the stored cells unchanged.
    return content.stream().map(UiElementClient.class::cast).collect(Collectors.toList());
  }

  @Override
  public void setContent(List<UiElementClient> content) {
    // Keeps only elements whose runtime class is CellClient or a subclass and silently drops the
    // rest; for example [cell, label, cell] stores two cells. A null list, or a null element
    // reaching e.getClass(), throws NullPointerException. Passing the result of getContent back in
    // yields an equal list.
    this.content = content.stream().filter(e -> CellClient.class.isAssignableFrom(e.getClass())).map(CellClient.class::cast).collect(Collectors.toList());
  }

  public Integer getDefaultCellSizeDesktop() {
    return defaultCellSizeDesktop;
  }

  public void setDefaultCellSizeDesktop(Integer defaultCellSizeDesktop) {
    this.defaultCellSizeDesktop = defaultCellSizeDesktop;
  }

  public Integer getDefaultCellSizeTablet() {
    return defaultCellSizeTablet;
  }

  public void setDefaultCellSizeTablet(Integer defaultCellSizeTablet) {
    this.defaultCellSizeTablet = defaultCellSizeTablet;
  }

  public Integer getDefaultCellSizeMobile() {
    return defaultCellSizeMobile;
  }

  public void setDefaultCellSizeMobile(Integer defaultCellSizeMobile) {
    this.defaultCellSizeMobile = defaultCellSizeMobile;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Starts from the superclass hash; the content term uses List.hashCode, which in turn depends
    // on each cell's own hashCode.
    int result = super.hashCode();
    result = prime * result + ((content == null) ? 0 : content.hashCode());
    result = prime * result + ((defaultCellSizeDesktop == null) ? 0 : defaultCellSizeDesktop.hashCode());
    result = prime * result + ((defaultCellSizeMobile == null) ? 0 : defaultCellSizeMobile.hashCode());
    result = prime * result + ((defaultCellSizeTablet == null) ? 0 : defaultCellSizeTablet.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Superclass state is compared first, then the exact class, so a subclass instance is never
    // equal to this type even with the same fields.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    ResponsiveLayoutClient other = (ResponsiveLayoutClient) obj;
    // Content comparison uses List.equals, so order matters and each cell is compared with
    // CellClient.equals.
    if (content == null) {
      if (other.content != null) {
        return false;
      }
    } else if (!content.equals(other.content)) {
      return false;
    }
    if (defaultCellSizeDesktop == null) {
      if (other.defaultCellSizeDesktop != null) {
        return false;
      }
    } else if (!defaultCellSizeDesktop.equals(other.defaultCellSizeDesktop)) {
      return false;
    }
    if (defaultCellSizeMobile == null) {
      if (other.defaultCellSizeMobile != null) {
        return false;
      }
    } else if (!defaultCellSizeMobile.equals(other.defaultCellSizeMobile)) {
      return false;
    }
    if (defaultCellSizeTablet == null) {
      if (other.defaultCellSizeTablet != null) {
        return false;
      }
    } else if (!defaultCellSizeTablet.equals(other.defaultCellSizeTablet)) {
      return false;
    }
    return true;
  }

}
