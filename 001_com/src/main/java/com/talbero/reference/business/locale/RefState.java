/*
 * A persistent state of a country, keyed by a numeric gkey but found by its code and country.
 * findState builds a domain query on both values and expects at most one match. validateChanges
 * keeps that true by refusing a code already used in the same country.
 */
package com.talbero.reference.business.locale;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.ReferenceField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * A state (province, region) of a reference country, identified by its code within the country.
 */
@SuppressWarnings("serial")
public class RefState extends HibernatingEntity implements Serializable {

    @Override
    public Serializable getPrimaryKey() {
        // The numeric gkey, not the state code, is the identity; codes may repeat across
        // countries, so lookups by code go through findState.
        return getStateGkey();
    }

    /**
     * The state with the code in the country, or null.
     */
    @Nullable
    public static RefState findState(String inCountryCode, String inStateCode) {
        // Both predicates must hold: the state code, and the country compared with the country
        // code passed in.
        DomainQuery dq = QueryUtils.createDomainQuery("RefState")
                .addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CODE, inStateCode))
                .addDqPredicate(PredicateFactory.eq(ReferenceField.STATE_CNTRY, inCountryCode));
        // A unique result is asked for because validateChanges allows only one state per code and
        // country pair.
        return (RefState) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * A state's code is held once within its country.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        // The superclass check runs first, and its violation is kept as the chained cause of any
        // new one.
        BizViolation bv = super.validateChanges(inChanges);
        // Uniqueness of the country and code pair is checked only when one of those two fields
        // changes, so an edit to the name alone skips the query.
        if ((inChanges.hasFieldChange(ReferenceField.STATE_CODE) || inChanges.hasFieldChange(ReferenceField.STATE_CNTRY))
                && !isUniqueInClass(new MetafieldIdList(ReferenceField.STATE_CNTRY, ReferenceField.STATE_CODE))) {
            // A state without a country passes null as the country code in the message instead of
            // failing.
            bv = BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__STATE_ALREADY_EXISTS_FOR_COUNTRY, bv, getStateCode(),
                    getStateCntry() == null ? null : getStateCntry().getCntryCode());
        }
        return bv;
    }

    public String getId() {
        return getStateCode();
    }

    @Override
    public String toString() {
        return "RefState:" + getStateCode();
    }

    private Long stateGkey;
    private String stateCode;
    private String stateName;
    private RefCountry stateCntry;

    public Long getStateGkey() {
        return stateGkey;
    }

    protected void setStateGkey(Long inStateGkey) {
        stateGkey = inStateGkey;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String inStateCode) {
        stateCode = inStateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String inStateName) {
        stateName = inStateName;
    }

    public RefCountry getStateCntry() {
        return stateCntry;
    }

    public void setStateCntry(RefCountry inStateCntry) {
        stateCntry = inStateCntry;
    }

}
