/*
 * Adapts a SpecialStow record to the special-stow reference-data accessor interface, exposing its
 * key, id and description. Both icon ids are always empty strings and the primary key is always 0.
 * The active flag is "T" only for an ACTIVE lifecycle state, and "F" otherwise.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.xps.mediators.IXpeRefDataSpecialStowAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

public class XprSpecialStow implements IXpeRefDataSpecialStowAccessor {

    /**
     * Default constructor.
     */
    public XprSpecialStow() {
    }

    /**
     * Alternate constructor to set up object for later use of associated accessor methods.
     *
     * @param inSpecialStow the SpecialStow object in question
     */
    public XprSpecialStow(SpecialStow inSpecialStow) {
        _specialStow = inSpecialStow;
    }

    public Long getRefdataspecialstowGkey() {
        return _specialStow.getStwGkey();
    }

    public Long getRefdataspecialstowPkey() {
        return new Long(0);
    }

    public String getRefdataspecialstowReferenceCode() {
        return _specialStow.getStwId();
    }

    public String getRefdataspecialstowIconId1() {
        return "";
    }

    public String getRefdataspecialstowIconId2() {
        return "";
    }

    public String getRefdataspecialstowFullName() {
        return _specialStow.getStwDescription();
    }

    public String getRefdataspecialstowIsActive() {
        // The no-argument constructor leaves the record null; in that case this getter answers "F"
        // without reading a state.
        if (_specialStow == null) {
            return "F";
        }
        return (_specialStow.getLifeCycleState() == LifeCycleStateEnum.ACTIVE) ? "T" : "F";
    }

    private SpecialStow _specialStow;

}
