/*
 * Write-side contract for saved queries. Each method applies field changes to the query of the
 * given name, either creating it or updating it, and returns a key.
 */
package com.talbero.framework.query.portal;

import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

/**
 * Creates or updates saved queries of a user or of a role.
 */
public interface ISavedQueryDataBizFacade {

  Serializable createOrUpdatePrivateSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inUserId,
                                               String inQueryName, FieldChanges inFieldChanges);

  /**
   * Same as the private variant, but the query belongs to a role rather than a user.
   */
  Serializable createOrUpdateRoleScopedSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inRoleName,
                                                  String inQueryName, FieldChanges inFieldChanges);
}
