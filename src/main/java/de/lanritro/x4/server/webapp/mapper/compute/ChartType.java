/*
 * Maps a chart bean to the client-side chart type enum by testing the runtime class of its chart
 * definition against the line, bar, gauge and pie types in turn. Any source that is not a Chart,
 * and any definition matching none of the four, yields ChartTypeClient.Unknown.
 */
package de.lanritro.x4.server.webapp.mapper.compute;

import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Bar;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Chart;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Gauge;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Line;
import de.lanritro.x4.server.shared.webapp.beans.forms.charts.Pie;
import de.lanritro.x4.server.webapp.beans.forms.charts.ChartTypeClient;
import de.lanritro.x4.server.webapp.mapper.FieldComputer;
import de.lanritro.x4.server.webapp.runtime.WebAppRuntime;

public class ChartType implements FieldComputer<ChartTypeClient> {

    @Override
    public ChartTypeClient compute(Object source, WebAppRuntime webAppContext) {
        if (source instanceof Chart) {
            // The first matching instanceof test wins; a null definition fails every test and
            // falls through to Unknown.
            if (((Chart) source).getChartDefinition() instanceof Line) {
                return ChartTypeClient.Line;
            } else if (((Chart) source).getChartDefinition() instanceof Bar) {
                return ChartTypeClient.Bar;
            } else if (((Chart) source).getChartDefinition() instanceof Gauge) {
                return ChartTypeClient.Gauge;
            } else if (((Chart) source).getChartDefinition() instanceof Pie) {
                return ChartTypeClient.Pie;
            }
        }
        return ChartTypeClient.Unknown;
    }
}
