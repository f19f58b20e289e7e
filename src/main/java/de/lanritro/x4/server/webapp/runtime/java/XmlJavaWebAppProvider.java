/*
 * Serves the parts of a web app, such as its wad file, theme, login, components and translations,
 * from X4-XML project files on the classpath. The constructor unmarshals the project description
 * with JAXB, rejects it unless its project type is WEBAPP, and keeps the description's parent
 * folder as the base for all lookups. Each getter filters the description's project paths by file
 * type, resolves the matches against that base and unmarshals them through the model repository
 * with the XSD schema registered for the file type. Single-valued parts take the first match,
 * while components and translations take every match, and each call reads the resources again.
 */
package de.lanritro.x4.server.webapp.runtime.java;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.io.Files;

import de.lanritro.x4.core.refactoring.ModelRepository;
import de.lanritro.x4.server.project.repository.internal.beans.BaseFilePath;
import de.lanritro.x4.server.shared.project.beans.FilePath;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.ProjectDescription;
import de.lanritro.x4.server.shared.project.beans.ProjectDescriptionPath;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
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
import de.lanritro.x4.server.shared.xml.schema.XsdSchemaRegistry;
import de.lanritro.x4.server.webapp.exception.WebAppConfigurationException;
import de.lanritro.x4.server.webapp.translation.Translation;
import de.lanritro.x4.server.webapp.translation.TranslationFileBased;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

/**
 * A web applications whose components are described in X4-XML files such as "*.wad" or "*.list".
 * 
 */
public abstract class XmlJavaWebAppProvider extends BaseJavaWebAppProvider {

    /**
     * Base path withing the web application project's resource.
     */
    private final FilePathOnClasspath projectBase;

    /**
     * Parsed once in the constructor; the getters can only find files listed in its project paths.
     */
    @VisibleForTesting
    protected final ProjectDescription projectDescription;

    /**
     * Shared singletons: the repository performs every model unmarshalling and the registry
     * supplies the XSD schema for each file type.
     */
    private final ModelRepository modelProvider = ModelRepository.INSTANCE;

    private final XsdSchemaRegistry schemaRegistry = XsdSchemaRegistry.INSTANCE;


    /**
     * Reads the project description from the classpath and checks that it describes a web app project.
     *
     * @param classpathToProjectDescription classpath location of the project description
     */
    protected XmlJavaWebAppProvider(final String classpathToProjectDescription) {

        // resolveFile appends listed project paths to this folder, so every lookup depends on it.
        projectBase = new FilePathOnClasspath(classpathToProjectDescription, false).getParent();

        // Class.getResourceAsStream resolves a name without a leading "/" relative to this class's
        // package; try-with-resources closes the stream after parsing.
        try (final InputStream is = getClass().getResourceAsStream(classpathToProjectDescription)) {

            final JAXBContext jaxb = JAXBContext.newInstance(ProjectDescription.class);
            // Unmarshalling with an explicit declared type returns a JAXBElement, whose value is
            // the description.
            projectDescription = jaxb.createUnmarshaller()
                            .unmarshal(new StreamSource(is), ProjectDescription.class)
                            .getValue();

        } catch (final JAXBException | IOException e) {

            // Parse failures and close failures both end construction with a configuration
            // exception.
            throw new WebAppConfigurationException("Unable to create JAXB context.", e);
        }

        // A description that parses but has any other project type is rejected, so the getters
        // only run on web app descriptions.
        if (projectDescription.getProjectType() != ProjectType.WEBAPP) {

            throw new WebAppConfigurationException(classpathToProjectDescription + " is not a valid web app project.");
        }
    }


    @Override
    public WebApp getWebApp() {

        // The wad file is mandatory: without one this throws, and with several only the first
        // listed one is used.
        return find(WebApp.class, FileType.wad)
                        .orElseThrow(() -> new WebAppConfigurationException("WebApp project must have a wad file."));
    }


    @Override
    public UUID getId() {

        return projectDescription.getUuid();
    }


    @Override
    public Optional<Theme> getTheme() {

        return find(Theme.class, FileType.theme);
    }


    @Override
    public Optional<Login> getLogin() {

        return find(Login.class, FileType.login);
    }


    @Override
    public List<Component> getComponents() {

        // Each listed file of any of the five component types becomes one component, in the order
        // the description lists them.
        return findPathsOfType(FileType.list, FileType.detail, FileType.calendar, FileType.masterdetail, FileType.grid)
                        .map(this::unmarshal)
                        .collect(Collectors.toList());
    }


    @Override
    public Map<String, Translation> getTranslations() {

        // Keys are file names without extension, e.g. "en.<ext>" gives "en"; Collectors.toMap
        // throws IllegalStateException if two translation files share a base name, even in
        // different folders.
        return findPathsOfType(FileType.translation).collect(Collectors.toMap(this::extractLanguageFromTranslationFile,
                        e -> new TranslationFileBased(read(e))));
    }


    @Override
    public Optional<DataProtectionStatement> getDataProtectionStatement() {

        return find(DataProtectionStatement.class, FileType.dpr);
    }


    @Override
    public Optional<Imprint> getImprint() {

        return find(Imprint.class, FileType.imprint);
    }


    @Override
    public Optional<Configuration> getConfiguration() {

        return find(Configuration.class, FileType.wac);
    }


    /**
     * Enables lookup of files in the project and only their associated {@link FileType}s.
     */
    private <T> Optional<T> find(final Class<T> type, final FileType fileType) {

        // Only the first matching path is parsed; with no match the result is empty and nothing is
        // read.
        return findPathsOfType(fileType).findFirst().map(e -> unmarshal(type, fileType, e));
    }


    /**
     * Returns the classpath locations of all project files having one of the given file types.
     */
    private Stream<FilePathOnClasspath> findPathsOfType(final FileType... fileTypes) {

        // Each path's file type is derived from the path and compared with every requested type;
        // non-matching paths are dropped and the rest are appended to the project base.
        return projectDescription.getProjectPaths()
                        .stream()
                        .map(ProjectDescriptionPath::getPath)
                        .filter(e -> Stream.of(fileTypes).anyMatch(FileType.extractFileType(e)::equals))
                        .map(projectBase::resolveFile);
    }


    private String extractLanguageFromTranslationFile(final FilePathOnClasspath path) {

        // Guava strips only the last extension, so "de.x.y" yields "de.x".
        return Files.getNameWithoutExtension(path.getFileName());
    }


    private InputStream read(final FilePathOnClasspath path) {

        // The leading "/" makes the lookup absolute from the classpath root; a missing resource
        // yields null.
        return getClass().getResourceAsStream("/" + path.getPath());
    }

    private <T> T unmarshal(final Class<T> type, final FileType fileType,
                    final FilePathOnClasspath path) {

        try {

            // The schema comes from the file type the caller asked for, not from the path.
            return modelProvider.unmarshal(read(path), type, schemaRegistry.getSchema(fileType));

        } catch (final JAXBException e) {

            throw new WebAppConfigurationException(e);
        }
    }

    private Component unmarshal(final FilePathOnClasspath componentPath) {

        try {

            // The repository picks one of the listed component classes for the document; the
            // schema is chosen by the component file's own type.
            final Component component = modelProvider.unmarshal(read(componentPath),
                            Arrays.asList(ListComponent.class, DetailComponent.class, CalendarComponent.class,
                                            MasterDetailComponent.class, GridComponent.class),
                            schemaRegistry.getSchema(FileType.extractFileType(componentPath.getFileName())));
            // The name is the path relative to the base; e.g. base "app" and path
            // "app/views/orders.list" give substring(4), "views/orders.list".
            component.setName(componentPath.getPath().substring(projectBase.getPath().length() + 1));
            return component;

        } catch (final JAXBException e) {

            throw new WebAppConfigurationException(e);
        }
    }

    /**
     * File path pointing to a resource on the classpath.
     */
    private static class FilePathOnClasspath extends BaseFilePath {

        public FilePathOnClasspath(final String path) {

            this(path, false);
        }


        public FilePathOnClasspath(final String path, final boolean folder) {

            super(path, folder);
        }


        @Override
        public FilePathOnClasspath resolveFile(final String path) {

            // Joins with "/" without normalizing, so the result is the base path, a separator and
            // the listed path.
            return new FilePathOnClasspath(getPath() + "/" + path);
        }


        @Override
        public FilePathOnClasspath resolve(final String path, final boolean isFolder) {

            // Only string-based file resolution is supported; both resolve variants throw.
            throw new UnsupportedOperationException();
        }


        @Override
        public FilePathOnClasspath resolve(final FilePath path) {

            throw new UnsupportedOperationException();
        }


        /**
         * Rejoins the parent segments with "/" and marks the result as a folder.
         */
        public FilePathOnClasspath getParent() {

            return new FilePathOnClasspath(
                            getParentPathSegments().stream().collect(Collectors.joining("/")), true);
        }
    }

}
