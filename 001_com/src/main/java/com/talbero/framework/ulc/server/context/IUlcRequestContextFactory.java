package com.talbero.framework.ulc.server.context;

import com.talbero.framework.presentation.context.IRequestUiContextFactory;

/**
 * Supplies the request context of the current ULC request.
 */
public interface IUlcRequestContextFactory extends IRequestUiContextFactory {

    UlcRequestContext getUlcRequestContext();
}
