package com.talbero.external.framework.ui.context;

import com.talbero.external.framework.EExtensionCallback;

import org.springframework.beans.factory.BeanFactory;

/**
 * Code extension called when a user interface server tier starts.
 */
public interface EServerUiTierLifecycle extends EExtensionCallback {

    /**
     * @param inBeanFactory the bean factory of the tier that starts
     */
    void setBeanFactory(BeanFactory inBeanFactory);

    /**
     * Called once the tier's bean factory is set.
     *
     * @param inUiTier the kind of tier that starts
     */
    void onInitialization(EUiTierTypeEnum inUiTier);
}
