/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.exception.webapp;

import javax.xml.bind.JAXBException;

/**
 * A web-app file that could not be read into its model.
 */
public class WebAppParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WebAppParseException(JAXBException cause) {
        super(cause);
    }
}
