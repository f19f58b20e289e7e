/*
 * Carries a grid component's configuration as a plain bean: nested settings, the column list, a
 * reload timer, a page-size choice, and header, highlight and selected-row styling values. Every
 * setter stores its argument without checks, so any field may be null. hashCode and equals start
 * from the inherited component state and then cover all twelve fields declared here. A new field
 * must be added to both methods together, or equal objects may hash differently.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent;

import de.lanritro.x4.server.shared.webapp.beans.gridcomponent.GridComponentItemsPerPage;
import de.lanritro.x4.server.webapp.beans.ComponentClient;
import de.lanritro.x4.server.webapp.beans.ListReloadTimerClient;
import de.lanritro.x4.server.webapp.beans.gridcomponent.columns.GridColumnClient;
import de.lanritro.x4.server.webapp.beans.gridcomponent.settings.GridSettingsClient;
import de.lanritro.x4.server.webapp.mapper.ApiName;

import java.util.List;

@ApiName("GridComponent")
public class GridComponentClient extends ComponentClient
{
	/**
	 * Nested feature settings. Its equality depends on GridSettingsClient.equals, which compares
	 * each sub-setting in turn.
	 */
	private GridSettingsClient settings;
	/**
	 * Column definitions, compared with List.equals. The same columns in a different order make
	 * two grids unequal.
	 */
	private List<GridColumnClient> columns;
	private ListReloadTimerClient reloadTimer;
	private GridComponentItemsPerPage itemsPerPage;

	private String headerBackground;
	/**
	 * These header values, like rowHighlightForeground, are typed Object, so any value can be
	 * stored. Equality and hashing rely on that value's own equals and hashCode.
	 */
	private Object headerFontFamily;
	private Object headerForeground;
	private Object headerFontWeight;

	private Object rowHighlightForeground;
	private String rowHighlightBackground;

	private String selectedRowForegroundColor;
	private String selectedRowBackgroundColor;

	public GridSettingsClient getSettings()
	{
		return settings;
	}

	public void setSettings(GridSettingsClient settings)
	{
		this.settings = settings;
	}

	public List<GridColumnClient> getColumns()
	{
		return columns;
	}

	public void setColumns(List<GridColumnClient> columns)
	{
		this.columns = columns;
	}

	public ListReloadTimerClient getReloadTimer()
	{
		return reloadTimer;
	}

	public void setReloadTimer(ListReloadTimerClient reloadTimer)
	{
		this.reloadTimer = reloadTimer;
	}

	public GridComponentItemsPerPage getItemsPerPage()
	{
		return itemsPerPage;
	}

	public void setItemsPerPage(GridComponentItemsPerPage itemsPerPage)
	{
		this.itemsPerPage = itemsPerPage;
	}

	public String getHeaderBackground()
	{
		return headerBackground;
	}

	public void setHeaderBackground(String headerBackground)
	{
		this.headerBackground = headerBackground;
	}

	public Object getHeaderFontFamily()
	{
		return headerFontFamily;
	}

	public void setHeaderFontFamily(Object headerFontFamily)
	{
		this.headerFontFamily = headerFontFamily;
	}

	public Object getHeaderForeground()
	{
		return headerForeground;
	}

	public void setHeaderForeground(Object headerForeground)
	{
		this.headerForeground = headerForeground;
	}

	public Object getHeaderFontWeight()
	{
		return headerFontWeight;
	}

	public void setHeaderFontWeight(Object headerFontWeight)
	{
		this.headerFontWeight = headerFontWeight;
	}

	public Object getRowHighlightForeground()
	{
		return rowHighlightForeground;
	}

	public void setRowHighlightForeground(Object rowHighlightForeground)
	{
		this.rowHighlightForeground = rowHighlightForeground;
	}

	public String getRowHighlightBackground()
	{
		return rowHighlightBackground;
	}

	public void setRowHighlightBackground(String rowHighlightBackground)
	{
		this.rowHighlightBackground = rowHighlightBackground;
	}

	public String getSelectedRowForegroundColor()
	{
		return selectedRowForegroundColor;
	}

	public void setSelectedRowForegroundColor(String selectedRowForegroundColor)
	{
		this.selectedRowForegroundColor = selectedRowForegroundColor;
	}

	public String getSelectedRowBackgroundColor()
	{
		return selectedRowBackgroundColor;
	}

	public void setSelectedRowBackgroundColor(String selectedRowBackgroundColor)
	{
		this.selectedRowBackgroundColor = selectedRowBackgroundColor;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Starts from the inherited hash so the parent component's fields take part. Each field
		// then multiplies the running value by 31 and adds its own hash, with null adding 0. With
		// all twelve fields null, the result is the parent hash times 31 to the twelfth power,
		// wrapped on int overflow.
		int result = super.hashCode();
		result = prime * result + ((columns == null) ? 0 : columns.hashCode());
		result = prime * result + ((headerBackground == null) ? 0 : headerBackground.hashCode());
		result = prime * result + ((headerFontFamily == null) ? 0 : headerFontFamily.hashCode());
		result = prime * result + ((headerFontWeight == null) ? 0 : headerFontWeight.hashCode());
		result = prime * result + ((headerForeground == null) ? 0 : headerForeground.hashCode());
		result = prime * result + ((itemsPerPage == null) ? 0 : itemsPerPage.hashCode());
		result = prime * result + ((reloadTimer == null) ? 0 : reloadTimer.hashCode());
		result = prime * result + ((rowHighlightBackground == null) ? 0 : rowHighlightBackground.hashCode());
		result = prime * result + ((rowHighlightForeground == null) ? 0 : rowHighlightForeground.hashCode());
		result = prime * result + ((selectedRowBackgroundColor == null) ? 0 : selectedRowBackgroundColor.hashCode());
		result = prime * result + ((selectedRowForegroundColor == null) ? 0 : selectedRowForegroundColor.hashCode());
		result = prime * result + ((settings == null) ? 0 : settings.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// The parent comparison runs first, so a mismatch in inherited state ends the check before
		// any field here is read.
		if (!super.equals(obj))
		{
			return false;
		}
		// The exact class must match, so a subclass instance never equals a plain
		// GridComponentClient.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		GridComponentClient other = (GridComponentClient) obj;
		// Each field follows the same pattern: two nulls match, null against non-null fails, and
		// otherwise the field's own equals decides.
		if (columns == null)
		{
			if (other.columns != null)
			{
				return false;
			}
		}
		else if (!columns.equals(other.columns))
		{
			return false;
		}
		if (headerBackground == null)
		{
			if (other.headerBackground != null)
			{
				return false;
			}
		}
		else if (!headerBackground.equals(other.headerBackground))
		{
			return false;
		}
		if (headerFontFamily == null)
		{
			if (other.headerFontFamily != null)
			{
				return false;
			}
		}
		else if (!headerFontFamily.equals(other.headerFontFamily))
		{
			return false;
		}
		if (headerFontWeight == null)
		{
			if (other.headerFontWeight != null)
			{
				return false;
			}
		}
		else if (!headerFontWeight.equals(other.headerFontWeight))
		{
			return false;
		}
		if (headerForeground == null)
		{
			if (other.headerForeground != null)
			{
				return false;
			}
		}
		else if (!headerForeground.equals(other.headerForeground))
		{
			return false;
		}
		// itemsPerPage is compared with != rather than equals(), so only the same reference counts
		// as a match.
		if (itemsPerPage != other.itemsPerPage)
		{
			return false;
		}
		if (reloadTimer == null)
		{
			if (other.reloadTimer != null)
			{
				return false;
			}
		}
		else if (!reloadTimer.equals(other.reloadTimer))
		{
			return false;
		}
		if (rowHighlightBackground == null)
		{
			if (other.rowHighlightBackground != null)
			{
				return false;
			}
		}
		else if (!rowHighlightBackground.equals(other.rowHighlightBackground))
		{
			return false;
		}
		if (rowHighlightForeground == null)
		{
			if (other.rowHighlightForeground != null)
			{
				return false;
			}
		}
		else if (!rowHighlightForeground.equals(other.rowHighlightForeground))
		{
			return false;
		}
		if (selectedRowBackgroundColor == null)
		{
			if (other.selectedRowBackgroundColor != null)
			{
				return false;
			}
		}
		else if (!selectedRowBackgroundColor.equals(other.selectedRowBackgroundColor))
		{
			return false;
		}
		if (selectedRowForegroundColor == null)
		{
			if (other.selectedRowForegroundColor != null)
			{
				return false;
			}
		}
		else if (!selectedRowForegroundColor.equals(other.selectedRowForegroundColor))
		{
			return false;
		}
		if (settings == null)
		{
			if (other.settings != null)
			{
				return false;
			}
		}
		else if (!settings.equals(other.settings))
		{
			return false;
		}
		// Reached only when the parent state and all twelve fields match.
		return true;
	}

}
