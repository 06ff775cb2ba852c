package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;

import java.io.Serializable;

public class SimpleEntityRecordEventPanelController extends AbstractRecordEventPanelController {


	public SimpleEntityRecordEventPanelController(Serializable[] inGkeys, String inBaseEntity) {
		super(inGkeys, inBaseEntity);
	}

	/**
	 * The two-argument constructor leaves _eventTypeId unset.
	 */
	public SimpleEntityRecordEventPanelController(Serializable[] inGkeys, String inBaseEntity, final String inEventTypeId) {
		super(inGkeys, inBaseEntity);
		_eventTypeId = inEventTypeId;
	}

	/**
	 * Set the given biz request with the approprite method and class to get Serviceables for a given ID.
	 * @param inReq the request to be set.
	 */
	@Override
	protected void setGetServcieableTargetMethod(BizRequest inReq) {
		// The update target is the handler class and method registered under "argGetServiceables".
		ApiMapping mapping = ApiMappings.getApiMapping("argGetServiceables");
		inReq.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
	}
}
