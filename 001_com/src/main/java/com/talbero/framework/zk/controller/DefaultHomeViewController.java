/*
 * Home view composer. After compose, it applies the configured ctrl keys and stores itself in the
 * session under HOME_VIEW_CONTROLLER, so hot keys route to this instance. onCreate runs the
 * populator's commands, sets up the help menu item and notifies the session lifecycle listener.
 * onCtrlKey passes each key to the registered handlers and then to ZFrameworkUtils with the
 * hot-key menus and special keys injected through the setters. It also turns popup-blocked events
 * into a message dialog.
 */
package com.talbero.framework.zk.controller;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.IHotKeyHandler;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.help.HelpLocator;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Sessions;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.LabelImageElement;

/**
 * Controller for Main Home View.<br>
 * <br>Main purpose of this class is to override "onCreate" event for Home View and populate this view with commands.
 */
@SuppressWarnings("unused")
public class DefaultHomeViewController extends GenericForwardComposer {

	/**
	 * Stores an unmodifiable view of the caller's list, not a copy; a null argument throws.
	 */
	public void setHotKeyMenus(List<String> inHotKeyMenus) {
		_hotKeyMenus = Collections.unmodifiableList(inHotKeyMenus);
	}

	public void setSpecialKeys(Map<Integer, String> inSpecialKeys) {
		_specialKeys = Collections.unmodifiableMap(inSpecialKeys);
	}

	@Override
	public void doAfterCompose(Component inComp) throws Exception {
		super.doAfterCompose(inComp);

		// Ctrl keys are applied only when a subscriber string is configured and the composed
		// component is a Window.
		if (_hotkeysSubscriber != null && inComp instanceof Window) {
			Window window = (Window) inComp;
			window.setCtrlKeys(_hotkeysSubscriber);
		}
		//This will make the home view's composed instance to be used for the hot keys handling.
		Sessions.getCurrent().setAttribute(HOME_VIEW_CONTROLLER, this);
	}

	/**
	 * The populator step is skipped when the bean is undefined, null or not a ZHomeViewPopulator.
	 * Otherwise its commands run in list order with null arguments. The help setup and listener
	 * notification run in every case.
	 */
	public void onCreate() {
		if (ZkRequestContextFactory.currentZkRequestContext().getListableBeanFactory().containsBean(getHomeViewPopulatorBeanId())) {
			Object bean = ZkRequestContextFactory.currentZkRequestContext().getBean(getHomeViewPopulatorBeanId());
			if (bean == null) {
				return;
			}
			if (!(bean instanceof ZHomeViewPopulator)) {
				return;
			}
			ZHomeViewPopulator populator = (ZHomeViewPopulator) bean;
			List<IBaseCommand> commands = populator.getCommands();
			for (IBaseCommand command : commands) {
				command.execute(null);
			}
		}

		// Help action
		initHelpAction();

		// Notify the session lifecycle listener
		ZFrameworkUtils.getSessionLifecycleListener().homeViewWillShow();
	}

	protected void initHelpAction() {
		// Stores the locator in the window session even when it is null; the menu item's client
		// onClick script is set only when both the locator and the menu item exist.
		HelpLocator locator = (HelpLocator) self.getAttribute("helpLocator");
		setHelpLocator(locator);
		if (locator != null) {
			LabelImageElement helpMenuItem = (LabelImageElement) ZFrameworkUtils.getWindowSession().get("MENU_HELP_ITEM");
			if (helpMenuItem != null) {
				helpMenuItem.setWidgetAttribute("onClick",
						ZFrameworkUtils.constructHelpWindowScript(locator.getHelpSetLocation(), ""));
			}
		}
	}

	public void onCtrlKey(KeyEvent inEvent) {
		// Subscribed handlers get the key code first, in registration order, before the framework
		// hot-key handling runs.
		for (IHotKeyHandler hotKeyHandler : _hotKeySubscriberList) {
			hotKeyHandler.onCtrlKeyPressed(inEvent.getKeyCode());
		}
		ZFrameworkUtils.ctrlKeyClick(inEvent, _hotKeyMenus, _specialKeys);
	}

	/**
	 * Duplicates are allowed; removal drops only the first matching entry.
	 */
	public void addHotKeySubscriberTab(IHotKeyHandler inHotKeyHandler) {
		_hotKeySubscriberList.add(inHotKeyHandler);
	}

	public void removeHotKeySubscriberTab(IHotKeyHandler inHotKeyHandler) {
		_hotKeySubscriberList.remove(inHotKeyHandler);
	}


	/**
	 * Expects a map with url, method and params, where missing entries become "". It builds a
	 * SEVERE message from them, shows the popup-blocked dialog and stops the forward event.
	 */
	public void onPopupBlockedListener(@NotNull final ForwardEvent inForwardEvent) {
		//extract data from the event
		Object data = inForwardEvent.getOrigin().getData();
		if(data == null){
			return;
		}
		Map<String, String> parameters = (HashMap) data;
		String url = StringUtils.defaultString(parameters.get("url"));
		String method = StringUtils.defaultString(parameters.get("method"));
		String params = StringUtils.defaultString(parameters.get("params"));
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		messageCollector.appendMessage(MessageLevel.SEVERE, FrameworkUiPropertyKeys.HELP_POPUP_BLOCKED_MESSAGE,
				url, new String[]{method, params});
		//Open pop-up
		MessageDialog.showPopupBlockedDialog(messageCollector, FrameworkUiPropertyKeys.HELP_POPUP_BLOCKED_TITLE);
		inForwardEvent.stopPropagation();
	}

	public void setHotkeysSubscriber(String inHotkeysSubscriber) {
		_hotkeysSubscriber = inHotkeysSubscriber;
	}

	public String getHotkeysSubscriber() {
		return _hotkeysSubscriber;
	}

	/**
	 * @see #DEFAULT_HOME_VIEW_POPULATOR_BEAN_ID
	 */
	protected String getHomeViewPopulatorBeanId() {
		// Subclasses may override this to use a different populator bean; onCreate calls it for
		// both the existence check and the lookup.
		return DEFAULT_HOME_VIEW_POPULATOR_BEAN_ID;
	}


	/**
	 * Bean ID which is used to instantiate {@link ZHomeViewPopulator}
	 * through context.
	 */
	private static final String DEFAULT_HOME_VIEW_POPULATOR_BEAN_ID = "homeViewPopulator";

	/**
	 * Window-session key under which setHelpLocator stores the locator.
	 */
	private static final String HELP_LOCATOR_ATTRIBUTE = "helpLocator";

	private String _hotkeysSubscriber;

	public static final String HOME_VIEW_CONTROLLER = "homeViewController";
	private List<String> _hotKeyMenus;
	private Map<Integer, String> _specialKeys;
	/**
	 * Handlers notified on every ctrl key, in insertion order; filled through
	 * addHotKeySubscriberTab.
	 */
	public List<IHotKeyHandler> _hotKeySubscriberList = new ArrayList<>();

	private void setHelpLocator(HelpLocator inLocator) {
		ZFrameworkUtils.getWindowSession().put(HELP_LOCATOR_ATTRIBUTE, inLocator);
	}
}
