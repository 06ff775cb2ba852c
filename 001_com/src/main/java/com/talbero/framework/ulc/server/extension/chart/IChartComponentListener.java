package com.talbero.framework.ulc.server.extension.chart;

import java.util.EventListener;

/**
 * Listen to generic chart events that are client-agnostic.
 */
public interface IChartComponentListener extends EventListener {

	/**
	 * The chart has been resized.
	 *
	 * @param inEvent event fired from client
	 */
	public void chartResized(UlcChartComponentEvent inEvent);

}
