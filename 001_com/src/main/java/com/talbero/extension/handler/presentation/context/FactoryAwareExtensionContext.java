/*
 * Extension context that pairs an already chosen extension and a user context with the bean
 * factory the extension should act on. Its description also names the factory's UI tier.
 */
package com.talbero.extension.handler.presentation.context;

import com.talbero.extension.handler.ExtensionAwareExtensionContext;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.tier.UiTierUtils;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

public class FactoryAwareExtensionContext extends ExtensionAwareExtensionContext {

      /**
       * Set once in the constructor; lifecycle extensions receive it through getBeanFactory.
       */
      ListableBeanFactory _beanfactory;
      public FactoryAwareExtensionContext(@NotNull UserContext inUserContext, @NotNull IExtension inExtension, @NotNull ListableBeanFactory inBeanfactory) {
           super(inUserContext, inExtension);
           _beanfactory = inBeanfactory;
      }

    @Override
    public String getBriefDescription() {
        // The tier is read from the factory's tier attributes on every call and appended to the
        // base description, which appears in the lifecycle handler's log line.
        return super.getBriefDescription() + " Factory context for tier="+ UiTierUtils.getTierAttributes(_beanfactory).getTier().name();
    }

    public ListableBeanFactory getBeanFactory() {
        return _beanfactory;
    }
}
