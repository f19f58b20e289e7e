/*
 * Validates list components unless the configuration declares data format V1. For each
 * ListComponent it reports three kinds of error: a column value that is not a '#'-prefixed
 * property binding, columns whose bindings start from more than one top-level property, and a
 * width that is not a valid percentage when the column's unit is percents or unset. getColumnValue
 * supplies the image of image columns and the value of value columns to the first two checks.
 */
package de.lanritro.x4.server.webapp.validation;

import com.google.common.annotations.VisibleForTesting;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.ListColumn;
import de.lanritro.x4.server.shared.webapp.beans.ListComponent;
import de.lanritro.x4.server.shared.webapp.beans.ListImageColumn;
import de.lanritro.x4.server.shared.webapp.beans.ListValueColumn;
import de.lanritro.x4.server.shared.webapp.beans.configuration.status.DataFormatVersion;
import de.lanritro.x4.server.shared.webapp.beans.forms.layout.Unit;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.Collections;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;

public class ListComponentPropertiesValidator extends ComponentValidator {
	
	/**
	 * Captures the text between '#' and the first dot: "#order.total" and "#order" give "order",
	 * "#" gives an empty name, and "order.total" does not match.
	 */
	private static final Pattern FIRST_PROPERTY_NAME = Pattern.compile("#([^\\.]*)\\.?.*");
	private static final String COMPONENT = "Component ";
	
	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webApp) {
		// Only a V1 configuration skips validation; with no configuration the checks run.
		if (webApp.getConfiguration().isPresent() && webApp.getConfiguration().get().getModel().getStatus().getDataFormatVersion() == DataFormatVersion.V1) {
			return Collections.emptySet();
		}
		
		Set<ProblemDescription> issues = new HashSet<ProblemDescription>();
		findAllComponents(webApp).stream()
				.filter(component -> component instanceof ListComponent)
				.forEach(component -> validateListComponent((ListComponent) component, issues, webApp));
		return issues;
	}
	
	private void validateListComponent(ListComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
		validateColumnBindings(component, issues, webApp);
		validateListComponentColumnsUseSameTopLevelProperty(component, issues, webApp);
		validateColumnWidth(component, issues, webApp);
	}
	
	private void validateListComponentColumnsUseSameTopLevelProperty(ListComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
		// Example: "#order.id" and "#customer.name" give two distinct names and one error, while
		// "#order.id" and "#order.date" give one name and none. Values without '#' match nothing
		// and are left to validateColumnBindings.
		Set<Optional<String>> distinctTypesNames = component.getColumns().stream()
				.map(this::getColumnValue)
				.map(this::getTopLevelPropertyName)
				.filter(Optional::isPresent)
				.collect(Collectors.toSet());
		
		if (distinctTypesNames.size() > 1) {
			issues.add(new ProblemDescription(COMPONENT + getReadableComponentName(component, webApp) +
					" : Column values must have same top-level property", ProblemDescription.Type.ERROR));
		}
	}
	
	private void validateColumnBindings(ListComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
		// Each column that is not a binding adds its own error naming the offending value.
		component.getColumns().stream()
				.map(this::getColumnValue)
				.filter(e -> !e.startsWith("#"))
				.forEach(e -> issues.add(new ProblemDescription(COMPONENT + getReadableComponentName(component, webApp) +
						" : Column value " + e + " is not a valid property binding string", ProblemDescription.Type.ERROR)));
	}
	
	private void validateColumnWidth(ListComponent component, Set<ProblemDescription> issues, WebAppRuntime webApp) {
		// Only columns measured in percents, or with no unit, are width-checked; other units pass
		// any width.
		component.getColumns().stream()
		.filter(this::isPercents)
		.map(ListColumn::getWidth)
		.filter(this::isNotValidWidth)
		.forEach(e -> issues.add(new ProblemDescription(COMPONENT + getReadableComponentName(component, webApp) +
				" : Column width value " + e + " is not a valid value for percents unit", ProblemDescription.Type.ERROR)));
	}
	
	/**
	 * Null and "auto" always pass, and numbers up to 100 pass, so "150" fails. Any other width,
	 * e.g. "50%", fails.
	 */
	private boolean isNotValidWidth(String width) {
		return width != null && !width.equals("auto") && (!NumberUtils.isParsable(width) || Double.parseDouble(width) > 100);
	}
	
	private boolean isPercents(ListColumn column) {
		// A missing unit is treated as percents.
		return column.getWidthUnits() == Unit.percents || column.getWidthUnits() == null;
	}
	
	private String getColumnValue(ListColumn column) {
		if (column instanceof ListImageColumn) {
			return ((ListImageColumn) column).getImage();
		} else if (column instanceof ListValueColumn) {
			return ((ListValueColumn) column).getValue();
		} else {
			// Any other column type throws, which ends validate for the whole web app.
			throw new IllegalStateException("column type is not handled: " + column.getClass().getCanonicalName());
		}
	}
	
	@VisibleForTesting
	protected Optional<String> getTopLevelPropertyName(String bindingOrValue) {
		Matcher matcher = FIRST_PROPERTY_NAME.matcher(bindingOrValue);
		if (matcher.matches()) {
			return Optional.of(matcher.group(1));
		} else {
			return Optional.empty();
		}
	}
	
}
