package com.talbero.framework.web.sitemap;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A holder for the navigation bars that determine what's in the site map menus.
 */
public class NavBarManager {

	private final HashMap _navBars;

	public NavBarManager() {
		_navBars = new HashMap();
	}

	public void addNavBar(String inId, NavBar inNavBar) {
		// A duplicate id replaces the earlier bar.
		_navBars.put(inId, inNavBar);
	}

	public NavBar findNavBar(String inId) {
		return (NavBar) _navBars.get(inId);
	}

	/*
	Finish up by associating the page objects with the nav bars.  This allows for the
	ability to reference all pages in the nav bar (and the target links)
	 */
	public boolean crossReference(PageManager inPageManager) {
		boolean result = true;
		Collection keys = _navBars.keySet();
		if (keys != null && !keys.isEmpty()) {
			for (Iterator i = keys.iterator(); i.hasNext();) {
				String id = (String) i.next();
				NavBar nb = (NavBar) _navBars.get(id);
				// The bar's crossReference is called before the &&, so every bar is processed even
				// after a failure. Swapping the operands would short-circuit.
				result = nb.crossReference(inPageManager) && result;
			}
		}
		return result;
	}

}
