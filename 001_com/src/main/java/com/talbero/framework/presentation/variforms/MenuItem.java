/*
 * Models one menu entry of a variform table or form menu, built either from a JDOM menuItem or
 * subMenu element or directly from a category and an action id. Parsing fills the attribute-backed
 * fields once in the constructor, and setters allow later overrides. Items form a tree: a child
 * built with a parent records the parent's action id, keeps a back-reference and appends itself to
 * the parent's child list. Identity, ordering and hashing use only the category and the action id,
 * and displayability is decided per leaf and propagated up through parents.
 */
package com.talbero.framework.presentation.variforms;

import com.talbero.framework.business.atoms.VariformDestinationTargetEnum;
import com.talbero.framework.business.atoms.VariformMenuItemActionTypeEnum;
import com.talbero.framework.business.atoms.VariformMenuItemSourceEnablerEnum;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.util.UserAction;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MenuItem implements Comparable<MenuItem> {

	/**
	 * The category is set before parsing, and the action id comes from the element's userActionId
	 * attribute, so equals, hashCode and compareTo rely on that attribute being present.
	 */
	public MenuItem(String inCategory, Element inMenuItemElem) {
		_category = inCategory;
		parseSource(inMenuItemElem);
	}

	/**
	 * Constructor to see if the given menu item is a child
	 *
	 * @param inCategory
	 * @param inMenuItemElem
	 * @param inParentMenu
	 */
	public MenuItem(String inCategory, Element inMenuItemElem, MenuItem inParentMenu) {
		_category = inCategory;
		// The parent's action id is read before parseSource runs, and the child joins the parent's
		// list only after it is fully parsed, so the parent's children appear in construction
		// order.
		_parentMenuActionId = (inParentMenu != null) ? inParentMenu.getActionId() : null;
		parseSource(inMenuItemElem);
		if (inParentMenu != null) {
			_parent = inParentMenu;
			_parent.addChild(this);
		}
	}

	/**
	 * Builds an item without parsing: every other field keeps its Java default, so modal is false
	 * here, whereas parsed items default to true.
	 */
	public MenuItem(String inCategory, String inActionId) {
		_category = inCategory;
		_actionId = inActionId;
	}

	public String getCategory() {
		return _category;
	}

	public void setCategory(String inCategory) {
		_category = inCategory;
	}

	@NotNull
	public String getActionId() {
		return _actionId;
	}

	public void setActionId(String inActionId) {
		_actionId = inActionId;
	}

	public VariformMenuItemActionTypeEnum getActionType() {
		return _actionType;
	}

	public void setActionType(VariformMenuItemActionTypeEnum inActionType) {
		_actionType = inActionType;
	}

	public String getActionRef() {
		return _actionRef;
	}

	public void setActionRef(String inActionRef) {
		_actionRef = inActionRef;
	}

	public String getVariformId() {
		return _variformId;
	}

	public void setVariformId(String inVariformId) {
		_variformId = inVariformId;
	}

	/**
	 * A defined hotkey wins over the mnemonic; getHotkey falls back to this method, so with no
	 * hotkey both getters return the mnemonic, and with neither set both return null.
	 */
	public String getMnemonic() {
		if (_hotkey != null) {
			return _hotkey; // if hotkey defined so given priority
		} else {
			return _mnemonic;
		}
	}

	public void setMnemonic(String inMnemonic) {
		_mnemonic = inMnemonic;
	}

	public String getHotkey() {
		if (_hotkey == null) {
			return getMnemonic();
		} else {
			return _hotkey;
		}
	}

	public void setHotkey(String inHotkey) {
		this._hotkey = inHotkey;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String inLabel) {
		_label = inLabel;
	}

	public String getIconId() {
		return _iconId;
	}

	public void setIconId(String inIconId) {
		_iconId = inIconId;
	}

	public boolean isDoubleClickAllowed() {
		return _doubleClickAllowed;
	}

	public void setDoubleClickAllowed(boolean inDoubleClickAllowed) {
		_doubleClickAllowed = inDoubleClickAllowed;
	}

	@Nullable
	public VariformDestinationTargetEnum getDestination() {
		return _destination;
	}

	public void setDestination(VariformDestinationTargetEnum inDestination) {
		_destination = inDestination;
	}

	public VariformMenuItemSourceEnablerEnum getSourceEnabler() {
		return _sourceEnabler;
	}

	public void setSourceEnabler(VariformMenuItemSourceEnablerEnum inSourceEnabler) {
		_sourceEnabler = inSourceEnabler;
	}

	public boolean isModal() {
		return _modal;
	}

	public void setModal(boolean inModal) {
		_modal = inModal;
	}

	public boolean isBold() {
		return _bold;
	}

	public void setBold(boolean inBold) {
		_bold = inBold;
	}

	public String getParentMenuActionId() {
		return _parentMenuActionId;
	}

	public void setParentMenuActionId(String inParentMenuActionId) {
		_parentMenuActionId = inParentMenuActionId;
	}

	private void parseSource(Element inMenuItem) {
		// The element kind and then the first non-empty attribute, checked in the order
		// variformId, commandRefId, method, navigationId, decide the action type; for example an
		// element with both method and navigationId becomes METHOD with the method name as its
		// reference. When none of them is set the item becomes CODE_EXTENSION even if
		// codeExtensionId is absent, and a subMenu element leaves the action reference null.
		if (inMenuItem.getName().equals("subMenu")) {
			_actionType = VariformMenuItemActionTypeEnum.SUBMENU;
		} else {
			_actionRef = inMenuItem.getAttributeValue("variformId");
			if (StringUtils.isNotEmpty(_actionRef)) {
				_actionType = VariformMenuItemActionTypeEnum.VARIFORM;
			} else {
				_actionRef = inMenuItem.getAttributeValue("commandRefId");
				if (StringUtils.isNotEmpty(_actionRef)) {
					_actionType = VariformMenuItemActionTypeEnum.COMMAND_REF;
				} else {
					_actionRef = inMenuItem.getAttributeValue("method");
					if (StringUtils.isNotEmpty(_actionRef)) {
						_actionType = VariformMenuItemActionTypeEnum.METHOD;
					} else {
						_actionRef = inMenuItem.getAttributeValue("navigationId");
						if (StringUtils.isNotEmpty(_actionRef)) {
							_actionType = VariformMenuItemActionTypeEnum.NAVIGATION;
						} else {
							_actionRef = inMenuItem.getAttributeValue("codeExtensionId");
							_actionType = VariformMenuItemActionTypeEnum.CODE_EXTENSION;
						}
					}
				}
			}
		}

		// Common properties
		_label = inMenuItem.getAttributeValue("label");

		// The destination attribute is resolved through DestinationEnum and then mapped to the
		// variform target by its key; when that lookup yields null the destination stays null.
		DestinationEnum destination = DestinationEnum.get(inMenuItem.getAttributeValue("destination"));
		_destination = (destination == null) ? null : VariformDestinationTargetEnum.getEnum(destination.getKey());
		String enabler = inMenuItem.getAttributeValue("enable");
		// Without an enable attribute the item falls back to the zeroOrMoreSources enabler.
		if(enabler == null) {
			enabler = "zeroOrMoreSources";
		}
		_sourceEnabler = VariformMenuItemSourceEnablerEnum.getEnum(enabler);
		_actionId = inMenuItem.getAttributeValue("userActionId");

		_mnemonic = inMenuItem.getAttributeValue("mnemonic");
		_hotkey = inMenuItem.getAttributeValue("hotkey");

		// A hotkey attribute also overwrites the mnemonic, so the mnemonic field holds the hotkey
		// whenever one is given.
		String hotkey = inMenuItem.getAttributeValue("hotkey");
		if (hotkey != null) {
			_mnemonic = hotkey;
		}

		// Modal defaults to true when the attribute is absent; any present value other than true,
		// ignoring case, turns it off, e.g. modal="yes" gives false.
		_modal = true;
		if(inMenuItem.getAttributeValue("modal") != null) {
			_modal = Boolean.parseBoolean(inMenuItem.getAttributeValue("modal"));
		}
		_iconId = inMenuItem.getAttributeValue("icon");
		_bold = AttributeUtils.getAttributeAsBooleanOrDefault(inMenuItem.getAttributeValue("bold"), false);
	}

	@Override
	public int compareTo(@NotNull MenuItem inOtherMenuItem) {
		// Orders by category, then by action id, consistent with equals, so sorted collections
		// treat equal items as one; both items need a non-null category and action id.
		if (this.equals(inOtherMenuItem)) {
			return 0;
		}
		int sort = _category.compareTo(inOtherMenuItem.getCategory());
		if (sort == 0) {
			sort = _actionId.compareTo(inOtherMenuItem.getActionId());
		}
		return sort;
	}

	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		if (!(inOther instanceof MenuItem)) {
			return false;
		}
		MenuItem other = (MenuItem) inOther;
		return _category.equals(other.getCategory()) && _actionId.equals(other.getActionId());
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields equals compares: for category hash c and action id hash a the
		// result is (17 + c) * 17 + a, with int overflow wrapping.
		int hash = 17 + _category.hashCode();
		hash = hash * 17 + _actionId.hashCode();
		return hash;
	}

	/**
	 * Add the menuItem as child
	 *
	 * @param inNode
	 */
	public void addChild(MenuItem inNode) {
		_children.add(inNode);
	}

	/**
	 * Getter for children property
	 *
	 * @return
	 */
	public List<MenuItem> getChildren() {
		// Callers get a read-only view; the list changes only through addChild, which the child
		// constructor calls.
		return Collections.unmodifiableList(_children);
	}

	/**
	 * Method to retrieve the parent
	 *
	 * @return
	 */
	public MenuItem getParent() {
		return _parent;
	}

	/**
	 * Method to check whether this is a parent
	 *
	 * @return
	 */
	public boolean isParent() {
		return !_children.isEmpty();
	}

	/**
	 * Method to check if any of the menu item displayable
	 *
	 * @param inVariformId
	 * @return
	 */
	public boolean isUserActionDisplayable(@NotNull String inVariformId) {
		// A parent is displayable when at least one descendant leaf is, searched depth-first and
		// stopping at the first match; a leaf asks FrameworkPresentationUtils, passing its action
		// id converted to a UserAction and the given variform id.
		if (isParent()) {
			boolean canShow = false;
			for (MenuItem m : _children) {
				canShow = m.isUserActionDisplayable(inVariformId);
				if (canShow) {
					break;
				}
			}
			return canShow;
		} else {
			return FrameworkPresentationUtils.isUserActionDisplayable(UserAction.valueOf(this.getActionId()), inVariformId);
		}
		
	}

	@Override
	public String toString() {
		// The action type can be null for items built from a category and an action id alone,
		// hence the guard.
		return "MenuItem " + _actionId + " " + (_actionType == null ? null : _actionType.getName()) + " " + _actionRef;
	}
	// Class instance variables

	private static final Logger LOGGER = Logger.getLogger(MenuItem.class);


	// Instance variables
	private String _category;                   //menus@category attribute

	/**
	 * Set only through its setter; parsing stores a variformId attribute in the action reference
	 * instead.
	 */
	private String _variformId;                   //variform ID attribute
	private VariformMenuItemActionTypeEnum _actionType;
	private String _actionRef;
	private String _actionId;
	private String _label;

	private VariformDestinationTargetEnum _destination;

	private boolean _doubleClickAllowed; // specifies if double click is allowed for this menu item. this action will be invoked on double click on the item in the table.
	private String _mnemonic;
	private VariformMenuItemSourceEnablerEnum _sourceEnabler;
	private String _hotkey;

	private boolean _modal;   //Show page in modal
	private String _iconId;
	private boolean _bold;
	private String _parentMenuActionId;  //This is a reference for sub-menu item

	private MenuItem _parent;
	private List<MenuItem> _children = new LinkedList<MenuItem>();
}
