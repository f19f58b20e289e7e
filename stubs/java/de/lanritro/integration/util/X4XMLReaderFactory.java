/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.integration.util;

import com.ctc.wstx.stax.WstxInputFactory;

import javax.xml.stream.XMLInputFactory;

/**
 * StAX input factories for process results. Woodstox is used because callers set its own
 * properties (e.g. "com.ctc.wstx.maxAttributeSize"). DTDs and external entities are off.
 */
public final class X4XMLReaderFactory {

    private X4XMLReaderFactory() {
    }

    public static XMLInputFactory createXMLInputFactory() {
        XMLInputFactory factory = new WstxInputFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory;
    }
}
