/*
 * A persistent country record whose primary key is its code string, so findCountry loads it
 * directly by id through the Hibernate API from Roastery. It carries names, alpha-3 and numeric
 * codes, a raw set of states and a life cycle state. That life cycle state also backs the
 * IObsoleteable life cycle, so obsoleting a country writes the same field that
 * getCntryLifeCycleState reads.
 */
package com.talbero.reference.business.locale;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;

import java.io.Serializable;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A country of the reference data, keyed by its ISO code, with its states.
 */
@SuppressWarnings("serial")
public class RefCountry extends HibernatingEntity implements Serializable, IObsoleteable {

    /**
     * Every new country starts ACTIVE, so that the active ones show it.
     */
    public RefCountry() {
        setCntryLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    @Override
    public Serializable getPrimaryKey() {
        // Returning the code makes the country code the identity passed to the Hibernate get in
        // findCountry.
        return getCntryCode();
    }

    /**
     * The country with the given code, or null.
     */
    @Nullable
    public static RefCountry findCountry(String inCountryCode) {
        // A null code returns null at once instead of being passed to the Hibernate lookup as an
        // id.
        if (inCountryCode == null) {
            return null;
        }
        // Loads by primary key, which is the country code; the cast holds because the class asked
        // for is RefCountry.
        return (RefCountry) Roastery.getHibernateApi().get(RefCountry.class, inCountryCode);
    }

    @Override
    public String toString() {
        return "RefCountry:" + getCntryCode();
    }

    private String cntryCode;
    private String cntryName;
    private String cntryOfficialName;
    private String cntryAlpha3Code;
    private String cntryNum3Code;
    private LifeCycleStateEnum cntryLifeCycleState;
    private Set stateList;

    public String getCntryCode() {
        return cntryCode;
    }

    /**
     * Gives the same value as getPrimaryKey, the country code.
     */
    public Object getCntryStateTableKey() {
        return getCntryCode();
    }

    public void setCntryCode(String inCntryCode) {
        cntryCode = inCntryCode;
    }

    public String getCntryName() {
        return cntryName;
    }

    public void setCntryName(String inCntryName) {
        cntryName = inCntryName;
    }

    public String getCntryOfficialName() {
        return cntryOfficialName;
    }

    public void setCntryOfficialName(String inCntryOfficialName) {
        cntryOfficialName = inCntryOfficialName;
    }

    public String getCntryAlpha3Code() {
        return cntryAlpha3Code;
    }

    public void setCntryAlpha3Code(String inCntryAlpha3Code) {
        cntryAlpha3Code = inCntryAlpha3Code;
    }

    public String getCntryNum3Code() {
        return cntryNum3Code;
    }

    public void setCntryNum3Code(String inCntryNum3Code) {
        cntryNum3Code = inCntryNum3Code;
    }

    public LifeCycleStateEnum getCntryLifeCycleState() {
        return cntryLifeCycleState;
    }

    public void setCntryLifeCycleState(LifeCycleStateEnum inCntryLifeCycleState) {
        cntryLifeCycleState = inCntryLifeCycleState;
    }

    /**
     * The life cycle of an obsoletable country is its own life cycle field.
     */
    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getCntryLifeCycleState();
    }

    @Override
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        // Writes through to cntryLifeCycleState, so the IObsoleteable setter and
        // setCntryLifeCycleState change one and the same field.
        setCntryLifeCycleState(inLifeCycleState);
    }

    public Set getStateList() {
        return stateList;
    }

    public void setStateList(Set inStateList) {
        stateList = inStateList;
    }

}
