package com.talbero.framework.quartz;

/**
 * Exception is throws if a problem occurs during Job deletion.
 *
 */
public class DeleteJobException extends Exception {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public DeleteJobException(String message) {
		// This is a checked exception, so code that deletes jobs must handle it or declare it.
		super(message);
	}

	/**
	 * Constructs a new exception with the specified detail message and
	 * cause.  <p>Note that the detail message associated with
	 * <code>cause</code> is <i>not</i> automatically incorporated in
	 * this exception's detail message.
	 *
	 * @param message the detail message (which is saved for later retrieval
	 *                by the {@link #getMessage()} method).
	 * @param cause   the cause (which is saved for later retrieval by the
	 *                {@link #getCause()} method).  (A <tt>null</tt> value is permitted,
	 *                and indicates that the cause is nonexistent or unknown.)
	 */
	public DeleteJobException(String message, Throwable cause) {
		// Keeping the cause leaves the underlying failure reachable through getCause.
		super(message, cause);
	}
}
