package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.ISavedQuery;
import org.jdom.Element;

/**
 * Runs a query in one mode (for example rows or recap) and writes the result as XML.
 */
public interface IUniversalQueryHandler {

  String getMode();

  ISavedQuery getSavedQuery(UserContext inUserContext, String inSavedQueryName);

  Element executeQuery(UserContext inUserContext, DomainQuery inQuery, ISavedQuery inSavedQuery);
}
