package com.talbero.community.statistics;

/**
 * Operations of this component.
 */
public interface IStatisticsTextPrinter {

	void appendLine(String inOutputLine);

	void flush();
}

