package com.talbero.framework.util;

import com.talbero.framework.util.internationalization.PropertyKey;

import org.jetbrains.annotations.Nullable;

/**
 * Testing class whose localized message is the plain, unlocalized message.
 *
 */
public class BizFailureFake extends BizFailure {

	/**
	 * Constructor.
	 *
	 * @param inPropertyKey property key
	 * @param inCause cause or null
	 * @param inParms parms
	 */
	public BizFailureFake(
		PropertyKey inPropertyKey,
		@Nullable Throwable inCause,
		Object[] inParms
	) {
		super(inPropertyKey, inCause, inParms);
	}

	/**
	 * Keep the message simple and skip localization.
	 *
	 * @return the unlocalized message
	 */
	@Override
	public String getLocalizedMessage() {
	  // The message is the plain text, so tests can compare it without locale resource bundles.
	  return getMessage();
	}

}
