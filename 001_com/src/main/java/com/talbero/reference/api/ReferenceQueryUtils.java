package com.talbero.reference.api;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.reference.ReferenceField;

import org.apache.commons.lang.StringUtils;

public class ReferenceQueryUtils {

    /**
     * Static helpers only; no instances.
     */
    private ReferenceQueryUtils() {
    }

    /**
     * Creates a Domain 
     * Query for the desired fields on states in a given country
     *
     * @param inCountryKey  The country 
     * @param inDesiredField  Fields to be returned in a query result (if any)
     * @return returns states for a given Country
     */
    public static DomainQuery statesForCountry(String inCountryKey, MetafieldId inDesiredField) {
        // A single field is wrapped in a one-element array. A null field becomes a null element
        // passed to addDqField.
        return statesForCountry(inCountryKey, new MetafieldId[] {inDesiredField});
    }

    public static DomainQuery statesForCountry(String inCountryKey, MetafieldId[] inDesiredFields) {
        DomainQuery dq = QueryUtils.createDomainQuery("RefState");
        // A null array throws; an empty array adds no fields.
        for (int i = 0; i < inDesiredFields.length; i++) {
            MetafieldId desiredField = inDesiredFields[i];
            dq.addDqField(desiredField);

        }
        // A null or empty country key adds no predicate, so the query covers states of every
        // country.
        if (StringUtils.isNotEmpty(inCountryKey)) {
            dq.addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CNTRY, inCountryKey));
        }
        return dq;
    }
}
