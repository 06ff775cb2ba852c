/*
 * Contract that the static CrudDelegate entry points forward to: CrudDelegate.getBizDelegate
 * returns the configured bean, or a BizPortalBizDelegate when none is configured. Its create,
 * update, delete and entity-query helpers call the UserContext overloads here. Results come back
 * as a BizResponse, whose messages tell success from failure.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.ExecutableQuery;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

/**
 * Creates, updates, deletes and queries entities through the business tier (bean
 * "crudBizDelegate").
 */
public interface CrudBizDelegate {

  /**
   * Create and update each come as a user-context and a request-context overload.
   */
  BizResponse requestCreate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges);

  BizResponse requestCreate(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges);

  BizResponse requestUpdate(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges);

  BizResponse requestUpdate(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey, FieldChanges inFieldChanges);

  /**
   * A delete carries only the entity name and key, with no field changes.
   */
  BizResponse requestDelete(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey);

  BizResponse processQuery(RequestContext inRequestContext, ExecutableQuery inQuery);

  /**
   * The number of entities the query finds.
   */
  int processQueryCount(RequestContext inRequestContext, DomainQuery inQuery);

  /**
   * CrudDelegate passes field names already turned into a MetafieldIdList and reads the row back
   * with getValueObject(entity name).
   */
  BizResponse requestEntityQuery(UserContext inUserContext, String inEntityName, Serializable inPrimaryKey, MetafieldIdList inFields);

  ValueObject retrieveValueObjectForEntity(RequestContext inRequestContext, String inEntityName, Serializable inPrimaryKey,
                                           MetafieldIdList inFields);
}
