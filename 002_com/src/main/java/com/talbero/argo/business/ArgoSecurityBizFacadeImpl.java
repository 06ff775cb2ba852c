/*
 * Keeps constrained privileges, each linking a privilege id, a biz role and an operator, in two
 * places: ArgoBizRolePrivilege records and the privilege manager bean. Creating or updating
 * derives a new privilege id from the role and rejects an id that already exists. It then writes
 * the record and registers the matching ArgoPrivilege, replacing the old pair on update. The
 * remaining methods are read-only lookups by privilege id, operator gkey or entity primary key.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.argo.business.security.ArgoBizRolePrivilegeManager;
import com.talbero.argo.business.security.ArgoPrivilege;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authorization.IPrivilege;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Class for get/set values for Constrained Privileges
 *
 */
public class ArgoSecurityBizFacadeImpl implements ArgoSecurityBizFacade {

    public ArgoSecurityBizFacadeImpl() {
    }

    @Override
    public void createOrUpdateBizRoleConstrainedPrivilege(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inPrimaryKey, FieldChanges inChanges) {
        // Both the role and the operator changes must be present in the field changes, since their
        // new values are read without a null check.
        FieldChange bizRole = inChanges.getFieldChange(ArgoField.ROPRV_ROLE);
        BizRoleEnum roleEnum = (BizRoleEnum) bizRole.getNewValue();
        FieldChange operator = inChanges.getFieldChange(ArgoField.ROPRV_OPERATOR);
        Long oprtGkey = (Long) operator.getNewValue();
        ArgoBizRolePrivilegeManager privMgr = (ArgoBizRolePrivilegeManager) Roastery.getBean("argoBizRolePrivilegeManager");
        // A privilege found for this key and operator means the call updates an existing
        // constrained privilege rather than creating one.
        IPrivilege existingPriv = privMgr.findPrivilege((String)inPrimaryKey, oprtGkey);
        if (existingPriv != null) {  //privileges for the bizrole and operator already exist.
            String existingId = (String)inPrimaryKey;
            // The key must contain "_CONSTRAINED_BY_"; the part before it is the base id. For
            // "P_CONSTRAINED_BY_R", the base id is "P", which is then recombined with the new
            // role.
            String originalId = existingId.substring(0, existingId.indexOf("_CONSTRAINED_BY_"));
            String newPrivId = ArgoBizRolePrivilege.generateNewPrivilegeId(originalId, roleEnum);
            // A clash is reported through the message collector, and the method returns before
            // anything is removed, so the existing privilege is left intact.
            if (ArgoBizRolePrivilege.findArgoRolePrivilegeById(newPrivId) != null) {
                inOutMessageCollector.registerExceptions(BizViolation
                        .create(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, null, SecurityBizMetafield.PRIV_ID, newPrivId));
                return;
            }
            // The old record and manager entry are replaced by new ones rather than edited,
            // because the id itself changes with the role.
            ArgoBizRolePrivilege.removeArgoRolePrivilege(existingId);   //remove the original ArgoBizRolePrivilege
            ArgoBizRolePrivilege.createArgoRolePrivilege(newPrivId, roleEnum, oprtGkey);   //add the new updated ArgoBizRolePrivilege
            ArgoPrivilege newPriv = new ArgoPrivilege(newPrivId, oprtGkey,null,null,null);
            privMgr.removePrivilege(existingPriv);      //remove the original as per operator
            privMgr.addPrivilege(newPriv);              //add the new updated one as per operator
        } else {
            // On create, the new id is derived directly from the given primary key and the role.
            String newPrivId = ArgoBizRolePrivilege.generateNewPrivilegeId((String)inPrimaryKey, roleEnum);
            if (ArgoBizRolePrivilege.findArgoRolePrivilegeById(newPrivId) != null) {
                inOutMessageCollector.registerExceptions(BizViolation
                        .create(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY, null, SecurityBizMetafield.PRIV_ID, newPrivId));
                return;
            }
            ArgoBizRolePrivilege.createArgoRolePrivilege(newPrivId, roleEnum, oprtGkey);
            ArgoPrivilege privilege = new ArgoPrivilege(newPrivId, oprtGkey, null, null, null);
            privMgr.addPrivilege(privilege);
        }
    }

    @Override
    public Collection getBizRoleConstrainedPrivileges(UserContext inUserContext, MessageCollector inOutMessageCollector, Collection inConstrainedPrivileges) {
        // One entry is added per input id, in iteration order, holding whatever the lookup returns
        // for that id.
        Collection array = new ArrayList();
        for(Iterator it = inConstrainedPrivileges.iterator() ; it.hasNext() ;)
        {
            String privStr = (String)it.next();
            ArgoBizRolePrivilege argoBizRolePriv = ArgoBizRolePrivilege.findArgoRolePrivilegeById(privStr);
            array.add(argoBizRolePriv);

        }
        return array;
    }

    @Override
    public ValueHolder getFieldValuesFromArgoBizRolePrivilege(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inPrivilegeId, Serializable inOprGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoBizRolePrivilege")
                .addDqPredicate(PredicateFactory.eq(ArgoField.ROPRV_PRIV_ID, inPrivilegeId))
                .addDqField(ArgoField.ROPRV_ROLE)
                .addDqField(ArgoField.ROPRV_OPERATOR);
        // Without an operator gkey the query can match several rows; only the first is returned.
        if(inOprGkey != null){
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.ROPRV_OPERATOR, inOprGkey));
        }

        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // Null signals that no record has this privilege id.
        if (qr.getTotalResultCount() == 0) {
            return null;
        }
        ValueHolder vh = qr.getValueHolder(0);
        return vh;
    }

    @Override
    public ValueHolder getBizRoleGkeysFromEntity(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName, Serializable inEntityGkey, MetafieldIdList inFields) {
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName).addDqPredicate(PredicateFactory.pkEq(inEntityGkey))
        .addDqFields(inFields);
        QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
        // The primary-key predicate matches at most one row, so row 0 is the entity's values for
        // the requested fields.
        ValueHolder vh = qr.getValueHolder(0);
        return vh;
    }

    @Override
    public Serializable[] getGkeysFromPrivilegeIdAndOperator(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inPrivilegeId, Serializable inOprGkey) {
        List list = new ArrayList();
        // Each privilege id is queried separately together with the operator. Ids with no match
        // are skipped, so the result can be shorter than the input and is not aligned with it by
        // index.
        for(int i = 0; i < inPrivilegeId.length; i++) {
            DomainQuery dq = QueryUtils.createDomainQuery("ArgoBizRolePrivilege")
                    .addDqPredicate(PredicateFactory.eq(ArgoField.ROPRV_PRIV_ID, inPrivilegeId[i]))
                    .addDqPredicate(PredicateFactory.eq(ArgoField.ROPRV_OPERATOR, inOprGkey))
                    .addDqField(ArgoField.ROPRV_GKEY);
            ArgoBizRolePrivilege priv = (ArgoBizRolePrivilege)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
            if(priv != null) {
                list.add(priv.getRoprvGkey());
            }
        }
        Serializable[] ret = new Serializable[list.size()];
        list.toArray(ret);
        return ret;
    }

}
