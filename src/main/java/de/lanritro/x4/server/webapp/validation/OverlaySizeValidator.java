/*
 * Selects the master-detail components among all runtime components and reports each overlay whose
 * size in percent units falls outside 0 to 100. checkInvalidOverlaySize decides whether an overlay
 * is flagged. createOverlaySizeValidationIssues then builds separate messages for width and for
 * height, so one overlay can add two problems.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription.Type;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.Overlay;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;
import de.lanritro.x4.server.webapp.runtime.model.WebAppRuntimeModel;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Validator for Overlay size of master-detail components.
 *
 */
public class OverlaySizeValidator extends ComponentValidator {
    
     /**
      * {@inheritDoc}
      */
     @Override
     public Set<ProblemDescription> validate(final WebAppRuntime webApp) {
         final Set<ProblemDescription> issues = new HashSet<>();

         // Unwraps each runtime entry with getModel and keeps only the MasterDetailComponent
         // instances, cast so that their overlay lists are reachable.
         final List<MasterDetailComponent> masterDetailComponents =
                 webApp.getAllComponents().stream()
                 .map(WebAppRuntimeModel::getModel)
                 .filter(MasterDetailComponent.class::isInstance)
                 .map(MasterDetailComponent.class::cast)
                 .collect(Collectors.toList());
         
         for (final MasterDetailComponent masterDetail : masterDetailComponents) {
             final List<Overlay> invalidOverlays = masterDetail.getOverlay().stream()
                 .filter(this::checkInvalidOverlaySize)
                 .collect(Collectors.toList());
             if (!invalidOverlays.isEmpty()) {
                 invalidOverlays.forEach(o -> issues.addAll(createOverlaySizeValidationIssues(o, masterDetail, webApp)));
             }
         }

         return issues;
     }

    private boolean checkInvalidOverlaySize(final Overlay overlay) {
        // Missing units default to percents, so an overlay without units is range-checked; any
        // other unit skips the check entirely.
        final Unit units = Optional.ofNullable(overlay.getUnits()).orElse(Unit.percents);
        // A missing width or height defaults to 1, which is inside the range, so an absent
        // dimension never triggers an error. Example: width 150, height null and units null give
        // percents and height 1, so the overlay is flagged for width only.
        final Integer width = Optional.ofNullable(overlay.getWidth()).orElse(1);
        final Integer height = Optional.ofNullable(overlay.getHeight()).orElse(1);
        // Both bounds are inclusive: 0 and 100 are accepted, while -1 and 101 are not.
        return units == Unit.percents && (width < 0 || width > 100 || height < 0 || height > 100);
    }

    /**
     * This is called only for overlays already flagged, which are in percent units. Its width and
     * height defaults must match those in checkInvalidOverlaySize, or a flagged overlay could
     * produce no message.
     */
    private Set<ProblemDescription> createOverlaySizeValidationIssues(final Overlay overlay, final Component component, final WebAppRuntime webAppRuntime) {
        final Set<ProblemDescription> issues = new HashSet<>();

        final Integer width = Optional.ofNullable(overlay.getWidth()).orElse(1);
        final Integer height = Optional.ofNullable(overlay.getHeight()).orElse(1);

        if (width < 0 || width > 100) {
            issues.add(new ProblemDescription(
                    "Overlay \"" + overlay.getDefaultComponentName() + "\" inside of " +
                            getReadableComponentName(component, webAppRuntime) +
                            " : When percents used as units , width has to be in range from 0 to 100",
                    Type.ERROR));
        }

        if (height < 0 || height > 100) {
            issues.add(new ProblemDescription(
                    "Overlay \"" + overlay.getDefaultComponentName() + "\" inside of " +
                            getReadableComponentName(component, webAppRuntime) +
                            " : When percents used as units , height has to be in range from 0 to 100",
                    Type.ERROR));
        }
        return issues;
    }
}
