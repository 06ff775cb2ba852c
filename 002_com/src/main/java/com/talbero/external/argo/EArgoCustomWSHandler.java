package com.talbero.external.argo;

import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;

/**
 * Code extension that handles a custom request element of the argo web service and fills the
 * response element.
 */
public interface EArgoCustomWSHandler extends EExtensionCallback {

	/**
	 * @return true if the handler manages its own transactions, false to run it inside one
	 */
	boolean isSelfManagedTransactionHandler();

	void execute(UserContext inUserContext, MessageCollector inOutMessageCollector, Element inRequest, Element inOutResponse,
				 Long inWslogGkey);
}
