/*
 * Static helpers that assemble plain-text cache debug reports.
 */
package com.talbero.carina.diagnostic.cache.ehcache;

import org.apache.log4j.Logger;

public class EhcacheDebugUtils {

	/**
	 * The private constructor leaves the class usable only through its static methods.
	 */
	private EhcacheDebugUtils() {

	}



	public static String getClusterDebugProlog() {
		StringBuilder buf = new StringBuilder();
		try {

			buf.append("\n") ;

		}catch(Exception e) {
			LOGGER.error("Error getting Cache debug info: " + e);
		}
		return  buf.toString();
	}

	public static String getBasicDebugInfo() {
		StringBuilder buf = new StringBuilder(getClusterDebugProlog());

		return  buf.toString();
	}


	public static String getClusterConfigurationDebugInfo() {
		// Each report starts from the shared prolog, so every section reads with the same leading
		// text.
		StringBuilder buf = new StringBuilder(getClusterDebugProlog());
		try {

			buf.append("\n Cluster Configuration \n") ;

		}catch(Exception e) {
			LOGGER.error("Error getting Cache cluster debug configuration: " + e);
		}
		return  buf.toString();
	}


	public static String getAllDebugInfo() {

		// getBasicDebugInfo already contains the prolog, so the combined report prints it once.
		// After the prolog come the map section and three more headings, in that order.
		StringBuilder buf = new StringBuilder(getBasicDebugInfo());
		try {
			buf.append("\n\n Cluster Maps \n")
			   .append(getMapDebugInfo());

			buf.append("\n\n Cluster Configuration \n");

			buf.append("\n\n Management Configuration \n");

			buf.append("\n\n Logging Configuration \n")      ;

		} catch (Exception e) {
			// A failure is logged and whatever text was appended before it is still returned.
			LOGGER.error("Error getting Cache cluster debug configuration: " + e);
		}
		return buf.toString();
	}

	public static String getMapDebugInfo() {
		String str = "";
		return  str;
	}

	private static final Logger LOGGER = Logger.getLogger(EhcacheDebugUtils.class);
}
