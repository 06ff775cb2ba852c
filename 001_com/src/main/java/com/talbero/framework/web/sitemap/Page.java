package com.talbero.framework.web.sitemap;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.web.html.model.ClickElement;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * description of a page of the site.
 */
public class Page {

	/*
	   publics
	*/

	public Page(SiteMap inSiteMap, String inId, Page inParent, String inPath, Map inNavBarIdsByLocation) {
        // Nav bar ids from the slot map are resolved through _parentSiteMap in findNavBar, not
        // through a NavBarManager.
        _parentSiteMap = inSiteMap;
		_id = inId;
		_parent = inParent;
		_path = inPath;
		_navBarIdsBySlot = inNavBarIdsByLocation;
	}

	public String getId() {
		return _id;
	}

	public Page getParent() {
		return _parent;
	}

    public boolean isChildOf( String inPageId )
    {
	    // True for any ancestor, not only the direct parent. In root A > B > C, C.isChildOf("A")
	    // is true, and a root or the page's own id gives false.
	    if (this.getParent() != null)
	    {
		    if (StringUtils.equals( this.getParent().getId(), inPageId ))
			    // Yes.
			    return true;

		    // Recurse.
		    //
		    return this.getParent().isChildOf( inPageId );
	    }

	    // At root.
	    //
	    return false;
    }

	public String getNameResourceKey() {
		return _nameResourceKey;
	}

    public String getCrumbResourceKey() {
        return _crumbResourceKey;
    }

	public Map getNavBarIdsBySlot() {
        return _navBarIdsBySlot;
    }

    public void setCrumbResourceKey(String inCrumbResourceKey) {
        this._crumbResourceKey = inCrumbResourceKey;
    }

    public void setNameResourceKey(String inNameResourceKey) {
        _nameResourceKey = inNameResourceKey;

    }

	public String getTreeNameResourceKey() {
		return _treeNameResourceKey;
	}

	public void setTreeNameResourceKey(String inTreeNameResourceKey) {
		_treeNameResourceKey = inTreeNameResourceKey;

	}

	public String getTreeDescResourceKey() {
		return _treeDescResourceKey;
	}

	public void setTreeDescResourceKey(String inTreeDescResourceKey) {
		_treeDescResourceKey = inTreeDescResourceKey;

	}

	public String getDescResourceKey() {
		return _descResourceKey;
	}

	public void setDescResourceKey(String inDescResourceKey) {
		_descResourceKey = inDescResourceKey;
	}

    public PropertyKey getNavTitleResourceKey() {
        return _navTitlePropertyKey;
    }

    public void setNavTitleResourceKey(PropertyKey inNavTitlePropertyKey) {
        _navTitlePropertyKey = inNavTitlePropertyKey;
    }

    /**
	 * return the path of the help page
	 */
	public String getHelpPath() {
		return _helpPath;
	}

	public void setHelpPath(String inHelpPath) {
		_helpPath = inHelpPath;
	}

	/**
	 * return the target of the help page, or null if none.
	 */
	public String getHelpTarget() {
		return _helpTarget;
	}

	public void setHelpTarget(String inHelpTarget) {
		_helpTarget = inHelpTarget;
	}

	/*
	 * return the path for this page.
	 */
	public String getPath() {
		return _path;
	}

	/**
	 * Only checks that each referenced nav bar exists, reporting every missing one rather than
	 * stopping at the first.
	 */
	public boolean crossReference(NavBarManager inNavBarManager) {
		boolean result = true;
		if (_navBarIdsBySlot != null) {
			for (Map.Entry<String, ?> stringEntry : _navBarIdsBySlot.entrySet()) {
                String id = (String) stringEntry.getValue();
                if (inNavBarManager.findNavBar(id) == null) {
                    LOGGER.error("Can't find NavBar " + id + " on page " + _id + ".");
                    result = false;
                }
            }
		}
		return result;
	}

	public  ClickElement getNameLink() {
		// Built once and cached, so a later setNameResourceKey does not change the returned link.
		// The same holds for getCrumbLink.
		if (_nameLink == null) {
			_nameLink = new ClickElement( PropertyKeyFactory.valueOf(_nameResourceKey), _path, null);
		}
		return _nameLink;
	}

    public  ClickElement getCrumbLink() {
        if (_crumbLink == null) {
            _crumbLink = new ClickElement( PropertyKeyFactory.valueOf(_crumbResourceKey), _path, null);
        }
        return _crumbLink;
    }


	public String getSecurityCode() {
		return _securityCode;
	}


	public void setSecurityCode(String inSecurityCode) {
		_securityCode = inSecurityCode;
	}

	public void setIncludesBySlot(Map inIncludesBySlot) {
		_includesBySlot = inIncludesBySlot;
	}

	public boolean isIncludeDefinedForSlot(String inSlot) {
		return ((_includesBySlot != null) && _includesBySlot.containsKey(inSlot));
	}

	public boolean isIncludeDefinedForSlotInherited(String inSlot) {
		// && binds tighter than ||: true when this page or any ancestor has the slot key, even if
		// its value is null or empty.
		return (_includesBySlot != null) && (_includesBySlot.containsKey(inSlot))
				|| ((_parent != null) && (_parent.isIncludeDefinedForSlotInherited(inSlot)));
	}

    @Nullable
    public String findIncludePathForSlot(String inSlot) {
		if (_includesBySlot == null) {
			return null;
		}

		String includePath = null;
		includePath = (String) _includesBySlot.get(inSlot);
		return includePath;
	}

	/**
	 * look in this page, and then its parent for an include for the specified
	 * slot. Return the path-info of the include.
	 */
    @Nullable
    public String findIncludePathForSlotInherited(String inSlot) {
		String includePath = findIncludePathForSlot(inSlot);
		// Null or "" counts as missing and falls back to the parent. A page with "" for a slot its
		// parent maps to "/x" still returns "/x".
		if (StringUtils.isEmpty(includePath)) {
			if (_parent != null) {
				includePath = _parent.findIncludePathForSlotInherited(inSlot);
			}
		}
		return includePath;
	}


	/**
	 * Find the navbar for the given slot.
	 *
	 * @param inSlot    the name of the component on the current JSP for which we want the navbar (if any)
	 * @param inInherit true to make the algorithm try one level up (and recursively up to the top) if none found, else false.
	 * @return the NavBar object, or null if none is found.
	 */
    @Nullable
    public NavBar findNavBar(String inSlot, boolean inInherit) {
		NavBar n = null;
		String id = null;

		Map nbs = getNavBarIdsBySlot();
		if (nbs != null) {
			id = (String) nbs.get(inSlot);
		}

		if (id != null) {
			// An id the site map cannot resolve leaves n null, so with inInherit the parent is
			// tried next.
			n = _parentSiteMap.findNavBar(id);
		}

		if ((inInherit) && (n == null)) {
			if (getParent() != null) {
				// The parent is searched with its own slot map, recursively up to the root.
				n = getParent().findNavBar(inSlot, true);
			}
		}

		return n;
	}

    String getDefinitionSource() {
        return _definitionSource;
    }

    public void setDefinitionSource(String inDefinitionSource) {
        _definitionSource = inDefinitionSource;
    }

    String _definitionSource;


    public String toString()
    {
        return super.toString() + " id=" + _id + " defined in " + _definitionSource;
    }
    /*
		 instance members
		*/

    private static final Logger LOGGER = Logger.getLogger(Page.class);

    private final String _id; // bean id
    private final Page _parent;
    private String _nameResourceKey;
    private String _descResourceKey;
    private String _treeNameResourceKey;
    private String _treeDescResourceKey;
    private String _crumbResourceKey;

    private PropertyKey _navTitlePropertyKey; // navigational title
    private final String _path; // action part of url path
    private String _helpPath;
    private String _helpTarget;

    private String _securityCode;

    private Map _includesBySlot;
    /**
     * Values are cast to String in crossReference and findNavBar, so other value types fail there.
     */
    private final Map<String, ?> _navBarIdsBySlot;
    // Map<slot-name, navbar-id>
	private ClickElement _crumbLink;
	private ClickElement _nameLink;

    private final SiteMap _parentSiteMap; // the container of this page object
}
