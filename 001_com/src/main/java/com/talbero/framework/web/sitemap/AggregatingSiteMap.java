package com.talbero.framework.web.sitemap;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * Note: This implementation currently assumes that there is only one TOP_TABS on the
 * full site, and reflects that assumption.
 */
public class AggregatingSiteMap implements SiteMap {

    public AggregatingSiteMap() {}

	/*
	 publics
	  */

    @Override
    @Nullable
    public Page findPath(String inPath) {
        // The first registered site map that resolves the path wins, so registration order decides
        // between duplicates.
        for (Object _sitemap : _sitemaps) {
            SiteMap p = (SiteMap) _sitemap;
            Page g = p.findPath(inPath);
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public Page findPage(String inPageId) {
        for (Object _sitemap : _sitemaps) {
            SiteMap p = (SiteMap) _sitemap;
            Page g = p.findPage(inPageId);
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    @Override
    @Nullable
    public NavBar findNavBar(String inNavBarId) {
        // The user of this class wants a top tabs nav bar.  We generate this by combining
        // top tabs bars from the registered sitemaps.
        if (NavBar.TOP_TABS.equals(inNavBarId)) {
            // Built on the first TOP_TABS request from the site maps registered at that moment,
            // then reused.
            synchronized (this) {
                if (_toptabs == null) {
                    generateTopTabs();
                }
                return _toptabs;
            }
        }

        for (Object _sitemap : _sitemaps) {
            SiteMap p = (SiteMap) _sitemap;
            NavBar g = p.findNavBar(inNavBarId);
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    public void addSiteMap(String inSiteBeanName, ListableBeanFactory inBf) {
        SiteMap sm = inBf.getBean(inSiteBeanName, SiteMap.class);
        if (sm != null) {
            addSiteMap(sm);
        } else {
            LOGGER.error("Cannot find site map " + inSiteBeanName + ".");
        }
    }

    public void addSiteMap(SiteMap inSiteMap) {
        _sitemaps.add(inSiteMap);
    }

    public boolean isEmpty() {
        return (_sitemaps == null) || _sitemaps.isEmpty();
    }

    /*
      privates
    */

    private void generateTopTabs() {
        // Each site map's TOP_TABS items are appended in registration order, and a site map
        // without one adds nothing. Cross-referencing against this aggregator lets items name
        // pages from any registered site map; its result is not checked.
        _toptabs = new NavBar(NavBar.TOP_TABS);
        for (Object _sitemap : _sitemaps) {
            SiteMap p = (SiteMap) _sitemap;
            NavBar g = p.findNavBar(NavBar.TOP_TABS);
            if (g != null) {
                _toptabs.addNavBar(g);
            }
        }

        // Finish up the nav bar's cross referencing by hooking the referenced pages into the nav bar.
        _toptabs.crossReference(this);
    }

    /*
     instance members
    */

    private static final Logger LOGGER = Logger.getLogger(AggregatingSiteMap.class);

    // List of SiteMap instances.
    private final ArrayList _sitemaps = new ArrayList();

    /**
     * Null until the first TOP_TABS request.
     */
    private NavBar _toptabs;
}
