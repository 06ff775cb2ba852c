package com.talbero.framework.web.sitemap;

import com.talbero.framework.util.context.TopmostBeanFactoryAware;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.beans.factory.ListableBeanFactory;

// class AutoSpringSiteMap
// A site map resolved from the contents of a Spring ListableBeanFactory.  Implements the TopmostBeanFactoryAware
// interface, through which the topmost bean factory is injected; all SiteMap beans found there are aggregated.

public class AutoSpringSiteMap implements TopmostBeanFactoryAware, SiteMap {
	/*
	   public
	*/

	public AutoSpringSiteMap() {
	}

	/*
	  TopmostBeanFactoryAware implementation
	 */
	public void setTopmostBeanFactory(ListableBeanFactory inBeanFactory) {

        LOGGER.info("setTopmostBeanFactory: beanFactory: " + inBeanFactory);
        // Includes ancestor factories, so site maps defined in parent contexts are aggregated too.
        String[] ss = BeanFactoryUtils.beanNamesForTypeIncludingAncestors(inBeanFactory, SiteMap.class);
        LOGGER.info("setTopmostBeanFactory: num beans: " + ss.length);
        AggregatingSiteMap aggregator = new AggregatingSiteMap();

        for (String s : ss) {
            SiteMap sm = inBeanFactory.getBean(s, SiteMap.class);
            // This object is itself a SiteMap bean, so it is skipped to keep lookups from
            // recursing into it.
            if (sm != this) {
                LOGGER.info("Loading SiteMap " + s);
                aggregator.addSiteMap(sm);
            }
        }

        // Published in one assignment after all site maps are added.
        _siteMap = aggregator;
    }

    public Page findPage(String inPageId) {
        // Before setTopmostBeanFactory runs, _siteMap is null and every lookup throws
        // NullPointerException.
        return _siteMap.findPage(inPageId);
    }

    public Page findPath(String inPath) {
        return _siteMap.findPath(inPath);
    }

    public NavBar findNavBar(String inNavBarId) {
        return _siteMap.findNavBar(inNavBarId);
    }

	/*
	 instance components
	*/

    private static final Logger LOGGER = Logger.getLogger(AutoSpringSiteMap.class);
    private SiteMap _siteMap;
}
