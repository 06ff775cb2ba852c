package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.security.BizFieldList;
import com.talbero.argo.business.security.ISecurable;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.HashSet;

/**
 * A business unit in one role (line operator, shipper, agent, trucking company, leasing company,
 * ...) as known to an operator. The id is unique within a role.
 */
public class ScopedBizUnit extends ScopedBizUnitHbr implements IObsoleteable, ISecurable {

    public ScopedBizUnit() {
        setBzuLifeCycleState(LifeCycleStateEnum.ACTIVE);
    }

    public static ScopedBizUnit hydrate(Serializable inPrimaryKey) {
        return HibernateApi.getInstance().load(ScopedBizUnit.class, inPrimaryKey);
    }

    /**
     * Returns the business unit with the given key, or null when there is none.
     */
    public static ScopedBizUnit loadByPrimaryKey(Serializable inPrimaryKey) {
        return inPrimaryKey == null ? null : (ScopedBizUnit) HibernateApi.getInstance().get(ScopedBizUnit.class, inPrimaryKey);
    }

    /**
     * The name a business unit created from its id alone takes: the id, cut to the longest name
     * a business unit has.
     */
    public static String getDefaultNameForId(String inId) {
        return inId != null && inId.length() > MAX_NAME_LENGTH ? inId.substring(0, MAX_NAME_LENGTH) : inId;
    }

    /**
     * The longest name of a business unit (the ids are up to 100 characters).
     */
    public static final int MAX_NAME_LENGTH = 80;

    public static ScopedBizUnit findScopedBizUnit(String inId, BizRoleEnum inRole) {
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole));
        return (ScopedBizUnit) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Like findScopedBizUnit, but only the key is queried and the unit is returned as a proxy,
     * which is cheaper when only a reference to it is needed.
     */
    public static ScopedBizUnit findScopedBizUnitProxy(String inId, BizRoleEnum inRole) {
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole));
        return loadSingleProxy(dq);
    }

    public static ScopedBizUnit findOrCreateScopedBizUnit(String inId, BizRoleEnum inRole) {
        ScopedBizUnit bzu = findScopedBizUnit(inId, inRole);
        if (bzu == null) {
            bzu = createScopedBizUnit(inId, inRole, null);
        }
        return bzu;
    }

    /**
     * Creates and saves a business unit of the role; line operators, shippers and agents are
     * created as their own classes. The name defaults to the id.
     */
    public static ScopedBizUnit createScopedBizUnit(String inId, BizRoleEnum inRole, String inName) {
        ScopedBizUnit bzu;
        if (BizRoleEnum.LINEOP.equals(inRole)) {
            bzu = new LineOperator();
        } else if (BizRoleEnum.SHIPPER.equals(inRole)) {
            bzu = new Shipper();
        } else if (BizRoleEnum.AGENT.equals(inRole)) {
            bzu = new Agent();
        } else {
            bzu = new ScopedBizUnit();
        }
        bzu.setBzuId(inId);
        bzu.setBzuRole(inRole);
        bzu.setBzuName(inName == null ? getDefaultNameForId(inId) : inName);
        bzu.initializeDefaultProperties();
        HibernateApi.getInstance().save(bzu);
        return bzu;
    }

    /**
     * The business unit with the id that owns equipment, in any role; null when there is none.
     */
    public static ScopedBizUnit findEquipmentOwnerProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OWNER, Boolean.TRUE));
        return loadSingleProxy(dq);
    }

    /**
     * The business unit with the id that operates equipment, in any role; null when there is
     * none.
     */
    public static ScopedBizUnit findEquipmentOperatorProxy(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_IS_EQ_OPERATOR, Boolean.TRUE));
        return loadSingleProxy(dq);
    }

    /**
     * The leasing company with the id, created as an equipment owner when it does not exist.
     */
    public static ScopedBizUnit findOrCreateLeasingCompanyProxy(String inId) {
        ScopedBizUnit bzu = findScopedBizUnitProxy(inId, BizRoleEnum.LEASINGCO);
        if (bzu == null) {
            bzu = createScopedBizUnit(inId, BizRoleEnum.LEASINGCO, null);
            bzu.setBzuIsEqOwner(Boolean.TRUE);
        }
        return bzu;
    }

    private static ScopedBizUnit loadSingleProxy(DomainQuery inDq) {
        Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inDq);
        if (keys == null || keys.length == 0) {
            return null;
        }
        if (keys.length > 1) {
            throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, Long.valueOf(keys.length), inDq);
        }
        return HibernateApi.getInstance().load(ScopedBizUnit.class, keys[0]);
    }

    /**
     * Sets the values a new business unit starts with: active, no equipment roles, no
     * representations.
     */
    public void initializeDefaultProperties() {
        setBzuLifeCycleState(LifeCycleStateEnum.ACTIVE);
        if (getBzuIsEqOwner() == null) {
            setBzuIsEqOwner(Boolean.FALSE);
        }
        if (getBzuIsEqOperator() == null) {
            setBzuIsEqOperator(Boolean.FALSE);
        }
        if (getBzuRepresentions() == null) {
            setBzuRepresentions(new HashSet());
        }
    }

    /**
     * Saves a code of the business unit given by the agency that issued it: a BIC code or a SCAC
     * code. A code without agency is taken as a SCAC code.
     */
    public void updateCode(String inCode, String inCodeAgency) {
        if (inCode == null) {
            return;
        }
        if (CODE_AGENCY_BIC.equalsIgnoreCase(inCodeAgency)) {
            setBzuBic(inCode);
        } else {
            setBzuScac(inCode);
        }
    }

    public BizFieldList getBizFieldList() {
        BizFieldList fieldList = new BizFieldList();
        fieldList.add(ArgoRefField.BZU_GKEY, getBzuRole());
        return fieldList;
    }

    /**
     * The key of the table of agents representing this business unit.
     */
    public Object getRepAgentTableKey() {
        return getBzuGkey();
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getBzuLifeCycleState();
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setBzuLifeCycleState(inLifeCycleState);
    }

    /**
     * The role as the form of units of the roles with no screen of their own gives it (bzuBizRoleMisc).
     */
    public BizRoleEnum getBzuBizRoleMisc() {
        return getBzuRole();
    }

    public void setBzuBizRoleMisc(BizRoleEnum inBzuRole) {
        setBzuRole(inBzuRole);
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoRefField.BZU_ID;
    }

    public MetafieldId getScopeFieldId() {
        return ArgoRefField.BZU_SCOPE;
    }

    public static final String CODE_AGENCY_BIC = "BIC";
    public static final String CODE_AGENCY_SCAC = "SCAC";

    public String toString() {
        return "ScopedBizUnit[" + getBzuRole() + ":" + getBzuId() + "]";
    }

    /**
     * An id is unique among the business units of its role.
     */
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation bv = super.validateChanges(inChanges);
        DomainQuery sameIdAndRole = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, getBzuId()))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, getBzuRole()));
        return ArgoUtils.checkUnique(this, sameIdAndRole, ArgoPropertyKeys.NON_UNIQUE_SCOPED_ID_AND_ROLE, bv);
    }
}
