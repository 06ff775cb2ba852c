/*
 * Two request handlers for session scoping. getEntityScope asks the "entityScoper" bean for the
 * user's scope of the queried entity and returns its scope key. validateUserLogin resolves the
 * requested operator, complex, facility and yard ids as a chain: each level is looked up only
 * under the parent found one level up, and any id that is given but does not resolve ends the call
 * with a field violation on that id. Both handlers read their inputs from the request's
 * FinderQuery and return one "EntitySet" ValueObject as the result.
 */
package com.talbero.argo.business.portal;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import org.apache.commons.lang.StringUtils;

public class ScopeManagerPea extends BaseSessionPea {

    public void getEntityScope(BizRequest inRequest, BizResponse inOutResponse) {

        // The data query is cast without a check, so a request that carries any other query type
        // fails here with a ClassCastException.
        FinderQuery fq = (FinderQuery)inRequest.getDataQuery();
        String entityId = fq.getQueryEntityName();
        EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        Scope scope = scoper.getEntityScope(entityId, inRequest.getUserContext());
        ValueObject vao = new ValueObject("EntitySet");
        vao.setFieldValue(ArgoField.ENSTU_ENTITY_ID, entityId);
        // A null scope is passed through as a null gkey rather than raising an error.
        vao.setFieldValue(ArgoField.ENSET_GKEY, (scope == null ? null : scope.getScopeKey()));
        inOutResponse.setResult(vao);

    }

    public void validateUserLogin(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        Operator operator = null;
        Complex complex = null;
        Facility facility = null;
        Yard yard = null;

        FinderQuery fq = (FinderQuery)inRequest.getDataQuery();
        HibernateApi hibernate = HibernateApi.getInstance();

        String operatorId = (String)fq.getQueryParameter("Operator");
        String complexId = (String)fq.getQueryParameter("Complex");
        String facilityId = (String)fq.getQueryParameter("Facility");
        String yardId = (String)fq.getQueryParameter("Yard");
        
        // An empty or null id skips its level and leaves that entity null, so later levels that
        // depend on it cannot resolve.
        if(StringUtils.isNotEmpty(operatorId)) {
            DomainQuery dq = QueryUtils.createDomainQuery("Operator")
                    .addDqPredicate(PredicateFactory.eq(ArgoField.OPR_ID, operatorId));
            operator = (Operator)hibernate.getUniqueEntityByDomainQuery(dq);
            if (operator == null) {
                throw BizViolation.createFieldViolation(ArgoPropertyKeys.ENTRY_INVALID, null,
                        ArgoField.OPR_ID, new Object[]{operatorId});
            }
        }

        if(StringUtils.isNotEmpty(complexId)) {
            // A complex is searched for only within the operator just found. For example, with
            // Complex "C1" and no Operator, operator stays null, no query runs, complex stays
            // null, and the violation below is thrown for "C1".
            if(operator != null) {
                DomainQuery dq = QueryUtils.createDomainQuery("Complex")
                        .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_OPERATOR, operator.getOprGkey()))
                        .addDqPredicate(PredicateFactory.eq(ArgoField.CPX_ID, complexId));
               complex = (Complex)hibernate.getUniqueEntityByDomainQuery(dq);
            }
            if (complex == null) {
                throw BizViolation.createFieldViolation(ArgoPropertyKeys.ENTRY_INVALID, null,
                        ArgoField.CPX_ID, new Object[]{complexId});
            }
        }

        if(StringUtils.isNotEmpty(facilityId)) {
            // The same parent rule applies here: without a resolved complex, any facility id is
            // reported as an invalid entry.
            if(complex != null) {

                DomainQuery dq = QueryUtils.createDomainQuery("Facility")
                        .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_COMPLEX, complex.getCpxGkey()))
                        .addDqPredicate(PredicateFactory.eq(ArgoField.FCY_ID, facilityId));

               facility = (Facility)hibernate.getUniqueEntityByDomainQuery(dq);
            }

            if (facility == null) {
                throw BizViolation.createFieldViolation(ArgoPropertyKeys.ENTRY_INVALID, null,
                        ArgoField.FCY_ID, new Object[]{facilityId});
            }
            
            // A facility that exists but is flagged non-operational is rejected with its own
            // message key, not with the invalid-entry key.
            if (facility.isFcyNonOperational()) {
                throw BizViolation.create(ArgoPropertyKeys.FACILITY_IS_NON_OPERATIONAL, null, facilityId);
            }
            
        }

        if(StringUtils.isNotEmpty(yardId)) {
            if(facility != null) {
                DomainQuery dq = QueryUtils.createDomainQuery("Yard")
                        .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_FACILITY, facility.getFcyGkey()))
                        .addDqPredicate(PredicateFactory.eq(ArgoField.YRD_ID, yardId));
               yard = (Yard)hibernate.getUniqueEntityByDomainQuery(dq);
            }
            if (yard == null) {
                throw BizViolation.createFieldViolation(ArgoPropertyKeys.ENTRY_INVALID, null,
                        ArgoField.YRD_ID, new Object[]{yardId});
            }
        }


        // Levels that were not requested stay null, so the caller can see how deep the login scope
        // reaches.
        Long operatorGkey = operator != null ? operator.getOprGkey() : null;
        Long complexGkey = complex != null ? complex.getCpxGkey() : null;
        Long faciltyGkey = facility != null ? facility.getFcyGkey() : null;
        Long yardGkey = yard != null ? yard.getYrdGkey() : null;

        ValueObject vao = new ValueObject("EntitySet");
        // The resolved gkeys, not the entity names, are stored under the four name fields of the
        // result.
        vao.setFieldValue(ArgoField.OPR_NAME, operatorGkey);
        vao.setFieldValue(ArgoField.CPX_NAME, complexGkey);
        vao.setFieldValue(ArgoField.FCY_NAME, faciltyGkey);
        vao.setFieldValue(ArgoField.YRD_NAME, yardGkey);
        
        inOutResponse.setResult(vao);
    }
}
