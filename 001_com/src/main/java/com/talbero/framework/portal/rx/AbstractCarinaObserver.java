package com.talbero.framework.portal.rx;

import com.talbero.framework.util.CarinaUtils;

import org.apache.log4j.Logger;

/**
 * Helper base class for implementing ICarinaObserver.
 *
 * Note: this class does not prohibit further notifications after onCompleted or onError have been fired.
 */
public abstract class AbstractCarinaObserver<T> implements ICarinaObserver<T> {

	final String _name;

	/**
	 * All implementers should initialize a name; it is used in log messages.
	 */
	protected AbstractCarinaObserver(final String inName) {
		_name = inName;
	}

	/**
	 * This implementation of the ICarinaObserver interface is declared final - no override should be attempted.
	 * Instead, when subclassing AbstractCarinaObserver just implement safeOnNext below.
	 * Exceptions thrown by safeOnNext are caught here and passed to handleException.
	 *
	 * @param inT the value pushed to this observer
	 */
	@Override
	public final void onNext(final T inT) {
		// Only Exception is caught. An Error from safeOnNext, or anything thrown by
		// handleException itself, still reaches the caller.
		try {
			safeOnNext(inT);
		} catch (Exception e) {
			handleException(e, "onNExt");
		}
	}

	/**
	 * This method is called to shunt the exception elsewhere. It is called for any and all exceptions thrown by
	 * safeOnNext and safeOnCompleted.
	 */
	protected void handleException(final Exception inException, final String inPlace) {
		//override to handle exceptions thrown by safeOnNext and safeOnCompleted
		LOGGER.error(String.format("handleException exception thrown by Observer %s: %s from %s.",
				getName(), inException, inPlace), inException);
	}

	protected abstract void safeOnNext(final T inT);

	/**
	 * The default only logs at warn level. Any exception it throws is routed to handleException by
	 * onCompleted.
	 */
	protected void safeOnCompleted() {
		LOGGER.warn(String.format("Observer %s completed.", getName()));
	}

	@Override
	public final void onCompleted() {
		// Same guard as onNext, so a failing completion handler never reaches the emitter.
		try {
			safeOnCompleted();
		} catch (Exception e) {
			handleException(e, "onCompleted");
		}
	}

	/**
	 * Logs the error and its stack trace; the observer is not removed.
	 *
	 * @param inThrowable the error reported to this observer
	 */
	@Override
	public void onError(final Throwable inThrowable) {
		// This path bypasses handleException, so overriding handleException does not change how
		// errors reported here are handled.
		LOGGER.error(String.format("onError exception thrown by Observer %s: %s", getName(), inThrowable));
		LOGGER.error(CarinaUtils.getStackTrace(inThrowable));
	}

	public String getName() {
		return _name;
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractCarinaObserver.class);


}
