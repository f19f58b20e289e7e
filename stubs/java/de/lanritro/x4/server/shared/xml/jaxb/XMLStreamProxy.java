/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.xml.jaxb;

import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Couples the reader a model is read from with the writer it is written to. This stand-in passes
 * both through unchanged, so XML the model does not hold (comments, unknown content) is not
 * carried over into the output.
 */
public class XMLStreamProxy {

    private final XMLStreamReader reader;
    private final XMLStreamWriter writer;

    public XMLStreamProxy(XMLStreamReader reader, XMLStreamWriter writer) {
        this.reader = reader;
        this.writer = writer;
    }

    public XMLStreamReader createReader() {
        return reader;
    }

    public XMLStreamWriter createWriter() {
        return writer;
    }
}
