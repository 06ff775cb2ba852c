package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;

/**
 * A privilege constrained by a business role. Its id is the id of the privilege it constrains,
 * followed by "_CONSTRAINED_BY_" and the role.
 */
public class ArgoBizRolePrivilege extends ArgoBizRolePrivilegeHbr {

    public static final String CONSTRAINED_BY = "_CONSTRAINED_BY_";

    public ArgoBizRolePrivilege() {
    }

    /**
     * The id of the privilege constrained by the role.
     */
    public static String generateNewPrivilegeId(String inPrivilegeId, BizRoleEnum inRole) {
        return inPrivilegeId + CONSTRAINED_BY + inRole.getKey();
    }

    public static ArgoBizRolePrivilege findArgoRolePrivilegeById(String inPrivilegeId) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoBizRolePrivilege")
                .addDqPredicate(PredicateFactory.eq(ArgoField.ROPRV_PRIV_ID, inPrivilegeId));
        return (ArgoBizRolePrivilege) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Creates and saves the constrained privilege for the operator (all operators when null).
     */
    public static ArgoBizRolePrivilege createArgoRolePrivilege(String inPrivilegeId, BizRoleEnum inRole, Serializable inOperatorGkey) {
        ArgoBizRolePrivilege priv = new ArgoBizRolePrivilege();
        priv.setRoprvPrivId(inPrivilegeId);
        priv.setRoprvRole(inRole);
        priv.setRoprvOperator(inOperatorGkey == null ? null : Operator.hydrate(inOperatorGkey));
        HibernateApi.getInstance().save(priv);
        return priv;
    }

    /**
     * Deletes the constrained privilege with the id, when there is one.
     */
    public static void removeArgoRolePrivilege(String inPrivilegeId) {
        ArgoBizRolePrivilege priv = findArgoRolePrivilegeById(inPrivilegeId);
        if (priv != null) {
            HibernateApi.getInstance().delete(priv);
        }
    }

    public Serializable getOperatorGkey() {
        return getRoprvOperator() == null ? null : getRoprvOperator().getOprGkey();
    }

    public MetafieldId getNaturalKeyField() {
        return ArgoField.ROPRV_PRIV_ID;
    }
}
