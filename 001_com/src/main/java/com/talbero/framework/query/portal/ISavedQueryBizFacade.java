/*
 * Service contract for loading saved queries by key or by name, and for reading and storing a
 * user's map of the filters last used on forms. Each call takes the caller's context and a
 * collector for messages.
 */
package com.talbero.framework.query.portal;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.common.api.ISavedQuery;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

/**
 * Reads saved queries and the filters users last used on forms.
 */
public interface ISavedQueryBizFacade {

  ISavedQuery getSavedQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inSimpleSavedQueryGKey);

  /**
   * The test suite expects the caller's own query here, not another user's query of the same name.
   */
  ISavedQuery getSavedQueryByName(UserContext inUserContext, MessageCollector inOutMessageCollector, String inSavedQueryName);

  Map getLastUsedFiltersForForms(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inUserGkey);

  void updateLastUsedFiltersForForms(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inUserGkey, Map inFormQueryMap);
}
