/*
 * Binds the generic code-extension handler to entity contexts, lifecycle interceptors and entity
 * responses, and fixes its bean identifier string.
 */
package com.talbero.extension.handler.business.entityinterception;

import com.talbero.extension.handler.ICodeExtensionHandler;
import com.talbero.external.framework.entity.EEntityLifecycleInterceptor;

public interface IEntityInterceptionHandler extends ICodeExtensionHandler<EntityExtensionContext, EEntityLifecycleInterceptor, EntityExtensionResponse> {
    String BEAN_ID = "entityExternalInterceptionHandler";
}
