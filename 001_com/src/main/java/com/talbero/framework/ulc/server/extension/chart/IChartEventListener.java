package com.talbero.framework.ulc.server.extension.chart;

import java.util.EventListener;

/**
 * Listen to generic chart events that are client-agnostic.
 */
public interface IChartEventListener extends EventListener {

	/**
	 * The chart was clicked or double clicked on a blank area. Consider using
	 * chartEntityClicked as well if working with data elements.
	 *
	 * @param inEvent event fired from client
	 */
	public void chartClicked(UlcChartEvent inEvent);

	/**
	 * A data element in the chart was clicked or double clicked
	 *
	 * @param inEvent event fired from client
	 */
	public void chartEntityClicked(UlcChartEvent inEvent);

	/**
	 * The chart was zoomed.
	 *
	 * @param inEvent event fired from client
	 */
	public void chartZoomed(UlcChartEvent inEvent);

	/**
	 * A context menu option was selected
	 *
	 * @param inEvent event fired from client
	 */
	public void chartMenuItemSelected(UlcChartEvent inEvent);

}
