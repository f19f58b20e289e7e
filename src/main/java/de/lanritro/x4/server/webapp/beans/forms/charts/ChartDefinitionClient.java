/*
 * Abstract root of the chart kinds, carrying no fields. The implementation list below pairs each
 * shared chart kind with the client class to create for it.
 */
package de.lanritro.x4.server.webapp.beans.forms.charts;

import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Bar;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Gauge;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Line;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Pie;
import de.lanritro.x4.server.webapp.mapper.Implementation;
import de.lanritro.x4.server.webapp.mapper.Implementations;

/**
 * Base of the chart definitions; each entry pairs a shared chart kind with its client class.
 */
@Implementations({
	// Four kinds, one target each. Each subclass defines its own equals and hashCode without
	// calling into this class, which keeps Object's.
	@Implementation(source = Line.class, target = LineClient.class),
	@Implementation(source = Bar.class, target = BarClient.class),
	@Implementation(source = Gauge.class, target = GaugeClient.class),
	@Implementation(source = Pie.class, target = PieClient.class)
})
public abstract class ChartDefinitionClient {
}
