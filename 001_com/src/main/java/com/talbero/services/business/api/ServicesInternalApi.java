/*
 * Declares a single internal operation, taking a BizRequest and a BizResponse, that loads built-in
 * event types.
 */
package com.talbero.services.business.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;

public interface ServicesInternalApi {
	//Loads the built-in event types.
	public void loadBuiltInEventTypes(BizRequest inInternalRequest, BizResponse inGeneralResponse);
}
