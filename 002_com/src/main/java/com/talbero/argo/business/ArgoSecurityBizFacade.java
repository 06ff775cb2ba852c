/*
 * Declares security operations that, unlike the request and response facades, take explicit typed
 * arguments. Each gets the caller's UserContext and an in-out MessageCollector for the
 * implementation to add to, and returns its result directly where it has one.
 */
package com.talbero.argo.business;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Collection;

/**
 * Business facade of the argo security entities: users, roles and business groups.
 */
public interface ArgoSecurityBizFacade {

    void createOrUpdateBizRoleConstrainedPrivilege(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inPrimaryKey, FieldChanges inChanges);

    /**
     * Takes and returns raw Collection types, so element types are not checked at compile time and
     * callers must cast what they read out.
     */
    Collection getBizRoleConstrainedPrivileges(UserContext inUserContext, MessageCollector inOutMessageCollector, Collection inConstrainedPrivileges);

    ValueHolder getFieldValuesFromArgoBizRolePrivilege(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inPrivilegeId, Serializable inOprGkey);

    /**
     * Takes the entity by name and gkey, plus the list of fields to read, and returns the values
     * together in one ValueHolder.
     */
    ValueHolder getBizRoleGkeysFromEntity(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName, Serializable inEntityGkey, MetafieldIdList inFields);

    /**
     * Takes an array of privilege ids and one operator gkey and returns an array of gkeys; the
     * declaration does not tie the length of the result to the length of the input.
     */
    Serializable[] getGkeysFromPrivilegeIdAndOperator(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inPrivilegeId, Serializable inOprGkey);
}
