/*
 * The first test builds a throwaway project from four Demo files, moves the detail component and
 * runs every analyzer over every file. It checks that the wad references follow the move, that the
 * list file keeps its exact bytes, and that the host serves the component under its new id. The
 * second test runs one analyzer alone against the DataJobs example.
 */
package de.lanritro.x4.server.webapp.refactor;

import de.lanritro.x4.core.refactoring.FileAnalyzerBase;
import de.lanritro.x4.server.project.repository.Repository;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.path;
import static de.lanritro.x4.server.webapp.TestHost.repository;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Moves a component file in a copy of the example Demo and then does what the host's refactoring
 * engine does with the analyzers: asks each file whether it points at the moved path and has the
 * matching ones rewritten.
 */
class FileAnalyzerRefactoringTest {

    /**
     * Every analyzer kind the loop tries; each one picks the files it reads through
     * handlesFileType.
     */
    private static final List<FileAnalyzerBase<?>> ANALYZERS = List.of(new WadFileAnalyzer(), new ListComponentFileAnalyzer(),
            new DetailComponentFileAnalyzer(), new CalendarComponentFileAnalyzer(), new MasterDetailFileAnalyzer(),
            new GridComponentFileAnalyzer(), new ImprintFileAnalyzer(), new DataProtectionStatementFileAnalyzer());

    @Test
    void movedDetailComponentIsRewrittenInTheWadAndOtherFilesStayAsTheyAre() throws IOException {
        Repository repository = repository();
        // A random suffix keeps the project name unique, so repeated runs on the shared repository
        // do not collide.
        String project = "move" + UUID.randomUUID().toString().substring(0, 8);
        // The project gets its own random UUID, and deleteProject in finally removes it even when
        // an assertion fails.
        repository.createProject(project, UUID.randomUUID(), ProjectType.WEBAPP);
        try {
            for (String file : List.of("Demo.wad", "Demo.wac", "Components/orders.list", "Components/order.detail")) {
                repository.copy(path("Demo", file), path(project, file));
            }
            RepositoryPath source = path(project, "Components/order.detail");
            RepositoryPath target = path(project, "Components/moved/order.detail");
            // The list file's bytes from before the move, to prove afterwards that a file not
            // pointing at the detail is left byte for byte the same.
            byte[] list = read(path(project, "Components/orders.list"));

            repository.move(source, target);
            // Files are listed after the move, so the moved detail file is scanned at its new
            // path.
            for (RepositoryPath file : repository.getProject(project).getAllFilesAndEmptyDirectories()) {
                for (FileAnalyzerBase<?> analyzer : ANALYZERS) {
                    if (analyzer.handlesFileType(file.getFileType())
                            && analyzer.hasMatchingLine(repository.read(file), file, List.of(source)).getMatches().contains(source)) {
                        analyzer.updateMatchingPaths(repository.read(file), in -> repository.write(file, in), file, source, target);
                    }
                }
            }

            String wad = new String(read(path(project, "Demo.wad")), StandardCharsets.UTF_8);
            // Splitting with limit -1 keeps trailing empty parts, so the part count minus one is
            // exactly the number of occurrences. For example, two references give three parts.
            assertEquals(2, wad.split("source=\"moved/order.detail\"", -1).length - 1, wad);
            assertFalse(wad.contains("source=\"order.detail\""), wad);
            assertArrayEquals(list, read(path(project, "Components/orders.list")));
            // The id is derived from the new component path, so a 200 shows the host serves the
            // component from its moved location.
            String moved = ComponentKey.componentNameToId("Components/moved/order.detail");
            assertEquals(200, get("/rest/appconfig/" + project + "/component/" + moved).statusCode());
        } finally {
            repository.deleteProject(project);
        }
    }

    @Test
    void processOfAFileLinkOutsideACardIsAMatch() throws IOException {
        RepositoryPath file = path("DataJobs", "Components/task.detail");
        RepositoryPath process = path("DataJobs", "Services/Processes/tasks/invoice.wrf");
        // An anonymous subclass supplies only the model type and the file type, which is enough to
        // run the shared single-component matching on a detail file.
        SingleComponentFileAnalyzer<DetailComponent> analyzer = new SingleComponentFileAnalyzer<>() {
            @Override
            protected Class<DetailComponent> getModelType() {
                return DetailComponent.class;
            }

            @Override
            protected FileType getFileType() {
                return FileType.detail;
            }
        };
        // The process path is passed as the only candidate, and the assertion holds only if the
        // detail file's link to it, which sits outside a card, counts as a match.
        assertTrue(analyzer.hasMatchingLine(repository().read(file), file, List.of(process)).getMatches().contains(process));
    }

    private static byte[] read(RepositoryPath file) throws IOException {
        try (InputStream in = repository().read(file)) {
            return in.readAllBytes();
        }
    }
}
