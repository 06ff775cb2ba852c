/*
 * Declares two operations, each taking a user context, a message collector and a domain query and
 * returning a domain query.
 */
package com.talbero.extension.business;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;

/**
 * The extension manager.
 */
public interface IExtensionManager {

	DomainQuery decorateDqWithAllowedExtensions(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery);

	DomainQuery decorateDqWithAllowedExtensionAuditors(UserContext inUserContext, MessageCollector inMessageCollector, DomainQuery inDomainQuery);
}

