/*
 * Validates web apps in the background. Callers queue registry keys with triggerValidation, and
 * one scheduler thread drains the queue about once a second. Each run first rescans every known
 * app for shared names and for name clashes with Java web apps, then runs the registered
 * validators on each distinct triggered app. Results go into each app's ErrorContainer, and the
 * previous duplication or validation issues are removed first, so they are not piled up across
 * runs. The queue is the only state written by caller threads; the validator list is filled in the
 * constructor and only read afterwards.
 */
package de.lanritro.x4.server.webapp.runtime;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import de.lanritro.x4.server.project.repository.RepositoryRegistry;
import de.lanritro.x4.server.project.repository.exception.ProjectNotFoundException;
import de.lanritro.x4.server.webapp.exception.WebAppNotFoundException;
import de.lanritro.x4.server.webapp.runtime.issue.DuplicationIssue;
import de.lanritro.x4.server.webapp.runtime.issue.ErrorContainer;
import de.lanritro.x4.server.webapp.runtime.issue.ForbiddenPathIssue;
import de.lanritro.x4.server.webapp.runtime.issue.ValidationIssue;
import de.lanritro.x4.server.webapp.runtime.java.JavaWebappRegistration;
import de.lanritro.x4.server.webapp.runtime.model.RuntimeWebappContainer;
import de.lanritro.x4.server.webapp.runtime.registrykeys.RegistryKey;
import de.lanritro.x4.server.webapp.runtime.registrykeys.WebAppKey;
import de.lanritro.x4.server.webapp.validation.AccessRightsDefinitionValidator;
import de.lanritro.x4.server.webapp.validation.AppHasExactlyOneDefaultModuleValidator;
import de.lanritro.x4.server.webapp.validation.BindingValidator;
import de.lanritro.x4.server.webapp.validation.CalendarSettingsValidator;
import de.lanritro.x4.server.webapp.validation.CardControlValidator;
import de.lanritro.x4.server.webapp.validation.ColorAttributeDefinitionValidator;
import de.lanritro.x4.server.webapp.validation.ColumnDefinitionsUnitsValidation;
import de.lanritro.x4.server.webapp.validation.ComboBoxArgumentsValidator;
import de.lanritro.x4.server.webapp.validation.ComponentNamesAreUniqueValidor;
import de.lanritro.x4.server.webapp.validation.ComponentNamesInActionsAreDeclaredValidator;
import de.lanritro.x4.server.webapp.validation.ComponentNestingValidator;
import de.lanritro.x4.server.webapp.validation.CustomActionValidator;
import de.lanritro.x4.server.webapp.validation.DisabledPropertyDeprecateValidator;
import de.lanritro.x4.server.webapp.validation.DownloadUploadActionValidator;
import de.lanritro.x4.server.webapp.validation.EnabledOrDisabledValidator;
import de.lanritro.x4.server.webapp.validation.FileLinkValidator;
import de.lanritro.x4.server.webapp.validation.ImprintAndDataProtectionStatementValidator;
import de.lanritro.x4.server.webapp.validation.LinkedItemsAreContainedInTheProjectValidator;
import de.lanritro.x4.server.webapp.validation.ListComponentPropertiesValidator;
import de.lanritro.x4.server.webapp.validation.ListControlReloadActionValidator;
import de.lanritro.x4.server.webapp.validation.ListControlsArgumentsValidator;
import de.lanritro.x4.server.webapp.validation.LoginSecurityDomainValidator;
import de.lanritro.x4.server.webapp.validation.LoginValidation;
import de.lanritro.x4.server.webapp.validation.MapControlValidator;
import de.lanritro.x4.server.webapp.validation.MasterDetailComponentReferenceInMasterDetailValidator;
import de.lanritro.x4.server.webapp.validation.MasterDetailMasterExistsValidator;
import de.lanritro.x4.server.webapp.validation.MasterDetailPropertyTypesValidator;
import de.lanritro.x4.server.webapp.validation.MenuWidthValidator;
import de.lanritro.x4.server.webapp.validation.MinimalAppDefintionValidator;
import de.lanritro.x4.server.webapp.validation.ModuleAndComponentPathValidator;
import de.lanritro.x4.server.webapp.validation.ModuleHasExactlyOneDefaultComponentValidator;
import de.lanritro.x4.server.webapp.validation.ModuleNameAndIconValidator;
import de.lanritro.x4.server.webapp.validation.NestedPropertiesValidator;
import de.lanritro.x4.server.webapp.validation.PropertyNamesAreAlphanumericValidator;
import de.lanritro.x4.server.webapp.validation.PropertyNamesOfComponentAreUniqueValidator;
import de.lanritro.x4.server.webapp.validation.ReloadActionValidator;
import de.lanritro.x4.server.webapp.validation.ReservedRootPropertyNameValidator;
import de.lanritro.x4.server.webapp.validation.ResourcePathValidator;
import de.lanritro.x4.server.webapp.validation.TextBoxValidator;
import de.lanritro.x4.server.webapp.validation.UiElementWidthAndHeightValidator;
import de.lanritro.x4.server.webapp.validation.ValidationMessagesValidator;
import de.lanritro.x4.server.webapp.validation.WebAppConfigValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppValidator {

    /**
     * Eager singleton: loading the class starts the scheduler thread.
     */
    public static final AppValidator INSTANCE = new AppValidator();
    private static final Logger LOGGER = LoggerFactory.getLogger(AppValidator.class);

    /**
     * Order of registration is the order in which issues appear in the result of validate.
     */
    private final List<WebAppConfigValidator> validators = new ArrayList<>();

    /**
     * Concurrent because triggerValidation runs on caller threads while doValidation polls on the
     * scheduler thread.
     */
    private Queue<RegistryKey> triggers = new ConcurrentLinkedQueue<>();

    /**
     * A single thread means validation runs never overlap, so the map and error containers below
     * are touched by one run at a time.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private AppValidator() {
        registerValidators();
        // Validators are registered before scheduling, and scheduling makes them visible to the
        // task thread. The first run starts after 5 seconds, then every second; an exception
        // escaping a fixed-rate task would cancel all later runs, which is why doValidation
        // catches Exception.
        executor.scheduleAtFixedRate(this::doValidation, 5, 1, TimeUnit.SECONDS);
    }

    /**
     * May be called repeatedly for one app; keys of the same app collapse into one validation.
     */
    public void triggerValidation(RegistryKey key) {
        // Returns at once; the app is validated on the scheduler thread within roughly a second
        // after the first 5 seconds.
        triggers.add(key);
    }

    private void doValidation() {
        try {
            // With no triggers, even the duplicate scan is skipped, so duplicate issues change
            // only when some app is triggered.
            if (triggers.isEmpty()) {
                return;
            }
            // Covers all apps, not just the triggered ones, since a name change in one app can
            // create or end a clash with another.
            validateDuplicates();
            // Keyed by app identifier, so a later trigger replaces an earlier one of the same app.
            // Three triggers for "a" and one for "b" give two validations. Polled one by one, so a
            // trigger queued meanwhile stays for the next tick.
            final Map<UUID, RegistryKey> distinctWebapps = new HashMap<>();
            RegistryKey triggerKey;
            while ((triggerKey = triggers.poll()) != null) {
                distinctWebapps.put(triggerKey.getAppIdentifier(), triggerKey);
            }
            for (RegistryKey key : distinctWebapps.values()) {
                // If this throws, keys later in the map are already drained from the queue and are
                // validated only when triggered again.
                validateApp(key);
            }
        } catch (WebAppNotFoundException e) {
            // ignored
        } catch (ProjectNotFoundException e) {
            // Drops still-queued triggers that carry the missing project's identifier, so the next
            // tick does not fail on them again.
            triggers.removeIf(queuedKey -> queuedKey.getAppIdentifier().equals(e.getProjectId()));
        } catch (Exception e) {
            // Any other exception is logged and swallowed, keeping the scheduled task alive.
            LOGGER.error(e.getMessage(), e);
        }
    }

    private void validateApp(RegistryKey key) {
        final Optional<WebAppRuntime> runtimeForKey = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(key.getAppIdentifier(), "x4 Localization Off");
        // An app without a runtime is skipped without an issue.
        if(runtimeForKey.isPresent()) {
            validateAppContext(runtimeForKey.get());
        }
    }

    /**
     * searches web apps for their identifiers and display names.
     * if more than one app has the same name, it is marked as duplicate.
     */
    private void validateDuplicates() {
        // Groups keys by app name. Being a set multimap, an identical key appears only once per
        // name.
        final Multimap<String, WebAppKey> duplicatedFound = HashMultimap.create();
        for (final WebAppKey key : RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getAllWebappKeys()) {
            Optional<WebAppRuntime> webappRuntime = RuntimeProviderFactory.INSTANCE.webAppRuntimeProvider().getWebAppRuntime(key.getAppIdentifier(), "x4 Localization Off");
            if (webappRuntime.isPresent()) {
                // always invalidate first...
                final ErrorContainer errorContainer = webappRuntime.get().getWebApp().getErrorContainer();
                errorContainer.removeDuplicationIssues();
                final String appName = key.getAppName();
                // Forbidden when this key is not itself a registered Java web app but its name
                // equals one's. For example, a project app named like a registered Java web app
                // gets a ForbiddenPathIssue, while that Java web app does not.
                final boolean usesForbiddenPath = !JavaWebappRegistration.INSTANCE.getJavaWebapps().contains(key) &&
                        JavaWebappRegistration.INSTANCE.getJavaWebapps().stream().map(WebAppKey::getAppName).anyMatch(appName::equals);
                // Recorded whether or not the path is forbidden, so a clash with a Java web app
                // can also count as a duplicate if both have runtimes here. Apps with no runtime
                // are never counted.
                duplicatedFound.put(appName, key);
                if (usesForbiddenPath) {
                    final String projectName = RepositoryRegistry.getInstance().getProject(key.getAppIdentifier()).getName();
                    errorContainer.getIssues().add(new ForbiddenPathIssue(projectName, appName));
                }
            }
        }
        // Once every key is recorded, so each issue lists the whole set of apps sharing a name.
        for (final Collection<WebAppKey> duplicates : duplicatedFound.asMap().values()) {
            if (duplicates.size() > 1) {
                // Joins project names, not app names. For example, two apps named "shop" in
                // projects P1 and P2 give "P1, P2", in the set's unspecified order.
                final String apps = String.join(", ", duplicates.stream()
                        .map(WebAppKey::getAppIdentifier)
                        .map(e -> RepositoryRegistry.getInstance().getProject(e).getName())
                        .collect(Collectors.toList()));
                final DuplicationIssue issue = new DuplicationIssue(apps);
                // Looks up each runtime again; one that vanished since the first loop makes
                // getWebappContainer throw, ending the run through the generic catch.
                duplicates.stream().map(this::getWebappContainer)
                        .filter(e -> !e.getErrorContainer().getIssues().contains(issue))
                        .forEach(e -> e.getErrorContainer().getIssues().add(issue));
            }
        }
    }

    /**
     * Resolves a key to its container, throwing IllegalStateException with the app name when no
     * runtime exists.
     */
    private RuntimeWebappContainer getWebappContainer(final WebAppKey key) {
        return RuntimeProviderFactory.INSTANCE.
                webAppRuntimeProvider().getWebAppRuntime(key.getAppIdentifier(), "x4 Localization Off")
                .orElseThrow(() -> new IllegalStateException("WebApp not found: " + key.getAppName())).getWebApp();
    }

    private void validateAppContext(WebAppRuntime webappRuntime) {
        final ErrorContainer errorContainer = webappRuntime.getWebApp().getErrorContainer();
        // Clears the old validation issues before adding new ones, so fixed problems disappear and
        // repeated runs don't stack copies.
        errorContainer.removeValidationIssues();
        validate(webappRuntime).forEach(errorContainer.getIssues()::add);
    }

    @VisibleForTesting
    protected List<ValidationIssue> validate(WebAppRuntime context) {
        final List<ValidationIssue> issues = new ArrayList<>();
        validators.forEach(e -> issues.addAll(e.validate(context)));
        return issues;
    }

    /**
     * Called once from the constructor; adding to the list after scheduling would race with the
     * scheduler thread reading it.
     */
    private void registerValidators() {
        validators.add(new ModuleHasExactlyOneDefaultComponentValidator());
        validators.add(new PropertyNamesOfComponentAreUniqueValidator());
        validators.add(new ComponentNamesAreUniqueValidor());
        validators.add(new ComponentNamesInActionsAreDeclaredValidator());
        validators.add(new BindingValidator());
        validators.add(new ModuleAndComponentPathValidator());
        validators.add(new ResourcePathValidator());
        validators.add(new ListControlsArgumentsValidator());
        validators.add(new LoginSecurityDomainValidator());
        validators.add(new ImprintAndDataProtectionStatementValidator());
        validators.add(new MinimalAppDefintionValidator());
        validators.add(new TextBoxValidator());
        validators.add(new ComboBoxArgumentsValidator());
        validators.add(new ComponentNestingValidator());
        validators.add(new DownloadUploadActionValidator());
        validators.add(new FileLinkValidator());
        validators.add(new CustomActionValidator());
        validators.add(new CalendarSettingsValidator());
        validators.add(new MapControlValidator());
        validators.add(new CardControlValidator());
        validators.add(new PropertyNamesAreAlphanumericValidator());
        validators.add(new ColorAttributeDefinitionValidator());
        validators.add(new LoginValidation());
        validators.add(new MasterDetailComponentReferenceInMasterDetailValidator());
        validators.add(new EnabledOrDisabledValidator());
        validators.add(new DisabledPropertyDeprecateValidator());
        validators.add(new LinkedItemsAreContainedInTheProjectValidator());
        validators.add(new ValidationMessagesValidator());
        validators.add(new AppHasExactlyOneDefaultModuleValidator());
        validators.add(new ModuleNameAndIconValidator());
        validators.add(new ListComponentPropertiesValidator());
        validators.add(new NestedPropertiesValidator());
        validators.add(new MenuWidthValidator());
        validators.add(new AccessRightsDefinitionValidator());
        validators.add(new ListControlReloadActionValidator());
        validators.add(new UiElementWidthAndHeightValidator());
        validators.add(new MasterDetailMasterExistsValidator());
        validators.add(new MasterDetailPropertyTypesValidator());
        validators.add(new ReloadActionValidator());
        validators.add(new ReservedRootPropertyNameValidator());
        validators.add(new ColumnDefinitionsUnitsValidation());
    }

}
