/*
 * Wraps a single ServiceResponseClient reference and hands equality and hashing over to it.
 */
package de.lanritro.x4.server.webapp.beans;

public class ServiceResponseModelClient {
	private ServiceResponseClient serviceResponse;

	/**
	 * @return the serviceResponse
	 */
	public ServiceResponseClient getServiceResponse() {
		return serviceResponse;
	}

	/**
	 * @param serviceResponse the serviceResponse to set
	 */
	public void setServiceResponse(ServiceResponseClient serviceResponse) {
		this.serviceResponse = serviceResponse;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null response gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the response's
		// own hash code.
		result = prime * result + ((serviceResponse == null) ? 0 : serviceResponse.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ServiceResponseModelClient other = (ServiceResponseModelClient) obj;
		// Two wrappers are equal when both hold null or the held responses are equal by their own
		// equals. The exact class check above means a subclass instance never matches.
		if (serviceResponse == null) {
			if (other.serviceResponse != null) {
				return false;
			}
		} else if (!serviceResponse.equals(other.serviceResponse)) {
			return false;
		}
		return true;
	}

}
