package com.talbero.framework.ulc.client.extension;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.solvozo.base.client.UIAbstractTable;
import com.solvozo.base.client.UITableHeader;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.jetbrains.annotations.Nullable;

/**
 * A variation of UITableHeader which allows the user to enable/disable the table's
 * visible columns.
 */
public final class UIPopupTableHeader extends UITableHeader {
	
	// A Map of top level menu item text's mapped to a sub menu names 
	private Map _grouping;
	
	// A dialog for showing all of the table's columns allowing the user to enable/disable
	// columns using a selection list
	private UIManageColumnsDialog _manageColumnsDialog;
	private int _selectedColumnIndex;
	private String _sortSecondColumnLabel;
	private List<String> _doNotSortList;
	/**
	 * Replaces the basic table header's mouse listeners with our own special
	 * listener that provides the popup menu.
	 */
	protected void postInitializeState() {
		super.postInitializeState();
		JTableHeader tableHeader = (JTableHeader)getBasicComponent();
		
		// Remove the base class's mouse listeners
		MouseListener[] mouseListeners = tableHeader.getMouseListeners();
		for(int i = 0; i < mouseListeners.length; i++) {
			MouseListener mouseListener = mouseListeners[i];
			String className = mouseListener.getClass().getName();
			// Prefix match on the class name also catches UITableHeader's inner and anonymous
			// listener classes, whose names start the same way. If any were left, base-class
			// header clicks would fire alongside this listener.
			if(className.startsWith("com.solvozo.base.client.UITableHeader")) {
				tableHeader.removeMouseListener(mouseListener);
				LOGGER.fine("Removing mouse listener from super class: " + mouseListener);
			}
		}
 		// Only this listener is left for header clicks and popup triggers.
 		tableHeader.addMouseListener(new TableHeaderMouseListener(getTable()));
	}
	/**
	 * Optionally groups popup menu items into sub menus.
	 * 
	 * @param inGrouping A mapping of item-to-subMenuName
	 */
	public void setGrouping(Map inGrouping) {
		_grouping = inGrouping;
	}
	
	/**
	 * Connects a UIManageColumnsDialog with this table header for use with the 
	 * popup menu.
	 */
	public void setManageColumnsDialog(UIManageColumnsDialog inManageColumnsDialog) {
		_manageColumnsDialog = inManageColumnsDialog;
		if (_manageColumnsDialog != null) {
			final UIManageColumnsDialog.BasicManageColumnsDialog basicManageColumnsDialog = _manageColumnsDialog.getBasicManageColumnsDialog();
			// OK applies every checked model index in one setColumns call and then hides the
			// dialog. A listener is added on each call of this setter.
			basicManageColumnsDialog.getOkButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent inEvent){
					UIPopupTableHeader.this.setColumns(basicManageColumnsDialog.getSelectedModelIndices());
					basicManageColumnsDialog.setVisible(false);
				}
			});
			basicManageColumnsDialog.getCancelButton().addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent inEvent){
					basicManageColumnsDialog.setVisible(false);
				}
			});
		}
	}

	public void setSortSecondColumn(String inSortSecondColumnLabel){
		_sortSecondColumnLabel = inSortSecondColumnLabel;
	}
	
	public void setDoNotSortList(List<String> inDoNotSortList) {
		// Copied so later changes to the caller's list have no effect here. A null argument throws
		// NullPointerException.
		_doNotSortList = new ArrayList<String>(inDoNotSortList);
	}
	
	/**
	 * Adds a column making it visible in the table
	 */
	private void addColumn(final int inModelIndex, final int inSelectedColumnIndex){
		// The method name is a string, so the compiler does not check it against the receiving
		// side. Renaming either side breaks the call.
		invokeULC(0,"addColumn",new Object[]{inModelIndex, inSelectedColumnIndex});
	}
	
	/**
	 * Removes a column from the table
	 */
	private void removeColumn(final int inModelIndex){
		invokeULC(0,"removeColumn",new Object[]{inModelIndex});
	}
	
	private void setColumns(final int[] inModelIndices){
		invokeULC(0,"setColumns",new Object[]{inModelIndices});
	}
	
	private void sortSecondColumn(final int inSelectedColumnIndex, final boolean inIsAscOrderSelected){
		invokeULC(0,"sortSecondColumn",new Object[]{inSelectedColumnIndex, inIsAscOrderSelected});
		
	}

	// Selection state of each menu item
	private static boolean[] getColumnSelectionStates(List inMenuItems) {
		boolean[] columnSelectionStates = new boolean[inMenuItems.size()];
		for(int i = 0; i < inMenuItems.size(); i++) {
			JMenuItem menuItem = (JMenuItem)inMenuItems.get(i);
			columnSelectionStates[i] = menuItem.isSelected();
		}
		return columnSelectionStates;
	}

	// Model index stored on each menu item
	private static int[] getModelIndices(List inMenuItems) {
		int[] modelIndices = new int[inMenuItems.size()];
		for(int i = 0; i < inMenuItems.size(); i++) {
			JMenuItem menuItem = (JMenuItem)inMenuItems.get(i);
			// The client property must hold an Integer, as set in createMenuItem; the unboxing
			// cast fails otherwise.
			modelIndices[i] = (Integer)menuItem.getClientProperty(MODEL_INDEX_CLIENT_PROPERTY);
		}
		return modelIndices;
	}

	// Text of each menu item
	private static String[] getColumnNames(List inMenuItems) {
		String[] columnNames = new String[inMenuItems.size()];
		for(int i = 0; i < inMenuItems.size(); i++) {
			JMenuItem menuItem = (JMenuItem)inMenuItems.get(i);
			columnNames[i] = menuItem.getText();
		}
		return columnNames;
	}

	/**
	 * Handles mouse clicks.  Presents and handles a popup menu if needed
	 * when triggers are detected.
	 */
	public class TableHeaderMouseListener extends MouseAdapter {
		private final UIAbstractTable _uiTable;
		private final JTable _swingTable;
		
		// Main menu
		private final JMenu _popupMenu;
		
		public TableHeaderMouseListener(UIAbstractTable inUiTable) {
			_uiTable = inUiTable;
			_swingTable = (JTable)inUiTable.getBasicComponent();
			_popupMenu = new JMenu("Popup Menu");
		}
		/**
		 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
		 */
		public void mouseClicked(MouseEvent inEvent) {
			LOGGER.log(Level.FINE, "ENTRY", new Object[]{inEvent});
			int columnIndex = getBasicTableHeader().columnAtPoint(inEvent.getPoint());
			// With the old-style modifiers, BUTTON3_MASK has the same value as META_MASK, so
			// right-clicks are excluded here as well as meta-clicks.
			if(columnIndex != -1 && !inEvent.isPopupTrigger() &&  (inEvent.getModifiers() & InputEvent.META_MASK) == 0) {
				LOGGER.fine("non popup trigger mouse event fired: " + inEvent);
				// The column oid is looked up by view index, the position on screen.
				fireActionPerformedULC(inEvent.getModifiers(), _uiTable.getColumnOid(columnIndex));
			}
			LOGGER.log(Level.FINE, "RETURN");
		}
		
		/**
		 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
		 */
		public void mousePressed(MouseEvent inEvent) {
			LOGGER.log(Level.FINE, "ENTRY", new Object[]{inEvent});
			// Some platforms report the popup trigger on press and others on release, so both
			// handlers check.
			showPopupMenuIfNeeded(inEvent);
			LOGGER.log(Level.FINE, "RETURN");
		}
			
		/**
		 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
		 */
		public void mouseReleased(MouseEvent inEvent) {
			LOGGER.log(Level.FINE, "ENTRY", new Object[]{inEvent});
			showPopupMenuIfNeeded(inEvent);
			LOGGER.log(Level.FINE, "RETURN");
		}

		/**
		 * Shows the popup menu if needed
		 */
		protected void showPopupMenuIfNeeded(MouseEvent inEvent) {
			// This is stored in the outer field because populateMenu reads it again, so it must be
			// set before preparePopupMenu runs.
			_selectedColumnIndex = _swingTable.columnAtPoint(inEvent.getPoint());
			if(_selectedColumnIndex != -1 && inEvent.isPopupTrigger()) {
				LOGGER.fine("popup trigger mouse event fired: " + inEvent);
				preparePopupMenu(_selectedColumnIndex);
				showPopupMenu(inEvent);
			}
		}

		/**
		 * Prepares the menu which are to be shown to the user.
		 * @param inSelectedColumnIndex Tells which column was selected
		 */
		protected void preparePopupMenu(int inSelectedColumnIndex) {
		    TableColumnModel columnModel = _swingTable.getColumnModel();
		    
			// Get the selected column's name and model index.
			// The name is used to determine if and what top level menu item
			// to place this menu entry into (if the _grouping is used)
		    TableColumn selectedColumn = columnModel.getColumn(inSelectedColumnIndex);
		    int selectedModelIndex = selectedColumn.getModelIndex();
		    
		    // The swing table is still the best source to get a complete listing
		    // of all possible columns from (visible plus invisible)
		    TableModel model = _swingTable.getModel();
		    
		    // Create an entry for all of the possible columns
		    List menuEntries = new ArrayList();
		    // Loops over model columns, not visible ones, so hidden columns get unchecked entries.
		    for(int modelIndex = 0; modelIndex < model.getColumnCount(); modelIndex++) {
		    	JCheckBoxMenuItem menuItem = createMenuItem(modelIndex, inSelectedColumnIndex);
			    menuEntries.add(menuItem);
		    }

		    // Create the single selected column menu entry
		    JCheckBoxMenuItem selectedColumnMenuItem = createMenuItem(selectedModelIndex, inSelectedColumnIndex);
		    
		    populateMenu(menuEntries, selectedColumnMenuItem);
		}

		/**
		 * Creates a menu item for the given model index.
		 * 
		 * @return A check box menu item which allows the user to select whether the column
		 * is visible or not
		 */
		protected JCheckBoxMenuItem createMenuItem(int inModelIndex, int inSelectedColumnIndex) {
		    int numOfVisibleCols = _swingTable.getColumnModel().getColumnCount();
		    TableModel model = _swingTable.getModel();
			String columnName = model.getColumnName(inModelIndex);
		    if(columnName == null) {
		        // A null name falls back to the model index as text, e.g. model index 3 shows as
		        // "3".
		        columnName = new Integer(inModelIndex).toString();
	        }
			        
			JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(columnName);
			menuItem.setName(columnName);
			menuItem.putClientProperty(MODEL_INDEX_CLIENT_PROPERTY, inModelIndex);
		    menuItem.setSelected(isVisibleColumn(inModelIndex));
		    if (menuItem.isSelected()) {
		        // if last remaining column - disable
		        if (numOfVisibleCols < 2) {
		            menuItem.setEnabled(false);
		        }
		    }
		    menuItem.addActionListener(new MenuActionListener(inModelIndex, inSelectedColumnIndex, false));
		    return menuItem;
		}

		/**
		 * @return True if the column in the given model index is visible in the table.
		 */
		protected boolean isVisibleColumn(int inModelIndex) {
			return getColumnForModelIndex(inModelIndex) != null;
		}

		/**
		 * @return The TableColumn assigned to the given columns model index or null if none found.
		 */
		protected @Nullable TableColumn getColumnForModelIndex(int inModelIndex) {
			TableColumnModel columnModel = _swingTable.getColumnModel();
			for(int col = 0; col < columnModel.getColumnCount(); col++) {
				TableColumn column = columnModel.getColumn(col);
				if(column.getModelIndex() == inModelIndex) {
					return column;
				}
			}
			return null;
		}

		/**
		 * Populate the popup menu with all of the columns.
		 * @param inMenuItems All of the columns of which some may be hide.
		 */
		protected void populateMenu(final List inMenuItems, JMenuItem inConvenienceItem) {
		    // The same menu is reused for every popup, so the previous content is cleared before
		    // rebuilding.
		    _popupMenu.removeAll();
		    _popupMenu.add(inConvenienceItem, 0);
		    _popupMenu.addSeparator();
			
			// Sort the menu entries
		    Collections.sort(inMenuItems, MENU_COMPARATOR);

			// Perform grouping if needed
		    Map subMenus = new HashMap();
			for(int i = 0; i < inMenuItems.size(); i++) {
				JMenuItem menuItem = (JMenuItem)inMenuItems.get(i);
				// Items mapped in _grouping go into a sub menu named by their mapped value. Only
				// unmapped items are added to the top level here.
				if(!addToSubMenuIfNeeded(menuItem, subMenus)) {
					_popupMenu.add(menuItem);
				}
			}

			// Add all of the sub menus which contain the menu items
			SortedSet sortedMenuTexts = new TreeSet(subMenus.keySet());
			for(Iterator iterator = sortedMenuTexts.iterator(); iterator.hasNext();) {
				String subMenuText = (String)iterator.next();
				JMenu subMenu = (JMenu)subMenus.get(subMenuText);
				_popupMenu.add(subMenu);
			}

			// Add the Manage Columns...
			if (_manageColumnsDialog != null) {
				JMenuItem manageColumnsItem = new JMenuItem(_manageColumnsDialog.getMenuItemText());
				manageColumnsItem.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent inEvent) {
						// The three arrays are parallel by position and are read at click time, so
						// they reflect the check states at that moment.
						int[] modelIndices = getModelIndices(inMenuItems);
						String[] columnNames = getColumnNames(inMenuItems);
						boolean[] columnSelectionStates = getColumnSelectionStates(inMenuItems);
						UIManageColumnsDialog.BasicManageColumnsDialog basicManageColumnsDialog = _manageColumnsDialog.getBasicManageColumnsDialog();
						basicManageColumnsDialog.setColumnData(modelIndices, columnNames, columnSelectionStates);
						Window window = basicManageColumnsDialog.getOwner();
						basicManageColumnsDialog.setLocationRelativeTo(window);
						basicManageColumnsDialog.setVisible(true);
					}
				});
				_popupMenu.addSeparator();
				_popupMenu.add(manageColumnsItem);
			}
			String selectedColumnName = inConvenienceItem.getText();
			// The match is exact on the column name shown in the menu, or the index text when the
			// name is null; listed columns get no sort entries.
			if (_doNotSortList != null && _doNotSortList.contains(selectedColumnName)) {
				return;
			}
			// Uses the view index stored by showPopupMenuIfNeeded; the sort call receives the
			// model index.
			TableColumn selectedColumn = _swingTable.getColumnModel().getColumn(_selectedColumnIndex);
			int modelIndex = selectedColumn.getModelIndex();
			_popupMenu.addSeparator();
			JCheckBoxMenuItem sortSecondColumnAscItem = new JCheckBoxMenuItem(_sortSecondColumnLabel + selectedColumnName + SORT_ASC);
			// true requests ascending order; the DESC item passes false.
			sortSecondColumnAscItem.addActionListener(new MenuActionListener(modelIndex, _selectedColumnIndex, true));
			_popupMenu.add(sortSecondColumnAscItem);
			JCheckBoxMenuItem sortSecondColumnDescItem = new JCheckBoxMenuItem(_sortSecondColumnLabel + selectedColumnName + SORT_DESC);
			sortSecondColumnDescItem.addActionListener(new MenuActionListener(modelIndex, _selectedColumnIndex, false));
			_popupMenu.add(sortSecondColumnDescItem);
		}


		/**
		 * Adds the menu item to the correct sub menu if this menu item needs to part of a group.
		 */
		private boolean addToSubMenuIfNeeded(JMenuItem inMenuItem, Map inSubMenus) {
		    
			// If no group needed, then return
			String menuItemText = inMenuItem.getText();
			if(_grouping == null || !_grouping.containsKey(menuItemText)) {
				return false;
			}
			
			/* 
			 *  Get the sub menu, create it if needed
			 */
			String subMenuText = (String)_grouping.get(menuItemText);
			JMenu subMenu = (JMenu)inSubMenus.get(subMenuText);
			if(subMenu == null) {
				subMenu = new JMenu(subMenuText);
				inSubMenus.put(subMenuText, subMenu);
			}
			subMenu.add(inMenuItem);
			return true;
		}
	
		/**
		 * Displays the popup menu
		 */
		protected void showPopupMenu(MouseEvent inEvent) {
		    if (inEvent.getComponent() == null){
		        return; 
	        }
		    Component popupOwner = inEvent.getComponent();
		    Point popupLocation = inEvent.getPoint();
		    // getComponent on a JMenu returns the menu itself. Its popup is shown so the JMenu's
		    // separators and sub menus appear as a context menu.
		    JPopupMenu popupMenu = ((JMenu) _popupMenu.getComponent()).getPopupMenu();
		    popupMenu.show(popupOwner, popupLocation.x, popupLocation.y);
		}
		
		/**
		 * Handles user interaction with a menu item.  It adds or removes a column from
		 * the table, or sorts by a second column.
		 */
		protected class MenuActionListener implements ActionListener {
			private final int _modelIndex;
			private final int _selectedColumnIndex;
			private final boolean _isAscOrderSelected;
			
			protected MenuActionListener(int inModelIndex, int inSelectedColumnIndex, boolean inIsAscOrderSelected) {
				_modelIndex = inModelIndex;
				_selectedColumnIndex = inSelectedColumnIndex;				
				_isAscOrderSelected = inIsAscOrderSelected;
			}
			
			/**
			 * Sorts by a second column, or adds or removes the column from the table
			 */
			public void actionPerformed(ActionEvent inEvent) {
				JCheckBoxMenuItem menuItem = (JCheckBoxMenuItem)inEvent.getSource();
				// Sort entries are recognised only by their text starting with the sort label.
				// Other items toggle column visibility.
				if (menuItem.getText() != null && _sortSecondColumnLabel != null && menuItem.getText().startsWith(_sortSecondColumnLabel)) {
					sortSecondColumn(_modelIndex, _isAscOrderSelected);
				}
				else if(menuItem.isSelected()) {
					// Also passes the view index of the column the popup was opened on.
					addColumn(_modelIndex, _selectedColumnIndex);
				}
				else {
					removeColumn(_modelIndex);
				}
			}
		}
	}
	
	/**
	 * Used to sort the popup menu items
	 */
	protected static class MenuComparator implements Comparator {
		public int compare(Object inO1, Object inO2) {
			// Case-insensitive order, so "id" and "ID" sort together.
			return ((JMenuItem)inO1).getText().compareToIgnoreCase(((JMenuItem)inO2).getText());
		}		
	}
	
	private static final Comparator MENU_COMPARATOR = new MenuComparator();
	
	private static final String MODEL_INDEX_CLIENT_PROPERTY = "modelIndex";
	private static final String SORT_ASC = " ASC";
	private static final String SORT_DESC = " DESC";
    private static final Logger LOGGER = LogManager.getLogger(UIPopupTableHeader.class.getName());
		
}
