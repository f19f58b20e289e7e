/*
 * Collects every CardControl in a webapp through the inherited getAllUiElements and turns each one
 * into zero, one or two ERROR problems, which validate merges into one set. A card fails when it
 * mixes a SelectAction with further actions, or when its own layout contains another CardControl.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.SelectAction;
import de.lanritro.x4.server.shared.webapp.beans.forms.CardControl;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * checks cardControls used in webapp
 *
 */
public class CardControlValidator extends ComponentValidator {

    @Override
    public Set<ProblemDescription> validate(WebAppRuntime webApp) {
        // flatMap merges the per-card sets, and collecting into a Set means issues that compare
        // equal are reported only once.
        return getAllUiElements(webApp, CardControl.class).stream()
                                                          .map(this::validateCardControl)
                                                          .flatMap(Collection::stream)
                                                          .collect(Collectors.toSet());
    }

    Set<ProblemDescription> validateCardControl(CardControl cardControl) {
        Set<ProblemDescription> issues = new HashSet<>();
        if (hasSelectActionAmongOthers(cardControl)) {
            issues.add(new ProblemDescription("Card control is not allowed to have select action among others.",
                    ProblemDescription.Type.ERROR));
        }
        if (hasNestedCards(cardControl)) {
            issues.add(new ProblemDescription("Card control is not allowed to have other card controls inside.",
                    ProblemDescription.Type.ERROR));
        }
        return issues;
    }

    boolean hasSelectActionAmongOthers(CardControl cardControl) {
        // Both parts must hold: a single SelectAction passes, [SelectAction, other action] fails,
        // and two actions without any SelectAction pass.
        return cardControl.getActions().stream().anyMatch(SelectAction.class::isInstance)
                && cardControl.getActions().size() > 1;
    }

    boolean hasNestedCards(CardControl cardControl) {
        // Only the elements that getLayoutElements returns for this card's layout are searched for
        // a nested CardControl.
        return getLayoutElements(cardControl.getLayout()).stream().anyMatch(CardControl.class::isInstance);
    }
}
