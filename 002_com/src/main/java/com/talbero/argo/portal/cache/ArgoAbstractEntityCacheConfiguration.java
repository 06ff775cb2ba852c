/*
 * Gives cache configurations a system user context for a scope given as a numeric level and a
 * gkey.
 */
package com.talbero.argo.portal.cache;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.cache.AbstractEntityCacheConfiguration;

public abstract class ArgoAbstractEntityCacheConfiguration extends AbstractEntityCacheConfiguration {

    protected UserContext getSystemUserContext(Long inScopeLevel, Long inScopeGkey) {
        // The level is narrowed to int before mapping it to a scope enum, so a null level fails
        // here.
        return ContextHelper.getSystemUserContextForScope(ArgoUtils.getScopeEnum(inScopeLevel.intValue()), inScopeGkey);
    }
}
