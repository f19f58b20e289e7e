/*
 * Holds one property-binding string as a value object whose equals and hashCode depend on that
 * string alone, so instances with the same binding, or both null, compare equal and hash alike.
 */
package de.lanritro.x4.server.webapp.beans;

/**
 * Auxiliary class for client object binding
 *
 */
public class BindingClient {
	private String propertyBinding;
	
	public BindingClient() {
		super();
	}
	
	public BindingClient(String binding) {
		this();
		this.setPropertyBinding(binding);
	}
	
	public String getPropertyBinding() {
		return propertyBinding;
	}

	public void setPropertyBinding(String propertyBinding) {
		this.propertyBinding = propertyBinding;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null binding adds 0, so such an instance hashes to 31 * 1 + 0 = 31.
		result = prime * result + ((propertyBinding == null) ? 0 : propertyBinding.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BindingClient other = (BindingClient) obj;
		if (propertyBinding == null) {
			if (other.propertyBinding != null)
				return false;
		} else if (!propertyBinding.equals(other.propertyBinding))
			return false;
		return true;
	}
	
}
