package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.ButtonView;
import com.talbero.framework.ulc.server.application.view.ContextMenuItemView;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.ulc.server.extension.ULCMultiSelectionEnabler;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCCompoundBorder;
import com.solvozo.base.application.border.ULCTitledBorder;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 *  Represents a view containing a table (with search, button, context menu items, etc.)
 */
public final class BorderedMetafieldTableView extends AbstractMetafieldTableView {
  //  CONSTANT DECLARATIONS

  /**
   * The default number of visible rows to be set for table
   */
  private static final int DEFAULT_VISIBLE_ROW_COUNT = 10;

  /**
   * The default gap used for search and button separators
   */
  private static final int DEFAULT_GAP = 10;

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // INSTANCE VARIABLE DECLARATIONS

  /**
   * Options of the view
   */
  private TableViewOption _options;

  /**
   * Title of the view. Appears inside border if border's on.
   */
  private String _title;

  /**
   * Table view's base component. Contains the button pane and the collapsable pane container
   */
  private ULCBorderLayoutPane _component;

  /**
   * Container pane for collapsable panes that contain content relevant to table (e.g., alarm panel, user graphic view)
   */
  private ULCBorderLayoutPane _collapsablePaneContainer;

  /**
   * Upper collapsable pane
   */
  private IPanel _upperCollapsablePane;

  /**
   * Lower collapsable pane
   */
  private IPanel _lowerCollapsablePane;

  /**
   * Button pane such as it contains in order drop-down buttons, search view and quick buttons respectively from left to
   * right
   */
  private ULCBorderLayoutPane _buttonPane;
  /**
   * The table
   */
  private ULCMetafieldTable _table;

  /**
   * The table scroll pane
   */
  private ULCScrollPane _tableScrollPane;

  /**
   * Contains the buttons on the right side
   */
  private ButtonView _quickButtonView;

  /**
   * Contains the drop down buttons
   */
  private ButtonView _dropDownButtonView;

  /**
   * Map b/w drop-down buttons and their menu items (context menu item views)
   */
  private Map _dropDownMenus;

  /**
   * Search components
   */
  private SearchView _searchView;

  /**
   * Shared context menus
   */
  private ContextMenuItemView _contextMenuItemView;

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // CONSTRUCTION

  /**
   * Constructs/instantiates an instance of <code>BorderedMetafieldTableView</code> with default options
   */
  public BorderedMetafieldTableView() {
    // No title, and TableViewOption.NULL as the starting options.
    this(null, TableViewOption.NULL);
  }

  /**
   * Constructs/instantiates an instance of <code>BorderedMetafieldTableView</code> given the title
   */
  public BorderedMetafieldTableView(String inTitle) {
    this(inTitle, TableViewOption.NULL);
  }

  /**
   * Constructs/instantiates an instance of <code>BorderedMetafieldTableView</code> given the initial options
   */
  public BorderedMetafieldTableView(TableViewOption inOptions) {
    this(null, inOptions);
  }

  /**
   * Constructs/instantiates an instance of <code>BorderedMetafieldTableView</code> given the title and initial options
   */
  public BorderedMetafieldTableView(String inTitle, TableViewOption inOptions) {
    _title = inTitle;
    _options = inOptions;
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // PUBLIC

  @Override
  public String getTitle() {
    return _title;
  }

  @Override
  public void setTitle(String inTitle) {
    _title = inTitle;
    // Re-applies the options so a titled border picks up the new title. Before initialisation the
    // title is only stored.
    applyOptionsIfNeeded();
  }

  @Override
  public TableViewOption getOptions() {
    return _options.replicate();
  }

  @Override
  public void setOptions(TableViewOption inOptions) {
    // A null argument throws NullPointerException here. The field is never null unless the
    // constructor was given null.
    _options = inOptions.replicate();
    applyOptionsIfNeeded();
  }

  protected void initIfNeeded() {
    // _component being non-null marks the view as initialised. Every other UI field is created in
    // initComponents, so public methods call this before touching them.
    if (_component == null) {
      // init & make UI stuff 
      initComponents();
      layoutComponents();
    }
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // PRIVATE

  /**
   * Initializes the sub-components
   */
  private void initComponents() {
    // create components
    _component = new ULCBorderLayoutPane(0, 3);

    _component.setOpaque(false);

    _collapsablePaneContainer = new ULCBorderLayoutPane(0, 0);

    // No collapsable panes exist after a fresh initialisation; the table alone fills CENTER.
    _upperCollapsablePane = null;
    _lowerCollapsablePane = null;

    // The horizontal gap of 14 separates drop-downs (WEST), search (CENTER) and quick buttons
    // (EAST).
    _buttonPane = new ULCBorderLayoutPane(14, 0);
    // The 1-pixel bottom border separates the button row from the table below.
    _buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));
    _buttonPane.setOpaque(false);
    // showButtonPaneIfNeeded shows the pane once any quick button, drop-down button or search
    // component is present.
    _buttonPane.setVisible(false); // unless there are components that inherently makes it visible

    _table = createTable();
    // Must come after createTable, because createScrollPane wraps _table and reads its background
    // and row height.
    _tableScrollPane = createScrollPane();

    _quickButtonView = new ButtonView(2);
    _quickButtonView.getComponent().setOpaque(false);

    _dropDownButtonView = new ButtonView(2);
    _dropDownButtonView.getComponent().setOpaque(false);

    _dropDownMenus = new HashMap();

    _searchView = new SearchView(2);
    _searchView.getComponent().setOpaque(false);

    _contextMenuItemView = new ContextMenuItemView();

    // applies options specified upon creation
    applyOptionsIfNeeded();
  }

  /**
   * Creates and returns table like how it should be
   */
  protected ULCMetafieldTable createTable() {
    ULCMetafieldTable table = new ULCMetafieldTable();

    // Columns are not built from the model, so they must be added to the column model explicitly.
    table.setAutoCreateColumnsFromModel(false);
    table.setShowVerticalLines(false);
    table.setShowHorizontalLines(true);

    // remove margin between columns
    table.getColumnModel().setColumnMargin(0);

    // set selection mode to multiple selection
    table.setSelectionMode(2);
    table.setAutoResizeMode(3);
    return table;
  }

  /**
   * Creates and returns table scroll pane
   */
  protected ULCScrollPane createScrollPane() {
    ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(_table);
    // The viewport takes the table background, so the empty area below the last row matches the
    // rows.
    scrollPane.setViewportBackground(_table.getBackground());

    // The grey line border is set only under this look and feel; otherwise the scroll pane keeps
    // its default border.
    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      scrollPane.setBorder(BorderFactory.createLineBorder(new Color(0x84, 0x82, 0x84)));
    }

    // The preferred height equals visible rows times row height. For example, 10 rows of 16 pixels
    // give 160. A width of 0 leaves the width to the layout. This reads _table, so createTable
    // must run first.
    _table.setPreferredScrollableViewportSize(new Dimension(0, (getVisibleRowCount()) * _table.getRowHeight()));

    return scrollPane;
  }

  /**
   * Returns the number of visible rows to be set to table. Default is <code>DEFAULT_VISIBLE_ROW_COUNT</code>
   */
  protected int getVisibleRowCount() {
    return DEFAULT_VISIBLE_ROW_COUNT;
  }

  /**
   * Layouts sub-components
   */
  private void layoutComponents() {
    // layout buttons
    _buttonPane.add(_dropDownButtonView.getComponent(), ULCBorderLayoutPane.WEST);
    _buttonPane.add(_searchView.getComponent(), ULCBorderLayoutPane.CENTER);
    _buttonPane.add(_quickButtonView.getComponent(), ULCBorderLayoutPane.EAST);

    _collapsablePaneContainer.add(_tableScrollPane, ULCBorderLayoutPane.CENTER);

    _component.add(_buttonPane, ULCBorderLayoutPane.NORTH);
    _component.add(_collapsablePaneContainer, ULCBorderLayoutPane.CENTER);
  }

  /**
   * Applies options specified by the user only in the case that it has been fully initialized
   */
  private void applyOptionsIfNeeded() {
    // Before initialisation there are no components to style. setTitle and setOptions then only
    // store values, and initComponents applies them once _component exists.
    if (_component != null) {
      applyOptions();
    }
  }

  /**
   * Applies options to the user interface elements
   */
  private void applyOptions() {
    // SHOW_BORDER_LINE takes effect only together with SHOW_MARGIN.
    if (_options.contains(TableViewOption.SHOW_MARGIN)) {
      // if it doesnt show margin, there wouldnt be border line either
      if (_options.contains(TableViewOption.SHOW_BORDER_LINE)) {
        // both margin & border are needed

        // empty borders for the outer margin and the inner padding
        ULCAbstractBorder outerEmptyBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);
        ULCAbstractBorder innerEmptyBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);

        // titled border around the whole pane; the compound border
        // creates space b/w the border line and the inner components
        ULCTitledBorder titledBorder = BorderFactory.createTitledBorder(_title);

        // The border is nested from outside in: 3-pixel empty margin, titled line, then 3-pixel
        // padding. This leaves 3 pixels outside the line and 3 between the line and the content on
        // each side.
        ULCCompoundBorder border = BorderFactory.createCompoundBorder(titledBorder, innerEmptyBorder);

        // need the space b/w closing border line and other components
        border = BorderFactory.createCompoundBorder(outerEmptyBorder, border);

        // just set _component's border
        _component.setBorder(border);
      } else {
        ViewHelper.attachEmptyBorder(_component);
      }
    } else {
      // don't show margin, neither do border
      ULCAbstractBorder border = BorderFactory.createEmptyBorder(0, 0, 0, 0);
      // An explicit zero border is set so that switching the options off replaces any border set
      // earlier.
      _component.setBorder(border);
    }
  }

  @Override
  public void setEnabled(boolean inEnable) {
    if (inEnable) {
      // enable base components
      getComponent().setEnabled(true);
      getTable().setEnabled(true);
      getTableScrollPane().setEnabled(true);

      // enable search components
      ULCComponent[] searchComponents = _searchView.getComponents();
      for (int i = 0; i < searchComponents.length; i++) {
        ULCComponent searchComponent = searchComponents[i];
        enableIfNeeded(searchComponent);
      }

      // enable quick buttons
      ULCAbstractButton[] buttons = _quickButtonView.getButtons();
      for (int i = 0; i < buttons.length; i++) {
        ULCAbstractButton button = buttons[i];
        enableIfNeeded(button);
      }

      // re-enable drop downs only if there are items in associated menus
      showDropDownsIfNeeded();

      // enable context menu items
      ULCMenuItem[] contextMenuItems = _contextMenuItemView.getContextMenuItems();
      for (int i = 0; i < contextMenuItems.length; i++) {
        ULCMenuItem contextMenuItem = contextMenuItems[i];
        enableIfNeeded(contextMenuItem);
      }
    } else {
      // disable base components
      getComponent().setEnabled(false);
      getTable().setEnabled(false);
      getTableScrollPane().setEnabled(false);

      // disable search components
      ULCComponent[] searchComponents = _searchView.getComponents();
      for (int i = 0; i < searchComponents.length; i++) {
        ULCComponent searchComponent = searchComponents[i];
        disable(searchComponent);
      }

      // disable quick buttons
      ULCAbstractButton[] buttons = _quickButtonView.getButtons();
      for (int i = 0; i < buttons.length; i++) {
        ULCAbstractButton button = buttons[i];
        disable(button);
      }

      // disable drop downs
      ULCAbstractButton[] dropDownButtons = _dropDownButtonView.getButtons();
      for (int i = 0; i < dropDownButtons.length; i++) {
        ULCAbstractButton dropDownButton = dropDownButtons[i];
        disable(dropDownButton);
      }

      // disable context menu items
      ULCMenuItem[] contextMenuItems = _contextMenuItemView.getContextMenuItems();
      for (int i = 0; i < contextMenuItems.length; i++) {
        ULCMenuItem contextMenuItem = contextMenuItems[i];
        disable(contextMenuItem);
      }
    }
  }

  /**
   * Re-registers the enabler associated with the <code>ULCComponent</code> if it's not <code>null</code>, and enables
   * the component otherwise
   * 
   * @param inComponent - the <code>ULCComponent</code> to be enabled / re-enabled
   */
  private void enableIfNeeded(ULCComponent inComponent) {
    IEnabler enabler = inComponent.getEnabler();
    if (enabler != null) {
      // Clearing and then setting the same enabler re-registers it, so the component's enabled
      // state comes from the enabler's own rule instead of being forced on. Only components with
      // no enabler are enabled directly.
      inComponent.setEnabler(null);
      inComponent.setEnabler(enabler);
      if (enabler instanceof ULCMultiSelectionEnabler) {
        ULCMultiSelectionEnabler enablingableEnabler = (ULCMultiSelectionEnabler) enabler;
        // Undoes the setEnablingable(false) done in disable(), so the multi-selection enabler may
        // enable its component again.
        enablingableEnabler.setEnablingable(true);
      }
    } else {
      inComponent.setEnabled(true);
    }
  }

  /**
   * Disables the given component and, if its enabler is a <code>ULCMultiSelectionEnabler</code>, stops it from
   * enabling the component
   * 
   * @param inComponent - the <code>ULCComponent</code> to be disabled
   */
  private void disable(ULCComponent inComponent) {
    IEnabler enabler = inComponent.getEnabler();

    if (enabler != null) {
      if (enabler instanceof ULCMultiSelectionEnabler) {
        ULCMultiSelectionEnabler enablingableEnabler = (ULCMultiSelectionEnabler) enabler;
        // Turned back on only by enableIfNeeded. Until then this enabler is told not to enable the
        // component, which setEnabled(false) alone would not cover.
        enablingableEnabler.setEnablingable(false);
      }
    }
    inComponent.setEnabled(false);
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // IMPLEMENTS

  @Override
  public ULCComponent getComponent() {
    // lazily initializes the view
    initIfNeeded();

    return _component;
  }

  @Override
  public ULCMetafieldTable getTable() {
    // lazily initializes the view
    initIfNeeded();

    return _table;
  }

  public ULCScrollPane getTableScrollPane() {
    // lazily initializes the view
    initIfNeeded();

    return _tableScrollPane;
  }

  public IPanel getUpperCollapsablePane() {
    return _upperCollapsablePane;
  }

  /**
   * _collapsablePaneContainer is used without initIfNeeded, so the view must already be
   * initialised. The old pane is removed first so that only one component occupies the NORTH slot.
   * Null clears the slot.
   */
  public void setUpperCollapsablePane(IPanel inUpperCollapsablePane) {
    if (_upperCollapsablePane != null) {
      ULCComponent currentUpperComponent = _upperCollapsablePane.getComponent();
      _collapsablePaneContainer.remove(currentUpperComponent);
    }

    _upperCollapsablePane = inUpperCollapsablePane;

    if (_upperCollapsablePane != null) {
      ULCComponent newUpperComponent = _upperCollapsablePane.getComponent();
      _collapsablePaneContainer.add(newUpperComponent, ULCBorderLayoutPane.NORTH);
    }
  }

  public IPanel getLowerCollapsablePane() {
    return _lowerCollapsablePane;
  }

  /**
   * Like setUpperCollapsablePane, this needs an initialised view. The old pane is removed before
   * the new one is put in the SOUTH slot, and null clears it.
   */
  public void setLowerCollapsablePane(IPanel inLowerCollapsablePane) {
    if (_lowerCollapsablePane != null) {
      ULCComponent currentLowerComponent = _lowerCollapsablePane.getComponent();
      _collapsablePaneContainer.remove(currentLowerComponent);
    }

    _lowerCollapsablePane = inLowerCollapsablePane;

    if (_lowerCollapsablePane != null) {
      ULCComponent newLowerComponent = _lowerCollapsablePane.getComponent();
      _collapsablePaneContainer.add(newLowerComponent, ULCBorderLayoutPane.SOUTH);
    }
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // SEARCH METHODS

  /**
   * Returns the search component bound to the <code>UserAction</code>
   * 
   * @param inAction - the action that the search component is bound to
   */
  public ULCComponent getSearchComponent(UserAction inAction) {
    initIfNeeded();
    return _searchView.getComponent(inAction);
  }

  /**
   * Adds the search component bound to the given <code>UserAction</code>; the constraint is ignored
   */
  public void addSearchComponent(UserAction inAction, ULCComponent inComponent,
          @SuppressWarnings("unused") Object inConstraint) {
    // The constraint is accepted only for signature compatibility. Search components are always
    // added at the search view's own position.
    initIfNeeded();
    _searchView.addComponent(inAction, inComponent);

    showButtonPaneIfNeeded();
  }

  /**
   * Adds a search separator
   */
  public void addSearchSeparator() {
    initIfNeeded();
    _searchView.addGap(DEFAULT_GAP);
  }

  /**
   * Removes the search component bound to the given <code>UserAction</code>
   */
  public void removeSearchComponent(UserAction inAction) {
    initIfNeeded();
    _searchView.removeComponent(inAction);
  }

  /**
   * Removes all the search components
   */
  public void removeAllSearchComponents() {
    initIfNeeded();
    _searchView.removeAll();
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // BUTTON METHODS

  /**
   * Returns the button bound to the given <code>UserAction</code>
   */
  public ULCButton getButton(UserAction inAction) {
    initIfNeeded();
    return _quickButtonView.getButton(inAction);
  }

  /**
   * Adds the button bound to the given <code>UserAction</code> at the position given by the constraint
   */
  public void addButton(UserAction inAction, ULCButton inButton, Object inConstraint) {
    initIfNeeded();

    configureButton(inButton);

    ULCAbstractButton relativeToButton = null;
    if (inConstraint instanceof UserAction) {
      relativeToButton = _quickButtonView.getButton(inConstraint);
    } else if (TableViewOption.LEADING.equals(inConstraint)) {
      ULCAbstractButton[] buttons = _quickButtonView.getButtons();
      // LEADING inserts before the current first button. With no buttons it gives null, which
      // appends, and the new button is first anyway.
      relativeToButton = buttons.length > 0 ? buttons[0] : null;
    } else if (TableViewOption.TRAILING.equals(inConstraint)) {
      relativeToButton = null; // means, insert source button to the last column
    } else if (inConstraint instanceof Object[]) {
      Object[] constraints = (Object[]) inConstraint;
      if (constraints.length > 0 && constraints[0] instanceof UserAction) {
        relativeToButton = _quickButtonView.getButton(constraints[0]);

        // determine L or R
        if (constraints.length > 1 && constraints[1] instanceof TableViewOption) {
          TableViewOption option = (TableViewOption) constraints[1];
          if (TableViewOption.LEFT.equals(option)) {
            // go with relative button
          } else if (TableViewOption.RIGHT.equals(option)) {
            ULCAbstractButton[] buttons = _quickButtonView.getButtons();
            int index = Arrays.asList(buttons).indexOf(relativeToButton);
            // relativeToButton is null if index + 1 > buttons.length,
            // i.e., relativeToButton is the last button
            relativeToButton = ((++index > 0) && index < buttons.length) ? buttons[index] : null;
          }
        }
      }
    }
    _quickButtonView.addButton(inAction, inButton, relativeToButton);

    showButtonPaneIfNeeded();
  }

  /**
   * Performs any further configuration on the given <code>ULCButton</code> before it's added to the display
   */
  protected void configureButton(ULCButton inButton) {

    inButton.setMargin(new Insets(2, 2, 2, 2));
  }

  /**
   * Removes the button associated with given <code>UserAction</code>
   */
  public void removeButton(UserAction inAction) {
    initIfNeeded();
    _quickButtonView.removeButton(inAction);

    showButtonPaneIfNeeded();
  }

  /**
   * Removes all the quick buttons
   */
  public void removeAllButtons() {
    initIfNeeded();
    _quickButtonView.removeAll();

    showButtonPaneIfNeeded();
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // DROP DOWN BUTTON METHODS

  /**
   * Returns the drop down button bound to the given <code>UserAction</code>
   */
  public ULCButton getDropDownButton(UserAction inAction) {
    initIfNeeded();
    return _dropDownButtonView.getButton(inAction);
  }

  /**
   * Adds the drop down button bound to the given <code>UserAction</code> at the position given by the constraint and
   * creates an empty menu for it
   */
  public void addDropDownButton(UserAction inUserAction, ULCDropDownButton inButton, Object inConstraint) {
    initIfNeeded();

    configureDropDownButton(inButton);

    ULCAbstractButton relativeToButton = null;
    if (inConstraint instanceof UserAction) {
      relativeToButton = _dropDownButtonView.getButton(inConstraint);
    } else if (TableViewOption.LEADING.equals(inConstraint)) {
      ULCAbstractButton[] buttons = _dropDownButtonView.getButtons();
      // LEADING inserts before the current first drop-down button, or appends when there are none.
      relativeToButton = buttons.length > 0 ? buttons[0] : null;
    } else if (TableViewOption.TRAILING.equals(inConstraint)) {
      relativeToButton = null; // means, insert source button to the last column
    } else if (inConstraint instanceof Object[]) {
      Object[] constraints = (Object[]) inConstraint;
      if (constraints.length > 0 && constraints[0] instanceof UserAction) {
        relativeToButton = _dropDownButtonView.getButton(constraints[0]);

        // determine L or R
        if (constraints.length > 1 && constraints[1] instanceof TableViewOption) {
          TableViewOption option = (TableViewOption) constraints[1];
          if (TableViewOption.LEFT.equals(option)) {
            // go with relative button
          } else if (TableViewOption.RIGHT.equals(option)) {
            ULCAbstractButton[] buttons = _dropDownButtonView.getButtons();
            int index = Arrays.asList(buttons).indexOf(relativeToButton);

            // relativeToButton is null if index + 1 > buttons.length,
            // i.e., relativeToButton is the last button
            relativeToButton = ((++index > 0) && index < buttons.length) ? buttons[index] : null;
          }
        }
      }
    }

    _dropDownButtonView.addButton(inUserAction, inButton, relativeToButton);
    // Each drop-down button owns one menu view keyed by the same action. addMenuItem,
    // removeMenuItem and addMenuSeparator find the menu through this map.
    _dropDownMenus.put(inUserAction, new ContextMenuItemView());

    // The new button's menu is still empty, so this leaves it disabled and with no menu until an
    // item is added.
    showDropDownsIfNeeded();
    showButtonPaneIfNeeded();
  }

  /**
   * Performs any further configuration on the given <code>ULCButton</code> before it's added to the display
   */
  protected void configureDropDownButton(ULCButton inButton) {

    inButton.setMargin(new Insets(2, 2, 2, 2));
  }

  /**
   * Removes the drop down button associated with given <code>UserAction</code> together with its menu
   */
  public void removeDropDownButton(UserAction inAction) {
    initIfNeeded();
    _dropDownButtonView.removeButton(inAction);
    // Keeps the menu map in step with the buttons. A stale key would make showDropDownsIfNeeded
    // look up a missing button.
    _dropDownMenus.remove(inAction);

    // should be made invisible if it's been empty ~after button removal~
    showButtonPaneIfNeeded();
  }

  /**
   * Removes all the drop-down buttons together with their menus
   */
  public void removeAllDropDownButtons() {
    initIfNeeded();
    _dropDownButtonView.removeAll();
    _dropDownMenus.clear();

    // should be made invisible if it's been empty ~after button removal~
    showButtonPaneIfNeeded();
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // CONTEXT MENU ITEM METHODS

  /**
   * Returns the context menu item bound to the given <code>UserAction</code>
   */
  public ULCMenuItem getContextMenuItem(UserAction inAction) {
    initIfNeeded();
    return _contextMenuItemView.getContextMenuItem(inAction);
  }

  /**
   * Performs any further configuration on the given <code>ULCMenuItem</code> before it's added to the display
   */
  protected void configureContextMenuItem(ULCMenuItem inMenuItem) {
    // nothing by default
  }

  /**
   * Removes the context menu item associated with given <code>UserAction</code>
   */
  public void removeContextMenuItem(UserAction inAction) {
    initIfNeeded();
    _contextMenuItemView.removeContextMenuItem(inAction);
    showPopupMenuIfNeeded();
  }

  /**
   * Removes all the context menu items
   */
  public void removeAllContextMenuItems() {
    initIfNeeded();
    _contextMenuItemView.removeAllContextMenuItems();
    showPopupMenuIfNeeded();
  }

  @Nullable
  public ULCMenuItem getMenuItem(Object inParent, UserAction inAction) {
    initIfNeeded();

    // Only drop-down buttons are looked up; items nested as submenus are not found through an
    // unknown parent key.
    ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(inParent);
    if (menuItemView == null) {
      return null;
    }
    return menuItemView.getContextMenuItem(inAction);
  }

  /**
   * Adds the menu item to the menu of the drop-down button bound to <code>inParentAction</code>, or, if there's no such
   * button, as submenu item of the drop-down menu item bound to <code>inParentAction</code>
   */
  public void addMenuItem(UserAction inParentAction, UserAction inAction, ULCMenuItem inMenuItem,
          Object inConstraint) {
    initIfNeeded();

    configureMenuItem(inMenuItem);

    ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(inParentAction);
    // The parent is not a drop-down button. Each drop-down menu is searched for a menu item bound
    // to inParentAction, and the new item is nested under the first match.
    if (menuItemView == null) {
      // check if there's a submenu named as inParentAction
      // to do this, we need to iterate over drop down context views
      Collection allDropDownMenus = _dropDownMenus.values();
      for (Iterator iterator = allDropDownMenus.iterator(); iterator.hasNext(); ) {
        ContextMenuItemView cmiView = (ContextMenuItemView) iterator.next();
        ULCMenuItem parent = cmiView.getContextMenuItem(inParentAction);
        // The found parent is cast to ULCMenu, so a parent bound to a plain menu item throws
        // ClassCastException.
        if (parent != null) {
          // inParentAction is a submenu, so use next two params
          cmiView.addContextMenuItemAsSubmenu((ULCMenu) parent, inAction, inMenuItem);

          // return immediately, no need to continue
          return;
        }
      }

      // If no drop-down menu contains the parent, the item is not added anywhere and nothing is
      // reported.
      return;
    }

    ULCMenuItem relativeToMenuItem = null;

    // Object[] constraints are not handled for menus. Any constraint other than a UserAction or
    // LEADING leaves null, the same as TRAILING.
    if (inConstraint instanceof UserAction) {
      relativeToMenuItem = menuItemView.getContextMenuItem(inConstraint);
    } else if (TableViewOption.LEADING.equals(inConstraint)) {
      ULCMenuItem[] menuItems = menuItemView.getContextMenuItems();
      // LEADING inserts before the first item of this drop-down menu, or appends when it is empty.
      relativeToMenuItem = menuItems.length > 0 ? menuItems[0] : null;
    } else if (TableViewOption.TRAILING.equals(inConstraint)) {
      relativeToMenuItem = null;
    }

    menuItemView.addContextMenuItem(inAction, inMenuItem, relativeToMenuItem);

    showDropDownsIfNeeded();
  }

  /**
   * Adds the context menu item bound to the given <code>UserAction</code>
   * 
   * @param inParentAction - the action of the parent menu, or <code>null</code> for a top-level item
   * @param inAction - the action that the context menu item is bound to
   * @param inMenuItem - the context menu item itself
   * @param inConstraint - the constraint (either a <code>UserAction</code> to insert relative to or
   *        TableViewOption.LEADING / TableViewOption.TRAILING)
   */
  public void addContextMenuItem(UserAction inParentAction, UserAction inAction, ULCMenuItem inMenuItem,
          Object inConstraint) {
    initIfNeeded();

    configureContextMenuItem(inMenuItem);

    // A parent action that matches no existing item falls through, and the item is added at top
    // level instead.
    if (inParentAction != null) {
      ULCMenuItem parent = _contextMenuItemView.getContextMenuItem(inParentAction);

      // The parent is cast to ULCMenu, so it must be a menu and not a plain menu item.
      if (parent != null) {
        // add as submenu item of the parent
        _contextMenuItemView.addContextMenuItemAsSubmenu((ULCMenu) parent, inAction, inMenuItem);
        // return immediately, no need to continue
        return;
      }
      // else, continue to add as top-level item
    }

    ULCMenuItem relativeToMenuItem = null;

    if (inConstraint instanceof UserAction) {
      relativeToMenuItem = _contextMenuItemView.getContextMenuItem(inConstraint);
    } else if (TableViewOption.LEADING.equals(inConstraint)) {
      ULCMenuItem[] menuItems = _contextMenuItemView.getContextMenuItems();
      // LEADING inserts before the first top-level item, or appends when the menu is empty.
      relativeToMenuItem = menuItems.length > 0 ? menuItems[0] : null;
    } else if (TableViewOption.TRAILING.equals(inConstraint)) {
      relativeToMenuItem = null;
    }
    _contextMenuItemView.addContextMenuItem(inAction, inMenuItem, relativeToMenuItem);

    showPopupMenuIfNeeded();
  }

  /**
   * Performs any further configuration on the given <code>ULCMenuItem</code> before it's added to the display
   */
  protected void configureMenuItem(ULCMenuItem inMenuItem) {
    // nothing by default
  }

  /**
   * Removes the menu item associated with given <code>UserAction</code> from the drop-down menu of
   * <code>inParentAction</code>
   * 
   * @param inParentAction - the action of the drop-down button
   * @param inAction - the action that the menu item is bound to
   */
  public void removeMenuItem(UserAction inParentAction, UserAction inAction) {
    initIfNeeded();

    ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(inParentAction);
    if (menuItemView == null) {
      return;
    }
    menuItemView.removeContextMenuItem(inAction);
    showDropDownsIfNeeded();
  }

  /**
   * Removes all the menu items from the drop-down menu of <code>inParentAction</code>
   */
  public void removeAllMenuItems(UserAction inParentAction) {
    initIfNeeded();

    ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(inParentAction);
    if (menuItemView == null) {
      return;
    }
    menuItemView.removeAllContextMenuItems();
    showDropDownsIfNeeded();
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // SEPARATOR METHODS

  /**
   * Adds a quick button separator
   */
  public void addButtonSeparator(UserAction inUserAction) {
    initIfNeeded();
    // A separator is a 10-pixel gap to the left of the button bound to inUserAction, not a
    // separate component.
    _quickButtonView.setLeftGap(inUserAction, DEFAULT_GAP);
  }

  /**
   * Adds a drop down button separator
   */
  public void addDropDownButtonSeparator(UserAction inUserAction) {
    initIfNeeded();
    // Same as for quick buttons: a left gap of DEFAULT_GAP before the drop-down button of
    // inUserAction.
    _dropDownButtonView.setLeftGap(inUserAction, DEFAULT_GAP);
  }

  /**
   * Adds a separator to the drop-down menu of the button bound to <code>inParentAction</code>
   */
  public void addMenuSeparator(UserAction inParentAction, UserAction inUserAction) {
    initIfNeeded();

    ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(inParentAction);
    // An unknown parent action is ignored, and no separator is added.
    if (menuItemView == null) {
      return;
    }
    menuItemView.addSeparator(inUserAction);
  }

  /**
   * Adds a context menu separator
   */
  public void addContextMenuItemSeparator(UserAction inUserAction) {
    initIfNeeded();
    _contextMenuItemView.addSeparator(inUserAction);
  }

  // ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  // OTHER STUFF

  /**
   * Sets the context popup menu on the table if it has items, and removes it when it's empty
   */
  protected void showPopupMenuIfNeeded() {
    // getTable initialises the view if needed, so this is safe to call before the component
    // exists.
    ULCMetafieldTable table = getTable();
    ULCPopupMenu tablePopupMenu = table.getComponentPopupMenu();
    // Same attach/detach rule as for the drop-downs. The table gets the shared popup only while it
    // has at least one item, so an empty popup is never shown.
    if (tablePopupMenu == null && _contextMenuItemView.getPopupMenu().getComponentCount() > 0) {
      table.setComponentPopupMenu(_contextMenuItemView.getPopupMenu());
    } else if (tablePopupMenu != null && _contextMenuItemView.getPopupMenu().getComponentCount() == 0) {
      table.setComponentPopupMenu(null);
    }
  }

  /**
   * Attaches or detaches each drop-down button's menu depending on whether it has items, and enables the button only
   * when it has a menu
   */
  protected void showDropDownsIfNeeded() {
    // need a list for index number
    List userActions = new ArrayList(_dropDownMenus.keySet());
    // The keys are copied into a list so they can be walked by index.
    for (int i = 0; i < userActions.size(); i++) {
      UserAction userAction = (UserAction) userActions.get(i);
      ContextMenuItemView menuItemView = (ContextMenuItemView) _dropDownMenus.get(userAction);
      // The cast holds because every key in _dropDownMenus is added in addDropDownButton together
      // with a ULCDropDownButton under the same action. Removal also happens in pairs, so keys and
      // buttons stay in step.
      ULCDropDownButton button = (ULCDropDownButton) _dropDownButtonView.getButton(userAction);

      // set or remove menu
      ULCPopupMenu buttonDropDownMenu = button.getDropDownMenu();
      // A menu is attached only when none is set and items exist, and detached only when one is
      // set and the count is zero. Repeated calls therefore change nothing.
      if (buttonDropDownMenu == null && menuItemView.getPopupMenu().getComponentCount() > 0) {
        button.setDropDownMenu(menuItemView.getPopupMenu());
      } else if (buttonDropDownMenu != null && menuItemView.getPopupMenu().getComponentCount() == 0) {
        button.setDropDownMenu(null);
      }

      // A drop-down button is enabled exactly when a menu is attached, i.e. when its menu view has
      // at least one item.
      button.setEnabled(button.getDropDownMenu() != null);
    }
  }

  protected void showButtonPaneIfNeeded() {
    // The pane is hidden only when all three parts are empty. It is recomputed by the button and
    // drop-down add and remove methods, and when a search component is added.
    boolean isButtonPaneEmpty = _quickButtonView.size() == 0 && _dropDownButtonView.size() == 0 && _searchView.size() == 0;
    _buttonPane.setVisible(!isButtonPaneEmpty);
  }

}
