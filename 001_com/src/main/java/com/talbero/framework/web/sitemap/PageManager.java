/*
 * Keeps every Page in two maps, one keyed by id and one keyed by the page's path, so the same page
 * can be found either way. Cross-referencing asks each page to resolve itself against a
 * NavBarManager and reports whether all of them succeeded.
 */
package com.talbero.framework.web.sitemap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

public class PageManager implements SiteMapXmlTags, PageFinder {

	public PageManager() {
		_pages = new HashMap();
		_pageByPath = new HashMap();
	}

	/**
	 * Adding under an id or a path that is already present replaces the earlier page for that key.
	 */
	public void addPage(String inId, Page inPage) {
		_pages.put(inId, inPage);
		
		String path = inPage.getPath();
		String nonParameterizedPath = path;
		_pageByPath.put(nonParameterizedPath, inPage);
	}

	public Page findPath(String inPath) {
		return (Page) _pageByPath.get(inPath);
	}
	
	public Page findPage(String inId) {
		return (Page) _pages.get(inId);
	}

	public boolean crossReference(NavBarManager inNavBarManager) { 
		// Starts true, so a manager with no pages reports success.
		boolean result = true;

		for (Iterator i = _pages.keySet().iterator(); i.hasNext();) {
			String id = (String) i.next();
			Page p = findPage(id);
			// Every page is cross-referenced, even after one has failed.
			result = p.crossReference(inNavBarManager) && result;
		}

		return result;
	}

	/**
	 * Returns the map's live key view, so it reflects pages added later.
	 */
	public Set getPageIds() {
		return _pages.keySet();
	}
	
	private final HashMap _pages;
	private final HashMap _pageByPath;
	private static final Logger LOGGER = Logger.getLogger(PageManager.class);
}
