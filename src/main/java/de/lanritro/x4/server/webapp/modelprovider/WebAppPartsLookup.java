/*
 * Walks the webapp model to collect its parts: components from modules, runtime models, the login
 * page and master-detail nesting; UI elements found by recursing into layouts; the actions wired
 * to a component; and a module's access rights. findAllComponents is the main entry point. The
 * UI-element lookup over a whole app builds on findAllComponents, and getComponentActions builds
 * on getLayoutElements through getAllUiElements. The class has no fields, so lookups share no
 * state and can be called in any order.
 */
package de.lanritro.x4.server.webapp.modelprovider;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.webapp.beans.CalendarComponent;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.ComponentComposition;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.Overlay;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.TabGroup;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.shared.webapp.beans.access.AccessRight;
import de.lanritro.x4.server.shared.webapp.beans.forms.Button;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.Checkbox;
import de.lanritro.x4.server.shared.webapp.beans.forms.Dropdown;
import de.lanritro.x4.server.shared.webapp.beans.forms.Image;
import de.lanritro.x4.server.shared.webapp.beans.forms.Link;
import de.lanritro.x4.server.shared.webapp.beans.forms.ListControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.RadioButton;
import de.lanritro.x4.server.shared.webapp.beans.forms.Selectable;
import de.lanritro.x4.server.shared.webapp.beans.forms.TextBox;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Layout;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.SelectedLocationMarker;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * <p>Central class for all kind of lookups in the webapp model.</p>
 */
public class WebAppPartsLookup {

	/**
	 * Collects components in four steps: the menu structure, each runtime component model, the
	 * login page's detail component if present, and then the components nested in any
	 * master-detail found so far. The nested step runs last so that master-details from modules
	 * and from the login page are expanded too.
	 */
	protected List<Component> findAllComponents(WebAppRuntime app) {
		//components from menu structure
		List<Component> allComponents = menuStructure(app.getWebApp().getModel());
		//components from all modules
		app.getAllComponents().stream().map(WebAppRuntimeModel::getModel).forEach(allComponents::add);
		//detail component from login page
		app.getLogin().map(WebAppRuntimeModel::getModel).ifPresent(e -> {
			// A login model without a detail component adds nothing.
			if (e.getDetailComponent() != null) {
				allComponents.add(e.getDetailComponent());
			}
		});
		//nested components from master detail
		allComponents.addAll(allMasterDetailNestedComponents(allComponents));
		return allComponents;
	}

	/**
	 * Takes the module components, then one level of their children. allSubComponents reads only
	 * this first list, so grandchildren are not included.
	 */
	public List<Component> menuStructure(WebApp app) {
		List<Component> allComponents = new ArrayList<>();
		allComponents.addAll(allModuleComponents(app));
		allComponents.addAll(allSubComponents(allComponents));
		return allComponents;
	}

	/**
	 * Copies only the module's direct components into a new list. Unlike the WebApp overload, it
	 * adds no sub components.
	 */
	public List<Component> menuStructure(Module module) {
		return new ArrayList<>(module.getComponents());
	}

	/**
	 * Keeps only master-detail components and expands each one level deep. The nested components
	 * it returns are not expanded again.
	 */
	public List<Component> allMasterDetailNestedComponents(List<Component> allComponents) {
		return allComponents.stream()
				.filter(MasterDetailComponent.class::isInstance)
				.map(MasterDetailComponent.class::cast)
				.flatMap(this::allNestedAsStream)
				.collect(Collectors.toList());
	}

	protected List<Module> findAllModules(WebAppRuntime app) {
		return app.getWebApp().getModel().getModules();
	}

	/**
	 * The stream gives the master parts first, then the detail parts, then each overlay's parts in
	 * list order.
	 */
	protected Stream<Component> allNestedAsStream(MasterDetailComponent masterDetail) {
		return Stream.concat(allNestedAsStream(masterDetail.getMaster()), Stream.concat(allNestedAsStream(masterDetail.getDetail()),
				allOverlaysComponent(masterDetail.getOverlay())));
	}

	/**
	 * A null composition, such as a master-detail without a detail, gives an empty stream.
	 * Otherwise the direct components come first, followed by the components of each tab group in
	 * tab order.
	 */
	private Stream<Component> allNestedAsStream(ComponentComposition componentComposition) {
		if (componentComposition == null) {
			return Stream.of();
		}
		return Stream.concat(componentComposition.getComponents().stream(),
				componentComposition.getTabs().stream()
						.map(TabGroup::getComponents)
						.flatMap(Collection::stream));
	}

	protected Stream<Component> allOverlaysComponent(List<Overlay> overlay) {
		return overlay.stream().flatMap(this::allNestedAsStream);
	}

	/**
	 * Flattens the children of each given component, one level only.
	 */
	protected List<Component> allSubComponents(List<Component> allComponents) {
		return allComponents.stream()
				.map(Component::getComponents)
				.flatMap(Collection::stream)
				.collect(Collectors.toList());
	}

	protected List<Component> allModuleComponents(WebApp app) {
		return app.getModules().stream()
				.map(Module::getComponents)
				.flatMap(Collection::stream)
				.collect(Collectors.toList());
	}

	/**
	 * Lists the direct module components first, then one level of their children.
	 */
	protected List<Component> allModuleComponentsAndSubComponents(Module module) {
		List<Component> components = new ArrayList<>();
		components.addAll(module.getComponents());
		components.addAll(allSubComponents(module.getComponents()));
		return components;
	}

	/*
	 * get all ui elements of component
	 */
	public <T extends UiElement> List<T> getAllUiElements(Component component, Class<T> desiredClass) {
		// Only a DetailComponent yields elements here; any other component gives an empty list.
		// Matching uses isAssignableFrom on the runtime class, so subclasses of the requested type
		// match too. The root layout is tested before its contents, so it comes first when it
		// matches.
		List<T> result = new ArrayList<>();
		if (component instanceof DetailComponent) {
			Layout root = ((DetailComponent) component).getRootLayout();
			if (desiredClass.isAssignableFrom(root.getClass())) {
				result.add(desiredClass.cast(root));
			}
			getLayoutElements(root).stream()
					.filter(k -> desiredClass.isAssignableFrom(k.getClass()))
					.forEach(k -> result.add(desiredClass.cast(k)));
		}
		return result;
	}

	/*
	 * get all ui elements from every component
	 */
	protected <T extends UiElement> List<T> getAllUiElements(WebAppRuntime webApp, Class<T> desiredClass) {
		// Runs the per-component lookup over findAllComponents, so elements come grouped by
		// component in that list's order.
		List<T> result = new ArrayList<>();
		List<Component> components = findAllComponents(webApp);
		components.stream().forEach(e -> result.addAll(getAllUiElements(e, desiredClass)));
		return result;
	}

	protected List<UiElement> getAllUiElements(WebAppRuntime webApp) {
		return getAllUiElements(webApp, UiElement.class);
	}

	/**
	 * Returns the layout's direct content, then everything inside nested layouts, list item
	 * templates and card layouts, recursively. For example, content [A, L1], where L1 holds [L2]
	 * and L2 holds [C], gives [A, L1, L2, C].
	 */
	public List<UiElement> getLayoutElements(Layout layout) {
		List<UiElement> result = new ArrayList<>();
		result.addAll(layout.getContent());
		List<UiElement> nested = new ArrayList<>();
		// Nested results are collected apart and appended after the loop, because adding to result
		// while iterating it would throw ConcurrentModificationException.
		for (UiElement element : result) {
			if (element instanceof Layout) {
				nested.addAll(getLayoutElements((Layout) element));
			}
			// A list's item template is walked, so its template elements are returned as if placed
			// in the layout.
			if (element instanceof ListControl) {
				nested.addAll(getLayoutElements(((ListControl) element).getListItemTemplate()));
			}
			if (element instanceof CardControl) {
				nested.addAll(getLayoutElements(((CardControl) element).getLayout()));
			}

		}
		result.addAll(nested);
		return result;
	}

	/**
	 * Starts with the component's own actions. A calendar adds its event select action if one is
	 * set. A detail component adds its UI-element actions in a fixed order: card controls, images,
	 * checkboxes, radio buttons, dropdowns, lists, map data sets, map location markers, buttons,
	 * links, text boxes. Null actions are dropped, and other component types return only their own
	 * actions.
	 */
	public List<ComponentAction> getComponentActions(Component component) {
		List<ComponentAction> result = new ArrayList<>();

		//add actions of component
		result.addAll(component.getActions());

		//add all actions of ui elements
		if (component instanceof CalendarComponent) {
			final SelectAction eventAction = ((CalendarComponent) component).getEventConfiguration().getSelectAction();
			if (eventAction != null) {
				result.add(eventAction);
			}
		} else if (component instanceof DetailComponent) {

			//cardcontrol
			List<ComponentAction> cardControlActions = getAllUiElements(component, CardControl.class).stream()
					.flatMap(c -> c.getActions().stream())
					.collect(Collectors.toList());
			result.addAll(cardControlActions);

			//image
			List<ComponentAction> imageActions = getAllUiElements(component, Image.class).stream()
					.map(Image::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(imageActions);

			//checkbox
			List<ComponentAction> checkboxActions = getAllUiElements(component, Checkbox.class).stream()
					.map(Checkbox::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(checkboxActions);

			//radio button
			List<ComponentAction> radioButtonActions = getAllUiElements(component, RadioButton.class).stream()
					.map(RadioButton::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(radioButtonActions);

			// combo box
			List<ComponentAction> comboBoxActions = getAllUiElements(component, Dropdown.class).stream()
					.map(Dropdown::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(comboBoxActions);
			//list
			List<ComponentAction> listActions = getAllUiElements(component, ListControl.class).stream()
					.map(ListControl::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(listActions);
			//map datas set
			List<ComponentAction> mapActions = getAllUiElements(component, MapControl.class).stream()
					.flatMap(map -> map.getDataSets().stream())
					.map(Selectable::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(mapActions);
			//selected location marker
			List<ComponentAction> selectedLocationMarkerAction = getAllUiElements(component, MapControl.class).stream()
					.map(MapControl::getSelectedLocationMarker)
					.filter(Objects::nonNull)
					.map(SelectedLocationMarker::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			// A map adds an action here only when it has a selected location marker and that
			// marker has a select action.
			result.addAll(selectedLocationMarkerAction);
			//button
			List<ComponentAction> buttonActions = getAllUiElements(component, Button.class).stream()
					.map(Button::getAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(buttonActions);
			//link
			List<ComponentAction> linkActions = getAllUiElements(component, Link.class).stream()
					.map(Link::getAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(linkActions);
			//textbox
			List<ComponentAction> textBoxActions = getAllUiElements(component, TextBox.class).stream()
					.map(TextBox::getSelectAction)
					.filter(Objects::nonNull)
					.collect(Collectors.toList());
			result.addAll(textBoxActions);
		}
		return result;
	}

	/**
	 * Cuts the simple class name at the first "_$$" and drops the rest, so "Module_$$_abc1"
	 * becomes "Module". A name without that marker is returned unchanged.
	 */
	protected String getClassNameWithoutProxySuffix(Class<?> type) {
		return type.getSimpleName().replaceFirst("_\\$\\$.*$", "");
	}

	/**
	 * Combines the module's list of access rights with its single access-right string, which is
	 * wrapped in a new AccessRight and added last. A null or empty string adds nothing; for
	 * example, rights [a] plus the string "b" give [a, b].
	 */
	public List<AccessRight> getModuleAccessRights(Module module){
		List<AccessRight> result = new ArrayList<>();
		result.addAll(module.getAccessRights());
		if (!Strings.isNullOrEmpty(module.getAccessRight())) {
			result.add(new AccessRight(module.getAccessRight()));
		}
		return result;
	}
}
