/*
 * At bean-factory post-initialization, looks up the resolver registry bean and passes it to the
 * subclass's register, which adds its property resolvers.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.util.IPropertyResolverProvider;
import com.talbero.argo.util.IPropertyResolverRegistry;
import com.talbero.framework.util.context.factory.AbstractBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

public abstract class AbstractPropertyResolverProvider extends AbstractBeanFactoryPostInitializer implements IPropertyResolverProvider {

    public void postInitialize(ListableBeanFactory inFactory) {
        // Get resolver registry, have the resolver register all resolvers it wants to
        IPropertyResolverRegistry registry = (IPropertyResolverRegistry) inFactory.getBean("argoPropertyResolverRegistry");
        register(registry);
    }

    @Override
    public abstract void register(IPropertyResolverRegistry inRegistry);

}
