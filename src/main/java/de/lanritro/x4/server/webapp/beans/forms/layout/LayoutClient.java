/*
 * Abstract base for client-side layout beans, built on the font-carrying element type, whose only
 * contract of its own is a content list of UI elements, each treated as one component. Subclasses
 * store that list and implement the getter and setter, and the annotation on the class pairs each
 * shared layout type with the client subclass that stands for it.
 */
package de.lanritro.x4.server.webapp.beans.forms.layout;

import de.lanritro.x4.server.shared.webapp.beans.forms.layout.box.BoxLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.flow.FlowLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.grid.GridLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.ResponsiveLayout;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.tab.TabLayout;
import de.lanritro.x4.server.webapp.beans.forms.FontElementClient;
import de.lanritro.x4.server.webapp.beans.forms.UiElementClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.box.BoxLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.flow.FlowLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.grid.GridLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.responsive.ResponsiveLayoutClient;
import de.lanritro.x4.server.webapp.beans.forms.layout.tab.TabLayoutClient;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;

import java.util.List;

/**
 * Lists five source-to-target pairs, one per shared layout type (grid, flow, tab, responsive,
 * box), each naming its client subclass; each shared type appears exactly once, so a new layout
 * kind needs its own pair added here.
 */
@Implementations({ @Implementation(source = GridLayout.class, target = GridLayoutClient.class),
        @Implementation(source = FlowLayout.class, target = FlowLayoutClient.class), @Implementation(source = TabLayout.class, target = TabLayoutClient.class),
        @Implementation(source = ResponsiveLayout.class, target = ResponsiveLayoutClient.class),
        @Implementation(source = BoxLayout.class, target = BoxLayoutClient.class) })
public abstract class LayoutClient extends FontElementClient {

    /**
     * @return the content
     * 
     * each item in the content list will be considered as a component.
     */
    public abstract List<UiElementClient> getContent();

    /**
     * @param content
     *            the content to set
     */
    public abstract void setContent(List<UiElementClient> content);

}
