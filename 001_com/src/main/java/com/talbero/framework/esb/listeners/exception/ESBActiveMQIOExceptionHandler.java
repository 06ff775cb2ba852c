package com.talbero.framework.esb.listeners.exception;

import java.io.IOException;

import org.apache.activemq.util.DefaultIOExceptionHandler;
import org.apache.log4j.Logger;

/**
 * The existance of this class gives an additional point where issues will be exposed if communication
 * is ever lost to the messaging queue during processing
 */
public class ESBActiveMQIOExceptionHandler extends DefaultIOExceptionHandler {

	/**
	 * This is a public method to handle any io exceptions within ActiveMQ; after the default
	 * handling the process is terminated.
	 *
	 * @param inException the exception raised by ActiveMQ
	 */
	public void handle(final IOException inException) {
		// if this is called we should exit.
		LOGGER.error(inException);
		// The finally block makes the exit happen even if the default handling throws.
		try {
			super.handle(inException);
		} finally {
			// The exit runs on a new thread, so the ActiveMQ thread calling handle is not the one
			// blocked in System.exit.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					System.exit(1); //Non-recoverable exception
				}
			});
			t.start();
		}
	}

	private static final Logger LOGGER = Logger.getLogger(ESBActiveMQIOExceptionHandler.class);
}
