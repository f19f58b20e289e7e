/*
 * Groups a grid's seven optional feature settings into one bean, each held as its own object with
 * a plain getter and setter. hashCode and equals walk the same seven fields in alphabetical order
 * and treat null as a value of its own. EditingClient and MultiselectClient compare by their
 * flags. The other five types shown have no fields and no equals override, so for them two
 * settings objects match only when both hold the same instance or both hold null.
 */
package de.lanritro.x4.server.webapp.beans.gridcomponent.settings;

public class GridSettingsClient
{
	/**
	 * Null means the setting is absent, and every field here may be null.
	 */
	private ResizeClient resize;
	private ReorderClient reorder;
	private ColumnVisibilityClient columnVisibility;
	private FilteringClient filtering;
	private MultiselectClient multiselect;
	private EditingClient editing;
	private AutoselectionClient autoSelection;

	public ResizeClient getResize()
	{
		return resize;
	}

	public void setResize(ResizeClient resize)
	{
		this.resize = resize;
	}

	public ReorderClient getReorder()
	{
		return reorder;
	}

	public void setReorder(ReorderClient reorder)
	{
		this.reorder = reorder;
	}

	public ColumnVisibilityClient getColumnVisibility()
	{
		return columnVisibility;
	}

	public void setColumnVisibility(ColumnVisibilityClient columnVisibility)
	{
		this.columnVisibility = columnVisibility;
	}

	public FilteringClient getFiltering()
	{
		return filtering;
	}

	public void setFiltering(FilteringClient filtering)
	{
		this.filtering = filtering;
	}

	public MultiselectClient getMultiselect()
	{
		return multiselect;
	}

	public void setMultiselect(MultiselectClient multiselect)
	{
		this.multiselect = multiselect;
	}

	public EditingClient getEditing()
	{
		return editing;
	}

	public void setEditing(EditingClient editing)
	{
		this.editing = editing;
	}

	public AutoselectionClient getAutoSelection()
	{
		return autoSelection;
	}

	public void setAutoSelection(AutoselectionClient autoSelection)
	{
		this.autoSelection = autoSelection;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Example: with every field null, each step multiplies by 31 and adds 0. The result is 31
		// to the seventh power, 27512614111, which wraps in int arithmetic to 1742810335.
		int result = 1;
		result = prime * result + ((autoSelection == null) ? 0 : autoSelection.hashCode());
		result = prime * result + ((columnVisibility == null) ? 0 : columnVisibility.hashCode());
		result = prime * result + ((editing == null) ? 0 : editing.hashCode());
		result = prime * result + ((filtering == null) ? 0 : filtering.hashCode());
		result = prime * result + ((multiselect == null) ? 0 : multiselect.hashCode());
		result = prime * result + ((reorder == null) ? 0 : reorder.hashCode());
		result = prime * result + ((resize == null) ? 0 : resize.hashCode());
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
		GridSettingsClient other = (GridSettingsClient) obj;
		// autoSelection, like columnVisibility, filtering, reorder and resize, uses Object.equals.
		// A separately built but empty object therefore makes the settings unequal.
		if (autoSelection == null)
		{
			if (other.autoSelection != null)
			{
				return false;
			}
		}
		else if (!autoSelection.equals(other.autoSelection))
		{
			return false;
		}
		if (columnVisibility == null)
		{
			if (other.columnVisibility != null)
			{
				return false;
			}
		}
		else if (!columnVisibility.equals(other.columnVisibility))
		{
			return false;
		}
		// editing and multiselect compare by their Boolean flag, so separate instances with the
		// same flag match.
		if (editing == null)
		{
			if (other.editing != null)
			{
				return false;
			}
		}
		else if (!editing.equals(other.editing))
		{
			return false;
		}
		if (filtering == null)
		{
			if (other.filtering != null)
			{
				return false;
			}
		}
		else if (!filtering.equals(other.filtering))
		{
			return false;
		}
		if (multiselect == null)
		{
			if (other.multiselect != null)
			{
				return false;
			}
		}
		else if (!multiselect.equals(other.multiselect))
		{
			return false;
		}
		if (reorder == null)
		{
			if (other.reorder != null)
			{
				return false;
			}
		}
		else if (!reorder.equals(other.reorder))
		{
			return false;
		}
		if (resize == null)
		{
			if (other.resize != null)
			{
				return false;
			}
		}
		else if (!resize.equals(other.resize))
		{
			return false;
		}
		return true;
	}
}
