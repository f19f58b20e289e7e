/*
 * Checks validation as it works inside the test host: problems on a wad block the app's
 * configuration over HTTP, wad writes and deletes re-check path conflicts between apps, and
 * licenseLoaded on the bootstrap listener validates every web-app project at once. Each test
 * creates its own projects and deletes them in a finally block, while snapshot and restore around
 * every test reset problems on files that existed beforehand.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;
import de.lanritro.x4.server.webapp.validation.listeners.WebAppValidationBootstrapListener;

import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.repository;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.ITEM;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.analyze;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.create;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.delete;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.has;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.problems;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.restore;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.snapshot;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.wad;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.wadPath;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The validation as the host runs it: the registry finds the validators, the problems gate the app's
 * model with 461, wad changes re-check the other apps' names and licenseLoaded() checks every web app.
 */
class WebAppValidationTest {

    /**
     * String.format fills in the component name, e.g. "twice" gives name="twice"; the reference is
     * the module's default.
     */
    private static final String REFERENCE = "<ComponentReference source=\"item.detail\" path=\"item\" defaultComponent=\"true\" name=\"%s\"/>";

    private Map<RepositoryPath, Set<ProblemDescription>> before;

    @BeforeEach
    void keepProblems() {
        before = snapshot();
    }

    @AfterEach
    void restoreProblems() {
        restore(before);
    }

    @Test
    void errorsAnswer461WithTheirTextUntilTheWadIsMended() {
        String project = create("gate");
        try {
            // a new wad gets the project's name as path
            write(project, wad("x", String.format(REFERENCE, "twice") + "<ComponentReference source=\"item.detail\" path=\"again\" name=\"twice\"/>"),
                    "Components/item.detail", ITEM);
            // The result is not checked; the call only records the problems that the following
            // request reads.
            analyze(project);
            // The app is requested by the project's name, which is the path a new wad receives.
            HttpResponse<String> gated = get("/rest/appconfig/" + project);
            assertEquals(461, gated.statusCode());
            // The body is passed as the failure message, so a failing assertion shows what the
            // host answered.
            assertTrue(gated.body().contains("duplicated component names: [twice]"), gated.body());

            // The single reference named once removes the duplicate; the component file from the
            // first write remains.
            write(project, wad(project, String.format(REFERENCE, "once")));
            assertEquals(Set.of(), analyze(project));
            assertEquals(200, get("/rest/appconfig/" + project).statusCode());
        } finally {
            delete(project);
        }
    }

    @Test
    void wadsSharingAPathBothGetTheConflictUntilOneIsDeleted() {
        String first = create("first");
        String second = create("second");
        try {
            // Both wads are written with "x", but as new wads each gets its own project name as
            // path, so at first there is no conflict.
            write(first, wad("x", String.format(REFERENCE, "one")), "Components/item.detail", ITEM);
            write(second, wad("x", String.format(REFERENCE, "one")), "Components/item.detail", ITEM);
            assertFalse(has(analyze(first), "use the same path"));

            // an existing wad keeps the path it is written with; the write re-checks the first app
            write(second, wad(first, String.format(REFERENCE, "one")));
            // The first project is not analyzed again here: the conflict on its wad was recorded
            // by the second project's write alone; the message names the other project and must
            // match the validator's text exactly.
            assertTrue(has(problems(first), "Web apps in projects: " + second + " use the same path defintion."), problems(first).toString());
            assertTrue(has(analyze(second), "Web apps in projects: " + first + " use the same path defintion."));

            // Deleting the second wad alone, without any analyze call, must remove the conflict
            // from the first app.
            repository().delete(wadPath(second));
            assertFalse(has(problems(first), "use the same path"), problems(first).toString());
        } finally {
            delete(first);
            delete(second);
        }
    }

    @Test
    void licenseLoadedValidatesEveryWebAppProject() {
        String valid = create("valid");
        String invalid = create("invalid");
        try {
            write(valid, wad("x", String.format(REFERENCE, "one")), "Components/item.detail", ITEM);
            // This reference has no defaultComponent, so the module breaks the one-default rule.
            write(invalid, wad("x", "<ComponentReference source=\"item.detail\" path=\"item\"/>"), "Components/item.detail", ITEM);
            // Writing alone does not validate the written wad itself, so nothing is recorded yet.
            assertEquals(Set.of(), problems(invalid));

            // The listener is called directly, as the host would call it once the licence is
            // loaded.
            new WebAppValidationBootstrapListener().licenseLoaded();

            assertEquals(Set.of(), problems(valid));
            // The valid app stays clean and the invalid one gets exactly the missing-default
            // message, which shows that every web-app project was validated.
            assertEquals(Set.of("The Module main has no defaultComponent set."), problems(invalid));
        } finally {
            delete(valid);
            delete(invalid);
        }
    }
}
