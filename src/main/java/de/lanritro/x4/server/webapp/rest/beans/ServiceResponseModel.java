/*
 * Holds one ServiceResponse, set at construction and replaceable through the setter. There is no
 * no-arg constructor, so every instance must be given one.
 */
package de.lanritro.x4.server.webapp.rest.beans;

public class ServiceResponseModel {
    private ServiceResponse serviceResponse;
    public ServiceResponseModel(ServiceResponse response) {
        this.serviceResponse = response;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }
}
