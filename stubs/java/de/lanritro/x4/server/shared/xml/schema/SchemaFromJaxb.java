/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.xml.schema;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Node;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;
import org.xml.sax.SAXException;

/**
 * Builds a validation schema from the classes of a JAXB context. The XSDs that JAXB generates
 * (one per namespace) stay in memory; their imports of each other are resolved from there.
 */
public class SchemaFromJaxb {

    private static final String BASE = "memory:/jaxb/";

    public Schema generateSchema(JAXBContext context) throws SAXException {
        Map<String, DOMResult> documents = new HashMap<>();
        List<DOMResult> results = new ArrayList<>();
        try {
            context.generateSchema(new SchemaOutputResolver() {
                @Override
                public Result createOutput(String namespaceUri, String suggestedFileName) {
                    DOMResult result = new DOMResult();
                    result.setSystemId(BASE + suggestedFileName);
                    documents.put(suggestedFileName, result);
                    results.add(result);
                    return result;
                }
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        SchemaFactory factory = SchemaFactory.newDefaultInstance();
        factory.setResourceResolver(new LSResourceResolver() {
            @Override
            public LSInput resolveResource(String type, String namespaceURI, String publicId, String systemId, String baseURI) {
                DOMResult document = systemId == null ? null : documents.get(fileName(systemId));
                return document == null ? null : new InMemoryInput(document.getNode(), publicId, document.getSystemId(), baseURI);
            }
        });
        Source[] sources = results.stream().map(e -> new DOMSource(e.getNode(), e.getSystemId())).toArray(Source[]::new);
        return factory.newSchema(sources);
    }

    private static String fileName(String systemId) {
        return systemId.substring(systemId.lastIndexOf('/') + 1);
    }

    /**
     * A generated XSD handed to the schema factory when another one imports it.
     */
    private static final class InMemoryInput implements LSInput {

        private final String content;
        private String publicId;
        private String systemId;
        private String baseURI;

        private InMemoryInput(Node document, String publicId, String systemId, String baseURI) {
            this.content = serialize(document);
            this.publicId = publicId;
            this.systemId = systemId;
            this.baseURI = baseURI;
        }

        private static String serialize(Node document) {
            try {
                Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
                StringWriter writer = new StringWriter();
                transformer.transform(new DOMSource(document), new StreamResult(writer));
                return writer.toString();
            } catch (TransformerException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Reader getCharacterStream() {
            return new StringReader(content);
        }

        @Override
        public void setCharacterStream(Reader characterStream) {
        }

        @Override
        public InputStream getByteStream() {
            return null;
        }

        @Override
        public void setByteStream(InputStream byteStream) {
        }

        @Override
        public String getStringData() {
            return content;
        }

        @Override
        public void setStringData(String stringData) {
        }

        @Override
        public String getSystemId() {
            return systemId;
        }

        @Override
        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        @Override
        public String getPublicId() {
            return publicId;
        }

        @Override
        public void setPublicId(String publicId) {
            this.publicId = publicId;
        }

        @Override
        public String getBaseURI() {
            return baseURI;
        }

        @Override
        public void setBaseURI(String baseURI) {
            this.baseURI = baseURI;
        }

        @Override
        public String getEncoding() {
            return null;
        }

        @Override
        public void setEncoding(String encoding) {
        }

        @Override
        public boolean getCertifiedText() {
            return false;
        }

        @Override
        public void setCertifiedText(boolean certifiedText) {
        }
    }
}
