package com.talbero.billing.business.reference;

import java.net.MalformedURLException;

import org.jdom.Document;

/**
 * A client that pulls an XML document from the universal query URL.
 */
public interface IUniversalQueryClient {

	/** Request parameter naming the query filter. */
	public static final java.lang.String FILTER_NAME = "filtername";

	/**
	 * Request parameter for the query mode; AbstractUniversalQueryClient always sends BILLING.
	 */
	public static final java.lang.String FILTER_MODE = "mode";

	/**
	 * Charset name passed to URLEncoder for request parameter values.
	 */
	public static final java.lang.String UTF_8 = "UTF-8";

	/**
	 * The third argument is sent as the value of FILTER_NAME.
	 */
	public Document doQuery(String inQueryUserName, String inQueryPassword, String inQueryTarget);
	public void setQueryTarget(String inQueryTarget) throws MalformedURLException;
}
