/*
 * Models a navigation bar as an ordered list of items held in four parallel lists (page id, path,
 * security code and parent page id) that share one index per item. Items come from addItem or from
 * appending another bar with addNavBar. crossReference then resolves each page id through a
 * PageFinder and rebuilds the SiteMapLink list exposed by getLink and getPageLinks, so that list
 * stays empty until it has run.
 */
package com.talbero.framework.web.sitemap;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.web.html.model.ClickElement;
import com.talbero.framework.web.html.model.SiteMapLink;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class NavBar {
	/*
	 constants for the presentation style of nav bars.
	 */
	public final static String FORMAT_SIMPLE_HORIZONTAL = "igor";
	public final static String FORMAT_LEFT_NAV_ROWS = "leftNav";
	public final static String FORMAT_LEFT_NAV_3D = "leftNav3D";
	public final static String FORMAT_TABS = "tabs";
	public final static String FORMAT_TABS_3D = "tabs3D";
	public final static String FORMAT_MENU = "menu";
	public final static String FORMAT_TOOLBAR = "toolbar";

    /**
     * AggregatingSiteMap answers a request for this id by merging the bar of that id from every
     * registered site map.
     */
    public final static String TOP_TABS = "TOP_TABS";


	public NavBar(String inId) {
		_id = inId;
        _pageLinks = new ArrayList();
		_pageIds = new ArrayList();
		_paths = new ArrayList();
		_securityCodes = new ArrayList();
		_parentPageIds = new ArrayList();
	}

	public void addNavBar(NavBar inBar) {
        // Appending at size() keeps the four lists the same length and aligned. The other bar's
        // resolved links are not copied, so crossReference must run again afterwards.
        _pageIds.addAll(_pageIds.size(), inBar._pageIds); // note that all lists must be appended together.
        _paths.addAll(_paths.size(), inBar._paths);
        _securityCodes.addAll(_securityCodes.size(), inBar._securityCodes);
        _parentPageIds.addAll(_parentPageIds.size(), inBar._parentPageIds);
    }

    public void addItem(String inPageId, String inPath, String inSecurityCode, String inParentPageId)
    {
        _pageIds.add( inPageId );
        _paths.add( inPath );
        _securityCodes.add( inSecurityCode );
        _parentPageIds.add( inParentPageId );
    }

	
	/**
	 * Returns false if any item fails but keeps going, and failed items are skipped, so link
	 * positions can differ from item positions. For items A, B and C with B unknown, the links
	 * hold A and C, getLink(1) gives C, and the result is false.
	 */
	public boolean crossReference(PageFinder inPageFinder) {
        boolean result = true;
        // Clearing first lets repeated calls rebuild the links instead of duplicating them.
        _pageLinks.clear();

        ListIterator iter = _pageIds.listIterator();
		while (iter.hasNext()) {
            int i = iter.nextIndex();
            String pageId = (String)iter.next();
			Page p = inPageFinder.findPage(pageId);
			if (p != null) {
                String securityCode = getSecurityCode(i);
                // A null or empty item value falls back to the page's own value, and the path
                // below works the same way.
                if (StringUtils.isEmpty(securityCode))
                    securityCode = p.getSecurityCode();

                String parentPageId = getParentPageId(i);

                String path = getPath(i);
                if (StringUtils.isEmpty(path))
                    path = p.getPath();
                if (StringUtils.isEmpty(path)) {
                    LOGGER.error("crossReference of " + _id + " cannot find path for page #" + i + " (" + this.getIndexedPageId(i) + ").");
                    result = false;
                    continue;
                }

                PropertyKey navTitlePropertyKey = p.getNavTitleResourceKey();
                ClickElement link = new SiteMapLink(pageId, navTitlePropertyKey, path, securityCode, parentPageId);
                _pageLinks.add( link );
            } else {
				LOGGER.error("Cannot find page id " + pageId + " specified in NavBar " + _id + ".");
				result = false;
			}
		}
		return result;
	}

    public String getIndexedPageId( int inN )
    {
        return (String)_pageIds.get( inN );
    }

    private String getPath( int inN )
	{
		return (String) _paths.get( inN );
	}

	private String getSecurityCode( int inN )
	{
		return (String) _securityCodes.get( inN );
	}

    private String getParentPageId( int inN )
	{
		return (String) _parentPageIds.get( inN );
	}

    @Nullable
	public SiteMapLink getLink(int inN) {
		if (_pageLinks != null) {
			return (SiteMapLink) _pageLinks.get(inN);
		}
		return null;
	}

    public String getId()
    {
        return _id;
    }

    public List getPageLinks()
    {
        // Returns the internal list itself, so changes made by a caller show up in this bar.
        return _pageLinks;
    }


    /*
     members
    */

	private static final Logger LOGGER = Logger.getLogger(NavBar.class);

    private final String _id;	// bean id
	private final List _pageIds;
	private final List _paths;
	private final List _securityCodes;
    private final List _parentPageIds; // the parent page ID of each item
	private final List _pageLinks;

}
