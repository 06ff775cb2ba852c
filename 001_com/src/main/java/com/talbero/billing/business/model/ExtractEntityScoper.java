/*
 * Narrows a domain query to the most specific scope that both the caller and the thread context
 * supply, trying facility first, then complex, then operator. Each level applies only when its
 * field is given and the thread holds a value for it, and the method returns as soon as one
 * predicate is added. When no level applies, the query comes back with no scope predicate.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

public class ExtractEntityScoper extends N4EntityScoper {

    public static String BEAN_ID = "extractEntityScoper";

    @Override
    protected DomainQuery narrowByScope(MetafieldId inFacilityField, MetafieldId inComplexField, MetafieldId inOperatorField, DomainQuery inDomainQuery) {

           if(null != inFacilityField) {
               Facility threadFacility = ContextHelper.getThreadFacility();
               if (threadFacility != null) {
                   // The field is compared with the facility's id rather than the entity itself;
                   // if both facility and complex fields are given and a thread facility is set,
                   // only this predicate is added.
                   inDomainQuery.addDqPredicate(PredicateFactory.eq(inFacilityField, threadFacility.getFcyId()));
                   return inDomainQuery;
               }
           }
        if(null != inComplexField) {
            Complex threadComplex = ContextHelper.getThreadComplex();
            if (threadComplex != null) {
                inDomainQuery.addDqPredicate(PredicateFactory.eq(inComplexField, threadComplex.getCpxId()));
                return inDomainQuery;
            }
        }
        if(null != inOperatorField){
           Operator threadOperator = ContextHelper.getThreadOperator();
           if(threadOperator != null){

               // The operator field is combined with ArgoField.OPR_ID into a compound path, so the
               // match is on the operator's id.
               inDomainQuery.addDqPredicate( PredicateFactory.eq(MetafieldIdFactory.getCompoundMetafieldId(inOperatorField,ArgoField.OPR_ID),  threadOperator.getOprId() ));
               return  inDomainQuery;
           }
       }

        return inDomainQuery;
    }
}
