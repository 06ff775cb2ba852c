package com.talbero.community.statistics;

/**
 * The statistics text printer.
 */
public interface IStatisticsTextPrinter {

	void appendLine(String inOutputLine);

	void flush();
}

