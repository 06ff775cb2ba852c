package com.talbero.framework.logger;

/**
 * Error thrown by {@link LoggerControl} when a logging assertion fails.
 * 
 */
public class LoggerAssertion extends AssertionError {

	/**
	 * Being an AssertionError, it is not caught by catch (Exception) handlers, and JUnit reports
	 * it as a test failure.
	 */
	private static final long serialVersionUID = 726095669602841709L;

	/**
	 * Construct a new {@link LoggerAssertion} using the same algorithm as the
	 * constructor to {@link AssertionError}.
	 * 
	 * @param inDetail the message to include in the exception
	 */
	public LoggerAssertion(final Object inDetail) {
		super(inDetail);
	}
}
