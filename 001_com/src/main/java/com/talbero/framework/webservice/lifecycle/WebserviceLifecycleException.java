package com.talbero.framework.webservice.lifecycle;

/**
 * The Class WebserviceLifecycleException.
 *
 */
@SuppressWarnings("serial")
public class WebserviceLifecycleException extends RuntimeException {

	/**
	 * Instantiates a new webservice lifecycle exception.
	 * 
	 * @param inMessage the in message
	 */
	public WebserviceLifecycleException(String inMessage)
	{
		// This is unchecked, so callers do not have to declare or catch it.
		super(inMessage);
	}
	
	/**
	 * Instantiates a new webservice lifecycle exception.
	 * 
	 * @param inMessage the in message
	 * @param inCause the in cause
	 */
	public WebserviceLifecycleException(String inMessage, Throwable inCause)
	{
		// The cause is kept so its stack trace travels with the lifecycle error.
		super(inMessage,inCause);
	}
}
