/*
 * Resolves integration-service parameters through portal beans looked up by name on each call.
 * Field tags are translated to metafield ids through the reportable entity the caller names. Scope
 * coordinates come from the argo business facade, built either from operator, complex, facility
 * and yard parameters or from the user gkey alone. Every lookup runs under the system user
 * context, and errors the facade collects are raised as a BizViolation.
 */
package com.talbero.argo.portal.integration;

import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.portal.integration.IStringParameterHolder;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;

public class ArgoIntegrationServiceParameterResolver implements IIntegrationServiceParameterResolver {

	/**
	 * Parameter names read from the holder by the four-argument getScopeCoordinates; each value is
	 * passed to the facade exactly as getParameter returns it.
	 */
	public static final String OPERATOR_ID = "operatorId";
	public static final String COMPLEX_ID = "complexId";
	public static final String FACILITY_ID = "facilityId";
	public static final String YARD_ID = "yardId";

	@Override
	public MetafieldId resolveMetafieldId(String inEntity, String inFieldTag) {
		// The entity is looked up under the system user context, not the caller's. The message
		// collector is created per call and is not checked afterwards.
		IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IReportableEntity entity = reportBizFacade.getReportableEntity(UserContextUtils.getSystemUserContext(), mc, inEntity);
		MetafieldId metafieldId = entity.translate(inFieldTag);
		return metafieldId;
	}


	/**
	 * Get scope coordinates for the user from the operator, complex, facility and yard parameters.
	 */
	@Override
	public ScopeCoordinates getScopeCoordinates(IStringParameterHolder inParms, Serializable inUserGkey) throws BizViolation {
		final String operator = inParms.getParameter(OPERATOR_ID);
		String complex = inParms.getParameter(COMPLEX_ID);
		String facility = inParms.getParameter(FACILITY_ID);
		String yard = inParms.getParameter(YARD_ID);

		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		ScopeCoordinates scopeCoordinates = argoBizFacade.getScopeCoordinates(
				UserContextUtils.getSystemUserContext(), mc, inUserGkey, operator, complex, facility, yard);
		// Any error the facade recorded is thrown as a BizViolation, so callers never receive
		// coordinates from a call that reported errors.
		if (mc.hasError()) {
			throw CarinaUtils.convertToBizViolation(mc);
		}
		return scopeCoordinates;
	}

	/**
	 * Get scope coordinates for the user with the given user GKEY.
	 */
	@Override
	public ScopeCoordinates getScopeCoordinates(Serializable inUserGkey) throws BizViolation {
		// Same pattern as the parameter-based overload, but the facade works out the coordinates
		// from the user gkey alone.
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
		ScopeCoordinates scopeCoordinates = argoBizFacade.getScopeCoordinates(
				UserContextUtils.getSystemUserContext(), mc, inUserGkey);
		if (mc.hasError()) {
			throw CarinaUtils.convertToBizViolation(mc);
		}
		return scopeCoordinates;
	}


}
