package com.talbero.framework.zk.util;

import com.google.common.collect.Lists;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.LongConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.IDynamicVariformCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.util.IPresentationUtils;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.ulc.server.application.controller.ISessionLifecycleListener;
import com.talbero.framework.ulc.server.application.controller.search.ISavedFiltersManager;
import com.talbero.framework.ulc.server.application.menu.FrameworkMenuNodes;
import com.talbero.framework.ulc.server.application.menu.MenuId;
import com.talbero.framework.ulc.server.application.navigation.BeanBasedMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.zk.event.IZkRoundTripListener;
import com.talbero.framework.zk.model.ZSavedFiltersManager;
import com.talbero.framework.zk.navigation.ZkNavigationManager;
import com.talbero.framework.zk.server.context.DefaultZkRequestContext;
import com.talbero.framework.zk.server.context.StandAloneZkApplicationContextBootstrap;
import com.talbero.framework.zk.server.context.ZkPreAuthenticationRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZMenubar;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.web.util.UriComponentsBuilder;
import org.zkoss.json.JSONObject;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.Session;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zk.ui.util.Configuration;
import org.zkoss.zul.Html;
import org.zkoss.zul.Label;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Tab;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.LabelImageElement;
import org.zkoss.zul.impl.XulElement;

/**
 * This class provides all the zk utility functions for
 * framework.
 */
@SuppressWarnings("rawTypes")
public class ZFrameworkUtils implements IPresentationUtils {

	public static final String           EXECUTE_ONLY_IN_ZK    = "executeOnlyInZk";
	public static final String           APPLICATION           = "application";
	public static final String           SSO_APP_INFO          = "appInfo";
	public static final String           SSO_APP_KEY           = "app";
	public static final String           SSO_APP_RESPONSE_TYPE = "type";
	public static final String           SSO_USER_TOKEN        = "token";
	public static final String           SSO_USER_AUTH_CODE    = "code";
	public static final String           SSO_REDIRECT_URL      = "redirectUrl";
	private static final String          SSO_LOGIN_LINK        = "/sso.zul";
	public static final String           HELP_WINDOW_OPTIONS   = "width=1200,height=800";
	public static final String           HELP_WINDOW_NAME      = "n4HelpWindow";
	private static final List<String>    DEFAULT_LOOPBACK_ADDRESSES = new ArrayList<>(Arrays.asList("127.0.0.1", "0:0:0:0:0:0:0:1"));


	private static final Logger LOGGER = Logger.getLogger(ZFrameworkUtils.class);
	/**
	 * U+0332 COMBINING LOW LINE is drawn under the character before it, so it is inserted directly
	 * after the mnemonic character.
	 */
	private static final String UNDERLINE_UNICODE = "\u0332";
	private static final String HELP_WINDOW_URL = "webHelp/%s/index.htm#%s";
	private static final String WINDOW_SESSION_ID_FORMAT = "WINDOW_SESSION[%s]";

	/**
	 * Depth-first, pre-order search: the parent's own "name" attribute is checked before its
	 * children, and the first match is returned.
	 */
	@Nullable
	public static HtmlBasedComponent getFirstChildByName(HtmlBasedComponent inParent, String inChildName) {
		//Here get FirstChildByName is called for inParents of type Rows(). So return immediately to avoid cast error.
		if (inParent instanceof Rows) {
			// Because the recursion reaches this check too, no Rows component or anything beneath
			// it is ever searched.
			return null;
		}
		if (inChildName == null) {
			return null;
		}
		Object name = inParent.getAttribute("name");
		if (name != null) {
			if (inChildName.equals(name)) {
				return inParent;
			}
		}
		for (Object child : inParent.getChildren()) {
			if (child instanceof HtmlBasedComponent) {
				final HtmlBasedComponent component = getFirstChildByName((HtmlBasedComponent) child, inChildName);
				if (component != null) {
					return component;
				}
			}
		}
		return null;
	}

	/**
	 * The purpose of this API is to check whether user has logged in or not.
	 * The method returns false while the current request context is a
	 * pre-authentication context and true otherwise.
	 *
	 * @return Is user logged in.
	 */
	public static boolean isUserLoggedIn() {
		boolean isUserLoggedIn = false;
		ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		// A null context is not a pre-authentication context, so it counts as logged in.
		if (!(rc instanceof ZkPreAuthenticationRequestContext)) {
			isUserLoggedIn = true;
		}
		return isUserLoggedIn;
	}

	public static boolean isMobile() {
		boolean isMobile = false;
		Double d = Executions.getCurrent().getBrowser("mobile");
		Session sess = Sessions.getCurrent();
		// Treated as mobile only for a mobile browser whose session has no "addTouchStyle"
		// attribute. Setting that attribute turns mobile handling off for the whole session.
		if(d != null && d > 0 && sess.getAttribute("addTouchStyle")== null){
			isMobile = true;
		}
		return isMobile;
	}

	/**
	 * Create Zk global request context for public facing page.
	 *
	 * @return zk global request context
	 */
	public static ZkRequestContext createZkGlobalRequestContext(){
		// Uses the system user context, because a public-facing page has no logged-in user.
		ListableBeanFactory beanFactory = StandAloneZkApplicationContextBootstrap.getApplicationContext();
		return new  DefaultZkRequestContext(beanFactory, UserContextUtils.getSystemUserContext());
	}

	/**
	 * This method logout the current user session.
	 */
	public static void logout() {
		Session sess = Sessions.getCurrent();
		Configuration config = sess.getWebApp().getConfiguration();
		// Cleanups run while the session is still valid, so they can read its attributes. The
		// redirect follows the invalidation.
		config.invokeSessionCleanups(sess);
		sess.invalidate();
		Executions.getCurrent().sendRedirect("index.zul");
	}

	/**
	 * Binds a browser beforeunload handler that shows the application message.
	 *
	 * @param inRedirect page name used to choose the message
	 */
	public static void bindBeforeUnloadEvent(String inRedirect) {
		final MessageTranslator messageTranslator;
		IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
		if (requestContext != null) {
			messageTranslator = requestContext.getMessageTranslator();
		} else {
			messageTranslator = null;
		}
		String n4ApplicationMessage = "";
		String genericApplicationMessage = "";
		if (messageTranslator != null) {
			n4ApplicationMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.N4_ZUL_APPLICATION_MESSAGE_FOR_BEFORE_UNLOAD);
			genericApplicationMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.GENERIC_APPLICATION_MESSAGE_FOR_BEFORE_UNLOAD);
		}
		final String customAppMessage;
		// "n4.zul", matched ignoring case, selects its own message. Every other page gets the
		// generic one. Without a translator, both messages are empty.
		if ("n4.zul".equalsIgnoreCase(inRedirect)) {
			customAppMessage = n4ApplicationMessage;
		} else {
			customAppMessage = genericApplicationMessage;
		}
		// The message is set both as the event's returnValue and as the handler's return value,
		// because browsers read one or the other.
		String bindBeforeUnloadScript = "window.onbeforeunload = function(e){"
				+ "(e||window.event).returnValue = \""
				+ customAppMessage
				+ "\";"
				+ "return \""
				+ customAppMessage
				+ "\";"
				+ "};";
		Clients.evalJavaScript(bindBeforeUnloadScript);
	}

	/**
	 * Executes the shortcut key action for the pressed key.
	 *
	 * @param inKeyEvent        the key event
	 * @param inHotKeyMenus     List of main menu labels
	 * @param inSpecialKeys     key codes of special keys mapped to their key names
	 */
	public static void ctrlKeyClick(KeyEvent inKeyEvent, List<String> inHotKeyMenus, Map<Integer, String> inSpecialKeys) {

		int keyCode = inKeyEvent.getKeyCode();
		String keyPress;

		// Key codes 65 to 90 are A to Z, and the cast gives the upper-case letter.
		if (keyCode >= 65 && keyCode <= 90) {   // A-Z alpha_keys

			char keyChar = (char) keyCode;
			keyPress = Character.toString(keyChar);


			// Alt+A and Alt+D are offered to the selected tab's actions or display menu before any
			// menu mnemonic is tried. When that check accepts the key, a menu whose mnemonic is A
			// or D is not opened.
			if (checkForActionsOrDisplayMenuShortcut(inKeyEvent)) {
				return;
			// 1. Execute Menu Items & Sub-Menu using Mnemonic keys(alt+key)
			} else if (!inKeyEvent.isCtrlKey() && inKeyEvent.isAltKey() && executeMenuUsingMnomenics(keyPress)) {
				return;
			// 2. Execute Menu Items using(Ctrl+Key, Alt+Key, CtrlShift+Key) shortcuts
			} else if (inKeyEvent.isCtrlKey() || inKeyEvent.isAltKey()) {
				executeShortcutKeyInMenuItems(inKeyEvent, inHotKeyMenus, keyPress);
			}

		} else if (inSpecialKeys.containsKey(keyCode)) {  // Special Keys
			keyPress = inSpecialKeys.get(keyCode);
			// A special key mapped to null is ignored.
			if (keyPress != null) {
				//3. Execute Menu Items using(Ctrl+Key, Alt+Key, CtrlShift+Key) shortcuts
				executeShortcutKeyInMenuItems(inKeyEvent, inHotKeyMenus, keyPress);
			}
		}
	}

	/**
	 * Checks whether the key event opens the actions or display menu of the selected tab.
	 *
	 * @param inKeyEvent
	 */
	private static boolean checkForActionsOrDisplayMenuShortcut(final KeyEvent inKeyEvent) {

		final int keyCode = inKeyEvent.getKeyCode();

		if (inKeyEvent.isAltKey() &&
				(keyCode == 65 ||          // A: Execute Action1 action Command
				 keyCode == 68)) {         // D: Execute Display menu

			ZkNavigationManager navigationManager = (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
			if (navigationManager.getSessionTabManager().getLastSelectedTab() != null && navigationManager.isOpeningActionOrDisplayMenuShortcut(inKeyEvent)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Executes a menuitem by using mnemonic key(alt+key) for menu and sub-menu as well
	 *
	 * @param inKeyMnomenics     User pressed key for menu item
	 */
	private static boolean executeMenuUsingMnomenics(@NotNull String inKeyMnomenics) {
		ZMenubar menubar = getSessionMenuBar();
		List<Menu> menus = menubar.getChildren();
		//to keep the order in which the menus are added.
		for (Menu menu : Lists.reverse(menus)) {
			// An explicit "mnemonic" attribute on the menu takes precedence over the mnemonic of
			// its navigation node.
			Character menuMnemonic = (Character) menu.getAttribute("mnemonic");
			NavigationId navigationId = (NavigationId) menu.getAttribute("NAVIGATION_ID");
			if (menuMnemonic == null && navigationId != null) {
				INavigation navigation = NavigationUtils.convertNodeIdToNode(navigationId);
				if (navigation != null) {
					menuMnemonic = navigation.getMnemonic();
				}

			}
			if (menuMnemonic != null && inKeyMnomenics.equalsIgnoreCase(Character.toString(menuMnemonic))) {
				Menupopup menupopup = menu.getMenupopup();
				// A first child that is not a Menuitem counts as no first item.
				Component firstChild = menupopup.getFirstChild();
				Menuitem firstMenuItem = (firstChild instanceof Menuitem) ? (Menuitem) firstChild : null;
				//Opens the Menu
				menu.open();
				if (firstMenuItem != null) {
					//Hover the first menu item
					firstMenuItem.setFocus(true);
					//Highlight the first menu item
					Clients.evalJavaScript("hoverMenuItem(" + menupopup.getUuid() + ");");
				}
				// The menu counts as handled once opened, even when its popup has no items.
				return true;
			}
		}
		return false;
	}

	/**
	 * Executes a shortcut key action for the menu items
	 *
	 * @param inEvent       KeyEvent
	 * @param inHotKeyMenus      List of main menu labels
	 * @param inKeyMnemonic User pressed key for menu item
	 */
	private static void executeShortcutKeyInMenuItems(KeyEvent inEvent, List<String> inHotKeyMenus, @NotNull String inKeyMnemonic) {

		ZMenubar menubar = getSessionMenuBar();
		List<Menu> menus = menubar.getChildren();

		//Get the hot key menu labels with their first character underlined
		List<String> underLinedHotKeyMenus = inHotKeyMenus.stream().filter(Objects::nonNull)
				.map(
						inMenuLabel -> underLineMenuLabel(inMenuLabel, inMenuLabel.charAt(0))
				).collect(Collectors.toList());

		// No hot-key labels, or only null ones, means no menu can take part.
		if (underLinedHotKeyMenus == null || underLinedHotKeyMenus.isEmpty()) {
			return;
		}

		List<Menu> menusWithInternalKeys = menus.stream().filter(inMenu ->
				StringUtils.isNotBlank(inMenu.getLabel()) && underLinedHotKeyMenus.contains(inMenu.getLabel())).collect(Collectors.toList());

		// Menus are tried in menubar order, and the first one that executes an item ends the
		// search.
		for (Menu menu : menusWithInternalKeys) {

			// Find the menu item to be executed
			if (executeMenuItemCommand(inEvent, menu, inKeyMnemonic)) {
				break;
			}
		}
	}

	/**
	 * Executes the first menu item of the menu matching the pressed key.
	 *
	 * @param inEvent
	 * @param inMenu
	 * @param inKeyMnemonic
	 * @return true if a menu item was executed
	 */
	@SuppressWarnings("unchecked")
	private static boolean executeMenuItemCommand(KeyEvent inEvent, Menu inMenu, @NotNull String inKeyMnemonic) {
		Menupopup menupopup = inMenu.getMenupopup();
		// Only direct Menuitem children are searched; nested menus inside the popup are skipped.
		List<Component> items = menupopup.getChildren().stream().filter(inComponent -> inComponent instanceof Menuitem).collect(Collectors.toList());

		Character mnemonic = null;
		for (Component component : items) {
			Menuitem menuitem = (Menuitem) component;
			String commandId = (String) menuitem.getAttribute("commandId");
			// Items with a commandId match by accelerator. Items without one match by the mnemonic
			// of their navigation node.
			if (commandId != null) {
				if (isAcceleratorCommand(inEvent, inKeyMnemonic, menuitem)) {
					// While a dialog window is open, accelerator items are not executed and the
					// loop moves on. Items matched through navigation mnemonics below are not
					// subject to this check.
					if(! isDialogWindowOpen()) {
						executeCommand(menuitem, commandId);
						return true;
					}
				}
			} else {
				NavigationId navigationId = (NavigationId) menuitem.getAttribute("NAVIGATION_ID");
				if (navigationId == null) {
					continue;
				}
				INavigation navigation = NavigationUtils.convertNodeIdToNode(navigationId);
				if (navigation == null) {
					continue;
				}
				mnemonic = navigation.getMnemonic();
				Map<String, Object> args = new HashMap<>();
				if ((mnemonic != null) && inKeyMnemonic.equalsIgnoreCase(Character.toString(mnemonic))) {
					IBaseCommand command = (IBaseCommand) navigation.getCommand();
					if (command != null) {
						// A destination already on the command is kept. The navigation's
						// destination is copied only when the command has none.
						if ((command.getAttribute("destination") == null) && (navigation.getDestination() != null)) {
							command.setAttribute("destination", navigation.getDestination());
						}
						command.setAttribute("nodeNavigationId", navigationId.getName());
						//Assigning NodeNavigationId to args
						args.put("nodeNavigationId", navigationId.getName());
						//Assigning uiParent to args
						args.put("uiParent", menuitem.getSpaceOwner());
						FrameworkPresentationUtils.executeBaseCommand(command, args);
						return true;

					} else if (navigation.getVariformId() != null) {

						// When the node has no command, its variform is opened directly.
						VariformUiCommand vuc = new VariformUiCommand(navigation.getVariformId());
						vuc.execute();
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks whether the menu item's accelerator matches the pressed key and modifiers.
	 *
	 * @param inEvent
	 * @param inKeyPress
	 * @param inMenuitem
	 */
	private static boolean isAcceleratorCommand(KeyEvent inEvent, @NotNull String inKeyPress, @NotNull Menuitem inMenuitem) {
		String accelerator = (String) inMenuitem.getAttribute("accelerator");

		// The contains test only narrows the candidates. The real check is an exact match,
		// ignoring case, against one of three forms: "Ctrl+Shift-X", "Alt-X" or "Ctrl-X".
		// Ctrl+Shift is tested first, then Alt, then Ctrl without Shift. For example, with
		// accelerator "Ctrl+Shift-S", Ctrl+Shift+S matches, but Ctrl+S falls to the last branch
		// and compares against "Ctrl-S", so it returns false.
		if (accelerator != null && accelerator.contains(inKeyPress.toUpperCase())) {

			if (inEvent.isCtrlKey() && accelerator.contains("Ctrl") &&
					inEvent.isShiftKey() && accelerator.contains("Shift")) {

				return accelerator.equalsIgnoreCase("Ctrl+Shift-" + inKeyPress);
			} else if (inEvent.isAltKey() && accelerator.contains("Alt")) {

				return accelerator.equalsIgnoreCase("Alt-" + inKeyPress);
			} else if (!inEvent.isShiftKey() && inEvent.isCtrlKey() && accelerator.contains("Ctrl")) {

				return accelerator.equalsIgnoreCase("Ctrl-" + inKeyPress);
			}
		}
		return false;
	}

	/**
	 * Checks whether a dialog window is open.
	 *
	 * @return dialog window open value true or false
	 */
	private static boolean isDialogWindowOpen() {
		ZkNavigationManager navigationManager = (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
		return (navigationManager.isDialogWindowOpen());
	}

	/**
	 * Utility method to process the Label for the specified component.
	 *
	 * @param inComponent
	 *            component whose label processing need to be done.
	 * @param inParentForm
	 *            parent from of component
	 * @param inCreateLabel
	 *            should create label or not.
	 */
	public static void processLabel(Component inComponent, ZForm inParentForm, boolean inCreateLabel) {
		boolean formCreateLabelsProperty = false;
		// If the formTag doesn't exist then it is popup or variform which has
		// no form so mark it as it will have lables as true.
		boolean isFormPresent = inParentForm != null;
		if (isFormPresent) {
			if (inParentForm.getCreateLabels()) {
				formCreateLabelsProperty = true;
			}
		} else {
			formCreateLabelsProperty = true;
		}

		// A component id that does not parse as a metafield id leaves the labels untouched.
		MetafieldId mfid = MetafieldIdFactory.valueOf(inComponent.getId());
		if (mfid != null) {
			MetafieldId mfidLeftMostNode = mfid.getMfidLeftMostNode();
			if (formCreateLabelsProperty && inCreateLabel) {
				Label label = new Label(FrameworkPresentationUtils.getFieldLongLabel(mfidLeftMostNode) + ":");
				label.setTooltiptext(FrameworkPresentationUtils.getHelpText(mfidLeftMostNode));
				inComponent.getParent().insertBefore(label, inComponent);
			} else {
				boolean useLeftMostNode;
				// Lookup order is the qualified id, then the left-most node's field id, then the
				// right-most node's field id, each with the suffix _Label. A match on the
				// qualified id or the right-most id takes its text from the left-most node with a
				// trailing colon. A match on the left-most id takes its text from the right-most
				// node, without a colon.
				Component comp = inComponent.getFellowIfAny(mfid.getQualifiedId() + "_Label");
				if (comp == null) {
					comp = inComponent.getFellowIfAny(mfidLeftMostNode.getFieldId() + "_Label");
					useLeftMostNode = true;
					if (comp == null) {
						comp = inComponent.getFellowIfAny(mfid.getMfidRightMostNode().getFieldId() + "_Label");
					} else {
						/*
						 * This is for requirement like container.ufvs_first_stops
						 * & container.ufvs.ufv_first_stops, both have a single
						 * label container.ufvs_first_stops. So first try to find
						 * container.ufvs_first_stops, if no not null, then fallback
						 * to container.ufvs.ufv_first_stops
						 */
						useLeftMostNode = false;
					}
				} else {
					useLeftMostNode = true;
				}

				if (comp != null) {
					// A fellow that is not a Label fails the cast and is left as it is.
					try {
						Label label = (Label) comp;
						Popup popup = new Popup();
						Html html = new Html();
						html.setParent(popup);
						// The popup is attached beside the label so it is in the page when used as
						// the label's tooltip.
						popup.setParent(label.getParent());
						label.setTooltip(popup);
						if (useLeftMostNode) {
							label.setValue(FrameworkPresentationUtils.getFieldLongLabel(mfidLeftMostNode) + ":");
							html.setContent(FrameworkPresentationUtils.getHelpText(mfidLeftMostNode));
						} else {
							MetafieldId mfidRightMostNode = mfid.getMfidRightMostNode();
							label.setValue(FrameworkPresentationUtils.getFieldLongLabel(mfidRightMostNode));
							html.setContent(FrameworkPresentationUtils.getHelpText(mfidRightMostNode));
						}
					} catch (Exception e) {

					}
				}
			}
		}
	}

	/**
	 * This method is called from zul to retrieve the saved filter manager object
	 * which holds list of favorite filters.
	 *
	 * @return ISavedFiltersManager
	 */
	public static ISavedFiltersManager getSavedFiltersManager() {
		ISavedFiltersManager savedFiltersManager = (ISavedFiltersManager) Sessions.getCurrent().getAttribute("savedFiltersManager");
		if (savedFiltersManager == null) {
			// Created lazily once per session and reused for later calls.
			savedFiltersManager = new ZSavedFiltersManager(); // creating only when necessary.
			Sessions.getCurrent().setAttribute("savedFiltersManager", savedFiltersManager);
		}
		return savedFiltersManager;
	}

	public static IZkRoundTripListener getRoundTripListener() {
		ZkRequestContext zkRequestContext = ZkRequestContextFactory.currentZkRequestContext();
		IZkRoundTripListener roundTripListener = (IZkRoundTripListener) zkRequestContext.getSessionLocalBean("roundTripListener");
		return roundTripListener;
	}

	/**
	 * gets the sessionLifeCycleListener for the session. It may belong to the app
	 *
	 * @return
	 */
	@Nullable
	public static ISessionLifecycleListener getSessionLifecycleListener() {
		RequestContext presentationRequestContext = PresentationContextUtils.getRequestContext();
		if (!(presentationRequestContext instanceof IRichUiRequestContext)) {
			LOGGER.debug(String.format("%s is not a IRichUiRequestContext therefor no lifecycle listener is found", presentationRequestContext));
			return null;
		}

		IRichUiRequestContext requestContext = (IRichUiRequestContext) presentationRequestContext;

		ISessionLifecycleListener lifecycleListener;
		INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
		// A mutable navigation provider names its own, application-specific listener bean.
		// Otherwise, the fixed bean "sessionLifecycleListener" is used.
		if (navigationTreeProvider instanceof IMutableNavigationTreeProvider) {
			lifecycleListener = (ISessionLifecycleListener) requestContext.getSessionLocalBean(((IMutableNavigationTreeProvider) navigationTreeProvider).getSessionLifecyleListenerBeanIdForApp());
		} else {
			lifecycleListener = (ISessionLifecycleListener) requestContext.getSessionLocalBean("sessionLifecycleListener");
		}
		return lifecycleListener;
	}

	/**
	 * @return Window session id for specific Tab Executions.
	 */
	private static String getWindowSessionId() {
		// One entry per desktop, so each browser window or tab gets its own map. For example,
		// desktop id "d1" gives the key "WINDOW_SESSION[d1]".
		String desktopId = Executions.getCurrent().getDesktop().getId();
		return String.format(WINDOW_SESSION_ID_FORMAT, desktopId);
	}

	/**
	 * Creates a map under session to maintain component values for a current window
	 */
	private static void createWindowSession() {
		Sessions.getCurrent().setAttribute(getWindowSessionId(), new HashMap<>());
	}

	/**
	 *
	 * @return Window based session map
	 */
	public static Map<String, Object> getWindowSession() {
		// Created on first access.
		if (Sessions.getCurrent().getAttribute(getWindowSessionId()) == null) {
			createWindowSession();
		}
		return (Map<String, Object>) Sessions.getCurrent().getAttribute(getWindowSessionId());
	}

	/**
	 * Destroys a map under session
	 */
	public static void destroyWindowSession() {
		// Does nothing when there is no current session or no map for this desktop.
		if (Sessions.getCurrent() != null && Sessions.getCurrent().hasAttribute(getWindowSessionId())) {
			Sessions.getCurrent().removeAttribute(getWindowSessionId());
		}
	}

	/**
	 * Retrieve ZMenubar which saved in window session.
	 * @return
	 */
	public static ZMenubar getSessionMenuBar() {
		return (ZMenubar) getWindowSession().get("MENU_BAR");
	}

	/**
	 * Returns current remote IP address
	 *
	 * @return remote IP address
	 */
	public static String getCurrentSessionRemoteIPAddress() {
		String remoteAddr = Sessions.getCurrent().getRemoteAddr();
		if (remoteAddr != null) {
			return getFormattedIpAddress(remoteAddr);
		}
		return null;
	}

	/**
	 * @param inIpAddress, Remote IP address that needs to be formatted
	 * @return Remote IP address that has been formatted
	 */
	public static String getFormattedIpAddress(@NotNull String inIpAddress){
		// A loopback caller is reported by the local host's address instead. Matching is by exact
		// string, so only the two spellings in DEFAULT_LOOPBACK_ADDRESSES are replaced. If the
		// lookup fails, the loopback address is returned and a warning is logged.
		if(DEFAULT_LOOPBACK_ADDRESSES.contains(inIpAddress)) {
			try {
				InetAddress addr = InetAddress.getLocalHost();
				inIpAddress = addr.getHostAddress();
			} catch (Throwable ignore) {
				LOGGER.warn("Local Host address could not be obtained. Exception: " + ignore.getMessage());
			}
		}
		return inIpAddress;
	}

	/*
	 * This following method replace the component.
	 */
	public static void replaceComponent(Component inOutNewComp, Component inOutOldComp) {
		// The old component is renamed before the new one is inserted, so the new component can
		// carry the same id in the same id space, which rejects duplicate ids. Inserting before
		// the old one and then detaching it keeps the original position among the siblings.
		inOutOldComp.setId(inOutOldComp + "Temp123");/*arbitrary id*/
		inOutOldComp.getParent().insertBefore(inOutNewComp, inOutOldComp);
		inOutOldComp.detach();
	}

	/*
	 * This following method creates a new tab.
	 * @param inUrlString Indicates the url of the file to be shown
	 */
	public static void showDocument(String inUrlString) {
		Clients.evalJavaScript("window.open('" + inUrlString + "', '_blank');");
	}

	/**
	 * Method for underLine Character at mnemonic position
	 *
	 * @param inLabel
	 * @param inMnemonic
	 */
	@Nullable
	public static String underLineMenuLabel(@Nullable String inLabel, @Nullable  Character inMnemonic) {
		if (inMnemonic == null || StringUtils.isBlank(inLabel)) {
			return inLabel;
		}
		StringBuilder labelSb = new StringBuilder();
		// The first occurrence is found ignoring case. For example, "Save" with 'a' becomes "Sa" +
		// U+0332 + "ve". A mnemonic that does not occur leaves the label unchanged.
		int index = inLabel.toLowerCase().indexOf(Character.toLowerCase(inMnemonic));
		if (index != -1) {
			labelSb.append(inLabel.substring(0, index + 1));
			labelSb.append(ZFrameworkUtils.UNDERLINE_UNICODE);
			labelSb.append(inLabel.substring(index + 1, inLabel.length()));

			return labelSb.toString();
		}
		return inLabel;
	}

	/**
	 * Executes the command
	 *
	 * @param inZkMenuItem
	 * @param inCommandId
	 */
	public static void executeCommand(LabelImageElement inZkMenuItem, String inCommandId){
		AbstractCommandManager mgr = (AbstractCommandManager)
		ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean("commandManager");
		Map<String, Object> args = new HashMap<>();
		// The command's uiParent is the id space owner of the menu item.
		args.put("uiParent", inZkMenuItem.getSpaceOwner());
		mgr.execute(inCommandId, args);
	}

	/**
	 * Executes the command with the given id
	 *
	 * @param inCommand
	 */
	public static void executeCommand(String inCommand, Map<String, Object> inArguments) {
		ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		if (rc != null) {
			Boolean isRunningWithinULC = (Boolean) rc.getAttribute("INITIATED_FROM_ULC");
			Boolean executeOnlyInZk    =  (Boolean)inArguments.get(EXECUTE_ONLY_IN_ZK);
			// The command runs in this ZK session unless the request context is marked
			// INITIATED_FROM_ULC. A caller can force local execution with EXECUTE_ONLY_IN_ZK set
			// to true. A null request context does nothing. inArguments must not be null.
			if ((isRunningWithinULC == null || !isRunningWithinULC) || (executeOnlyInZk != null && executeOnlyInZk)) {
				AbstractCommandManager cmdMrg = (AbstractCommandManager) rc.getSessionLocalBean("commandManager");
				try {
					cmdMrg.execute(inCommand, inArguments);
				} catch(Exception e){
					// Failures are logged by message only and are not rethrown to the caller.
					LOGGER.error(e.getMessage());
				}
			} else {
				Map<String, Object> command = new HashMap<>();
				command.put("commandId", inCommand);
				command.put("arguments", inArguments);
				// Otherwise the command is not run here. It is serialized as JSON, for example
				// {"commandId":"c1","arguments":{...}}, and written to window.status behind the
				// prefix "////". The arguments must therefore be serializable by JSONObject.
				Clients.evalJavaScript("window.status='////" + JSONObject.toJSONString(command) + "';");
				return;
			}
		}
	}

	/**
	 * Executes the baseCommand
	 *
	 * @param inCommand
	 */
	public static void executeCommand(IBaseCommand inCommand, Map<String, Object> inArguments){
		ZkRequestContext rc = ZkRequestContextFactory.currentZkRequestContext();
		if (rc != null) {
			Boolean isRunningWithinULC = (Boolean) rc.getAttribute("INITIATED_FROM_ULC");
			// Same routing as the String overload, except that the force-local flag is read from
			// the command's attributes and only the command's id is sent.
			Boolean executeOnlyInZk    =  (Boolean)inCommand.getAttribute(EXECUTE_ONLY_IN_ZK);
			if ((isRunningWithinULC == null || !isRunningWithinULC) || (executeOnlyInZk != null && executeOnlyInZk)) {			
				AbstractCommandManager cmdMrg = (AbstractCommandManager)
				rc.getSessionLocalBean("commandManager");
				try {
					cmdMrg.execute(inCommand, inArguments);
				} catch(Exception e){
					LOGGER.error(e.getMessage());
				}
			} else {
				Map<String, Object> command = new HashMap<>();
				command.put("commandId", inCommand.getId());
				command.put("arguments", inArguments);
				Clients.evalJavaScript("window.status='////" + JSONObject.toJSONString(command) + "';");
				return;
			}
		}
	}


	/**
	 * Returns a javascript to open the corresponding help html.
	 *
	 * @param inArguments
	 * @param inHelpModule json indicator to get html files for specified mode like "ROC"
	 * @return javascript to open help window
	 *
	 */
	public static String constructHelpWindowScript(String inHelpModule, Map<String, Object> inArguments) {
		String helpId = getContextId(inArguments);
		//Url that has been constructed to open in new window - webHelp/ROC/index.htm#helpId.htm
		String helpWindowUrl = String.format(HELP_WINDOW_URL, inHelpModule, (StringUtils.isNotBlank(helpId))? (helpId + ".htm"): "");
		//Javascript code to open a new window with caller externalId as the id of the html
		String openWindowScript = String.format("n4PopupWindow.open('%s', '%s', '%s');", helpWindowUrl, HELP_WINDOW_NAME, HELP_WINDOW_OPTIONS);
		return openWindowScript;
	}

	/**
	 * Returns a javascript to open the corresponding help html.
	 * This function overrides getContextId function
	 *
	 * @param inVariformId for which the open help script has to be returned
	 * @param inHelpModule json indicator to get html files for specified mode like "ROC"
	 * @return javascript to open help window
	 *
	 */
	public static String constructHelpWindowScript(String inHelpModule, String inVariformId){
		//Url that has been constructed to open in new window - webHelp/ROC/index.htm#variformId.htm
		String helpWindowUrl = String.format(HELP_WINDOW_URL, inHelpModule, (StringUtils.isNotBlank(inVariformId))? (inVariformId + ".htm"): "");
		//Javascript code to open a new window with caller externalId as the id of the html
		String openWindowScript = String.format("n4PopupWindow.open('%s', '%s', '%s');", helpWindowUrl, HELP_WINDOW_NAME, HELP_WINDOW_OPTIONS);
		return openWindowScript;
	}

	/**
	 * Returns a javascript to open a pop up window.
	 *
	 * @param inWindowUrl
	 * @param inWindowName
	 * @param inWindowOptions
	 * @param inMethod
	 * @param inParams
	 * @return javascript to open pop up window
	 *
	 */
	public static String constructPopupWindowScript(String inWindowUrl, String inWindowName, String inWindowOptions, String inMethod, String inParams){

		String openWindowScript;
		//Javascript code to open a new window, posting the params when the method is POST
		if ("POST".equals(inMethod)) {
			openWindowScript = String.format("n4PopupWindow.openWindowWithPost('%s', '%s', '%s', '%s')", inWindowUrl, inWindowName, inWindowOptions, inParams);
		} else{
			openWindowScript = String.format("n4PopupWindow.open('%s', '%s', '%s');", inWindowUrl, inWindowName, inWindowOptions);
		}
		return openWindowScript;
	}

	/**
	 * Returns a javascript to open a pop up window.
	 *
	 * @param inTab
	 * @return javascript to open the tab in an undocked window
	 *
	 */
	public static String constructPopupWindowScript(@NotNull Tab inTab){
		String popupWindowScript = "";
		URL currentUrl = PresentationContextUtils.getRequestContext().getApplicationUrl();

		// Without an application URL, the empty script is returned.
		if(currentUrl != null) {
			NavigationId nodeId = null;
			String currentUrlStr = currentUrl.toString();
			String windowName = encodeParam(inTab.getLabel());
			String windowOptions = "width=1400px,height=600px,top=200px,left=200px";
			String method = "POST";
			String params = "";
			String variformId = null;
			String commandId = null;
			boolean isDynamicForm = false;

			// The tab's nodeNavigationId takes precedence over a dynamic variform command.
			if (inTab.getAttribute("nodeNavigationId") != null) {

				nodeId = (NavigationId) inTab.getAttribute("nodeNavigationId");

			} else if (inTab.getAttribute("command") instanceof IDynamicVariformCommand){

				ZkNavigationManager navigationManager = (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
				VariformUiCommand command = (VariformUiCommand) inTab.getAttribute("command");
				nodeId = navigationManager.getNodeNavigationId(command);
				isDynamicForm = true;
			}

			if (nodeId != null) {
				INavigation navNode = NavigationUtils.getNode(nodeId);

				if (navNode != null) {
					// The command id comes from the bean reference, then from the node's command.
					// The variform id is used only when neither exists.
					if (navNode instanceof BeanBasedMutableNavigation) {
						commandId = ((BeanBasedMutableNavigation) navNode).getCommandBeanRef();
					} else if (navNode.getCommand() instanceof IBaseCommand) {
						IBaseCommand command = (IBaseCommand) navNode.getCommand();
						commandId = command.getId();
					} else if (navNode.getVariformId() != null && !navNode.getVariformId().isEmpty()) {
						variformId = navNode.getVariformId();
					}
				}
			}

			// Without a command id, a VariformUiCommand on the tab supplies the variform id.
			if (commandId == null) {
				if (inTab.getAttribute("command") instanceof VariformUiCommand) {
					VariformUiCommand inCommand = (VariformUiCommand) inTab.getAttribute("command");
					variformId = inCommand.getVariformId();
				}
			}

			// Dynamic forms never take the variform route. They open by node name when a node was
			// found. With neither route, the application URL opens with empty params.
			if (variformId != null && !isDynamicForm) {
				currentUrlStr = currentUrlStr + "/undockedWindow.zul?windowName=" + windowName;
				params = "variformId=" + variformId + "&windowName=" + windowName;
			} else if (nodeId != null) {
				currentUrlStr = currentUrlStr + "/undockedWindow.zul?windowName=" + windowName;
				params = "nodeName=" + nodeId.getName() + "&commandId=" + commandId + "&windowName=" + windowName;
			}
			//Javascript code to open popup window
			popupWindowScript = ZFrameworkUtils.constructPopupWindowScript(currentUrlStr, windowName, windowOptions, method, params);
		}

		return popupWindowScript;
	}

	public static String encodeParam(String inValue) {
		if (inValue == null) {
			return null;
		}
		try {
			return URLEncoder.encode(inValue, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Utility method to get contextMenuitem component from menubar present session
	 *
	 * @param inMenuId windows menu item Id
	 * @return menuItem component
	 */
	public static Menuitem getContextMenuitem(MenuId inMenuId) {
		ZMenubar menubar = getSessionMenuBar();
		// Only direct children of the standard Windows menu are searched, with ids compared
		// ignoring case. A match that is not a Menuitem yields null.
		Menu windowsMenu = menubar.getStandardZkMenus().stream().filter(inMenu -> FrameworkMenuNodes.MENU_NODE_WINDOWS.toString().equalsIgnoreCase(inMenu.getId()))
				.findFirst().orElse(null);
		Component contextMenuItem = null;
		if (windowsMenu != null) {
			contextMenuItem = windowsMenu.getMenupopup().getChildren().stream().filter(inMenu -> inMenuId.toString().equalsIgnoreCase(inMenu.getId())).findFirst().orElse(null);
		}
		if (contextMenuItem instanceof Menuitem) {
			return (Menuitem) contextMenuItem;
		}

		return null;
	}

	/**
	 * API that returns the contextId to open html.
	 *
	 * @param inArguments
	 * @return context id, or null if none is found
	 */
	@Nullable
	public static String getContextId(Map<String, Object> inArguments){
		// Precedence is contextId, then variformId, then the variform of a VariformUiCommand under
		// "parent". Values under the first two keys must be Strings.
		String contextId = (String)inArguments.get("contextId");
		if(contextId == null){
			contextId = (String) inArguments.get("variformId");
		}
		if(contextId == null){
			//Use the command's variformId when explicit id is not assigned.
			Object parent = inArguments.get("parent");
			if(parent instanceof VariformUiCommand){
				contextId = ((VariformUiCommand)parent).getVariformId();
			}
		}
		return contextId;
	}

	/**
	 * Utility method to add help html content for the specified component with zul content
	 *
	 * @param inComponent
	 * @param inText
	 *
	 */
	public static void addHelpPopup(Component inComponent, String inText) {
		if(inComponent instanceof XulElement) {
			Popup popup = new Popup();
			Html html = new Html();
			html.setContent(inText);
			html.setParent(popup);
			popup.setParent(inComponent.getParent());
			((XulElement) inComponent).setTooltip(popup);
		}
	}

	/**
	 * This method evaluate whether component's parent is dialog window or not
	 *
	 * @param inComponent - from which parent dialog window need to find
	 *
	 */
	@Nullable
	public static Window getParentDialogWindowIfAny(Component inComponent) {
		// The search starts at the parent, so the component itself is never returned. The nearest
		// overlapped Window ancestor wins, and Windows in other modes are passed over.
		while (inComponent != null) {
			inComponent = inComponent.getParent();
			if (inComponent instanceof Window) {
				Window.Mode modeType = ((Window) inComponent).getModeType();
				if (Window.Mode.OVERLAPPED == modeType) {
					return (Window) inComponent;
				}
			}
		}
		return null;
	}

	/*
	 *  Returns a the message for expired session
	 */
	@Nullable
	public static String getSessionExpiredMessage() {
		Session sess = Sessions.getCurrent();
		if(sess != null) {
			Configuration config = sess.getWebApp().getConfiguration();
		    if(config != null) {
			    String sessionExpiredMessage = (String)config.getAttribute("sessionExpiredMessage");
			    // The attribute lives in the web application's configuration, not the session, so
			    // removing it makes the message read-once: the first caller in any session gets it
			    // and every later caller gets null until it is set again.
			    config.removeAttribute("sessionExpiredMessage");
				return sessionExpiredMessage;
		    }
		}
		return null;
	}

	/**
	 * Utility method that returns the CopyRight message
	 */
	public static String getCopyRightMessage(){
		IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
		MessageTranslator messageTranslator = requestContext.getMessageTranslator();
		String copyRightMessage = messageTranslator.getMessage(FrameworkUiPropertyKeys.LABEL_COPYRIGHT_YEAR, new Object[]{PresentationViewHelper.getCopyRightYear()});
		// A message "M" becomes "M. ", and a null message becomes "".
		return (copyRightMessage != null)? (copyRightMessage + '.' + ' '): "";
	}

	/**
	 * Traverses through all the components of the inParent looking for the component whose
	 * name attribute is set to inChild and returns the first one it finds.
	 * @param inParent  - Object
	 * @param inChildName  - String name of child to search for.
	 * @return found child or null if not found
	 */
	@Override
	public Object getFirstChildByName(Object inParent, String inChildName) {
		if (inParent == null) {
			return null;
		}
		if (inChildName == null) {
			return null;
		}
		if (inParent instanceof HtmlBasedComponent) {
			return getFirstChildByName((HtmlBasedComponent)inParent, inChildName);
		}
		return null;
	}

	/**
	 * Set session time out if user has configured any time
	 *
	 * @param inSessionTimeOutConfig : Session time out configuration
	 */
	public static void setSessionTimeOut(LongConfig inSessionTimeOutConfig) {
		Session session  = Sessions.getCurrent();
		if (session != null) {
			UserContext userContext = (UserContext) session.getAttribute("SESSION_LOCAL_USER_CONTEXT");
			// Nothing changes unless the session holds a user context and a configuration is
			// given.
			if (userContext != null && inSessionTimeOutConfig != null) {
				// The configured value is in minutes and the session interval is in seconds. For
				// example, 30 becomes 1800.
				int timeout = 60 * (int) inSessionTimeOutConfig.getValue(userContext);
				session.setMaxInactiveInterval(timeout);
			}
		}
	}

	/**
	 * Method to reset last access time for a session
	 */
	public static void resetSessionLastAccessTime(){
		// Stored as epoch milliseconds.
		Sessions.getCurrent().setAttribute("lastUserInteractionTime", new Date().getTime());
	}

	/**
	 * Returns the link of sso
	 *
	 * @param inAppGKey  Identifier for the app
	 * @param inResponseType The type of the response to send back, Can be token or code
	 * @return Sso Login Link
	 */
	public static String ssoLoginLink(String inAppGKey, String inResponseType) {
		// For example, app "7" with type "code" gives "/sso.zul?app=7&type=code".
		return UriComponentsBuilder.fromPath(SSO_LOGIN_LINK)
				.queryParam(SSO_APP_KEY, inAppGKey)
				.queryParam(SSO_APP_RESPONSE_TYPE, inResponseType)
				.build()
				.toUriString();
	}

	/**
	 * Returns the link of sso
	 *
	 * @param inAppGKey  Identifier for the app
	 * @return Sso Login Link
	 */
	public static String ssoLoginLink(String inAppGKey) {
		return UriComponentsBuilder.fromPath(SSO_LOGIN_LINK)
				.queryParam(SSO_APP_KEY, inAppGKey)
				.build()
				.toUriString();
	}
}
