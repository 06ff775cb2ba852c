/*
 * Builds the Navis look and feel on top of the JGoodies Plastic3D look and feel. Component
 * defaults are set up in four steps. First Plastic3D fills the table. Then every existing key
 * ending in certain suffixes is overwritten. Then colors, margins, icons and internal-frame
 * settings go through UIManager, and borders and gradient colors are written into the table.
 * Finally, on macOS, Ctrl-based copy, paste and cut bindings are moved to Command. Class defaults
 * map UI delegate keys to Navis delegate class names, and on macOS a Mac table delegate replaces
 * the table one. Private helpers build the popup and text borders and detect the operating system
 * for both init methods.
 */
package com.talbero.framework.ulc.client.lnf.navis;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.talbero.framework.ulc.client.lnf.navis.border.NavisBorderFactory;
import com.talbero.framework.ulc.client.lnf.navis.border.NavisButtonBorder;
import com.talbero.framework.ulc.client.lnf.navis.border.NavisPanelBorder;
import com.talbero.framework.ulc.client.lnf.navis.border.NavisTableHeaderBorder;

import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;

public class NavisLookAndFeel extends Plastic3DLookAndFeel {

	  /**
	   * Name, ID and description are plain constants; the name and the ID are both "Navis".
	   */
	  public String getName() {return "Navis";}
	  public String getID() {return "Navis";}
	  public String getDescription() {return "The Navis Look and Feel";}

	 
	/**
	 * Runs the Plastic3D setup first so that the suffix overrides and the table writes below
	 * replace its values rather than being replaced by them. Later steps depend on this order: the
	 * Mac key conversion only finds focus input maps that super has already put into inTable.
	 */
	protected void initComponentDefaults(UIDefaults inTable) {
	
		super.initComponentDefaults(inTable);
		
		// Local colors shared by several entries in the defaults array below. defaultBackground
		// feeds both TabbedPane.gradientBright and TabbedPane.contentAreaColor. borderLine is used
		// for the panel, tabbed pane and vertical toggle button border lines.
		ColorUIResource defaultBackground = new ColorUIResource(219, 223,230);
		ColorUIResource borderLine = new ColorUIResource(128,128,128);
		
		// Each call rewrites only keys already present in inTable whose names end with the suffix,
		// so no new keys are added. The match is case-sensitive: "Label.background" is changed
		// here, but "List.selectionBackground" is not, because it ends in "Background" with a
		// capital B.
		overrideUIDefaults(inTable, ".background", NavisLookAndFeelColors.DEFAULT_BACKGROUND_COLOR);
		overrideUIDefaults(inTable, ".foreground", NavisLookAndFeelColors.DEFAULT_FOREGROUND_COLOR);
		overrideUIDefaults(inTable, ".selectionBackground", NavisLookAndFeelColors.SELECTION_BACKGROUND_COLOR);
		overrideUIDefaults(inTable, ".selectionForeground", NavisLookAndFeelColors.SELECTION_FOREGROUND_COLOR);
		overrideUIDefaults(inTable, ".disabledForeground", NavisLookAndFeelColors.DISABLED_FOREGROUND_COLOR);
		overrideUIDefaults(inTable, ".disabledText", NavisLookAndFeelColors.DISABLED_FOREGROUND_COLOR);
		overrideUIDefaults(inTable, ".focus", NavisLookAndFeelColors.FOCUS_COLOR);
		// The literal 2 is autoboxed to an Integer, so every existing "*.textIconGap" entry ends
		// up holding Integer 2.
		overrideUIDefaults(inTable, ".textIconGap", 2);

		// Color settings
		UIManager.put("List.background", NavisLookAndFeelColors.LIST_BACKGROUND_COLOR);
		UIManager.put("Table.background", NavisLookAndFeelColors.TABLE_BACKGROUND_COLOR);
		UIManager.put("Tree.background", NavisLookAndFeelColors.TREE_BACKGROUND_COLOR);
		UIManager.put("ComboBox.background", NavisLookAndFeelColors.COMBOBOX_BACKGROUND_COLOR);
		
		UIManager.put("TextField.background", NavisLookAndFeelColors.TEXTFIELD_BACKGROUND_COLOR);
		UIManager.put("TextArea.background", NavisLookAndFeelColors.TEXTAREA_BACKGROUND_COLOR);
		UIManager.put("PasswordField.background", NavisLookAndFeelColors.PASSWORD_BACKGROUND_COLOR);
		UIManager.put("Viewport.background", NavisLookAndFeelColors.VIEWPORT_BACKGROUND_COLOR);
		
		// Menu color definitions
		UIManager.put("Menu.background", NavisLookAndFeelColors.MENU_BACKGROUND_COLOR);
		UIManager.put("Menu.foreground", NavisLookAndFeelColors.MENU_FOREGROUND_COLOR);
		UIManager.put("Menu.disabledForeground", NavisLookAndFeelColors.MENU_DISABLED_FOREGROUND_COLOR);
		UIManager.put("Menu.selectionBackground", NavisLookAndFeelColors.SELECTED_MENU_BACKGROUND_COLOR);
		UIManager.put("Menu.selectionForeground", NavisLookAndFeelColors.SELECTED_MENU_FOREGROUND_COLOR);
		UIManager.put("Menu.borderPainted", Boolean.FALSE);
		UIManager.put("Menu.margin", new InsetsUIResource(2, 4, 1 ,4));
		
		UIManager.put("MenuItem.background", NavisLookAndFeelColors.MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("MenuItem.foreground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("MenuItem.disabledForeground", NavisLookAndFeelColors.MENU_ITEM_DISABLED_FOREGROUND_COLOR);
		UIManager.put("MenuItem.selectionBackground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("MenuItem.selectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("MenuItem.acceleratorForeground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("MenuItem.acceleratorSelectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("MenuItem.margin", new InsetsUIResource(5, 2, 3 ,2));
		
		UIManager.put("CheckBoxMenuItem.background", NavisLookAndFeelColors.MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.foreground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.disabledForeground", NavisLookAndFeelColors.MENU_ITEM_DISABLED_FOREGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.selectionBackground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.selectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.acceleratorForeground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.acceleratorSelectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("CheckBoxMenuItem.margin", new InsetsUIResource(5, 2, 3 ,2));
		
		UIManager.put("RadioButtonMenuItem.background", NavisLookAndFeelColors.MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.foreground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.disabledForeground", NavisLookAndFeelColors.MENU_ITEM_DISABLED_FOREGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.selectionBackground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_BACKGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.selectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.acceleratorForeground", NavisLookAndFeelColors.MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.acceleratorSelectionForeground", NavisLookAndFeelColors.SELECTED_MENU_ITEM_FOREGROUND_COLOR);
		UIManager.put("RadioButtonMenuItem.margin", new InsetsUIResource(5, 2, 3 ,2));
		
		// Popup menu
		UIManager.put("PopupMenu.background", NavisLookAndFeelColors.MENU_ITEM_BACKGROUND_COLOR);
		// The same border builder is used for the combo box popup below; only the line color
		// differs.
		UIManager.put("PopupMenu.border", createPopupBorder(NavisLookAndFeelColors.MENU_POPUP_BORDER_COLOR));
		
		UIManager.put("Separator.background", NavisLookAndFeelColors.MENU_SEPARATOR_BACKGROUND_COLOR);
		UIManager.put("Separator.foreground", NavisLookAndFeelColors.MENU_SEPARATOR_FOREGROUND_COLOR);
		
		// ToolTip color definitions
		UIManager.put("ToolTip.background", NavisLookAndFeelColors.SELECTION_BACKGROUND_COLOR);
		UIManager.put("ToolTip.foreground", NavisLookAndFeelColors.DEFAULT_FOREGROUND_COLOR);
		
		// ProgressBar color definitions
		UIManager.put("ProgressBar.foreground", NavisLookAndFeelColors.SELECTION_BACKGROUND_COLOR);
		                          									
		// Component property definitions
		
		// Button and ToggleButton property definitions
		
		UIManager.put("ButtonBorder.focus", NavisLookAndFeelColors.FOCUS_COLOR);
		UIManager.put("Button.minimumHeight", 22);
		UIManager.put("Button.opaque", Boolean.FALSE);
		
		UIManager.put("ToggleButton.focus", NavisLookAndFeelColors.FOCUS_COLOR);
		UIManager.put("ToggleButton.minimumHeight", 22);
		UIManager.put("ToggleButton.opaque", Boolean.FALSE);
		
		UIManager.put("VerticalToggleButton.opaque", Boolean.FALSE);
		
		UIManager.put("Viewport.opaque", Boolean.TRUE);

		// ComboBox property definitions
		UIManager.put("ComboBox.minimumHeight", 22);
		UIManager.put("ComboBox.popupBorder", createPopupBorder(NavisLookAndFeelColors.COMBOBOX_POPUP_BORDER_COLOR));
        UIManager.put("ComboBox.popupRowHeight", 22);
        
        //Tree
        UIManager.put("Tree.main.collapsedIcon", makeIcon(getClass(), "/images/client/arrow_right_11x13.png"));
        UIManager.put("Tree.main.expandedIcon", makeIcon(getClass(), "/images/client/arrow_down_13x11.png"));
        UIManager.put("Tree.main.leftChildIndent", 0);
        
        //Table
        UIManager.put("Table.gridColor",NavisLookAndFeelColors.TABLE_GRID_COLOR);
        UIManager.put("Table.emptyTableTextTopInsets", 70);
        
        //Table header
        UIManager.put("TableHeader.minimumHeight", 18);
	    UIManager.put("TableHeader.cellBorder", new NavisTableHeaderBorder());
		UIManager.put("TableHeader.borderOuterLine", new ColorUIResource(155, 159, 167));
		UIManager.put("TableHeader.borderBrighterLine", ColorUIResource.WHITE);
		UIManager.put("TableHeader.borderDarkerLine", new ColorUIResource(197, 202, 213));
		
		UIManager.put("TableHeader.gradientBright", new ColorUIResource(231,234,237));
		UIManager.put("TableHeader.gradientDark", new ColorUIResource(211,215,223));
		
		//Mandatory
		UIManager.put("Mandatory.gradientBright", new ColorUIResource(213,254,142));
		UIManager.put("Mandatory.gradientDark", new ColorUIResource(172,252,32));
		UIManager.put("Mandatory.background", NavisLookAndFeelColors.SELECTION_BACKGROUND_COLOR);

	    // Option pane icons
	    UIManager.put("OptionPane.errorIcon", makeIcon(Plastic3DLookAndFeel.class, "icons/32x32/dialog-error.png"));
	    UIManager.put("OptionPane.informationIcon", makeIcon(Plastic3DLookAndFeel.class, "icons/32x32/dialog-information.png"));
	    UIManager.put("OptionPane.warningIcon", makeIcon(Plastic3DLookAndFeel.class, "icons/32x32/dialog-warning.png"));
	    UIManager.put("OptionPane.questionIcon", makeIcon(Plastic3DLookAndFeel.class, "icons/32x32/dialog-question.png"));

	    UIManager.put( "FileView.computerIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/Computer.gif"));
	    UIManager.put( "FileView.directoryIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/TreeClosed.gif"));
	    UIManager.put( "FileView.fileIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/File.gif"));
	    UIManager.put( "FileView.floppyDriveIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/FloppyDrive.gif"));
	    UIManager.put( "FileView.hardDriveIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/HardDrive.gif"));

	    UIManager.put( "FileChooser.homeFolderIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/HomeFolder.gif") );
	    UIManager.put( "FileChooser.newFolderIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/NewFolder.gif") );
	    UIManager.put( "FileChooser.upFolderIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/UpFolder.gif") );

	    UIManager.put( "Tree.closedIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/TreeClosed.gif") );
	    UIManager.put( "Tree.openIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/TreeOpen.gif") );
	    UIManager.put( "Tree.leafIcon", makeIcon( Plastic3DLookAndFeel.class, "icons/TreeLeaf.gif") );
        UIManager.put("Label.mandatoryIcon", makeIcon(NavisLookAndFeel.class, "/images/client/mandatory_6x6.png") );		

		UIManager.put("InternalFrame.icon", 
		 		makeIcon(NavisLookAndFeel.class, "/images/newicons/filler_0xfbfbfc_16x16.png"));
		UIManager.put("InternalFrame.iconifyIcon", 
		 		makeIcon(NavisLookAndFeel.class, "/images/newicons/minimize_16x16.png"));
		UIManager.put("InternalFrame.maximizeIcon", 
		 		makeIcon(NavisLookAndFeel.class, "/images/newicons/maximize_16x16.png"));
		UIManager.put("InternalFrame.minimizeIcon", 
		 		makeIcon(NavisLookAndFeel.class, "/images/newicons/restore_16x16.png"));
		UIManager.put("InternalFrame.closeIcon", 
		 		makeIcon(NavisLookAndFeel.class, "/images/newicons/close_16x16.png"));
		UIManager.put("InternalFrame.borderColor", new ColorUIResource(128,130,130));
		UIManager.put("InternalFrame.titleFont", new Font ("Arial", Font.BOLD, 18));
		UIManager.put("InternalFrame.titlePaneHeight", 24);
		UIManager.put("InternalFrame.titleButtonWidth", 22);
		UIManager.put("InternalFrame.titleButtonHeight", 22);
		UIManager.put("InternalFrame.titleButtonToolTipsOn", true);
		UIManager.put("InternalFrame.borderWidth", 1);
		UIManager.put("InternalFrame.activeTitleBackground", new ColorUIResource(NavisLookAndFeelColors.GADGET_BORDER_FILL_COLOR_LOW));
		// The list holds two Float entries followed by three colors. Both the active and the
		// inactive title gradient keys hold this same list object, so any change to it affects
		// both states.
		List<Object> titleGradient = new ArrayList<Object>();
		titleGradient.add(new Float(0));
		titleGradient.add(new Float(0));
		titleGradient.add(new ColorUIResource(NavisLookAndFeelColors.GADGET_BORDER_FILL_COLOR_LOW));
		titleGradient.add(new ColorUIResource(NavisLookAndFeelColors.GADGET_BORDER_FILL_COLOR_HIGH));
		titleGradient.add(new ColorUIResource(NavisLookAndFeelColors.GADGET_BORDER_FILL_COLOR_HIGH));
		UIManager.put("InternalFrame.activeTitleGradient", titleGradient);
		// make inactive title, using same properties as active
		UIManager.put("InternalFrame.inactiveTitleBackground", new ColorUIResource(NavisLookAndFeelColors.GADGET_BORDER_FILL_COLOR_LOW));
		UIManager.put("InternalFrame.inactiveTitleGradient", titleGradient);

		// set border and color defaults
		Object[] defaults = {
				"Button.border", new NavisButtonBorder(),
		  				"ToggleButton.border", new NavisButtonBorder(),
		  				"MenuBar.border", new BasicBorders.MarginBorder(),
		  				"Panel.border", new NavisPanelBorder(),
		  				"InternalFrame.border", NavisBorderFactory.getInternalFrameBorder(),
		  				"PasswordField.border", createTextComponentBorder(NavisLookAndFeelColors.PASSWORD_BORDER_COLOR),
		  				"ScrollPane.border", new BorderUIResource(BorderFactory.createLineBorder(NavisLookAndFeelColors.SCROLLPANE_BORDER_COLOR)),
		  				"TextField.border", createTextComponentBorder(NavisLookAndFeelColors.TEXTFIELD_BORDER_COLOR),

		                "ButtonBorder.lineBorder", new ColorUIResource(89, 98, 123),
		                "ButtonBorder.lineBorderDisabled", new ColorUIResource(145, 150, 160),
		                "Button.separatorColor", new ColorUIResource(155, 159, 167),
		                "Button.gradientBright", new ColorUIResource(234, 236, 240),
		                "Button.gradientDark", new ColorUIResource(216, 220, 227),
		                "Button.pressedGradientBright", new ColorUIResource(169, 179, 195),
		                "Button.pressedGradientDark", new ColorUIResource(154, 165, 184),
		
		                "InternalFrame.borderColor", new ColorUIResource(128, 130, 130),
		
		                "ToggleButton.separatorColor", new ColorUIResource(155, 159, 167),
		                "ToggleButton.gradientBright", new ColorUIResource(234, 236, 240),
		                "ToggleButton.gradientDark", new ColorUIResource(216, 220, 227),
		
		                "MenuBar.gradientBright", new ColorUIResource(73, 79, 88),
		                "MenuBar.gradientDark", new ColorUIResource(10, 16, 25),
		
		                "Main.topGradientDark", new ColorUIResource(73, 79, 88),
		                "Main.topGradientBright", new ColorUIResource(116, 122, 131),
		                "Main.bottomGradientDark", new ColorUIResource(66, 69, 74),
		                "Main.bottomGradientBright", new ColorUIResource(116, 122, 131),
		                "Main.background", new ColorUIResource(116, 122, 131),
		
		                "PanelBorder.line", borderLine,
		                "PanelBorder.gradientBright",  new ColorUIResource(220, 224, 234),
		                "PanelBorder.gradientDark", new ColorUIResource(196, 203, 220),

		                "ScrollBar.thumbGradientBright", new ColorUIResource(237, 238, 242),
		                "ScrollBar.thumbGradientDark", new ColorUIResource(205, 209, 218),
		                "ScrollBar.thumbHandleBright", ColorUIResource.WHITE,
		                "ScrollBar.thumbHandleDark", new ColorUIResource(141, 149, 170),
		                "ScrollBar.trackGradientBright", new ColorUIResource(252, 252, 254),
		                "ScrollBar.trackGradientDark", new ColorUIResource(239, 240, 242),
		
		                "TabbedPane.borderLine", borderLine,
		                "TabbedPane.borderRightHighlightColor", new ColorUIResource(220, 223, 231),
		                "TabbedPane.borderTopHighlightColor", new ColorUIResource(246, 247, 249),
		                "TabbedPane.gradientBright", defaultBackground,
		                "TabbedPane.gradientDark", new ColorUIResource(197, 203, 214),
		                "TabbedPane.tabColor", new ColorUIResource(207, 212, 222),
		                "TabbedPane.selectedTabColor", new ColorUIResource(244, 245, 247),
		                "TabbedPane.opaque", Boolean.FALSE,
		                "TabbedPane.tabsOpaque", Boolean.TRUE,
		                "TabbedPane.contentOpaque", Boolean.FALSE,
		                "TabbedPane.contentAreaColor", defaultBackground,
		
		                "VerticalToggleButton.borderLine", borderLine,
		                "VerticalToggleButton.gradientBright", new ColorUIResource(224, 227, 232),
		                "VerticalToggleButton.gradientDark", new ColorUIResource(196, 201, 211),
		                "VerticalToggleButton.selectionColor",  new ColorUIResource(238, 239, 240),
	
		};

		// putDefaults reads the array as alternating key and value items, so it must hold an even
		// number of items. These entries go into inTable itself, unlike the UIManager.put calls
		// above.
		inTable.putDefaults(defaults);
		
		// Placed last so the conversion sees every focus input map added by super and by the steps
		// above.
		if (isMacOS()) {
			// Replace Windows-style keyboard bindings (Ctrl+C/Ctrl+V/Ctrl+X) with Mac bindings (Command+C etc)
			convertControlToCommandKeyBasedShortcuts(inTable);
		}

	}

	/**
	 * Lets Plastic3D register its delegates first; the Navis entries then overwrite the same keys
	 * and add custom ones such as FormComboBoxUI and VerticalToggleButtonUI.
	 */
	protected void initClassDefaults(UIDefaults inTable) {
		super.initClassDefaults(inTable);
		
		// Each delegate class name below is formed by appending a suffix to this package-qualified
		// prefix, so a delegate class must be named with the "Navis" prefix in this package.
		String navisPrefix = "com.talbero.framework.ulc.client.lnf.navis.Navis";

		Object[] uiDefaults = {
			"ButtonUI", navisPrefix + "ButtonUI",
			"ComboBoxUI", navisPrefix + "ComboBoxUI",
  			"FileChooserUI", navisPrefix + "FileChooserUI",
  			"FormComboBoxUI", navisPrefix + "FormComboBoxUI",
  			"FormComboBoxArrowButtonUI", navisPrefix + "FormComboBoxArrowButtonUI",
  			"MenuBarUI", navisPrefix + "MenuBarUI",
  			"PanelUI", navisPrefix + "PanelUI",
	  		"ScrollBarUI", navisPrefix + "ScrollBarUI",
	  		"ScrollPaneUI", navisPrefix + "ScrollPaneUI",
	  		"TableHeaderUI", navisPrefix + "TableHeaderUI",
	  		"TextAreaUI", navisPrefix + "TextAreaUI",
	  		"TextFieldUI", navisPrefix + "TextFieldUI",
	  		"TabbedPaneUI", navisPrefix + "TabbedPaneUI",
	  		"ToggleButtonUI", navisPrefix + "ToggleButtonUI",
	  		"TreeUI", navisPrefix + "TreeUI",
	  		"VerticalToggleButtonUI", navisPrefix + "VerticalToggleButtonUI",
			"ViewportUI", navisPrefix + "ViewportUI",
			"SeparatorUI", navisPrefix + "PopupMenuSeparatorUI",
			"TableUI",navisPrefix+ "TableUI",
			"ToolTipUI",navisPrefix+ "ToolTipUI",
            "PopupMenuSeparatorUI", navisPrefix + "PopupMenuSeparatorUI",
            "InternalFrameUI",navisPrefix+ "InternalFrameUI"
  		};

		// Each UI key maps to a class name built from navisPrefix, e.g. "ButtonUI" becomes
		// "com.talbero.framework.ulc.client.lnf.navis.NavisButtonUI". "SeparatorUI" and
		// "PopupMenuSeparatorUI" both map to the same PopupMenuSeparatorUI class.
		inTable.putDefaults(uiDefaults);
		
		// On Mac, replace the Navis table UI with the Mac table UI
		if(isMacOS()){
			// Called after putDefaults, so on macOS this entry replaces the NavisTableUI name set
			// just above.
			inTable.put("TableUI", NavisMacTableUI.class.getName());			
		}	
	}
	
	/**
	 * Combines a one-pixel line in the given color with 3 pixels of empty space above and below
	 * the items and none at the sides. The total insets are therefore 4, 1, 4, 1 (top, left,
	 * bottom, right). Wrapping in a UIResource type marks the border as supplied by the look and
	 * feel, so Swing may replace it when the look and feel changes.
	 */
	private BorderUIResource.CompoundBorderUIResource createPopupBorder(ColorUIResource inBorderLineColor) {
		BorderUIResource outsideBorder = new BorderUIResource(BorderFactory.createLineBorder(inBorderLineColor));
		BorderUIResource insideBorder =  new BorderUIResource(BorderFactory.createEmptyBorder(3, 0, 3, 0));
		
		BorderUIResource.CompoundBorderUIResource popupMenuBorder = new BorderUIResource.CompoundBorderUIResource(
				outsideBorder, insideBorder);

		return popupMenuBorder;
	}
	
	/**
	 * The one-pixel line plus 2 pixels of padding on each side gives insets of 3 on every side. It
	 * serves both the text field and the password field, with different line colors.
	 */
	private BorderUIResource createTextComponentBorder(ColorUIResource inBorderLineColor) {
		Border outsideBorder = (BorderFactory.createLineBorder(inBorderLineColor));
		Border insideBorder =  BorderFactory.createEmptyBorder(2, 2, 2, 2);
		
		return new BorderUIResource((BorderFactory.createCompoundBorder(
				outsideBorder, insideBorder)));
	}

	
	/**
	 * Walks inTable's entry set and calls setValue on matching entries, which changes the table in
	 * place. Keys that are not Strings are skipped. Every matching key receives the same value
	 * object. For example, with suffix ".focus", "Button.focus" is changed but
	 * "ButtonBorder.focusColor" is not, because it does not end with ".focus".
	 */
	private static void overrideUIDefaults(UIDefaults inTable, String inPropertySuffix, Object inValue) {
		for (Iterator i = inTable.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			if (entry.getKey() instanceof String && ((String) entry.getKey()).endsWith(inPropertySuffix)) {
				entry.setValue(inValue);
			}
		}
	}
	
	/////////////////
	// Mac support //
	/////////////////
	
	/**
	 * @return boolean for Mac detection.
	 */
	private static boolean isMacOS() {
		// Lower-cases the os.name property before the check, so a value such as "Mac OS X" becomes
		// "mac os x" and matches "mac". Any name that contains "mac" anywhere counts as Mac.
		final String os = System.getProperty("os.name").toLowerCase();
		return os.contains("mac");
	}

	/**
	 * Visits every String key ending in ".focusInputMap", for example "TextField.focusInputMap".
	 * UIDefaults.get resolves lazy input-map values into real InputMap objects, so the edits below
	 * change the map that components will later receive. Only C, V and X are moved; other Ctrl
	 * shortcuts keep their Ctrl bindings.
	 */
	private static void convertControlToCommandKeyBasedShortcuts(final UIDefaults inTable) {
		for (final Iterator i = inTable.keySet().iterator(); i.hasNext(); ) {
			final Object key = i.next();
			if (key instanceof String && ((String) key).endsWith(".focusInputMap")) {
				final InputMap inputMap = (InputMap)inTable.get(key);
				replaceKeyStroke(inputMap, getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), getKeyStroke(KeyEvent.VK_C, InputEvent.META_MASK)); // Ctrl+C -> Command+C
				replaceKeyStroke(inputMap, getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), getKeyStroke(KeyEvent.VK_V, InputEvent.META_MASK)); // Ctrl+V -> Command+V
				replaceKeyStroke(inputMap, getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), getKeyStroke(KeyEvent.VK_X, InputEvent.META_MASK)); // Ctrl+X -> Command+X
			}
		}
	}

	private static void replaceKeyStroke(InputMap inInputMap, KeyStroke inOldKeyStroke, KeyStroke inNewKeyStroke) {
		// InputMap.get also searches the parent map, but remove only affects this map's own
		// bindings. If Ctrl+C was bound only in a parent, the Ctrl binding stays there and the
		// action is still copied to Command+C. If no binding exists at all, action is null, and
		// InputMap.put with a null action removes any Command binding instead of adding one.
		final Object action = inInputMap.get(inOldKeyStroke);
		inInputMap.remove(inOldKeyStroke);
		inInputMap.put(inNewKeyStroke, action);
	}

	/**
	 * KeyStroke.getKeyStroke returns strokes that are equal by key code and modifiers, so a stroke
	 * built here matches the one already stored in an InputMap. For example, VK_C with CTRL_MASK
	 * finds the existing Ctrl+C binding.
	 */
	private static KeyStroke getKeyStroke(int inKeyCode, int inModifiers) {
		return KeyStroke.getKeyStroke(inKeyCode, inModifiers); 
	}

}
