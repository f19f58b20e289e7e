/*
 * Checks, one validator rule per test, that a broken app yields the rule's message and, where a
 * second half exists, that the corrected app yields no problems at all. newProject takes a problem
 * snapshot and then creates a fresh project; deleteProject removes it and restores the snapshot.
 * The first write of a new wad passes "x" as path, while a corrected rewrite passes the project's
 * own name: as the other test class shows, a new wad ends up with the project name as path and a
 * rewrite keeps the path it is written with, so the rewrite keeps the path unique and no
 * name-conflict problem spoils the expected empty set.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.project.beans.RepositoryPath;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static de.lanritro.x4.server.webapp.validation.ValidationProjects.ITEM;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.analyze;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.create;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.delete;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.has;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.restore;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.snapshot;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.wad;
import static de.lanritro.x4.server.webapp.validation.ValidationProjects.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Validators with real rules, each on a bad and a good definition of a web app of its own, run
 * through the validator registry.
 */
class ValidatorRulesTest {

    /**
     * The single default component used by most tests, so the module passes the one-default rule
     * unless a test adds another.
     */
    private static final String DEFAULT_ITEM = "<ComponentReference source=\"item.detail\" path=\"item\" defaultComponent=\"true\"/>";

    private Map<RepositoryPath, Set<ProblemDescription>> before;
    private String project;

    @BeforeEach
    void newProject() {
        // Taken before create, so the new project's files are not in the map; delete clears its
        // wad separately.
        before = snapshot();
        project = create("rule");
    }

    @AfterEach
    void deleteProject() {
        // Delete first, so the project's wad problems are cleared and the project is gone; restore
        // then resets the other apps' files, whose problems the name-conflict check may have
        // changed during the test.
        delete(project);
        restore(before);
    }

    @Test
    void moduleNeedsExactlyOneDefaultComponentInItsTree() {
        // Two references both marked defaultComponent="true", at paths item and again, give the
        // module two defaults.
        String twoDefaults = DEFAULT_ITEM + "<ComponentReference source=\"item.detail\" path=\"again\" defaultComponent=\"true\"/>";
        write(project, wad("x", twoDefaults), "Components/item.detail", ITEM);
        assertTrue(analyze(project).contains("The Module main has more than one defaultComponent set."));

        // Only the wad is rewritten; item.detail from the first write stays in the project,
        // because write never removes files.
        write(project, wad(project, DEFAULT_ITEM + "<ComponentReference source=\"item.detail\" path=\"again\"/>"));
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void bindingNeedsADeclaredProperty() {
        // The label binds #missing, which the DetailComponent's Properties do not declare.
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", ITEM.replace("#number", "#missing"));
        assertTrue(has(analyze(project), "a property with name missing is not declared in DetailComponent"));

        write(project, wad(project, DEFAULT_ITEM), "Components/item.detail", ITEM);
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void bindingInAnItemTemplateWithoutItsListIsTypeChecked() {
        // The label binds the String property number both as value and as enabled; enabled expects
        // Boolean, and the test requires this type check even though the ListControl names no
        // list.
        String template = "<ListControl><BoxLayout><Label value=\"#number\" enabled=\"#number\"/></BoxLayout></ListControl>";
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", ITEM.replace("<Label value=\"#number\"/>", template));
        assertTrue(has(analyze(project), "the binding number expects the property to be one of types [Boolean]"));
    }

    @Test
    void everyElementOfATextBlockIsChecked() {
        // The faulty BindingElement comes after an empty TextBlock and a Span, so the check must
        // go on past both; its value "number" lacks the leading # the other bindings here carry.
        String blocks = "<FlowLayout><TextBlock/><TextBlock><Span/><BindingElement value=\"number\"/></TextBlock></FlowLayout>";
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", ITEM.replace("<Label value=\"#number\"/>", blocks));
        assertTrue(has(analyze(project), "Binding element should have a valid binding string"));
    }

    @Test
    void calendarEventForegroundIsAColour() {
        // The calendar component is referenced as the module's default and gets the non-colour
        // value "nocolour" as event foreground.
        String calendar = "<CalendarComponent displayName=\"Visits\"><EventConfiguration foreground=\"nocolour\"/></CalendarComponent>";
        write(project, wad("x", "<ComponentReference source=\"visits.calendar\" path=\"visits\" defaultComponent=\"true\"/>"), "Components/visits.calendar", calendar);
        assertTrue(has(analyze(project), "has wrong color definitions: [nocolour]"));
    }

    @Test
    void imprintWithoutProcesses() {
        // The imprint file sits at the project root, not under Components, and carries a process
        // attribute.
        String imprint = "<Imprint displayName=\"Imprint\" process=\"imprint.wrf\"><BoxLayout><Label value=\"Us\"/></BoxLayout></Imprint>";
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", ITEM, "Imprint.imprint", imprint);
        assertTrue(analyze(project).contains("It is not allowed to have process URLs in imprint or data protection statement."));

        // The imprint is rewritten without the process attribute; item.detail from the first write
        // is still present.
        write(project, wad(project, DEFAULT_ITEM), "Imprint.imprint", imprint.replace(" process=\"imprint.wrf\"", ""));
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void cancelActionOnlyInAnOverlay() {
        // An Actions block with a CancelAction is placed right after Properties in the item
        // component.
        String cancel = ITEM.replace("</Properties>", "</Properties><Actions><CancelAction displayName=\"Cancel\"/></Actions>");
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", cancel);
        assertTrue(has(analyze(project), "Cancel action is only allowed in overlays or in GridComponents."));

        // The component keeps its cancel action but is now reached through a master-detail whose
        // overlay holds it (width 50), and the app must then show no problems.
        write(project, wad(project, masterDetail(50)), "Components/item.detail", cancel);
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void overlayInPercentsAtMostHundred() {
        // An overlay width of 120 is above 100 and breaks the percent range.
        write(project, wad("x", masterDetail(120)), "Components/item.detail", ITEM);
        assertTrue(has(analyze(project), "When percents used as units , width has to be in range from 0 to 100"));

        // A width of 100 gives no problem, so the upper bound of 100 is allowed.
        write(project, wad(project, masterDetail(100)));
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void openStreetMapHasNoSatelliteView() {
        String map = ITEM.replace("<Label value=\"#number\"/>", "<MapControl vendor=\"OpenStreetMap\" satelliteView=\"true\"/>");
        write(project, wad("x", DEFAULT_ITEM), "Components/item.detail", map);
        // contains needs the exact text, so the expected message must match the validator's output
        // character for character.
        assertTrue(analyze(project).contains("Map: Sattelite view is not supported by OpenStreetMap"));

        // The same map with vendor Bing keeps satelliteView="true" and must give no problem.
        write(project, wad(project, DEFAULT_ITEM), "Components/item.detail", map.replace("OpenStreetMap", "Bing"));
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void listColoursOnlyThroughRowAttributes() {
        // A ListComponent with a background attribute, which the rule rejects in favour of
        // rowBackground.
        String list = "<ListComponent displayName=\"Items\" background=\"ff0000\"><Properties><Property name=\"number\" type=\"String\"/>"
                + "</Properties><Columns><ListValueColumn displayName=\"Number\" value=\"#number\"/></Columns></ListComponent>";
        String reference = "<ComponentReference source=\"items.list\" path=\"items\" defaultComponent=\"true\"/>";
        write(project, wad("x", reference), "Components/items.list", list);
        assertTrue(analyze(project).contains("background attribute does not have effect in ListComponent. Use rowBackground instead of it."));

        write(project, wad(project, reference), "Components/items.list", list.replace(" background=", " rowBackground="));
        assertEquals(Set.of(), analyze(project));
    }

    @Test
    void listColumnWidthInPercentsIsANumberUpToHundred() {
        String list = "<ListComponent displayName=\"Items\"><Properties><Property name=\"number\" type=\"String\"/>"
                + "</Properties><Columns><ListValueColumn displayName=\"Number\" value=\"#number\" width=\"50%\"/></Columns></ListComponent>";
        String reference = "<ComponentReference source=\"items.list\" path=\"items\" defaultComponent=\"true\"/>";
        write(project, wad("x", reference), "Components/items.list", list);
        // In percent units the width may not carry a % sign: "50%" is rejected here.
        assertTrue(has(analyze(project), "Column width value 50% is not a valid value for percents unit"));

        // A plain number, decimals allowed, such as 12.5, passes as a percent width.
        write(project, wad(project, reference), "Components/items.list", list.replace("50%", "12.5"));
        assertEquals(Set.of(), analyze(project));
    }

    /**
     * @return a default master-detail component with the item as master, detail and overlay of the given width in percent
     */
    private static String masterDetail(int overlayWidth) {
        // The item component fills master, detail and overlay, so one component file serves all
        // three; the int is written into the width attribute as is, e.g. 120 gives width="120".
        // The component is marked default at path md.
        return "<MasterDetailComponent path=\"md\" defaultComponent=\"true\"><Master>"
                + "<ComponentReference source=\"item.detail\"/></Master><Detail><ComponentReference source=\"item.detail\"/></Detail><Overlay width=\"" + overlayWidth + "\">"
                + "<ComponentReference source=\"item.detail\"/></Overlay></MasterDetailComponent>";
    }
}
