/*
 * JMX interface pairing setters for a duration string and an int flag with getters, plus one
 * operation that builds TabularData from two thresholds.
 */
package com.talbero.carina.diagnostic.management;

import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.TabularData;

/**
 * JMX management interface of the index fragmentation diagnostics.
 */
public interface IndexFragmentationDiagnosticsMBean {

	void setDuration(String inDuration);

	void setIsFragmentation(int inIsFragmented);

	String getDescription();

	String getDurationInMillisecond();

	int getIsFragmented();

	/**
	 * OpenDataException is the open MBean error raised when the tabular result cannot be built.
	 */
	TabularData generateIndexFragmentation(Integer inPageCountThreshold, Integer inFragmentationPercentageThreshold) throws OpenDataException;
}

