/*
 * Validates the app path, the path of every module from findAllModules, and the path of each
 * component that menuStructure returns for a module. Empty module and component paths are
 * reported, and so are paths with characters other than letters, digits, hyphen and underscore. A
 * uniqueness pass then compares module paths across the app, top-level component paths within each
 * module, and child component paths recursively under each component. All problems go into one set
 * that is passed down through the helpers.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.base.Strings;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.Module;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Validator to check if the paths of modules and components do not contain illegal characters and are unique.
 */
public class ModuleAndComponentPathValidator extends ComponentValidator {

    /**
     * The * quantifier accepts the empty string, so this pattern never rejects emptiness; callers
     * test for empty paths before using it. Example: "my-app_2" matches, while "my app" and
     * "app.v2" do not.
     */
    private Pattern alphanumeric = Pattern.compile("^[a-zA-Z0-9\\-_]*$");

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webAppRuntime) {

        Set<ProblemDescription> issues = new HashSet<>();

        // A null or empty app path passes this check, since null is treated as legal and the
        // pattern matches the empty string; MinimalAppDefintionValidator reports the missing path.
        if (containsIllegalCharacter(webAppRuntime.getWebApp().getModel().getPath())) {
            issues.add(new ProblemDescription("The app path must contain only alphanumierc chars.", Type.ERROR));
        }

        for (Module module : findAllModules(webAppRuntime)) {
            // Emptiness takes precedence, so a path gets either the "must not be empty" message or
            // the character message, never both. With no path to show, the message falls back to
            // the display name and then to "unnamed module".
            if (Strings.isNullOrEmpty(module.getPath())) {
                issues.add(new ProblemDescription(
                                "The module path of "
                                        + (Strings.isNullOrEmpty(module.getDisplayName()) 
                                                ? "unnamed module" 
                                                : module.getDisplayName())
                                        + " must not be empty.",
                                Type.ERROR));
            } else if (containsIllegalCharacter(module.getPath())) {
                issues.add(new ProblemDescription(
                        "The module path of " + module.getPath() + " must contain only alphanumierc chars.",
                        Type.ERROR));
            }

            // The emptiness and character checks cover only the list menuStructure returns;
            // descent into getComponents happens only in the uniqueness pass below.
            for (Component c : menuStructure(module)) {
                if (Strings.isNullOrEmpty(c.getPath())) {
                    issues.add(new ProblemDescription("The component path of "
                                    + getReadableComponentName(c, webAppRuntime) + " must not be empty.",
                                    Type.ERROR));
                } else if (containsIllegalCharacter(c.getPath())) {
                    issues.add(new ProblemDescription("The component path of "
                            + getReadableComponentName(c, webAppRuntime)
                            + " must contain only alphanumierc chars.", Type.ERROR));
                }
            }

        }
        
        // This runs independently of the checks above, so a path that is both illegal and
        // duplicated yields two problems.
        checkPathIsUnique(webAppRuntime, issues);
        
        return issues;
    }

    private void checkPathIsUnique(WebAppRuntime app, Set<ProblemDescription> issues) {

        List<Module> modules = findAllModules(app);
        // findDuplicatedPaths drops null and empty paths, so several modules without a path are
        // not reported as duplicates. Example: module paths a, b, a give "duplicated module path:
        // a".
        List<String> modulePaths = modules.stream().map(Module::getPath).collect(Collectors.toList());
        Set<String> duplicatedModuleNames = findDuplicatedPaths(modulePaths);
        
        if (!duplicatedModuleNames.isEmpty()) {
            issues.add(new ProblemDescription("duplicated module path: "
                    + String.join(", ", duplicatedModuleNames), Type.ERROR));
        }

        for (Module module : modules) {
            // Uniqueness is scoped per module, so the same component path may appear in two
            // different modules.
            List<String> componentPaths = menuStructure(module).stream()
                    .map(Component::getPath).collect(Collectors.toList());


            Set<String> duplicatedNames = findDuplicatedPaths(componentPaths);
            if (!duplicatedNames.isEmpty()) {
                issues.add(new ProblemDescription("duplicated component path: "
                        + String.join(", ", duplicatedNames), Type.ERROR));
            }

            // The recursion starts from each top-level component, so siblings at every level are
            // compared only with each other, not with parents or cousins.
            menuStructure(module).forEach(component -> checkComponentPathIsUnique(component, issues));

        }

    }

    /**
     * Works depth-first over getComponents, treating each child list as one sibling group.
     * Recursion stops at a component whose child list is empty; getComponents must return a list.
     */
    private void checkComponentPathIsUnique(Component component, Set<ProblemDescription> issues) {

        Set<String> duplicatedNames = findDuplicatedPaths(
                component.getComponents().stream().map(Component::getPath).collect(Collectors.toList()));

        if (!duplicatedNames.isEmpty()) {
            issues.add(new ProblemDescription("duplicated component path: "
                    + String.join(", ", duplicatedNames), Type.ERROR));
        }
        
        component.getComponents().forEach(e -> checkComponentPathIsUnique(e, issues));
    }

    /**
     * Returns each non-empty path that occurs more than once, listed once. Example: [a, b, a, a,
     * ""] gives {a}. Null and empty paths are skipped because their emptiness is reported
     * elsewhere. The seenPaths set is local to this call, and the stateful filter relies on the
     * stream being sequential.
     */
    private Set<String> findDuplicatedPaths(List<String> paths) {
        Set<String> seenPaths = new HashSet<>();
        
        return paths.stream().
                filter(path -> !Strings.isNullOrEmpty(path)).
                filter(path -> !seenPaths.add(path)).
                collect(Collectors.toSet());
    }

    protected boolean containsIllegalCharacter(String path) {
        // Null is treated as legal so that callers can report missing paths separately. The empty
        // string also passes, because the pattern allows zero characters.
        return path != null && !alphanumeric.matcher(path).matches();
    }
}
