/*
 * Finds reference countries and states through the inherited _hibernate access and finder helpers.
 * It gets a country by its code, a single state by country and state code, or every state with a
 * given code.
 */
package com.talbero.reference.business.locale;

import com.talbero.framework.persistence.BaseFinder;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.reference.ReferenceField;
import com.talbero.reference.business.api.LocationFinder;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LocationFinderImpl extends BaseFinder implements LocationFinder {

    public LocationFinderImpl() {
        super();
    }

    public RefCountry getCountry(String inCountryCode) {
        return _hibernate.load(RefCountry.class, inCountryCode);
    }

    public @Nullable RefState getState(String inCountryCode, String inStateCode) {
        DomainQuery dq = QueryUtils.createDomainQuery("RefState");
        // Both predicates go on the same query, so a state matches only when its code and its
        // country both match, for example "AK" in "US".
        dq.addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CODE, inStateCode)).addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CNTRY, inCountryCode));
        return (RefState) _hibernate.getUniqueEntityByDomainQuery(dq);
    }

    public List getStates(String inStateCode) {
        // Matches on state code only, so every country's state with that code is returned.
        return findAllByFieldId("RefState", ReferenceField.STATE_CODE, inStateCode);
    }
}
