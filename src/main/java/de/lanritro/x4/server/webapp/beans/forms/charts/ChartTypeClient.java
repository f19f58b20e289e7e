package de.lanritro.x4.server.webapp.beans.forms.charts;

/**
 * The type of the chart.
 * <ul>
 * <li><strong>Line</strong>: a common line chart with two axis</li>
 * <li><strong>Bar</strong>: a bar chart for grouping data on one axis</li>
 * <li><strong>Gauge</strong>: a semi-circle diagram indicating a data point between two alarm levels</li>
 * <li><strong>Pie</strong>: a pie chart shows the part a data point is an a whole</li>
 * <li><strong>Donut</strong>: a donut chart shows the part a data point is an a whole, but contains a free area inside</li>
 * </ul>
 */
public enum ChartTypeClient {
    Line,
    Bar,
    Gauge,
    Pie,
    Donut,
    /**
     * Unknown is the only constant without an entry in the list above.
     */
    Unknown
}
