package com.talbero.framework.quartz;

/**
 *
 * Exception is throws if Job with given key/name does not exist.
 *
 */
public class DeleteJobNotFoundException extends DeleteJobException {

    /**
     * Constructs a new exception with the specified detail message. The
     * cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public DeleteJobNotFoundException(String message) {
        // This extends DeleteJobException, so a catch of the parent also catches this. To tell a
        // missing job apart, catch this type first.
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
     *                {@link #getCause()} method).  (A <tt>null</tt> value is
     *                permitted, and indicates that the cause is nonexistent or
     *                unknown.)
     */
    public DeleteJobNotFoundException(String message, Throwable cause) {
        // The cause is kept as given. The message does not include the cause's message.
        super(message, cause);
    }
}
