/*
 * Looks up a yard's gkey from operator, complex, facility and yard ids, taken either from REST
 * form parameters or passed in directly. The form variant reads the four ids under the public key
 * constants and hands them to the direct variant. That variant asks the argoBizFacade bean for the
 * gkey.
 */
package com.talbero.argo.util.rest;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

import javax.ws.rs.core.MultivaluedMap;

public class ArgoRestUtils {

    public static final String FACILITY_ID = "facilityId";
    public static final String OPERATOR_ID = "operatorId";
    public static final String COMPLEX_ID = "complexId";
    public static final String YARD_ID = "yardId";

    private ArgoRestUtils() {
    }

    /**
     * MultivaluedMap.getFirst gives null for a key that is absent from the form, and that null is
     * passed on unchanged as the matching id.
     */
    public static Serializable getYardGkey(MultivaluedMap<String, String> inFormParams) {
        String oprId = inFormParams.getFirst(OPERATOR_ID);
        String cpxId = inFormParams.getFirst(COMPLEX_ID);
        String fcyId = inFormParams.getFirst(FACILITY_ID);
        String yrdId = inFormParams.getFirst(YARD_ID);
        return findYardGkey(oprId, cpxId, fcyId, yrdId);
    }

    public static Serializable findYardGkey(String inOperatorId, String inComplexId, String inFacilityId, String inYardId) {
        // The lookup runs under the system user context for GLOBAL scope, not the caller's. A new
        // MessageCollector is made on each call and is not read back here.
        UserContext systemUserContext = ContextHelper.getSystemUserContextForScope(ScopeEnum.GLOBAL, null);
        IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        return argoBizFacade.getYardGkeyForYard(systemUserContext, mc, inOperatorId, inComplexId, inFacilityId, inYardId);
    }

}
