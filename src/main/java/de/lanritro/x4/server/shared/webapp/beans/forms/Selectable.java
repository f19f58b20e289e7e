/*
 * Lets callers read an element's select action without knowing its concrete class.
 */
package de.lanritro.x4.server.shared.webapp.beans.forms;

import de.lanritro.x4.server.shared.webapp.beans.SelectAction;

/**
 * An element that navigates with a select action.
 */
public interface Selectable {

	SelectAction getSelectAction();
}
