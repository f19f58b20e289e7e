package de.lanritro.x4.server.webapp.beans.forms.charts;

/**
 * Base of the chart axes.
 */
public abstract class BaseAxisClient extends FontChartClient {
}
