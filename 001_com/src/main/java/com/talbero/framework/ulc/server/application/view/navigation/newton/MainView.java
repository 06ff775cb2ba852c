/*
 * Builds the application's main frame lazily: a centered frame titled from the navigation root's
 * text plus optional version text, a menu bar with File and Help menus, the main dock for the
 * root, and a status bar label below a separator. initIfNeeded runs initComponent and then
 * layoutComponent on the first getter call, and every getter goes through it. The menus and items
 * are created here with no listeners attached; they are exposed through getters.
 */
package com.talbero.framework.ulc.server.application.view.navigation.newton;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaFrame;
import com.talbero.framework.ulc.server.extension.ULCCenteredFrame;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuBar;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCSeparator;

import org.apache.commons.lang.StringUtils;

public class MainView extends AbstractPanel {
    private final INavigation _navigationRoot;
    /**
     * May be null; the one-argument constructor passes null, and createFullTitle then keeps the
     * plain title.
     */
    private final IVersionInfo _versionInfo;

    private ULCCarinaFrame _component;
    private MainDockView _mainDockView;
    private ULCLabel _statusBarLabel;

    private ULCMenuBar _menuBar;
    private ULCMenu _fileMenu;
    private ULCMenu _helpMenu;
    private ULCMenuItem _exitMenuItem;
    private ULCMenuItem _aboutMenuItem;



    public MainView(INavigation inNavigationRoot) {
        this(inNavigationRoot, null);
    }



    public MainView(INavigation inNavigationRoot, IVersionInfo inVersionInfo) {
        _navigationRoot = inNavigationRoot;
        _versionInfo = inVersionInfo;
    }



    public INavigation getNavigationRoot() {
        return _navigationRoot;
    }

    public IVersionInfo getVersionInfo() {
        return _versionInfo;
	}

	
	
	protected void initIfNeeded() {
		if (_component == null) {
			initComponent();
			layoutComponent();
		}
	}
	
	
	
	/**
	 * Order matters: createMenuBar installs the bar on _component, so the frame must exist first.
	 * The dock and the status bar are only used later, by layoutComponent.
	 */
	protected void initComponent() {
		_component = createFrame();
		_menuBar = createMenuBar();
		_mainDockView = createMainDockView();
		_statusBarLabel = createStatusBar();
	}
	
	
	
	protected ULCCenteredFrame createFrame() {
        String defaultTitle =  _navigationRoot.getText();
		String title = createFullTitle(defaultTitle);
		
		ULCCenteredFrame frame = new ULCCenteredFrame(title);
		frame.setIconImage(FrameworkIcons.SPARCS_N4_FRAME_ICON_16x16_NORMAL.getIcon());
		
		return frame;
	}
	
	
	
	/**
	 * Appends the version short text after a dash only when version info exists and its short text
	 * is not blank; StringUtils.isBlank treats null, empty and whitespace-only text alike. For
	 * example, a root text of Planning with short text Beta gives Planning - Beta, while a short
	 * text of three spaces leaves Planning.
	 */
	protected String createFullTitle(String inDefaultTitle) {
		if (_versionInfo == null || StringUtils.isBlank(_versionInfo.getShortText())) {
			return inDefaultTitle;
		}
		else {
			String shortText = _versionInfo.getShortText();
			String title = inDefaultTitle + " - " + shortText;
			
			return title;
		}
	}
	
	
	
	protected ULCMenuBar createMenuBar() {
		ULCMenuBar menuBar = new ULCMenuBar();
		
		// Menu labels come from translated keys, while the names and mnemonics set below are fixed
		// and do not depend on the language.
		_fileMenu = new ULCMenu(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__FILE));
		_fileMenu.setName("file");
		_fileMenu.setMnemonic('f');
		menuBar.add(_fileMenu);

		_exitMenuItem = new ULCMenuItem(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__EXIT));
		_exitMenuItem.setName("exit");
		_exitMenuItem.setMnemonic('x');
		_fileMenu.add(_exitMenuItem);
		
		_helpMenu = new ULCMenu(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__HELP));
		_helpMenu.setName("help");
		_helpMenu.setMnemonic('h');
		menuBar.add(_helpMenu);

		_aboutMenuItem = new ULCMenuItem(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ABOUT));
		_aboutMenuItem.setName("about");
		_aboutMenuItem.setMnemonic('a');
		_helpMenu.add(_aboutMenuItem);
		
		_component.setMenuBar(menuBar);
		
		return menuBar;
	}
	
	
	
	protected MainDockView createMainDockView() {
		// The root is handed straight to MainDockView, whose constructor throws unless the root is
		// at application-unit level.
		return new MainDockView(_navigationRoot);
	}
	
	
	
	protected ULCLabel createStatusBar() {
		return new ULCLabel();
	}
	
	
	
	private void layoutComponent() {
		// The status label sits in a border layout pane with an empty border of 3 on every side,
		// placed under the dock and a separator.
		int margin = 3;
		ULCBorderLayoutPane statusBarPane = new ULCBorderLayoutPane();
		statusBarPane.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));
		statusBarPane.add(_statusBarLabel);
		
		ULCBoxPane contentPane = new ULCBoxPane(true);
		contentPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, _mainDockView.getComponent());
		contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, new ULCSeparator(0));
		contentPane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, statusBarPane);
		
		_component.setContentPane(contentPane);
	}
	
	
	
	@Override
	public ULCComponent getComponent() {
		initIfNeeded();
		return _component;
	}
	
	
	
	/**
	 * Returns the same object as getComponent, typed as the frame so callers can use frame
	 * operations on it.
	 */
	public ULCCarinaFrame getMainFrame() {
		initIfNeeded();
		return _component;
	}
	
	
	
	public MainDockView getMainDockView() {
		initIfNeeded();
		return _mainDockView;
	}
	
	
	
	public ULCLabel getStatusBarLabel() {
		initIfNeeded();
		return _statusBarLabel;
	}

	
	
	public ULCMenuBar getMenuBar() {
		initIfNeeded();
		return _menuBar;
	}
	
	
	
	public ULCMenu getFileMenu() {
		initIfNeeded();
		return _fileMenu;
	}
	
	
	
	public ULCMenu getHelpMenu() {
		initIfNeeded();
		return _helpMenu;
	}
	
	
	
	public ULCMenuItem getExitMenuItem() {
		initIfNeeded();
		return _exitMenuItem;
	}
	
	
	
	public ULCMenuItem getAboutMenuItem() {
		initIfNeeded();
		return _aboutMenuItem;
	}
}
