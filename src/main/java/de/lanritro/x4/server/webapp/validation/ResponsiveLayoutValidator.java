/*
 * Checks that every column size set on a ResponsiveLayout or on its Cells lies between 1 and 12.
 * validate hands each component to checkComponent, which recurses through the detail composition
 * of master detail components, including components inside tab groups, until it reaches detail
 * components. There every ResponsiveLayout found by getAllUiElements is checked for its three
 * default sizes and then its cells. Unset sizes are skipped, and the problems of all components go
 * into one set.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.reflection.TypeStructureRepository;
import de.lanritro.x4.server.shared.webapp.beans.Component;
import de.lanritro.x4.server.shared.webapp.beans.ComponentComposition;
import de.lanritro.x4.server.shared.webapp.beans.DetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.MasterDetailComponent;
import de.lanritro.x4.server.shared.webapp.beans.TabGroup;
import de.lanritro.x4.server.shared.webapp.beans.forms.UiElement;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.Cell;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.responsive.ResponsiveLayout;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Navigates to each detail component in the web app, including those nested in master detail components, and checks
 * the column sizes of all Responsive layouts and their cells.
 */
public class ResponsiveLayoutValidator extends ComponentValidator {

  private static final String RESPONSIVE_LAYOUT = "Responsive Layout ";
  private static final String CELL = "Cell ";

  @Override
  public Set<ProblemDescription> validate(WebAppRuntime webApp) {
    Set<ProblemDescription> issues = new HashSet<>();

    TypeStructureRepository typesRepository = new TypeStructureRepository();

    for (Component component : findAllComponents(webApp)) {
      checkComponent(component, null, issues, typesRepository, webApp);
    }

    return issues;
  }

  private void checkComponent(Component component, Object object, Set<ProblemDescription> issues, TypeStructureRepository typesRepository, WebAppRuntime webAppRuntime) {
    // Master detail is tested before detail, and components that are neither produce no checks.
    // Recursion lets a master detail nested inside another composition be walked as well.
    if (component instanceof MasterDetailComponent) {
      ComponentComposition detail = ((MasterDetailComponent) component).getDetail();

      // We have to check every component in the master detail composition and all 'Components' in the tabgroups
      Stream.concat(
        detail.getComponents().stream(),
        detail.getTabs().stream().map(TabGroup::getComponents).flatMap(Collection::stream)
      ).forEach(e -> checkComponent(e, object, issues, typesRepository, webAppRuntime));
    } else if (component instanceof DetailComponent) {
      getAllUiElements(component, ResponsiveLayout.class).forEach(responsiveLayout -> validateResponsiveLayout(responsiveLayout, issues));
    }
  }

  private void validateResponsiveLayout(ResponsiveLayout responsiveLayout, Set<ProblemDescription> issues) {
    // Each default size is checked only when set, because validateRangeColumns unboxes its Integer
    // argument and would fail on null.
    if (responsiveLayout.getDefaultCellSizeDesktop() != null) {
      validateRangeColumns(responsiveLayout.getDefaultCellSizeDesktop(), "Default cell size desktop", RESPONSIVE_LAYOUT, issues);
    }

    if (responsiveLayout.getDefaultCellSizeTablet() != null) {
      validateRangeColumns(responsiveLayout.getDefaultCellSizeTablet(), "Default cell size tablet", RESPONSIVE_LAYOUT, issues);
    }

    if (responsiveLayout.getDefaultCellSizeMobile() != null) {
      validateRangeColumns(responsiveLayout.getDefaultCellSizeMobile(), "Default cell size mobile", RESPONSIVE_LAYOUT, issues);
    }

    validateCells(responsiveLayout.getContent(), issues);
  }

  private void validateRangeColumns(Integer cellColumns, String attributeName, String component, Set<ProblemDescription> issues) {
    // The range is inclusive: 1 and 12 pass, while 0, a negative value or 13 each add one error
    // naming the attribute and the kind of element.
    if (cellColumns < 1 || cellColumns > 12) {
      issues.add(new ProblemDescription(attributeName + " attribute in " + component + " component has to be a value between 1 and 12", ProblemDescription.Type.ERROR));
    }
  }

  private void validateCells(List<UiElement> cells, Set<ProblemDescription> issues) {
    // Only direct entries of the layout's content that are Cell instances are checked; other UI
    // elements in the content are skipped.
    cells.stream()
      .filter(Cell.class::isInstance)
      .map(Cell.class::cast)
      .forEach(cell -> validateCell(cell, issues));
  }

  private void validateCell(Cell cell, Set<ProblemDescription> issues) {
    // As with the layout defaults, each of the three cell sizes is checked on its own, so a cell
    // with desktop 0 and mobile 13 produces two errors.
    if (cell.getCellSizeDesktop() != null) {
      validateRangeColumns(cell.getCellSizeDesktop(), "Cell size desktop", CELL, issues);
    }

    if (cell.getCellSizeTablet() != null) {
      validateRangeColumns(cell.getCellSizeTablet(), "Cell size tablet", CELL, issues);
    }

    if (cell.getCellSizeMobile() != null) {
      validateRangeColumns(cell.getCellSizeMobile(), "Cell size mobile", CELL, issues);
    }
  }
}
