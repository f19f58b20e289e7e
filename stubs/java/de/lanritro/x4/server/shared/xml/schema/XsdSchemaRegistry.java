/*
 * Stand-in for the host's class of the same name: the host program is not part of this module.
 */
package de.lanritro.x4.server.shared.xml.schema;

import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.DataProtectionStatement;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Imprint;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.Login;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.configuration.Configuration;
import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponent;
import de.lanritro.x4.server.shared.webapp.theming.Theme;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.validation.Schema;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 * The validation schema of each web-app file type, generated once from the JAXB root class of the
 * type. Types without an XML model (e.g. translations), and types whose schema cannot be
 * generated, have none: null, which means no validation.
 */
public class XsdSchemaRegistry {

    public static final XsdSchemaRegistry INSTANCE = new XsdSchemaRegistry();

    private static final Logger LOGGER = LoggerFactory.getLogger(XsdSchemaRegistry.class);

    private final Map<FileType, Optional<Schema>> schemas = new ConcurrentHashMap<>();

    private XsdSchemaRegistry() {
    }

    public Schema getSchema(FileType fileType) {
        if (fileType == null) {
            return null;
        }
        return schemas.computeIfAbsent(fileType, this::generate).orElse(null);
    }

    private Optional<Schema> generate(FileType fileType) {
        Class<?> rootClass = rootClassOf(fileType);
        if (rootClass == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(new SchemaFromJaxb().generateSchema(JAXBContext.newInstance(rootClass)));
        } catch (JAXBException | SAXException | RuntimeException e) {
            LOGGER.error("No schema for file type {} (model {}): files of this type are not validated", fileType, rootClass.getName(), e);
            return Optional.empty();
        }
    }

    private static Class<?> rootClassOf(FileType fileType) {
        switch (fileType.name()) {
        case "wad":
            return WebApp.class;
        case "list":
            return ListComponent.class;
        case "detail":
            return DetailComponent.class;
        case "masterdetail":
            return MasterDetailComponent.class;
        case "calendar":
            return CalendarComponent.class;
        case "grid":
            return GridComponent.class;
        case "imprint":
            return Imprint.class;
        case "dpr":
            return DataProtectionStatement.class;
        case "theme":
            return Theme.class;
        case "login":
            return Login.class;
        case "wac":
            return Configuration.class;
        default:
            return null;
        }
    }
}
