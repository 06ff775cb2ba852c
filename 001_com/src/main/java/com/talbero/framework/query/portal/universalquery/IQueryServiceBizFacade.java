package com.talbero.framework.query.portal.universalquery;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import org.jdom.Element;

import java.util.Map;

/**
 * Runs saved queries by name in a given mode and returns the result as XML.
 */
public interface IQueryServiceBizFacade {

  Element executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMode, String inQueryName, Map inParameters);

  Element executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMode, String inQueryName, Map inParameters,
                       String inVariformID);
}
