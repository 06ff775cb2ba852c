package com.talbero.framework.ulc.server.application.controller.table;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the location where a given command has been configured to appear
 * inside a table view. For instance, we need to differentiate between a command
 * that has been placed inside a table view's button pane VS the same command
 * that has been placed inside a table's drop-down context menu.
 * 
 */
public class TableLocation
{

	//
	// Definitions of each table location possibility are below.
	//

	/**
	 * Table view's button pane.
	 */
	public static final TableLocation BUTTON_PANE = new TableLocation("buttonPane");

	/**
	 * Table view's drop-down button pane.
	 */
	public static final TableLocation DROP_DOWN_BUTTON_PANE = new TableLocation("dropDownButtonPane");

	/**
	 * Table view's search pane.
	 */
	public static final TableLocation SEARCH_PANE = new TableLocation("searchPane");

	/**
	 * Table view's drop-down context menu.
	 */
	public static final TableLocation CONTEXT_MENU = new TableLocation("contextMenu");

	/**
	 * As a keyboard shortcut (keystroke).
	 */
	public static final TableLocation KEYBOARD_SHORTCUT = new TableLocation("keyboardShortcut");


	/**
	 * On a double-click event.
	 */
	public static final TableLocation DOUBLE_CLICK = new TableLocation("doubleClick");

	/**
	 * North of the table.
	 */
	public static final TableLocation NORTH_OF_TABLE = new TableLocation("northOfTable");

	/**
	 * South of the table.
	 */
	public static final TableLocation SOUTH_OF_TABLE = new TableLocation("southOfTable");



	/**
	 * Like the other constants, this is matched by identity, not by its name.
	 */
	public static final TableLocation NULL = new TableLocation("null");

	/**
	 * A composite location. Its contains is true when any member contains the location, so nested
	 * lists are searched recursively.
	 */
	public static final class TableLocationList extends TableLocation {

		public TableLocationList() {
			super("table location composite");
		}
	
		public TableLocationList add(TableLocation inLocation) {
			_locations.add(inLocation);
			return this;
		}

		public List<TableLocation> getLocations() {
			return _locations;
		}
		

		@Override
		public boolean contains(TableLocation inLocation) {
			for (int i = 0; i < _locations.size(); i++) {
				TableLocation table = (TableLocation) _locations.get(i);
				
				if (table.contains(inLocation)) {
					return true;
				}
			}
			
			return false;
		}
		
		/**
		 * The copy is a new list with replicated members. Adding to it leaves the original
		 * unchanged, and single members stay the same instances, so identity matching still works.
		 */
		public TableLocation replicate() {
			TableLocationList options = new TableLocationList();
			for (int i = 0; i < _locations.size(); i++) {
				TableLocation table = (TableLocation) _locations.get(i);
				
				TableLocation replicate = table.replicate();
				options.add(replicate);
			}

			return options;
		}
		
		
		public String toString() {
			return _locations.toString();
		}

		
		private final List _locations = new ArrayList();
		

	}

    protected TableLocation(String inName) {
		_name = inName;
	}

	/**
	 * Single locations match only by identity, so two instances with the same name never match
	 * each other.
	 */
	public boolean contains(TableLocation inTable) {
		return (this == inTable);
	}
	
	/**
	 * A single location reports itself as a one-element list, so callers can treat single and
	 * composite locations alike. A new list is built on every call.
	 */
	public List<TableLocation> getLocations() {
		List<TableLocation> locations = new ArrayList<TableLocation>(1);
		locations.add(this);
		return locations;
	}
	
	public TableLocation replicate() {
		return this;
	}

    public String toString() {
        return _name;
    }

	private final String _name;
}
