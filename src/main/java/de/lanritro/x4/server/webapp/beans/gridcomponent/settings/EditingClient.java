/*
 * Holds grid editing options, here only a reload-on-save flag, with equality and hashing by value.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent.settings;

public class EditingClient
{
	/**
	 * Boxed Boolean, so it has three states: null, true and false. Each state gives a different
	 * hash and matches only itself.
	 */
	private Boolean reloadOnSave;

	public Boolean getReloadOnSave()
	{
		return reloadOnSave;
	}

	public void setReloadOnSave(Boolean reloadOnSave)
	{
		this.reloadOnSave = reloadOnSave;
	}

	@Override
	public int hashCode()
	{
		// Null gives 31, TRUE gives 31+1231 = 1262, and FALSE gives 31+1237 = 1268.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((reloadOnSave == null) ? 0 : reloadOnSave.hashCode());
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
		EditingClient other = (EditingClient) obj;
		// Null matches only null. Otherwise Boolean.equals compares the two values.
		if (reloadOnSave == null)
		{
			if (other.reloadOnSave != null)
			{
				return false;
			}
		}
		else if (!reloadOnSave.equals(other.reloadOnSave))
		{
			return false;
		}
		return true;
	}

}
