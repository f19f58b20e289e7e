/*
 * Tests the file download and upload routes against the datajobs example project, with a
 * TestEngine installed fresh for each test. A download first posts to fileLink, which returns an
 * id in the body, then fetches the file by that id. The engine answers the invoice process with
 * the text %PDF invoice and every other process with an XML Ok carrying a stored note. The tests
 * check the recorded inputs and placeholders.
 */
package de.lanritro.x4.server.webapp.rest;

import static de.lanritro.x4.server.webapp.TestHost.get;
import static de.lanritro.x4.server.webapp.TestHost.post;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanritro.x4.auth.api.filter.BearerTokens;
import de.lanritro.x4.server.webapp.TestEngine;
import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Download (two steps, one use per link) and upload of files on the test project
 * "datajobs", run by a test engine behind the licence gate.
 */
class FileServiceTest {

    private static final String TASK = ComponentKey.componentNameToId("Components/task.detail");

    private TestEngine engine;

    @BeforeEach
    void engine() {
        // Processes are told apart by the workflow name's suffix. The engine stays installed until
        // restore puts back the previous one.
        engine = TestEngine.install((workflow, input) -> workflow.endsWith("tasks/invoice.wrf")
                ? "%PDF invoice"
                : "<Ok><String property=\"note\" value=\"stored\"/></Ok>");
    }

    @AfterEach
    void restore() {
        // AfterEach runs even when a test fails, so the previous engine always comes back.
        engine.close();
    }

    @Test
    void downloadLinkServesOneDownload() throws Exception {
        // The file name carries an encoded double quote, to check that it is escaped both in the
        // response header and in the XML input. The posted number property is passed on to the
        // process as well.
        HttpResponse<String> link = post("/rest/files/fileLink/datajobs/" + TASK + "?linkId=invoice&fileId=7&fileName=a%22b.pdf",
                "{\"properties\":[{\"String\":{\"property\":\"number\",\"value\":\"12\"}}]}");
        assertEquals(200, link.statusCode());

        // the download comes on a connection of its own, as from a browser's new tab
        HttpResponse<String> file = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create(TestHost.url("/rest/files/file/datajobs?uuid=" + link.body() + "&locale=de"))).build(), BodyHandlers.ofString());
        assertEquals(200, file.statusCode());
        // The locale query parameter reaches the process as a placeholder.
        assertEquals("de", engine.placeholder("tasks/invoice.wrf", "REQUEST_WEBAPP_TRANSLATION"));
        assertEquals("%PDF invoice", file.body());
        // The quote in the file name is escaped with a backslash inside the quoted filename
        // parameter.
        assertEquals("attachment; filename=\"a\\\"b.pdf\"", file.headers().firstValue("Content-Disposition").orElse(""));
        String input = engine.input("tasks/invoice.wrf");
        // The action input lists the component path, then fileId and fileName from the query, then
        // the posted properties. The quote in the name appears as &quot;.
        assertTrue(input.endsWith("<Action><Component>Components/task.detail</Component><String value=\"7\" property=\"fileId\"/>"
                + "<String value=\"a&quot;b.pdf\" property=\"fileName\"/><String value=\"12\" property=\"number\"/></Action>"), input);

        // A link serves one download, so reusing the id fails with 500. An unknown linkId already
        // fails with 404 when the link is created.
        assertEquals(500, get("/rest/files/file/datajobs?uuid=" + link.body()).statusCode());
        assertEquals(404, post("/rest/files/fileLink/datajobs/" + TASK + "?linkId=unknown", "{}").statusCode());
    }

    @Test
    void protectedDownloadRunsWithTheTokenOfTheLink() {
        String token = "Bearer " + BearerTokens.create("anna");
        // Without a bearer token, the protected link route refuses with 401.
        assertEquals(401, post("/rest/auth/files/fileLink/datajobs/" + TASK + "?linkId=invoice", "{}").statusCode());
        String uuid = post("/rest/auth/files/fileLink/datajobs/" + TASK + "?linkId=invoice&fileId=8&fileName=b.pdf", "{}",
                "Authorization", token).body();

        // The download is sent with no token at all and still succeeds, because the link keeps the
        // token it was created with.
        HttpResponse<String> file = get("/rest/auth/files/file/datajobs?uuid=" + uuid);
        assertEquals(200, file.statusCode());
        assertEquals("%PDF invoice", file.body());
        // The subject of the link's token reaches the process as a placeholder.
        assertEquals("anna", engine.placeholder("tasks/invoice.wrf", "AUTH_SUBJECT"));
        // The link is used up, so a second fetch gives 401 here rather than the 500 of the public
        // route.
        assertEquals(401, get("/rest/auth/files/file/datajobs?uuid=" + uuid).statusCode());
    }

    @Test
    void uploadHandsFileAndActionParametersToTheEngine() {
        // The upload uuid is the id of the component's first action, read from its configuration
        // JSON.
        Matcher action = Pattern.compile("\"actions\":\\[\\{\"id\":\"([0-9a-f]+)\"").matcher(get("/rest/appconfig/datajobs/component/" + TASK).body());
        assertTrue(action.find());

        // FileId, FileName, FileType and Data become the file's own elements, while note stays an
        // ordinary property.
        HttpResponse<String> upload = post("/rest/files/file/datajobs/" + TASK + "/upload?uuid=" + action.group(1),
                "{\"properties\":[{\"String\":{\"property\":\"FileId\",\"value\":\"f1\"}},{\"String\":{\"property\":\"FileName\",\"value\":\"a.txt\"}},"
                        + "{\"String\":{\"property\":\"FileType\",\"value\":\"text/plain\"}},{\"String\":{\"property\":\"Data\",\"value\":\"aGk=\"}},"
                        + "{\"String\":{\"property\":\"note\",\"value\":\"n\"}}]}");

        String input = engine.input("tasks/upload.wrf");
        // The upload input holds the component path, the action's folder parameter, the other
        // properties and then the file elements, with Data renamed to FileData.
        assertTrue(input.endsWith("<File><Component>Components/task.detail</Component><Parameters key=\"folder\" value=\"inbox\"/>"
                + "<String value=\"n\" property=\"note\"/><FileId>f1</FileId><FileName>a.txt</FileName><FileType>text/plain</FileType>"
                + "<FileData>aGk=</FileData></File>"), input);
        assertEquals(200, upload.statusCode());
        // The engine's XML answer comes back in the JSON property form, so the stored note reaches
        // the client.
        assertTrue(upload.body().contains("{\"String\":{\"property\":\"note\",\"value\":\"stored\"}}"), upload.body());
    }
}
