/*
 * Pairs an item identifier with a refresh time, both typed as Object. Pairs are compared by value
 * through the runtime objects' own equals and hashCode.
 */
package de.lanritro.x4.server.webapp.beans;

public class ListReloadTimerClient {
	private Object itemIdentifier;
	private Object refreshTime;
	
	public Object getItemIdentifier() {
		return itemIdentifier;
	}
	public void setItemIdentifier(Object itemIdentifier) {
		this.itemIdentifier = itemIdentifier;
	}
	public Object getRefreshTime() {
		return refreshTime;
	}
	public void setRefreshTime(Object refreshTime) {
		this.refreshTime = refreshTime;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Both fields null gives 31 * (31 * 1 + 0) + 0 = 961. An identifier hashing to 5 with a
		// null refresh time gives 31 * 36 = 1116.
		int result = 1;
		result = prime * result + ((itemIdentifier == null) ? 0 : itemIdentifier.hashCode());
		result = prime * result + ((refreshTime == null) ? 0 : refreshTime.hashCode());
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
		ListReloadTimerClient other = (ListReloadTimerClient)obj;
		if (itemIdentifier == null) {
			if (other.itemIdentifier != null)
				return false;
		} else if (!itemIdentifier.equals(other.itemIdentifier))
			return false;
		if (refreshTime == null) {
			if (other.refreshTime != null)
				return false;
		} else if (!refreshTime.equals(other.refreshTime))
			return false;
		return true;
	}
}
