/*
 * Gives integration services two kinds of lookup, each run under the system user context through
 * beans fetched from the portal application context. The first turns an entity name plus a field
 * tag into a MetafieldId. The second works out ScopeCoordinates for a user, either from request
 * parameters or from the user key alone. The scope lookups fill a fresh MessageCollector and turn
 * any error in it into a thrown BizViolation instead of returning the coordinates.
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
   * Entity resolver
   */
  public MetafieldId resolveMetafieldId(String inEntity, String inFieldTag) {
    // The report facade finds the reportable entity by name, and that entity maps the field tag to
    // its MetafieldId.
    IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean("reportBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    final IReportableEntity entity = reportBizFacade.getReportableEntity(UserContextUtils.getSystemUserContext(), mc, inEntity);
    MetafieldId metafieldId = entity.translate(inFieldTag);

    return metafieldId;
  }

  /**
   * Parameter names that getScopeCoordinates reads from the holder, one for each scope level below
   * global.
   */
  public static final String OPERATOR_ID = "operatorId";
  public static final String COMPLEX_ID = "complexId";
  public static final String FACILITY_ID = "facilityId";
  public static final String YARD_ID = "yardId";

  /**
   * Get Scope Coordinates.
   */
  @Override
  public ScopeCoordinates getScopeCoordinates(IStringParameterHolder inParms, Serializable inUserGkey) throws BizViolation {

    String operator = inParms.getParameter(OPERATOR_ID);
    String complex = inParms.getParameter(COMPLEX_ID);
    String facility = inParms.getParameter(FACILITY_ID);
    String yard = inParms.getParameter(YARD_ID);

    IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    // The four ids go to the facade in operator, complex, facility, yard order, together with the
    // user key. The facade reports problems through mc, which is checked before the result is
    // returned.
    final ScopeCoordinates scopeCoordinates = argoBizFacade.getScopeCoordinates(UserContextUtils.getSystemUserContext(), mc, inUserGkey,  operator, complex, facility, yard);
    if (mc.hasError()) {
      throw CarinaUtils.convertToBizViolation(mc);
    }
    return scopeCoordinates;
  }

  /**
   * Get Scope Coordinates.
   */
  public ScopeCoordinates getScopeCoordinates(Serializable inUserGkey) throws BizViolation {

    // Variant without request parameters. The facade gets only the system context and the user
    // key, and errors are handled the same way as above.
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
    ScopeCoordinates scopeCoordinates = argoBizFacade.getScopeCoordinates(UserContextUtils.getSystemUserContext(), mc, inUserGkey);
    if (mc.hasError()) {
      throw CarinaUtils.convertToBizViolation(mc);
    }
    return scopeCoordinates;
  }
}
