/*
 * Looks up and creates master business units by id and role through domain queries on the shared
 * HibernateApi instance, and gives the obsoleting framework the unit's life cycle state through
 * IObsoleteable. Both findOrCreateBizUnit variants call findBizUnit first and call createBizUnit
 * only when nothing matches, so a repeated call with the same id and role returns the saved unit
 * instead of a second one.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.business.organization.Organization;

/**
 * A business unit as known to all operators. The id is unique within a role.
 */
public class MasterBizUnit extends MasterBizUnitHbr implements IObsoleteable {

    /**
     * A unit built here starts active with its three flags set to false rather than null.
     */
    public MasterBizUnit() {
        setBizuLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setBizuIsEqOperator(Boolean.FALSE);
        setBizuIsEqOwner(Boolean.FALSE);
        setBizuIsDeprecated(Boolean.FALSE);
    }

    public static MasterBizUnit findBizUnit(String inId, BizRoleEnum inRole) {
        // Both predicates are needed because the same id can exist once under each role.
        DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BIZU_ROLE, inRole));
        return (MasterBizUnit) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static MasterBizUnit findOrCreateBizUnit(String inId, BizRoleEnum inRole, String inName) {
        MasterBizUnit bizu = findBizUnit(inId, inRole);
        // A null result means no unit has this id in this role, and only then is one created and
        // saved.
        if (bizu == null) {
            bizu = createBizUnit(inId, inRole, inName);
        }
        return bizu;
    }

    /**
     * Finds the business unit, or creates it for the organization with the given name.
     */
    public static MasterBizUnit findOrCreateBizUnit(String inId, BizRoleEnum inRole, Organization inOrganization, String inName) {
        MasterBizUnit bizu = findBizUnit(inId, inRole);
        if (bizu == null) {
            bizu = createBizUnit(inId, inRole, inName);
            // Only a newly created unit gets the organization; a unit that already exists keeps
            // its own, even when inOrganization differs.
            bizu.setBizuOrg(inOrganization);
        }
        return bizu;
    }

    /**
     * Creates and saves a business unit; the name defaults to the id.
     */
    public static MasterBizUnit createBizUnit(String inId, BizRoleEnum inRole, String inName) {
        MasterBizUnit bizu = new MasterBizUnit();
        bizu.setBizuId(inId);
        bizu.setBizuRole(inRole);
        // The id is used whole as the default name: createBizUnit("ABC", role, null) saves a unit
        // named "ABC".
        bizu.setBizuName(inName == null ? inId : inName);
        HibernateApi.getInstance().save(bizu);
        return bizu;
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getBizuLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setBizuLifeCycleState(inLifeCycleState);
    }

    /**
     * The framework takes the id field as the natural key of a master unit.
     */
    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.BIZU_ID;
    }
}
