package de.lanritro.x4.server.webapp.beans.forms.charts;

/**
 * The tooltip appears, when the user moves the mouse pointer over a data point. It uses all settings from its parent.
 */
public class TooltipClient extends FontChartClient {

}
