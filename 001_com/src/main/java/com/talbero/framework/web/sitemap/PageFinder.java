package com.talbero.framework.web.sitemap;

/**
 * Finds pages of a site map by their id.
 */
public interface PageFinder {

    /**
     * @param inPageId the id of a page
     * @return the page, or null if there is none with that id
     */
    Page findPage(String inPageId);
}
