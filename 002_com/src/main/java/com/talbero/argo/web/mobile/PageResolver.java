/*
 * Resolves page objects by page key. On the first lookup it scans the Spring bean factory,
 * including ancestor factories, for all IPage beans. It tags each bean with its bean name and
 * caches them by page key for later calls.
 */
package com.talbero.argo.web.mobile;

import com.talbero.argo.web.ArgoMobileUtil;
import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.web.context.WebRequestContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.ListableBeanFactory;

public class PageResolver {

    public static final String BEAN_ID = "pageResolver";

    /**
     * volatile, and filled only once building is complete, so readers never see a half-built map;
     * two threads may both build it, and the last assignment wins.
     */
    private volatile Map<String, IPage> _pages;

    public IPage getPage(String inPageKey) {
        if (_pages == null) {
            Map<String, IPage> pages = new HashMap<String, IPage>();
            WebRequestContext context = ArgoMobileUtil.getInstance().getContext();
            ListableBeanFactory factory = context.getListableBeanFactory();
            String[] strings = BeanFactoryUtil.beanNamesIncludingAncestors(factory, IPage.class);
            for (String beanName : strings) {
                IPage page = (IPage) factory.getBean(beanName);
                page.setBeanId(beanName);
                // Beans with a null key still receive their bean id but are not registered; on a
                // duplicate key, the later bean replaces the earlier one.
                if (page.getPageKey() != null) {
                    pages.put(page.getPageKey(), page);
                }
            }
            _pages = pages;
        }
        return _pages.get(inPageKey);
    }
}
