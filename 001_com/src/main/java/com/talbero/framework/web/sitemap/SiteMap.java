package com.talbero.framework.web.sitemap;

/**
 * The pages and navigation bars of the web application.
 */
public interface SiteMap extends PageFinder {

    /**
     * @param inPath the path of a page
     * @return the page with that path, or null
     */
    Page findPath(String inPath);

    /**
     * @param inNavBarId the id of a navigation bar
     * @return the navigation bar, or null
     */
    NavBar findNavBar(String inNavBarId);
}
