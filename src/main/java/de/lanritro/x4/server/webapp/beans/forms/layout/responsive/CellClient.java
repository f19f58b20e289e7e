/*
 * Holds one cell of a layout: a size for each of desktop, tablet and mobile, a minimum height, and
 * a list of child UI elements. It extends LayoutClient and overrides the content accessors so that
 * the children live in this class's own list field. All values are plain nullable references set
 * and read through accessors, with no checks. Equality and hashing combine the superclass result
 * with all five fields, so two cells match only when the inherited state and every field match.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout.responsive;

import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.LayoutClient;

import java.util.ArrayList;
import java.util.List;

public class CellClient extends LayoutClient {

  private Integer cellSizeDesktop;
  private Integer cellSizeTablet;
  private Integer cellSizeMobile;
  private Integer minHeight;
  /**
   * Starts as an empty list, so a new cell reports no children rather than null; setContent can
   * still replace it with null, which hashCode and equals both handle.
   */
  private List<UiElementClient> content = new ArrayList<>();
  
  @Override
  public List<UiElementClient> getContent() {
    return content;
  }

  @Override
  public void setContent(List<UiElementClient> content) {
    // Keeps the caller's list reference without copying, so later changes to that list show up in
    // getContent and change this cell's hash.
    this.content = content;
  }

  public Integer getCellSizeDesktop() {
    return cellSizeDesktop;
  }

  public void setCellSizeDesktop(Integer cellSizeDesktop) {
    this.cellSizeDesktop = cellSizeDesktop;
  }

  public Integer getCellSizeTablet() {
    return cellSizeTablet;
  }

  public void setCellSizeTablet(Integer cellSizeTablet) {
    this.cellSizeTablet = cellSizeTablet;
  }

  public Integer getCellSizeMobile() {
    return cellSizeMobile;
  }

  public void setCellSizeMobile(Integer cellSizeMobile) {
    this.cellSizeMobile = cellSizeMobile;
  }

  public Integer getMinHeight() {
    return minHeight;
  }

  public void setMinHeight(Integer minHeight) {
    this.minHeight = minHeight;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Seeds the hash from the superclass so inherited state counts; each null field adds 0, so
    // with all five fields null and a super hash h the result is 31^5 * h, wrapping on int
    // overflow.
    int result = super.hashCode();
    result = prime * result + ((cellSizeDesktop == null) ? 0 : cellSizeDesktop.hashCode());
    result = prime * result + ((cellSizeMobile == null) ? 0 : cellSizeMobile.hashCode());
    result = prime * result + ((cellSizeTablet == null) ? 0 : cellSizeTablet.hashCode());
    result = prime * result + ((content == null) ? 0 : content.hashCode());
    result = prime * result + ((minHeight == null) ? 0 : minHeight.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The superclass check runs first; the exact-class check after it means a subclass instance
    // never equals a plain CellClient, and it guards the cast below.
    if (!super.equals(obj)) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    CellClient other = (CellClient) obj;
    // Each field follows the same null-safe pattern: two nulls count as equal, one null against a
    // value does not, otherwise the field's own equals decides.
    if (cellSizeDesktop == null) {
      if (other.cellSizeDesktop != null) {
        return false;
      }
    } else if (!cellSizeDesktop.equals(other.cellSizeDesktop)) {
      return false;
    }
    if (cellSizeMobile == null) {
      if (other.cellSizeMobile != null) {
        return false;
      }
    } else if (!cellSizeMobile.equals(other.cellSizeMobile)) {
      return false;
    }
    if (cellSizeTablet == null) {
      if (other.cellSizeTablet != null) {
        return false;
      }
    } else if (!cellSizeTablet.equals(other.cellSizeTablet)) {
      return false;
    }
    if (content == null) {
      if (other.content != null) {
        return false;
      }
    } else if (!content.equals(other.content)) {
      return false;
    }
    if (minHeight == null) {
      if (other.minHeight != null) {
        return false;
      }
    } else if (!minHeight.equals(other.minHeight)) {
      return false;
    }
    return true;
  }
}
