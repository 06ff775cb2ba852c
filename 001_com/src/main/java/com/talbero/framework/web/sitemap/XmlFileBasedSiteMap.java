/*
 * Builds an in-memory site map from XML: top-level page elements become a tree of Page objects
 * held by a PageManager, and navBar elements become NavBar objects in a NavBarManager. The two
 * managers are then cross-referenced against each other. Root attributes may replace the default
 * resource key prefixes before any page is read, so each page's keys are a prefix plus its id.
 * After a load the instance registers itself as the global site map through SiteMapLocator, and
 * lookups by id or path are delegated to the managers.
 */
package com.talbero.framework.web.sitemap;

import com.talbero.framework.util.AppFileReaderBase;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.xml.XmlFactory;

import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * A SiteMap implementation that loads page and navigation bar definitions from XML.
 */
public class XmlFileBasedSiteMap extends AppFileReaderBase implements SiteMap {

	/**
	 * Both managers start empty, and definitions accumulate in them across every later parse on
	 * this instance.
	 */
	public XmlFileBasedSiteMap() {
		super();
		_pageManager = new PageManager();
		_navBarManager = new NavBarManager();
	}
	
	/**
	 * The global site map is set only when parseFile reports success; otherwise only an error is
	 * logged.
	 */
	protected void doAfterSetApplicationContext() {
		String fp = getFilePath();
				
		if (! parseFile(fp)) {
			LOGGER.error("SiteMap could not be initialized. Examine log for errors.");
		} else {
			SiteMapLocator.setGlobalSiteMap(this);
		}
	}
	
	/**
	 * Parsing through this entry always cross-references once the definitions are loaded.
	 */
	protected boolean parseRootElement(Element inXmlRootElm) {
		return parseRootElement(inXmlRootElm, false);
	}

	private boolean parseRootElement(Element inXmlRootElm, boolean inSkipCrossReference) {
		
        // Each prefix is replaced only when its attribute is present, so a document without it
        // keeps the default or the value left by an earlier parse on this instance. These steps
        // run before the loop below, so every page in this document gets the prefixes from its own
        // root.
        if (inXmlRootElm.getAttribute("pagenameResourceKeyPrefix") != null) {
            _pagenameResourceKeyPrefix = inXmlRootElm.getAttributeValue("pagenameResourceKeyPrefix"); 
        }
        
		if (inXmlRootElm.getAttribute("pageDescriptionResourceKeyPrefix") != null) {
		    _descriptionResourceKeyPrefix = inXmlRootElm.getAttributeValue("pageDescriptionResourceKeyPrefix"); 
		}
		
		if (inXmlRootElm.getAttribute("treeTitleResourceKeyPrefix") != null) {
		    _treeNameResourceKeyPrefix = inXmlRootElm.getAttributeValue("treeTitleResourceKeyPrefix"); 
		}
        
		if (inXmlRootElm.getAttribute("treeDescriptionResourceKeyPrefix") != null) {
            _treeDescriptionResourceKeyPrefix = inXmlRootElm.getAttributeValue("treeDescriptionResourceKeyPrefix"); 
        }        

		if (inXmlRootElm.getAttribute("breadcrumbResourceKeyPrefix") != null) {
            _breadcrumbResourceKeyPrefix = inXmlRootElm.getAttributeValue("breadcrumbResourceKeyPrefix"); 
        }        
        
		if (inXmlRootElm.getAttribute("navTitleResourceKeyPrefix") != null) {
		    _navTitleResourceKeyPrefix = inXmlRootElm.getAttributeValue("navTitleResourceKeyPrefix"); 
        }

		// definitions
		List<Element> topLevelElements = (List<Element>)inXmlRootElm.getChildren();
		// Only children named page or navBar are handled, and any other element is ignored.
		// Top-level pages are defined with no parent.
		for(Element elem: topLevelElements){
			if(StringUtils.equals("page", elem.getName() ) ) {
				definePageHierarchy(elem, null);
			} else if(StringUtils.equals("navBar", elem.getName()) ) {
				defineNavBar(elem);
			}
		}
		
		boolean result;
		// When cross-referencing is skipped the result is true whether or not references resolve;
		// crossReference can be called later over everything loaded.
		if (inSkipCrossReference) {
			result = true;
		} else {
			result = crossReference();
		}
		
		return result;
	}
	
	public boolean addXmlDefinitions(Reader inXml) {
		return addXmlDefinitions(inXml, null, false);
	}

	/**
	 * Parse and definition errors, including the IllegalArgumentException for a duplicate page id,
	 * are caught and logged by message only, giving false. Pages defined before the failure stay
	 * registered.
	 */
	public boolean addXmlDefinitions(Reader inXml, ServletContext inServletContext, boolean inSkipCrossReference) {
		boolean result = false;
		
		try {
			InputSource is = new InputSource(inXml);
			SAXBuilder saxBuilder = XmlFactory.createBuilder();
			Document xmlDoc = saxBuilder.build(is);
			if (xmlDoc != null) {
				Element xmlRootElm = xmlDoc.getRootElement();
				result = parseRootElement(xmlRootElm, inSkipCrossReference);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}

		// This runs on both success and failure, so the global site map points at this instance
		// even after a failed load.
		SiteMapLocator.setGlobalSiteMap(this);
		return result;
	}

	public boolean crossReference() {
		// Both checks run as separate statements before being combined, so a nav bar failure does
		// not stop the pages from being checked. Nav bars are checked against pages first.
		boolean pmResult = _navBarManager.crossReference(_pageManager);
		boolean nbResult = _pageManager.crossReference(_navBarManager);
		
		return pmResult && nbResult;
	}
	
	private void definePageHierarchy(Element inElement, Page inParentPage) {
		String id = inElement.getAttributeValue("id");
		// A missing id is only logged, and construction of the page continues with that id.
		if(StringUtils.isEmpty(id)) {
			LOGGER.error("Id missing from page element");
		} else {
			Page page = _pageManager.findPage(id);
			// A duplicate id aborts the whole parse with an exception, and pages already added
			// stay in the manager.
			if (page != null) {
				LOGGER.error("The same page appears to be defined twice: " + id + ". Please use unique ids for each page.");
				throw new IllegalArgumentException();
			}
		}

        // Each key is the current prefix plus the id; for example, id home with the default prefix
        // gives PAGENAME.home.
        String nameResourceKey = _pagenameResourceKeyPrefix + id;
        String descResourceKey = _descriptionResourceKeyPrefix + id;
        String treeNameResourceKey = _treeNameResourceKeyPrefix + id;
        String treeDescResourceKey = _treeDescriptionResourceKeyPrefix + id;
        String crumbResourceKey = _breadcrumbResourceKeyPrefix + id;
        String navTitleResourceKey = _navTitleResourceKeyPrefix + id;
		String path = inElement.getAttributeValue("path");
 		String securityCode = inElement.getAttributeValue("securityCode");
 		
 		// help
 		Element helpElement = inElement.getChild("help");
 		String helpPath = null;
 		String helpTarget = null;
		if (helpElement != null) {
			helpPath = helpElement.getAttributeValue("path");
			helpTarget = helpElement.getAttributeValue("target");
		}

 		// includes
 		List<Element> includes = (List<Element>)inElement.getChildren("include");
 		Map<String, String> includesBySlot = null;
		if (includes != null && !includes.isEmpty()) {
			// The map is built only when include children exist, so a page without any keeps a
			// null map.
			includesBySlot = new HashMap<String, String>(includes.size() * 2); 
			for (Element n : includes) {
				String includeSlot = n.getAttributeValue("slot");
				String includePath = n.getAttributeValue("path");
				// The first include for a slot wins, and later ones for the same slot are logged
				// and dropped.
				if (includesBySlot.get(includeSlot) == null) {
					includesBySlot.put(includeSlot, includePath);
				} else {
					LOGGER.error("Include at " + includeSlot + " defined more than once. Second occurrance (" + includePath + ") ignored."); 
				}
			}
		}

		// navbars
 		Map<String, String> navBarsByLocation = null;
  		List<Element> navBars = (List<Element>) inElement.getChildren("nav");
		if (navBars != null && !navBars.isEmpty()) {
			navBarsByLocation = new HashMap<String, String>(navBars.size() * 2);
			for (Element n : navBars) {
				String navBarLoc = n.getAttributeValue("slot");
				String navBarId = n.getAttributeValue("navBarId");
				// Nav slots follow the same first-wins rule; the map holds nav bar ids, not NavBar
				// objects.
				if (navBarsByLocation.get(navBarLoc) == null) {
					navBarsByLocation.put(navBarLoc, navBarId);
				} else {
					LOGGER.error("NavBar at " + navBarLoc + " defined more than once. Second occurrance (" + navBarId + ") ignored.");
				}
			}
		}
		validatePageNavBars(id, navBarsByLocation);

		// create the page
		Page page = new Page(this, id, inParentPage, path, navBarsByLocation);
		// The recorded source is this instance's configured file path, also for definitions added
		// from a Reader.
		page.setDefinitionSource(getFilePath());
		page.setNameResourceKey(nameResourceKey);
		page.setDescResourceKey(descResourceKey);
		page.setTreeNameResourceKey(treeNameResourceKey);
		page.setTreeDescResourceKey(treeDescResourceKey);
		page.setCrumbResourceKey(crumbResourceKey);
		// Only the nav title key is wrapped by PropertyKeyFactory rather than stored as a plain
		// string.
		page.setNavTitleResourceKey(PropertyKeyFactory.valueOf(navTitleResourceKey));
		page.setHelpPath(helpPath);
		page.setHelpTarget(helpTarget);
		page.setSecurityCode(securityCode);
		page.setIncludesBySlot(includesBySlot);
		// The page is registered before its subpages are defined, so a child that reuses any id
		// already defined, including an ancestor's, fails the duplicate check.
		_pageManager.addPage(id, page);
		
		// subpages	
		List<Element> pages = inElement.getChildren("page");
		if (pages != null && !pages.isEmpty()) {
			// A missing path is only logged; the subpages are still defined with this page as
			// their parent.
			if (StringUtils.isEmpty(path)) {
				LOGGER.error("No path is defined for page " + id + ".");
				LOGGER.info("The path for page " + id + " will be needed to create breadcrumbs when subpages are generated.");
				LOGGER.info("The pages will work, but the breadcrumb link to the parent will not be available.");
			}
			// The recursion is depth-first, in document order.
			for (Element n : pages) {
				definePageHierarchy(n, page);
			}
		}
	}

	private void validatePageNavBars(String inPageId, Map inNavBarHash) {
	}

	private void defineNavBar(Element inElement) {
		String id = inElement.getAttributeValue("id");
		// The error is only logged, and the nav bar is still created and registered under that id.
		if(StringUtils.isEmpty(id)) {
			LOGGER.error("Id missing from NavBar element " + id + ".");
		}

		List<Element> linkElements = (List<Element>) inElement.getChildren("link");
		// A nav bar with no link children is still registered, empty.
		if (null != linkElements) {
			NavBar nb = new NavBar(id);
			Iterator<Element> i = linkElements.iterator();
			addLinks(i, nb, null);
			_navBarManager.addNavBar(id, nb);
		} else {
			LOGGER.error("No link element found for NavBar id " + id + ".");
		}
	}

	/**
	 * Walks the links depth-first, adding each one with the pageId of its enclosing link as the
	 * parent, or null at the top level. For example, a link with pageId a that holds a link with
	 * pageId b adds a with parent null, then b with parent a.
	 */
	private void addLinks(Iterator<Element> inIterator, NavBar inNavBar, String inParentId) {
		Element n;
		String pageId;
		String path;
 		String securityCode;

		while (inIterator.hasNext()) {
  			n = inIterator.next();
			pageId = n.getAttributeValue("pageId");
			path = n.getAttributeValue("path");
 			securityCode = n.getAttributeValue("securityCode");

			// A link without a pageId is skipped, but its children are still walked and receive
			// that missing value as their parent id.
			if (StringUtils.isNotEmpty(pageId)) {
				inNavBar.addItem(pageId, path, securityCode, inParentId);
			} else {
				LOGGER.error("Missing pageId attribute in NavBar element " + inNavBar.getId());
			}
			// go down to any linked (child) items, thus denoting page hierarchy
			List<Element> linkElements = (List<Element>) n.getChildren("link");
			if (null != linkElements) {
				Iterator<Element> i = linkElements.iterator();
				addLinks(i, inNavBar, pageId);
			}
		}
	}
	
	/**
	 * Path and id lookups go straight to the PageManager maps, giving null when nothing matches.
	 */
	public Page findPath(String inPath) {
		return _pageManager.findPath(inPath);
	}
	
	public Page findPage(String inPageId) {
		return _pageManager.findPage(inPageId);
	}

	public NavBar findNavBar(String inNavBarId) {
		return _navBarManager.findNavBar(inNavBarId);
	}

	public PageManager getPageManager() {
		return _pageManager;
	}

	public NavBarManager getNavBarManager() {
		return _navBarManager;
	}
	
	/**
	 * Appends the source file path to the inherited description.
	 */
	public String toString() {
		return super.toString() + " defined in " + getFilePath();
	}
	
	// prefixes for the resource keys found in the site map xml file.
	private String _pagenameResourceKeyPrefix = "PAGENAME.";
    private String _descriptionResourceKeyPrefix = "PAGEDESC.";
    private String _treeNameResourceKeyPrefix = "TREENAME.";
    private String _treeDescriptionResourceKeyPrefix = "TREEDESC.";
    private String _breadcrumbResourceKeyPrefix = "BREADCRUMB.";
    private String _navTitleResourceKeyPrefix = "NAV_TITLE.";
    
	/**
	 * The getters hand out these live managers, so callers see and share the same definitions.
	 */
	private final PageManager _pageManager;
	private final NavBarManager _navBarManager;
	private static final Logger LOGGER = Logger.getLogger(XmlFileBasedSiteMap.class);
}
