/*
 * String constants naming the elements and attributes of site map xml definitions.
 */
package com.talbero.framework.web.sitemap;

/**
 * Element and attribute names of the site map xml definitions.
 */
public interface SiteMapXmlTags {

    /**
     * Element names as written in the xml; the attribute names follow.
     */
    String TAG_PAGE = "page";
    String TAG_NAV_BAR = "navBar";
    String TAG_NAV = "nav";
    String TAG_INCLUDE = "include";
    String TAG_HELP = "help";
    String TAG_LINK = "link";

    String ATTR_ID = "id";
    String ATTR_PATH = "path";
    String ATTR_SECURITY_CODE = "securityCode";
    String ATTR_TARGET = "target";
    String ATTR_SLOT = "slot";
    String ATTR_NAV_BAR_ID = "navBarId";
}
