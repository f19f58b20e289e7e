package de.lanritro.x4.server.webapp.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.lanritro.x4.server.webapp.TestHost;
import de.lanritro.x4.server.webapp.WebAppConfigController;
import de.lanritro.x4.server.webapp.beans.DetailComponentClient;
import de.lanritro.x4.server.webapp.beans.forms.validation.MaxLengthClient;
import de.lanritro.x4.server.webapp.beans.forms.validation.RequiredClient;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.registrykeys.ComponentKey;

import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The example's detail, grid and calendar components answered as client trees.
 */
class ModuleServiceComponentTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void detailFormHoldsEachElementWithItsTypeBindingsAndValidations() throws Exception {
        JsonNode detail = component("customer.detail");

        assertEquals("DetailComponent", detail.get("type").asText());
        assertEquals("BoxLayout", detail.get("rootLayout").get("elementType").asText());
        JsonNode flow = detail.get("rootLayout").get("content").get(0);
        assertEquals("FlowLayout", flow.get("elementType").asText());
        JsonNode content = flow.get("content");
        List<String> types = new ArrayList<>();
        content.forEach(element -> types.add(element.get("elementType").asText()));
        assertEquals(List.of("TextBox", "ComboBox", "Checkbox", "Chart", "MapControl", "TextBlock", "FileLink"), types);

        assertEquals(binding("#name"), content.get(0).get("value"));
        assertEquals(binding("#country"), content.get(1).get("value"));
        assertEquals("Bar", content.get(3).get("chartType").asText());
        assertEquals(binding("#sales.amount"), content.get(3).get("chartDefinition").get("bars").get(0).get("value"));
        assertEquals(binding("#city"), content.get(4).get("dataSets").get(0).get("searchString"));
        assertEquals(binding("#name"), content.get(5).get("elements").get(0).get("elements").get(1).get("value"));
        assertEquals(binding("#contract"), content.get(6).get("data"));

        JsonNode validations = detail.get("properties").get(0).get("validations");
        assertEquals("Check the name", validations.get("message").asText());
        assertEquals(40, validations.get("validations").get(1).get("value").asInt());
        WebAppRuntime runtime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime("demo", "en").orElseThrow();
        DetailComponentClient client = (DetailComponentClient) WebAppConfigController.INSTANCE.loadComponent(runtime, id("customer.detail"));
        assertEquals(List.of(RequiredClient.class, MaxLengthClient.class),
                client.getProperties().get(0).getValidations().getValidations().stream().map(Object::getClass).toList());
    }

    @Test
    void gridComponentHoldsColumnsAndSettings() throws Exception {
        JsonNode grid = component("customers.grid");

        assertEquals("GridComponent", grid.get("type").asText());
        assertEquals(binding("#name"), grid.get("columns").get(0).get("value"));
        assertTrue(grid.get("columns").get(0).get("editable").asBoolean());
        assertEquals(JSON.createObjectNode(), grid.get("settings").get("resize"));
        assertEquals("25", grid.get("itemsPerPage").asText());
    }

    @Test
    void calendarComponentHoldsSettingsAndEventConfiguration() throws Exception {
        JsonNode calendar = component("visits.calendar");

        assertEquals("CalendarComponent", calendar.get("type").asText());
        assertEquals("Week", calendar.get("settings").get("defaultView").asText());
        assertTrue(calendar.get("settings").get("calendarLocalization").hasNonNull("today"));
        assertEquals("ff0000", calendar.get("eventConfiguration").get("background").asText());
        JsonNode select = calendar.get("eventConfiguration").get("selectAction");
        assertEquals("SelectAction", select.get("type").asText());
        // the component name given to the reference in the wad becomes the navigation path
        assertEquals("/demo/customers/detail", select.get("componentName").asText());
    }

    private static JsonNode component(String file) throws Exception {
        HttpResponse<String> response = TestHost.get("/rest/appconfig/demo/component/" + id(file));
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    private static String id(String file) {
        return ComponentKey.componentNameToId("Components/" + file);
    }

    private static JsonNode binding(String property) {
        return JSON.createObjectNode().put("propertyBinding", property);
    }
}
