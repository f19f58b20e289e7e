/*
 * Collects errors for every map control in the web app. It checks the vendor and satellite view
 * combination, the initial point coordinates, and each data set; marker sets and single markers
 * get their own checks for location source, navigation target and coordinate format. A coordinate
 * string passes the format check when it starts with # or parses as a double. Data sets of any
 * other type are left unchecked. Every finding is an error, and all go into one set that validate
 * returns.
 */
package de.lanritro.x4.server.webapp.validation;

import de.lanritro.x4.server.shared.problem.rest.beans.ProblemDescription;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapControl;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MapVendor;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.MarkerSet;
import de.lanritro.x4.server.shared.webapp.beans.forms.map.SingleMarker;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

import java.util.HashSet;
import java.util.Set;

/**
 * This {@link ComponentValidator} implements several MapControl-specific
 * rules. These include:
 * <ul>
 *   <li>initial point latitude and longitude have to be both present or absent</li>
 *   <li>exactly one of geocoding search string and coordinates has to be set</li>
 *   <li>component name and external link must not be set together</li>
 *   <li>navigation display name is required when component name is set</li>
 *   <li>satellite view is not supported by OpenStreetMap</li>
 * </ul>
 */
public class MapControlValidator extends ComponentValidator {

	@Override
	public Set<ProblemDescription> validate(WebAppRuntime webApp) {
		final Set<ProblemDescription> issues = new HashSet<>();

		getAllUiElements(webApp, MapControl.class).forEach(control -> validateMapControl(control, issues));

		return issues;
	}

	private void validateMapControl(MapControl control, Set<ProblemDescription> issues) {
		// Satellite view is only rejected for the OpenStreetMap vendor; every other vendor passes
		// whatever the flag says.
		if (control.getVendor() == MapVendor.OpenStreetMap && control.getSatelliteView()) {
			issues.add(new ProblemDescription("Map: Sattelite view is not supported by OpenStreetMap", ProblemDescription.Type.ERROR));
		}

		// The format is checked only when both initial coordinates are present. Exactly one
		// present gives the pairing error below, and both absent gives no error at all. Example:
		// latitude "#lat" with longitude "8.4" passes, while latitude "abc" fails
		// Double.parseDouble and is reported.
		if (control.getInitialPointLatitude() != null && control.getInitialPointLongitude() != null) {
			if (control.getInitialPointLatitude() != null && !control.getInitialPointLatitude().startsWith("#")) {
				try {
					Double.parseDouble(control.getInitialPointLatitude());
				}
				catch (NumberFormatException e) {
					issues.add(new ProblemDescription("Map: InitialPointLatitude has to be either a property binding string or a valid decimal", ProblemDescription.Type.ERROR));
				}
			}

			if (control.getInitialPointLongitude() != null && !control.getInitialPointLongitude().startsWith("#")) {
				try {
					Double.parseDouble(control.getInitialPointLongitude());
				}
				catch (NumberFormatException e) {
					issues.add(new ProblemDescription("Map: InitialPointLongitude has to be either a property binding string or a valid decimal", ProblemDescription.Type.ERROR));
				}
			}
		}
		else if ((control.getInitialPointLatitude() == null && control.getInitialPointLongitude() != null) ||
				(control.getInitialPointLatitude() != null && control.getInitialPointLongitude() == null)) {
			issues.add(new ProblemDescription("Map: Both or none of initial point coordinates have to be set",
					ProblemDescription.Type.ERROR));
		}

		// Each data set is dispatched by its runtime type; one control can yield several marker
		// errors.
		control.getDataSets().stream().forEach(dataSet -> {
			if (dataSet instanceof MarkerSet) {
				validateMarkerSet((MarkerSet) dataSet, issues);
			}
			else if (dataSet instanceof SingleMarker) {
				validateMarker((SingleMarker) dataSet, issues);
			}
		});
	}

	private void validateMarkerSet(MarkerSet markerSet, Set<ProblemDescription> issues) {
		boolean geocoding = markerSet.getSearchString() != null;
		// Coordinates count as set when either latitude or longitude is present. So a lone
		// latitude next to a search string still conflicts, and a lone latitude without one
		// satisfies the either-or rule.
		boolean coordinates = (markerSet.getLatitude() != null) || (markerSet.getLongitude() != null);

		if (geocoding && coordinates) {
			issues.add(new ProblemDescription("Map -> MarkerSet: It is not allowed to set both search string and coordinates",
					ProblemDescription.Type.ERROR));
		}
		else if (!geocoding && !coordinates) {
			issues.add(new ProblemDescription("Map -> MarkerSet: Either search string or coordinates have to be set",
					ProblemDescription.Type.ERROR));
		}

		// Only the combination of both flags being true is rejected; either one alone is accepted.
		if (markerSet.getCluster() && markerSet.getNumber()) {
			issues.add(new ProblemDescription("Map -> MarkerSet: Clustering and numbering are not supported simultaneously",
					ProblemDescription.Type.ERROR));
		}

		// A marker set may navigate to a component or to an external link, not both. Choosing a
		// component also requires a display name, checked next.
		if (markerSet.getComponentName() != null && markerSet.getExternalLink() != null) {
			issues.add(new ProblemDescription("Map -> MarkerSet: Multiple navigation is not allowed",
					ProblemDescription.Type.ERROR));
		}

		if (markerSet.getComponentName() != null && markerSet.getNavigationDisplayName() == null) {
			issues.add(new ProblemDescription("Map -> MarkerSet: Navigation display name can not be empty when component name is used",
					ProblemDescription.Type.ERROR));
		}
	}

	private void validateMarker(SingleMarker marker, Set<ProblemDescription> issues) {
		boolean geocoding = marker.getSearchString() != null;
		// Same rule as for marker sets: one coordinate alone already counts as coordinates.
		boolean coordinates = (marker.getLatitude() != null) || (marker.getLongitude() != null);

		// The navigation checks mirror the marker set rules and run regardless of the location
		// source.
		if (marker.getComponentName() != null && marker.getExternalLink() != null) {
			issues.add(new ProblemDescription("Map -> SingleMarker: Multiple navigation is not allowed",
					ProblemDescription.Type.ERROR));
		}

		if (marker.getComponentName() != null && marker.getNavigationDisplayName() == null) {
			issues.add(new ProblemDescription("Map -> SingleMarker: Navigation display name can not be empty when component name is used",
					ProblemDescription.Type.ERROR));
		}

		if (marker.getLatitude() != null && !marker.getLatitude().startsWith("#")) {
			try {
				Double.parseDouble(marker.getLatitude());
			}
			catch (NumberFormatException e) {
				issues.add(new ProblemDescription("Map -> SingleMarker: Latitude has to be either a property binding string or a valid decimal", ProblemDescription.Type.ERROR));
			}
		}

		// With both a search string and coordinates, only the conflict is reported and the
		// coordinates below are not parsed.
		if (geocoding && coordinates) {
			issues.add(new ProblemDescription("Map -> SingleMarker: It is not allowed to set both search string and coordinates",
					ProblemDescription.Type.ERROR));
		}
		else if (coordinates) {
			if (marker.getLatitude() != null && !marker.getLatitude().startsWith("#")) {
				try {
					Double.parseDouble(marker.getLatitude());
				}
				catch (NumberFormatException e) {
					issues.add(new ProblemDescription("Map -> SingleMarker: Latitude has to be either a property binding string or a valid decimal", ProblemDescription.Type.ERROR));
				}
			}

			// Longitude is parsed only in this branch, so it must either start with # or be a
			// decimal such as "8.4".
			if (marker.getLongitude() != null && !marker.getLongitude().startsWith("#")) {
				try {
					Double.parseDouble(marker.getLongitude());
				}
				catch (NumberFormatException e) {
					issues.add(new ProblemDescription("Map -> SingleMarker: Longitude has to be either a property binding string or a valid decimal", ProblemDescription.Type.ERROR));
				}
			}
		}
		else if (!geocoding) {
			// Reached only when neither a search string nor any coordinate is set.
			issues.add(new ProblemDescription("Map -> SingleMarker: Either search string or coordinates have to be set",
					ProblemDescription.Type.ERROR));
		}
	}
}
