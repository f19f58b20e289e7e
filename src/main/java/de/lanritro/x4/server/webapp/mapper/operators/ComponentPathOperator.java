/*
 * Resolves a component name to a slash-separated path by searching the runtime web app's modules,
 * their components and one level of subcomponents. Names with no match come back prefixed with
 * '#'. ObjectModelOperator calls it directly with a null element to rewrite internal URL values.
 */
package de.lanritro.x4.server.webapp.mapper.operators;

import de.lanritro.x4.server.shared.webapp.ComponentPath;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.shared.webapp.beans.WebApp;
import de.lanritro.x4.server.webapp.mapper.MappingOperator;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Objects;
import java.util.Optional;

public class ComponentPathOperator extends MappingOperator<Object, String, String> {

	public ComponentPathOperator() {
		super(ComponentPath.class);
	}

	@Override
	public String process(Object element, String componentName, WebAppRuntime webAppContext) {
		WebApp app = webAppContext.getWebApp().getModel();
		Optional<String> path = getComponentPath(componentName, app);
		if (path.isPresent())
			return path.get();

		// Unresolved names fall back to '#' plus the name, so "home" with no match yields "#home".
		return "#" + componentName;
	}

	private Optional<String> getComponentPath(String componentName, WebApp app) {
		Optional<String> path = Optional.empty();
		for (Module module : app.getModules()) {
			for (Component component : module.getComponents()) {
				// The search does not stop on a match, so when several components share a name the
				// last one visited wins; a top-level hit gives '/' + app path + '/' + module path
				// + '/' + component path.
				if (Objects.equals(componentName, component.getName()))
					path = Optional.of("/" + app.getPath() + "/" + module.getPath() + "/" + component.getPath());

				// Only direct children are checked, adding '/' + subcomponent path; deeper nesting
				// is never searched.
				for (Component subComponent : component.getComponents()) {
					if (Objects.equals(componentName, subComponent.getName()))
						path = Optional.of("/" + app.getPath() + "/" + module.getPath() + "/" + component.getPath() + "/"
								+ subComponent.getPath());
				}
			}
		}
		return path;
	}

	@Override
	public boolean canOperate(Object element, String source) {
		return source != null;
	}
}
