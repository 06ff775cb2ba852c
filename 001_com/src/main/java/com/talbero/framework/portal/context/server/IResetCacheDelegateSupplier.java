package com.talbero.framework.portal.context.server;

import java.util.function.Supplier;

/**
 * Interface for a component that can supply the appropriate instance for the presently running server mode.
 *
 */
public interface IResetCacheDelegateSupplier extends Supplier<IResetCacheDelegate>{

    /**
     * Bean id of the supplier that picks the delegate for the running server mode.
     */
    String BEAN_ID = "resetCacheDelegateSupplier";
}
