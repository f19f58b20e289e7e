/*
 * Checks a web app runtime from a wad file against the names of all other registered web apps. One
 * error is reported if its name equals that of a registered Java web app. A single further error
 * lists the projects of every other web app sharing its name. It implements ModelValidator
 * directly, resolving project names through RepositoryRegistry and runtimes through
 * RuntimeProviderFactory.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.validators.interfaces.ModelValidator;
import de.lanritro.x4.server.shared.project.beans.FileType;
import de.lanritro.x4.server.webapp.runtime.RuntimeProviderFactory;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class DuplicatedWebappValidation implements ModelValidator<WebAppRuntime> {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        Set<ProblemDescription> problems = new HashSet<>();
        // The forbidden-name check runs independently of the duplicate check, so both errors can
        // appear together.
        usesForbiddenName(webApp).ifPresent(e -> problems.add(e));
        Set<WebAppKey> duplicatedFound = collectDuplicatedWebappKeys(webApp);
        if (!duplicatedFound.isEmpty()) {
            // Each duplicate key's app identifier is mapped to its project name. The validated app
            // itself is never listed, because isDuplicatedWebapp excludes its own key.
            String apps = String.join(", ", duplicatedFound.stream().map(WebAppKey::getAppIdentifier).map(e -> RepositoryRegistry.getInstance().getProject(e).getName()).collect(Collectors.toList()));
            problems.add(new ProblemDescription("Web apps in projects: " + apps + " use the same path defintion.", ProblemDescription.Type.ERROR));
        }
        return problems;
    }

    private Set<WebAppKey> collectDuplicatedWebappKeys(WebAppRuntime objectToValidate) {
        Set<WebAppKey> duplicatedFound = new HashSet<>();
        // Every registered key is looked up with the same fixed second argument, and keys for
        // which no runtime is returned are skipped.
        for (WebAppKey key : RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getAllWebappKeys()) {
            Optional<WebAppRuntime> webappRuntime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(key.getAppIdentifier(), "x4 Localization Off");
            if (isDuplicatedWebapp(objectToValidate, webappRuntime)) {
                duplicatedFound.add(key);
            }
        }
        return duplicatedFound;
    }

    private boolean isDuplicatedWebapp(WebAppRuntime objectToValidate, Optional<WebAppRuntime> webappRuntime) {
        // A duplicate needs a present runtime with a different web app key but an equal web app
        // name.
        return webappRuntime.isPresent() && !objectToValidate.getWebApp().getWebAppKey().equals(webappRuntime.get().getWebApp().getWebAppKey())
                && webappRuntime.get().getWebAppName().equals(objectToValidate.getWebAppName());
    }

    /**
     * Restricts this validator to wad files.
     */
    public boolean handlesFileType(FileType fileType) {
        return FileType.wad == fileType;
    }

    private Optional<ProblemDescription> usesForbiddenName(WebAppRuntime webappRuntime) {
        String appName = webappRuntime.getWebAppName();
        // Compares the app name against the app names of the registered Java web apps.
        boolean usesForbiddenPath = JavaWebappRegistration.INSTANCE.getJavaWebapps().stream().map(WebAppKey::getAppName).anyMatch(appName::equals);
        if (usesForbiddenPath) {
            String projectName = RepositoryRegistry.getInstance().getProject(webappRuntime.getWebApp().getWebAppKey().getAppIdentifier()).getName();
            return Optional.of(new ProblemDescription("Web app " + projectName + " uses the forbidden path \"" + appName + "\"", ProblemDescription.Type.ERROR));
        }
        return Optional.empty();
    }
}
