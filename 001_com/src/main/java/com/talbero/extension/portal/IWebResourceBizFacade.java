/*
 * Looks up web resources by type and name for a user's scope: the single effective one or every
 * candidate, with messages gathered in the collector passed in.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import java.util.List;

/**
 * Business facade of the web resource.
 */
public interface IWebResourceBizFacade {

	IWebResource getEffectiveScopedWebResource(UserContext inUserContext, MessageCollector inOutMc, WebResourceTypeEnum inWebResourceType, String inWebResourceName);

	List<IWebResource> getEffectiveScopedWebResourceCandidates(UserContext inUserContext, MessageCollector inOutMc, WebResourceTypeEnum inWebResourceType, String inWebResourceName);
}
