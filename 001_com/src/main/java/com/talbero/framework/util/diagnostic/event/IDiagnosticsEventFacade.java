package com.talbero.framework.util.diagnostic.event;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.ValueObject;

import java.util.List;

/**
 * Facade for querying event information
 */
public interface IDiagnosticsEventFacade {
	/**
	 * Callers use these exact string values to name the bean and the primary-key parameter, so the
	 * values must stay stable.
	 */
	public static final String BEAN_ID = "diagnosticsEventFacade";
	public static final String PARM_PRIMARY_KEYS = "PARM_PRIMARY_KEYS";

	/**
	 * get all current detailed events captured within the user session
	 */
	public List<ValueObject> getCurrentCapturedUserSessionEvents(BizRequest inRequest, BizResponse inResponse);
}
