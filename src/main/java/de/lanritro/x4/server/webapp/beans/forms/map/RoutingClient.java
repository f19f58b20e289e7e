/*
 * Holds the routing settings used by the map bean: icon URLs for the start and destination markers
 * with a horizontal and vertical position for each, the start and destination values, and an error
 * text with a title. Every value is a nullable reference set and read through plain accessors with
 * no validation. It declares no superclass, so hashCode starts from 1 and equals does its own null
 * check before comparing all ten fields.
 */
package de.lanritro.x4.server.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.beans.forms.Align;
import de.lanritro.x4.server.shared.webapp.beans.forms.VerticalAlign;

public class RoutingClient {

  /**
   * Stored as given; the class does not check or resolve the URL.
   */
  private String startIconUrl;
  /**
   * The horizontal and vertical position pair for the start icon; the destination icon has the
   * same pair below.
   */
  private Align startIconHorizontalPosition;
  private VerticalAlign startIconVerticalPosition;
  private String destinationIconUrl;
  private Align destinationIconHorizontalPosition;
  private VerticalAlign destinationIconVerticalPosition;
  /**
   * Plain strings with no parsing here; an empty and a null value are kept distinct and do not
   * compare equal.
   */
  private String start;
  private String destination;
  /**
   * The error text and its title are separate fields, and both take part in equality and hashing.
   */
  private String routingError;
  private String routingErrorTitle;

  public String getStartIconUrl() {
    return startIconUrl;
  }

  public void setStartIconUrl(String startIconUrl) {
    this.startIconUrl = startIconUrl;
  }

  public Align getStartIconHorizontalPosition() {
    return startIconHorizontalPosition;
  }

  public void setStartIconHorizontalPosition(Align startIconHorizontalPosition) {
    this.startIconHorizontalPosition = startIconHorizontalPosition;
  }

  public VerticalAlign getStartIconVerticalPosition() {
    return startIconVerticalPosition;
  }

  public void setStartIconVerticalPosition(VerticalAlign startIconVerticalPosition) {
    this.startIconVerticalPosition = startIconVerticalPosition;
  }

  public String getDestinationIconUrl() {
    return destinationIconUrl;
  }

  public void setDestinationIconUrl(String destinationIconUrl) {
    this.destinationIconUrl = destinationIconUrl;
  }

  public Align getDestinationIconHorizontalPosition() {
    return destinationIconHorizontalPosition;
  }

  public void setDestinationIconHorizontalPosition(Align destinationIconHorizontalPosition) {
    this.destinationIconHorizontalPosition = destinationIconHorizontalPosition;
  }

  public VerticalAlign getDestinationIconVerticalPosition() {
    return destinationIconVerticalPosition;
  }

  public void setDestinationIconVerticalPosition(VerticalAlign destinationIconVerticalPosition) {
    this.destinationIconVerticalPosition = destinationIconVerticalPosition;
  }

  public String getStart() {
    return start;
  }

  public void setStart(String start) {
    this.start = start;
  }

  public String getDestination() {
    return destination;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }

  public String getRoutingError() {
    return routingError;
  }

  public void setRoutingError(String routingError) {
    this.routingError = routingError;
  }

  public String getRoutingErrorTitle() {
    return routingErrorTitle;
  }

  public void setRoutingErrorTitle(String routingErrorTitle) {
    this.routingErrorTitle = routingErrorTitle;
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    // Starts from 1 because no superclass hash is mixed in; with all ten fields null the result is
    // 31^10, wrapped to int, and each non-null field adds its hash at its position in the chain.
    int result = 1;
    result = prime * result + ((destination == null) ? 0 : destination.hashCode());
    result = prime * result + ((destinationIconHorizontalPosition == null) ? 0 : destinationIconHorizontalPosition.hashCode());
    result = prime * result + ((destinationIconUrl == null) ? 0 : destinationIconUrl.hashCode());
    result = prime * result + ((destinationIconVerticalPosition == null) ? 0 : destinationIconVerticalPosition.hashCode());
    result = prime * result + ((routingError == null) ? 0 : routingError.hashCode());
    result = prime * result + ((routingErrorTitle == null) ? 0 : routingErrorTitle.hashCode());
    result = prime * result + ((start == null) ? 0 : start.hashCode());
    result = prime * result + ((startIconHorizontalPosition == null) ? 0 : startIconHorizontalPosition.hashCode());
    result = prime * result + ((startIconUrl == null) ? 0 : startIconUrl.hashCode());
    result = prime * result + ((startIconVerticalPosition == null) ? 0 : startIconVerticalPosition.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Needed because there is no superclass equals to reject null; without it the getClass call
    // below would throw a NullPointerException.
    if (obj == null) {
      return false;
    }
    // The exact-class check keeps subclass instances unequal to this type and makes the cast below
    // valid.
    if (getClass() != obj.getClass()) {
      return false;
    }
    RoutingClient other = (RoutingClient) obj;
    // String fields use the null-safe pattern: two nulls match, a null against a value does not,
    // otherwise String.equals decides, which is case-sensitive.
    if (destination == null) {
      if (other.destination != null) {
        return false;
      }
    } else if (!destination.equals(other.destination)) {
      return false;
    }
    // Position fields are compared by reference with != instead of equals, which also treats two
    // nulls as equal.
    if (destinationIconHorizontalPosition != other.destinationIconHorizontalPosition) {
      return false;
    }
    if (destinationIconUrl == null) {
      if (other.destinationIconUrl != null) {
        return false;
      }
    } else if (!destinationIconUrl.equals(other.destinationIconUrl)) {
      return false;
    }
    if (destinationIconVerticalPosition != other.destinationIconVerticalPosition) {
      return false;
    }
    if (routingError == null) {
      if (other.routingError != null) {
        return false;
      }
    } else if (!routingError.equals(other.routingError)) {
      return false;
    }
    if (routingErrorTitle == null) {
      if (other.routingErrorTitle != null) {
        return false;
      }
    } else if (!routingErrorTitle.equals(other.routingErrorTitle)) {
      return false;
    }
    // The start fields are compared after the destination fields; the order only sets which
    // mismatch returns first, not the result.
    if (start == null) {
      if (other.start != null) {
        return false;
      }
    } else if (!start.equals(other.start)) {
      return false;
    }
    if (startIconHorizontalPosition != other.startIconHorizontalPosition) {
      return false;
    }
    if (startIconUrl == null) {
      if (other.startIconUrl != null) {
        return false;
      }
    } else if (!startIconUrl.equals(other.startIconUrl)) {
      return false;
    }
    if (startIconVerticalPosition != other.startIconVerticalPosition) {
      return false;
    }
    // Reached only when all ten fields have matched.
    return true;
  }

}
