/*
 * Helpers for the validation tests: they create throwaway web-app projects in the test host's
 * repository, write a wad and its component files into them, run the validator registry on the wad
 * and read back the problem descriptions recorded for that path. A test calls create, then write
 * followed by analyze (or problems, when some other write has already validated the wad), and
 * finally delete. The repository and the ProblemsRegistry singleton are shared by all tests, so
 * snapshot before and restore after a test put back problems that its writes recorded on other
 * projects' files.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.problem.RepositoryValidatorRegistry;
import de.lanritro.x4.server.problem.registry.ProblemsRegistry;
import de.lanritro.x4.server.shared.problem.rest.beans.Problem;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.Project;
import de.lanritro.x4.server.shared.project.beans.ProjectType;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.TestHost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static de.lanritro.x4.server.webapp.TestHost.path;
import static de.lanritro.x4.server.webapp.TestHost.repository;

/**
 * Web-app projects of the validation tests, created in the test host's repository (so the module's
 * listeners register them) and deleted afterwards. The host stand-in does not validate a saved file
 * itself, so {@link #analyze} does it through the validator registry.
 */
final class ValidationProjects {

    /** A small app that passes every validator: one module with one default detail component. */
    static final String ITEM = "<DetailComponent displayName=\"Item\"><Properties><Property name=\"number\" type=\"String\"/>"
            + "</Properties><BoxLayout><Label value=\"#number\"/></BoxLayout></DetailComponent>";

    private ValidationProjects() {
    }

    static String create(String prefix) {
        // The random suffix keeps names distinct in the shared repository, e.g. prefix "rule" plus
        // the first 8 characters "3f2a9c1e" of a UUID gives "rule3f2a9c1e"; the second UUID passed
        // to createProject is a separate random value.
        String name = prefix + UUID.randomUUID().toString().substring(0, 8);
        repository().createProject(name, UUID.randomUUID(), ProjectType.WEBAPP);
        return name;
    }

    /**
     * @return a wad of the given path whose module "main" holds the given components
     */
    static String wad(String appPath, String components) {
        // The components string is pasted in unescaped, so it must be well-formed XML; the single
        // module is always named main, which is why the tests' expected messages name "Module
        // main".
        return "<WebApp path=\"" + appPath + "\" displayName=\"Check\"><Translation><Language>en</Language></Translation><Modules><Module path=\"main\" displayName=\"Main\" "
                + "iconUrl=\"icon:list\"><Components>" + components + "</Components></Module></Modules></WebApp>";
    }

    /**
     * Writes the wad (first, so the app exists for its components), then the files given as pairs of
     * path below the project and content.
     */
    static void write(String project, String wad, String... files) {
        // The wad always sits at the project root as "<project>.wad", e.g. "rule3f2a9c1e.wad";
        // wadPath builds the same path, so analyze and problems read the file written here.
        TestHost.write(project, project + ".wad", wad);
        // Arguments are read as path/content pairs; with an odd count the last path has no
        // content, fails the i + 1 < length test and is not written.
        for (int i = 0; i + 1 < files.length; i += 2) {
            TestHost.write(project, files[i], files[i + 1]);
        }
    }

    static RepositoryPath wadPath(String project) {
        return path(project, project + ".wad");
    }

    /**
     * @return the descriptions of all problems (errors and warnings) found in the project's wad
     */
    static Set<String> analyze(String project) {
        // Only the wad path is validated and only its problems are read, so a test sees a
        // component file's faults only as far as they are recorded on the wad.
        RepositoryValidatorRegistry.INSTANCE.analyze(wadPath(project));
        return problems(project);
    }

    static Set<String> problems(String project) {
        // Collecting into a set drops order and duplicate descriptions, so tests can compare the
        // result with Set.of(...).
        return ProblemsRegistry.INSTANCE.getProblems(wadPath(project)).stream()
                .map(Problem::getProblemDescription)
                .map(ProblemDescription::getDescription)
                .collect(Collectors.toSet());
    }

    static boolean has(Set<String> problems, String text) {
        // Substring match, for messages whose full text also holds project names or value lists.
        return problems.stream().anyMatch(p -> p.contains(text));
    }

    /**
     * @return the problems of every file of every project: a wad write makes CheckWebAppNameConflicts
     *         check all other apps (the example's too), so each test puts them back with {@link #restore}
     */
    static Map<RepositoryPath, Set<ProblemDescription>> snapshot() {
        // Every file and empty directory present at this moment gets an entry, even an empty set,
        // so restore also clears problems added later to those paths; paths created after the
        // snapshot are not in the map and restore leaves them alone.
        Map<RepositoryPath, Set<ProblemDescription>> problems = new HashMap<>();
        for (Project project : repository().getProjects()) {
            for (RepositoryPath path : project.getAllFilesAndEmptyDirectories()) {
                problems.put(path, ProblemsRegistry.INSTANCE.getProblems(path).stream()
                        .map(Problem::getProblemDescription).collect(Collectors.toSet()));
            }
        }
        return problems;
    }

    static void restore(Map<RepositoryPath, Set<ProblemDescription>> problems) {
        // setProblems replaces the whole problem set of each path in the map; paths absent from
        // the map keep what they have.
        problems.forEach(ProblemsRegistry.INSTANCE::setProblems);
    }

    static void delete(String project) {
        // The wad's problems are cleared here because restore cannot reach them: the project was
        // created after the snapshot, so its wad is not in the snapshot map.
        ProblemsRegistry.INSTANCE.setProblems(wadPath(project), List.of());
        repository().deleteProject(project);
    }
}
