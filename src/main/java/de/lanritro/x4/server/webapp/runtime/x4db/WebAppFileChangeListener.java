/*
 * Keeps a set of web-app registries in step with repository events: each callback picks the
 * registries whose isResponsibleFor accepts the path and passes that path to register, update,
 * unregister or move. For writes and project updates, the code updates when a responsible registry
 * already contains the path and registers otherwise. Before a new wad file is written, or any wad
 * file is copied, its XML is rewritten by an XSLT that receives the target project.
 */
package de.lanritro.x4.server.webapp.runtime.x4db;

import com.google.common.collect.Sets;

import de.lanritro.x4.server.exceptions.RepositoryException;
import de.lanritro.x4.server.project.repository.InputStreamProcessing;
import de.lanritro.x4.server.project.repository.RepositoryListenerAdapter;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.xml.XmlTools;
import de.lanritro.x4.server.webapp.exception.WebAppRegistryException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class WebAppFileChangeListener extends RepositoryListenerAdapter {

    private static final Logger LOGGER = LoggerFactory.getLogger(WebAppFileChangeListener.class);
    /**
     * Built from the constructor varargs through a HashSet, so duplicate adapters collapse to one
     * and iteration order is unspecified; it is wrapped unmodifiable, so it never changes after
     * construction.
     */
    private final Set<RepositoryWebAppRegistryAdapter<?, ?, ?>> registries;
    private final XmlTools xmlTools = new XmlTools();

    public WebAppFileChangeListener(RepositoryWebAppRegistryAdapter<?, ?, ?>... registries) {
        this.registries = Collections.unmodifiableSet(Sets.newHashSet(registries));
    }

    @Override
    public void projectUpdated(Project project) {
        // Events from non-web-app projects are ignored.
        if (project.getProjectType() != ProjectType.WEBAPP) {
            return;
        }

        // The register-or-update choice is made per path before dispatch, so every responsible
        // registry gets the same call for that path: update if at least one of them already
        // contains it.
        project.getAllFilesAndEmptyDirectories()
                .forEach(path -> executeIfPathMatches(path, getRegisterOrUpdateMethodReference(path)));
    }

    @Override
    public void afterDelete(RepositoryPath path, Project project) {
        if (project.getProjectType() != ProjectType.WEBAPP) {
            return;
        }
        executeIfPathMatches(path, (registry, deletedPath) -> registry.unregister(deletedPath, project));
    }

    @Override
    public void afterWrite(RepositoryPath path, boolean existingFile) {
        try {
            // An existing file that no responsible registry contains is registered rather than
            // updated, and a new file is always registered. Any exception is logged here and does
            // not reach the caller.
            if (existingFile && isRegistered(path)) {
                executeIfPathMatches(path, RepositoryWebAppRegistryAdapter::update);
            } else {
                executeIfPathMatches(path, RepositoryWebAppRegistryAdapter::register);
            }
        } catch (Exception e) {
            LOGGER.error("issue in handling file " + path.toRepositoryPathString(), e);
        }
    }

    @Override
    public void afterCopy(RepositoryPath source, RepositoryPath target) {
        try {
            // If register throws a WebAppRegistryException, the target is retried with update;
            // other exceptions are only logged.
            executeIfPathMatches(target, RepositoryWebAppRegistryAdapter::register);
        } catch (WebAppRegistryException e) {
            tryRegistryUpdate(target);
        } catch (Exception e) {
            LOGGER.error("issue in handling file " + target.toRepositoryPathString(), e);
        }
    }

    @Override
    public void afterImport(RepositoryPath path) {
        // Unlike the write and copy callbacks, this one catches nothing, so registration errors
        // reach the caller.
        executeIfPathMatches(path, RepositoryWebAppRegistryAdapter::register);
    }

    @Override
    public void afterMove(RepositoryPath source, RepositoryPath target) {
        // Only registries responsible for the target path receive the move; responsibility for the
        // source is not checked.
        List<RepositoryWebAppRegistryAdapter<?, ?, ?>> relevantRegistries = registries.stream()
                .filter(e -> e.isResponsibleFor(target)).collect(Collectors.toList());
        relevantRegistries.forEach(e -> e.move(source, target));
    }

    private void executeIfPathMatches(
            RepositoryPath path,
            BiConsumer<RepositoryWebAppRegistryAdapter<?, ?, ?>, RepositoryPath> execute
    ) {
        // Registries are filtered first and then called in turn; nothing is caught here, so an
        // exception from one registry stops the calls to the rest.
        List<RepositoryWebAppRegistryAdapter<?, ?, ?>> relevantRegistries = registries.stream()
                .filter(e -> e.isResponsibleFor(path)).collect(Collectors.toList());
        relevantRegistries.forEach(e -> execute.accept(e, path));
    }

    private boolean isRegistered(RepositoryPath path) {
        // True when any registry responsible for the path reports that it contains it; other
        // registries are never asked.
        return registries.stream().filter(e -> e.isResponsibleFor(path)).anyMatch(e -> e.contains(path));
    }

    @Override
    public InputStream beforeWrite(RepositoryPath path, boolean existingFile, InputStream inputStream) {
        // Only newly created wad files are rewritten, and an overwrite passes the stream through
        // untouched, whereas beforeCopy rewrites every wad target.
        if (path.getFileType() == FileType.wad && !existingFile) {
            return updateWadPath(path, inputStream);
        }
        return inputStream;
    }

    @Override
    public InputStreamProcessing beforeCopy(RepositoryPath source, RepositoryPath target, InputStream inputStream) {
        if (target.getFileType() == FileType.wad) {
            return InputStreamProcessing.newInputStream(updateWadPath(target, inputStream));
        }
        return InputStreamProcessing.noProcessing();
    }

    private void tryRegistryUpdate(RepositoryPath target) {
        try {
            executeIfPathMatches(target, RepositoryWebAppRegistryAdapter::update);
        } catch (Exception e) {
            LOGGER.error("issue in handling file " + target.toRepositoryPathString(), e);
        }
    }

    private BiConsumer<RepositoryWebAppRegistryAdapter<?, ?, ?>, RepositoryPath> getRegisterOrUpdateMethodReference(
            RepositoryPath path
    ) {
        if (isRegistered(path)) {
            return RepositoryWebAppRegistryAdapter::update;
        }
        return RepositoryWebAppRegistryAdapter::register;
    }

    private InputStream updateWadPath(RepositoryPath path, InputStream inputStream) {
        // runs the wad file through replaceWebAppPath.xsl with the target project as parameter
        try (InputStream xslt = this.getClass()
                .getResourceAsStream("/de/lanritro/x4/server/webapp/replaceWebAppPath.xsl");
                InputStream closeInputStream = inputStream) {
            // The try-with-resources closes the caller's stream once it is parsed, so a new stream
            // is always returned in its place.
            Document document = xmlTools.readFrom(closeInputStream);
            Source xsl = new StreamSource(xslt);
            Transformer transformer = new TransformerFactoryImpl().newTransformer(xsl);
            transformer.setParameter("project", path.getProject());
            StreamResult result = new StreamResult(new StringWriter());
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            // The whole transformed document is buffered in memory and returned as UTF-8 bytes;
            // I/O and transform failures surface as RepositoryException.
            return new ByteArrayInputStream(result.getWriter().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | TransformerException e) {
            throw new RepositoryException(e.getMessage(), e);
        }
    }
}
