/*
 * Extends the Basic authentication handler so scope can come from request headers as well as from
 * query parameters. The four scope values are gathered into a map keyed by the parameter names.
 * That map goes to the same resolver bean the parent uses, with global scope when that bean is
 * absent.
 */
package com.talbero.framework.web.service.security;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.integration.IIntegrationServiceParameterResolver;
import com.talbero.framework.portal.integration.IStringParameterHolder;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.web.service.util.StringParameterHolder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

public class EnhancedRESTAuthenticationManager extends DefaultRESTAuthenticationManager {


    @Override
    public ScopeCoordinates getScopeCoordinates(HttpServletRequest inRequest, Serializable inUserGkey) throws BizViolation {
        if (PortalApplicationContext.containsBean("integrationServiceParameterResolver")) {
            IIntegrationServiceParameterResolver resolver = (IIntegrationServiceParameterResolver) PortalApplicationContext.getBean("integrationServiceParameterResolver");
            // Unlike the parent, which wraps every request parameter, this passes only the four
            // scope values to the resolver.
            IStringParameterHolder params = StringParameterHolder.valueOf(getScopeParamsMap(inRequest));
            return resolver.getScopeCoordinates(params, inUserGkey);
        }
        return ScopeCoordinates.GLOBAL_SCOPE;
    }

    protected Map<String, String> getScopeParamsMap(HttpServletRequest inRequest) {
        String operator = inRequest.getHeader(ScopeHeader.OPERATOR);
        String complex = inRequest.getHeader(ScopeHeader.COMPLEX);
        String facility = inRequest.getHeader(ScopeHeader.FACILITY);
        String yard = inRequest.getHeader(ScopeHeader.YARD);
        // Headers win only as a group and only when the operator header is present; without it,
        // all four values are read from parameters, so a complex header sent without an operator
        // header is ignored. When the operator header is present, the other three come from
        // headers only, even if they are missing there.
        if (Objects.isNull(operator)) {
            operator = inRequest.getParameter(ScopeParameter.OPERATOR);
            complex = inRequest.getParameter(ScopeParameter.COMPLEX);
            facility = inRequest.getParameter(ScopeParameter.FACILITY);
            yard = inRequest.getParameter(ScopeParameter.YARD);
        }
        // Every key is always put, so a value that was not supplied maps to null rather than being
        // absent.
        Map<String, String> scopeParamsMap = new HashMap<>();
        scopeParamsMap.put(ScopeParameter.OPERATOR, operator);
        scopeParamsMap.put(ScopeParameter.COMPLEX, complex);
        scopeParamsMap.put(ScopeParameter.FACILITY, facility);
        scopeParamsMap.put(ScopeParameter.YARD, yard);
        return scopeParamsMap;
    }


    /**
     * Header names clients can use to send the scope values.
     */
    interface ScopeHeader {
        String OPERATOR = "navis-operator";
        String COMPLEX = "navis-complex";
        String FACILITY = "navis-facility";
        String YARD = "navis-yard";
    }

    /**
     * Names used both as query parameters and as the map keys given to the resolver.
     */
    interface ScopeParameter {
        String OPERATOR = "operatorId";
        String COMPLEX = "complexId";
        String FACILITY = "facilityId";
        String YARD = "yardId";
    }
}
