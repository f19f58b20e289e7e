/*
 * Checks that paths referenced by a web app's components lead to items in its project. Process
 * paths of components, actions, HTML document controls and the configured info banner are looked
 * up under Services/Processes, component reference sources under Components, and icons, images,
 * card icons and file videos under Resources. validate skips Java web apps, resolves the
 * ProjectExplorer through the registry, gathers all components once and passes that list to
 * checkProcesses, checkComponentReferences and checkResources, which add errors to one shared set.
 * Each check goes through isInvalidPath, which turns a raw path into a ProjectPath via a
 * create*Path method and asks the project whether it exists.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;

import de.lanritro.x4.server.project.ProjectExplorer;
import de.lanritro.x4.server.project.ProjectPath;
import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentAction;
import de.lanritro.x4.server.shared.webapp.beans.ComponentReference;
import de.lanritro.x4.server.shared.webapp.beans.VisibleAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.HtmlDocument;
import de.lanritro.x4.server.shared.webapp.beans.forms.Image;
import de.lanritro.x4.server.shared.webapp.beans.forms.Video;
import de.lanritro.x4.server.shared.webapp.beans.forms.VideoType;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class LinkedItemsAreContainedInTheProjectValidator extends ComponentValidator {
	
	/**
	 * Top-level project folders that the create*Path methods put in front of raw paths.
	 */
	private static final String COMPONENTS = "Components";
	private static final String SERVICES_PROCESSES = "Services/Processes";
	private static final String RESOURCES = "Resources";
	/**
	 * Closes the quoted path in messages.
	 */
	private static final String QUOTE = "\"";
	private static final String FOR_CONTROL = " for control \"";
	private static final String THE_RESOURCE = QUOTE + ": the resource \"";
	private static final String DOES_NOT_LEAD_TO_A_PROCESS_IN_THE_WEB_APP = QUOTE
			+ " does not lead to a process in the web app.";
	/**
	 * Set only through setRegistry; while it is null, getRegistry falls back to the shared
	 * instance.
	 */
	private RepositoryRegistry registry;
	
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webApp) {
		Set<ProblemDescription> issues = new HashSet<>();
		
		try {
			// Web apps registered as Java web apps are skipped entirely and get an empty result.
			if (!JavaWebappRegistration.INSTANCE.getJavaWebapps().contains(webApp.getWebApp().getWebAppKey())) {
				ProjectExplorer project = getRegistry()
						.getProjectExplorer(webApp.getWebApp().getWebAppKey().getAppIdentifier());
				
				List<Component> components = findAllComponents(webApp);
				checkProcesses(components, issues, project, webApp);
				checkComponentReferences(components, issues, project);
				checkResources(components, issues, project, webApp);
			} else {
				return Collections.emptySet();
			}
		} catch (ProjectNotFoundException e) {
			//ignore
			return Collections.emptySet();
		}
		return issues;
	}
	
	private void checkResources(List<Component> components, Set<ProblemDescription> issues,
			ProjectExplorer project, WebAppRuntime webAppRuntime) {
		// Per component, the icon, Image values, CardControl icons and Video values are checked.
		// Values starting with '#', the binding form the list column check requires, are skipped
		// as they are not fixed paths. Card controls without an icon are skipped, and only videos
		// of type File are looked up, with no material icon exception for them.
		for (Component c : components) {
			// Material icons such as "icon:home" pass without a lookup; anything else is resolved
			// under Resources, and a null or empty icon URL never fails.
			if (!isMaterialIcon(c.getIconUrl())
					&& isInvalidPath(c.getIconUrl(), issues, project, this::createResourcePath)) {
				issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime)
						+ ": the resource path of the icon \"" + c.getIconUrl()
						+ QUOTE + " is not found in the Resources folder, nor is it a material icon with prefix \"icon:\".",
						Type.ERROR));
			}
			
			// Image
			getAllUiElements(c, Image.class).stream()
					.filter(i -> !i.getValue()
							.startsWith("#"))
					.filter(i -> !isMaterialIcon(i.getValue())
							&& isInvalidPath(i.getValue(), issues, project, this::createResourcePath))
					.forEach(i -> issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime)
							+ FOR_CONTROL + getClassNameWithoutProxySuffix(i.getClass())
							+ THE_RESOURCE + i.getValue()
							+ QUOTE + " is not found in the Resources folder, nor is it a material icon with prefix \"icon:\".",
							Type.ERROR)));
			// Card control
			getAllUiElements(c, CardControl.class).stream()
					.filter(i -> i.getIcon() != null && !i.getIcon()
							.startsWith("#"))
					.filter(i -> !isMaterialIcon(i.getIcon())
							&& isInvalidPath(i.getIcon(), issues, project, this::createResourcePath))
					.forEach(i -> issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime)
							+ FOR_CONTROL + getClassNameWithoutProxySuffix(i.getClass())
							+ THE_RESOURCE + i.getIcon()
							+ QUOTE + " is not found in the Resources folder, nor is it a material icon with prefix \"icon:\".",
							Type.ERROR)));
			// Video
			getAllUiElements(c, Video.class).stream()
					.filter(i -> !i.getValue()
							.startsWith("#") && i.getType() == VideoType.File)
					.filter(i -> isInvalidPath(i.getValue(), issues, project, this::createResourcePath))
					.forEach(i -> issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime)
							+ FOR_CONTROL + getClassNameWithoutProxySuffix(i.getClass())
							+ THE_RESOURCE + i.getValue()
							+ QUOTE + " is not found in the Resources folder.",
							Type.ERROR)));
		}
	}
	
	private void checkComponentReferences(List<Component> components, Set<ProblemDescription> issues,
			ProjectExplorer project) {
		// Only references with a source are checked; e.g. source "shared/header" must exist as
		// Components/shared/header. Messages use getNameOfComponent rather than the readable name.
		components.stream()
				.filter(ComponentReference.class::isInstance)
				.map(ComponentReference.class::cast)
				.filter(c -> c.getSource() != null)
				.filter(c -> isInvalidPath(c.getSource(), issues, project, this::createComponentPath))
				.forEach(c -> issues.add(new ProblemDescription(getNameOfComponent(c)
						+ ": the source \"" + c.getSource()
						+ "\" is not found in the Components folder.", Type.ERROR)));
	}
	
	private void checkProcesses(List<Component> components, Set<ProblemDescription> issues, ProjectExplorer project,
			WebAppRuntime app) {
		for (Component c : components) {
			// An empty process path passes, and a "java:" process yields no ProjectPath and so is
			// never reported.
			if (isInvalidPath(c.getProcess(), issues, project, this::createProcessPath)) {
				issues.add(new ProblemDescription(getReadableComponentName(c, app)
						+ ": the process path \"" + c.getProcess() + DOES_NOT_LEAD_TO_A_PROCESS_IN_THE_WEB_APP,
						Type.ERROR));
			}
			
			// Actions and HTML documents are checked per component in the same pass, reusing the
			// component's readable name in their messages.
			checkActions(c, issues, project, app);
			checkDocuments(c, issues, project, app);
		}
		
		// The info banner process comes from the optional configuration; a missing configuration
		// maps to an empty string, which the following null-or-empty test skips.
		String infoBannerProcess = app.getConfiguration()
				.map(e -> e.getModel()
						.getNotifications()
						.getInfoBannerProcess())
				.orElse("");
		if (!Strings.isNullOrEmpty(infoBannerProcess)
				&& isInvalidPath(infoBannerProcess, issues, project, this::createProcessPath)) {
			issues.add(new ProblemDescription("Configuration file in " + app.getWebAppName()
					+ " WebApp: the process path \"" + infoBannerProcess + DOES_NOT_LEAD_TO_A_PROCESS_IN_THE_WEB_APP,
					Type.ERROR));
		}
		
	}
	
	private void checkActions(Component component, Set<ProblemDescription> issues,
			ProjectExplorer project, WebAppRuntime app) {
		// Every action's process is checked; VisibleAction instances also get the same icon check
		// as components.
		for (ComponentAction a : getComponentActions(component)) {
			if (isInvalidPath(a.getProcess(), issues, project, this::createProcessPath)) {
				issues.add(new ProblemDescription(getReadableComponentName(component, app)
						+ " contains an action where the process path \"" + a.getProcess()
						+ DOES_NOT_LEAD_TO_A_PROCESS_IN_THE_WEB_APP, Type.ERROR));
			}
			
			if (a instanceof VisibleAction) {
				String iconUrl = ((VisibleAction) a).getIconUrl();
				if (!isMaterialIcon(iconUrl)
						&& isInvalidPath(iconUrl, issues, project, this::createResourcePath)) {
					issues.add(new ProblemDescription(getReadableComponentName(component, app)
							+ " contains an action where the resource path of the icon \""
							+ iconUrl
							+ QUOTE + " is not found in the Resources folder, nor is it a material icon with prefix \"icon:\".",
							Type.ERROR));
				}
			}
		}
	}
	
	private void checkDocuments(Component component, Set<ProblemDescription> issues,
			ProjectExplorer project, WebAppRuntime app) {
		for (HtmlDocument document : getAllUiElements(component, HtmlDocument.class)) {
			if (isInvalidPath(document.getProcess(), issues, project, this::createProcessPath)) {
				issues.add(new ProblemDescription(getReadableComponentName(component, app)
						+ " contains a HTML Document control where the process path \"" + document.getProcess()
						+ DOES_NOT_LEAD_TO_A_PROCESS_IN_THE_WEB_APP, Type.ERROR));
			}
		}
	}
	
	/**
	 * Returns true only when a non-empty path converts to a ProjectPath that the project reports
	 * as missing. Example: with createResourcePath, "img/logo.png" and "/img/logo.png" both become
	 * Resources/img/logo.png. If the creator fails it records its own error and returns empty, so
	 * the caller adds no second one.
	 */
	private boolean isInvalidPath(String path, Set<ProblemDescription> issues, ProjectExplorer project,
			BiFunction<String, Set<ProblemDescription>, Optional<ProjectPath>> pathCreator) {
		if (!Strings.isNullOrEmpty(path)) {
			Optional<ProjectPath> projectPath = pathCreator.apply(path, issues);
			if (projectPath.isPresent()) {
				return !project.exists(projectPath.get());
			}
		}
		return false;
	}
	
	/**
	 * Matches "icon:" followed by at least one lowercase letter, digit or underscore up to the
	 * end: "icon:home_work" matches, "icon:Home" and "icon:" do not. Null or empty gives false.
	 */
	private boolean isMaterialIcon(String path) {
		if (!Strings.isNullOrEmpty(path)) {
			return Pattern.compile("^icon:[_a-z0-9]{1,}$")
					.matcher(path)
					.find();
		}
		return false;
	}
	
	/**
	 * Paths starting with "java:" are not project items and are not looked up.
	 */
	private Optional<ProjectPath> createProcessPath(String path, Set<ProblemDescription> issues) {
		if (!Strings.isNullOrEmpty(path) && path.startsWith("java:")) {
			return Optional.empty();
		}
		try {
			// An exception from the ProjectPath constructor becomes an error naming the path
			// instead of ending validation.
			return Optional.of(new ProjectPath(false,
					SERVICES_PROCESSES + StringUtils.prependIfMissing(path, "/")));
		} catch (Exception e) {
			issues.add(new ProblemDescription(path
					+ " is not a valid path for a process", Type.ERROR));
			return Optional.empty();
		}
	}
	
	private Optional<ProjectPath> createComponentPath(String path, Set<ProblemDescription> issues) {
		try {
			return Optional.of(new ProjectPath(false,
					COMPONENTS + StringUtils.prependIfMissing(path, "/")));
		} catch (Exception e) {
			issues.add(new ProblemDescription(path
					+ " is not a valid path for a component", Type.ERROR));
			return Optional.empty();
		}
	}
	
	private Optional<ProjectPath> createResourcePath(String path, Set<ProblemDescription> issues) {
		try {
			return Optional.of(new ProjectPath(false,
					RESOURCES + StringUtils.prependIfMissing(path, "/")));
		} catch (Exception e) {
			issues.add(new ProblemDescription(path
					+ " is not a valid path for a resource", Type.ERROR));
			return Optional.empty();
		}
	}
	
	/**
	 * The fallback is not stored, so every call made while no registry is set asks
	 * RepositoryRegistry.getInstance() again.
	 */
	public RepositoryRegistry getRegistry() {
		if (registry == null) {
			return RepositoryRegistry.getInstance();
		}
		return registry;
	}
	
	@VisibleForTesting
	protected void setRegistry(RepositoryRegistry registry) {
		this.registry = registry;
	}
}
