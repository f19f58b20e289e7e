package de.lanritro.x4.server.webapp.rest.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Common base of the requests that ask for a list of objects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AbstractSearch extends Request {
}
