/*
 * Declares three diagnostic entry points: running an HQL query into a result object, running
 * Groovy code into a string, and parsing Groovy code into a class.
 */
package com.talbero.carina.diagnostic.api;

import com.talbero.carina.diagnostic.business.HQLQueryResult;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

/**
 * Runs ad-hoc HQL queries and groovy scripts for diagnostics.
 */
public interface HQLBizFacade {

	HQLQueryResult executeQuery(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQuery);

	String executeGroovy(UserContext inUc, MessageCollector inCollector, String inGroovyCode);

	Class parseGroovy(String inGroovyCode);
}
