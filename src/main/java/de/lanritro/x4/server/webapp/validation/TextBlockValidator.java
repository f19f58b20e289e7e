/*
 * Validates the inline structure of every TextBlock element in every component. Paragraphs must
 * not be nested too deeply inside paragraphs and spans, binding elements must hold a value
 * starting with "#", and translation elements a value starting with "$". validateTextBlock starts
 * a recursive walk at each top-level element, and validateTextElement descends through Paragraph
 * and Span children, carrying a flag that becomes true below the top level. Nesting and binding
 * problems are errors, translation problems warnings, and all go into one set per run.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.BindingElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.Paragraph;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.Span;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TextBlock;
import de.lanritro.x4.server.shared.webapp.beans.forms.textblock.TranslationElement;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

public class TextBlockValidator extends ComponentValidator {

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> issues = new HashSet<>();

    for (Component component : findAllComponents(webApp)) {
      for (TextBlock textBlock : getAllUiElements(component, TextBlock.class)) {
        validateTextBlock(textBlock, component, issues, webApp);
      }
    }

    return issues;
  }

  private void validateTextBlock(TextBlock element, Component c, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime) {
    // Every top-level element and its descendants are validated.
    element.getElements().forEach(e -> validateTextElement(e, c, issues, webAppRuntime, false));
  }

  /**
   * The flag is false only for the top-level elements; every child of a Paragraph or Span is
   * visited with true. So a Paragraph directly under a top element is accepted, one level deeper
   * it is reported. Example: Paragraph > Paragraph gives no error, while Paragraph > Span >
   * Paragraph gives one.
   */
  private void validateTextElement(Object textElement, Component c, Set<ProblemDescription> issues, WebAppRuntime webAppRuntime, boolean paragraphForbidden) {
    if (textElement instanceof Paragraph) {
      Paragraph paragraph = (Paragraph) textElement;

      // Each offending child adds its own problem, so a span holding two paragraphs at a forbidden
      // depth produces one problem per paragraph.
      paragraph.getElements().stream()
        .filter(e -> (e instanceof Paragraph) && paragraphForbidden)
        .forEach(e -> issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime) + ": paragraphs are not allowed inside of other paragraphs and spans", ProblemDescription.Type.ERROR)));

      // Children are visited after the check, each with the flag true, so the walk reaches every
      // depth below this paragraph.
      paragraph.getElements().stream()
        .forEach(e -> validateTextElement(e, c, issues, webAppRuntime, true));
    }

    // Separate if statements are used rather than else-if: an element is tested against each type
    // in turn, and one that is none of them is ignored.
    if (textElement instanceof Span) {
      Span span = (Span) textElement;

      span.getElements().stream()
        .filter(e -> (e instanceof Paragraph) && paragraphForbidden)
        .forEach(e -> issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime) + ": paragraphs are not allowed inside of other paragraphs and spans", ProblemDescription.Type.ERROR)));

      span.getElements().stream()
        .forEach(e -> validateTextElement(e, c, issues, webAppRuntime, true));
    }

    if (textElement instanceof BindingElement) {
      BindingElement binding = (BindingElement) textElement;
      // Only the "#" prefix is tested, so a lone "#" passes, while "name" or an empty value fails.
      if (!binding.getValue().startsWith("#"))
        issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime) + ": Binding element should have a valid binding string", ProblemDescription.Type.ERROR));
    }

    if (textElement instanceof TranslationElement) {
      TranslationElement translation = (TranslationElement) textElement;
      // The same prefix rule applies with "$"; a value such as "title.text" without it gives a
      // warning.
      if (!translation.getValue().startsWith("$"))
        issues.add(new ProblemDescription(getReadableComponentName(c, webAppRuntime) + ": Translation element should have a valid translation key", ProblemDescription.Type.WARNING));
    }
  }
}
