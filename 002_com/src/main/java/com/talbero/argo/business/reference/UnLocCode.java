package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.PointTransitToModeEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.reference.business.locale.RefCountry;

import java.io.Serializable;

/**
 * A UN location code. The id is the two letter country code followed by the three letter place
 * code, for example "USOAK".
 */
public class UnLocCode extends UnLocCodeHbr implements IObsoleteable {

    public UnLocCode() {
        setUnlocLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static UnLocCode findUnLocCode(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.UNLOC_ID, inId));
        return (UnLocCode) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * The code with the id as a proxy (only its key is queried), or null.
     */
    public static UnLocCode findUnLocCodeProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.UNLOC_ID, inId));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        return keys == null || keys.length == 0 ? null : HibernateApi.getInstance().load(UnLocCode.class, keys[0]);
    }

    public static UnLocCode findOrCreateUnLocCode(String inId) {
        UnLocCode code = findUnLocCode(inId);
        if (code == null) {
            code = createUnLocCode(inId, PointTransitToModeEnum.UNKNOWN);
        }
        return code;
    }

    /**
     * Finds the code whose place code is given, or creates it with that place code as its id.
     */
    public static UnLocCode findOrCreateUnLocCodeByPlaceCode(String inPlaceCode) {
        DomainQuery dq = QueryUtils.createDomainQuery("UnLocCode")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.UNLOC_PLACE_CODE, inPlaceCode));
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
        if (keys != null && keys.length > 0) {
            return HibernateApi.getInstance().load(UnLocCode.class, keys[0]);
        }
        UnLocCode code = findUnLocCode(inPlaceCode);
        return code != null ? code : createUnLocCode(inPlaceCode, PointTransitToModeEnum.UNKNOWN);
    }

    /**
     * Creates and saves a code. The country and place codes are taken from the id; the transit
     * mode sets the function of the place (port, rail or road terminal).
     */
    public static UnLocCode createUnLocCode(String inId, PointTransitToModeEnum inMode) {
        UnLocCode code = new UnLocCode();
        code.setUnlocId(inId);
        if (inId != null && inId.length() >= 5) {
            code.setUnlocPlaceCode(inId.substring(2));
            code.setUnlocCntry(RefCountry.findCountry(inId.substring(0, 2)));
        } else {
            code.setUnlocPlaceCode(inId);
        }
        code.setUnlocPlaceName(inId);
        code.setUnlocIsPort(Boolean.valueOf(PointTransitToModeEnum.VESSEL.equals(inMode)));
        code.setUnlocIsRailTerminal(Boolean.valueOf(PointTransitToModeEnum.RAIL.equals(inMode)));
        code.setUnlocIsRoadTerminal(Boolean.valueOf(PointTransitToModeEnum.TRUCK.equals(inMode)));
        code.setUnlocIsFunctionUnknown(Boolean.valueOf(inMode == null || PointTransitToModeEnum.UNKNOWN.equals(inMode)));
        HibernateApi.getInstance().save(code);
        return code;
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getUnlocLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setUnlocLifeCycleState(inLifeCycleState);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.UNLOC_ID;
    }
}
