/*
 * Supplies the post-initialization hook for the ZK UI bean factory; postInitialize does nothing
 * and leaves the given factory untouched.
 */
package com.talbero.framework.zk.server.context;

import com.talbero.framework.presentation.context.factory.AbstractUiBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;

public class CarinaZkBeanFactoryPostInitializer extends AbstractUiBeanFactoryPostInitializer{
    @Override
    public void postInitialize(ListableBeanFactory inFactory) {
        //do nothing
    }
}
