/*
 * Routing settings of a map, written as attributes of the element that MapControl names
 * RoutingSettings. Start and destination each get an icon URL plus a horizontal Align and a
 * VerticalAlign position, while start and destination themselves are plain strings. Two
 * @Translatable texts, routingError and routingErrorTitle, complete the settings; every field is
 * optional, and a null one is left out of the XML.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms.map;

import de.lanritro.x4.server.shared.webapp.Translatable;
import de.lanritro.x4.server.shared.webapp.beans.forms.Align;
import de.lanritro.x4.server.shared.webapp.beans.forms.VerticalAlign;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Routing {

	/**
	 * The icon URL is kept as text and is not checked here.
	 */
	@XmlAttribute
	private String startIconUrl;

	/**
	 * Horizontal and vertical positions are separate enum attributes, so each can be set or left
	 * out on its own.
	 */
	@XmlAttribute
	private Align startIconHorizontalPosition;

	@XmlAttribute
	private VerticalAlign startIconVerticalPosition;

	@XmlAttribute
	private String destinationIconUrl;

	@XmlAttribute
	private Align destinationIconHorizontalPosition;

	@XmlAttribute
	private VerticalAlign destinationIconVerticalPosition;

	@XmlAttribute
	private String start;

	@XmlAttribute
	private String destination;

	@XmlAttribute
	@Translatable
	private String routingError;

	@XmlAttribute
	@Translatable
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
}
