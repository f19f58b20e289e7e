/*
 * Echoes the request's searchString and searchType string properties back in an OK response. An
 * empty search string and the type user are substituted when either is missing.
 */
package de.lanritro.x4.server.webapp.rightsmanagement.backend;

import de.lanritro.x4.server.webapp.java.BackendExecution;
import de.lanritro.x4.server.webapp.rest.DataProperties;
import de.lanritro.x4.server.webapp.rest.beans.Request;
import de.lanritro.x4.server.webapp.rest.beans.ServiceResponse;
import de.lanritro.x4.server.webapp.rest.beans.ServiceSuccessResponse;
import de.lanritro.x4.server.webapp.rest.beans.properties.StringProperty;

public class ClearSearchParameters implements BackendExecution {
    private final DataProperties dataProperties = new DataProperties();

    @Override
    public ServiceResponse execute(Request request) {
        ServiceSuccessResponse ok = new ServiceSuccessResponse.Ok();
        ok.getBody().add(
            dataProperties.findDataPropertyInList(
                request.getBody(), 
                 StringProperty.class, 
                "searchString")
            .orElse(new StringProperty("searchString", "")));
        // searchType always follows searchString in the body. For example, a request with neither
        // property yields searchString "" and searchType user.
        ok.getBody().add(
            dataProperties.findDataPropertyInList(
                request.getBody(), 
                 StringProperty.class, 
                "searchType")
            .orElse(new StringProperty("searchType", "user")));        
        return ok;
    }

}
