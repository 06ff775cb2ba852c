/*
 * Narrows which beans are initialized automatically after a bean factory is set up: in the
 * portal's own context, beans that Roastery also holds are skipped.
 */
package com.talbero.framework.portal.context.server.lifecycle;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.util.context.BeanFactoryKeyEnum;
import com.talbero.framework.util.context.factory.AutoSpringBeanFactoryPostInitializer;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.ApplicationContext;

public class AutoSpringPortalBeanFactoryPostInitializer extends AutoSpringBeanFactoryPostInitializer {

    @Override
    protected boolean shouldInitialize(ListableBeanFactory inFactory, String inBeanName) {

        // inFactory must be an ApplicationContext so its id can be read. When the id matches the
        // portal key, a bean qualifies only if the base rule allows it and Roastery has no bean of
        // that name.
        if (BeanFactoryKeyEnum.PORTAL.getKey().equals(((ApplicationContext) inFactory).getId())) {
            return super.shouldInitialize(inFactory, inBeanName) && !Roastery.containsBean(inBeanName);
        }

        return super.shouldInitialize(inFactory, inBeanName);
    }
}
