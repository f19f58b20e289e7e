/*
 * Holds the grid's multi-selection option, a checkbox-selection flag, with equality and hashing
 * based on that flag alone.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent.settings;

public class MultiselectClient
{
	/**
	 * Boxed Boolean: null, true and false are three distinct states for both equals and hashCode.
	 */
	private Boolean checkboxSelection;

	public Boolean getCheckboxSelection()
	{
		return checkboxSelection;
	}

	public void setCheckboxSelection(Boolean checkboxSelection)
	{
		this.checkboxSelection = checkboxSelection;
	}

	@Override
	public int hashCode()
	{
		// Null gives 31, TRUE gives 31+1231 = 1262, and FALSE gives 31+1237 = 1268.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((checkboxSelection == null) ? 0 : checkboxSelection.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		MultiselectClient other = (MultiselectClient) obj;
		// Two nulls match, and null against a value fails. Otherwise Boolean.equals decides.
		if (checkboxSelection == null)
		{
			if (other.checkboxSelection != null)
			{
				return false;
			}
		}
		else if (!checkboxSelection.equals(other.checkboxSelection))
		{
			return false;
		}
		return true;
	}

}
