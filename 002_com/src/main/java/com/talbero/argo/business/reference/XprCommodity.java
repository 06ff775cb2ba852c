/*
 * Exposes a Commodity through IXpeRefDataCommodityAccessor, turning its values into strings. Each
 * getter reads the wrapped commodity directly. Numeric fields become their text or "" when null,
 * the boolean flags are joined into one trait string, and life-cycle state becomes "T" or "F".
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.xps.mediators.IXpeRefDataCommodityAccessor;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;

/**
 * XprCommodity adapts the domain object Commodity to the IXpeRefDataCommodityAccessor interface.
 *
 */
public class XprCommodity implements IXpeRefDataCommodityAccessor {
    private Commodity _commodity;

    /**
     * Leaves _commodity null; only getRefdatacommodityIsActive checks for that.
     */
    public XprCommodity() {
    }

    public XprCommodity(Commodity inCommodity) {
        _commodity = inCommodity;
    }

    public Long getRefdatacommodityGkey() {
        return _commodity.getCmdyGkey();
    }

    /**
     * Always 0; no primary key is exposed.
     */
    public Long getRefdatacommodityPkey() {
        return new Long(0);
    }

    public String getRefdatacommodityReferenceCode() {
        return _commodity.getCmdyId();
    }

    public String getRefdatacommodityFullName() {
        return _commodity.getCmdyShortName();
    }

    /**
     * The icon, temperature and VCG getters give "" for a null value instead of "null".
     */
    public String getRefdatacommodityIconId1() {
        Long val = _commodity.getCmdyIcon1();
        return val == null ? "" : val.toString();
    }

    public String getRefdatacommodityIconId2() {
        Long val = _commodity.getCmdyIcon2();
        return val == null ? "" : val.toString();
    }

    public String getRefdatacommodityMinimumTemperature() {
        Double val = _commodity.getCmdyTempMin();
        return val == null ? "" : val.toString();
    }

    public String getRefdatacommodityMaximumTemperature() {
        Double val = _commodity.getCmdyTempMax();
        return val == null ? "" : val.toString();
    }

    public String getRefdatacommodityVcgRatio() {
        Double val = _commodity.getCmdyVcgRatio();
        return val == null ? "" : val.toString();
    }

    /**
     * Traits are added in this fixed order and joined with '+', so a commodity flagged as food and
     * valuables gives "FOOD+VALUABLES"; with no flag set the result is "".
     */
    public String getRefdatacommodityTrait() {
        StringBuffer traits = new StringBuffer();
        appendTrait(_commodity.getCmdyIsExclusiveReeferTower(), "EXCLUSIVEREEFERTOWER", traits);
        appendTrait(_commodity.getCmdyIsFood(), "FOOD", traits);
        appendTrait(_commodity.getCmdyIsFilm(), "PHOTO", traits);
        appendTrait(_commodity.getCmdyIsHeatSensitive(), "HEATSENSITIVE", traits);
        appendTrait(_commodity.getCmdyIsOils(), "ANIMALVEGOILS", traits);
        appendTrait(_commodity.getCmdyIsTaintable(), "ODORABSORBING", traits);
        appendTrait(_commodity.getCmdyIsTainting(), "ODOREMITTING", traits);
        appendTrait(_commodity.getCmdyIsValuables(), "VALUABLES", traits);
        return traits.toString();
    }

    /**
     * A null Boolean counts as false. The separator goes only before the second and later traits,
     * so the string never starts with '+'.
     */
    private void appendTrait(Boolean inCondition, String inTrait, StringBuffer inOutBuffer) {
        if (inCondition != null && inCondition) {
            if (inOutBuffer.length() > 0) {
                inOutBuffer.append('+');
            }
            inOutBuffer.append(inTrait);
        }
    }

    public String getRefdatacommodityCommodityCode() {
        return _commodity.getCmdyOneCharCode();
    }

    /**
     * "T" only when the commodity exists and is ACTIVE; a missing commodity or any other state
     * gives "F".
     */
    public String getRefdatacommodityIsActive() {
        if (_commodity == null) {
            return "F";
        }
        return _commodity.getLifeCycleState() == LifeCycleStateEnum.ACTIVE ? "T" : "F";
    }
}
