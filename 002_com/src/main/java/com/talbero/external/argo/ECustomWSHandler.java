package com.talbero.external.argo;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Code extension that handles a custom web service request given as a string.
 */
public interface ECustomWSHandler extends EExtensionCallback {

	String getVersionId();

	/**
	 * @return true if the handler manages its own transactions, false to run it inside one
	 */
	boolean isSelfManagedTransactionHandler();

	String execute(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRequest, Long inWslogGkey);
}
