/*
 * Fills the application header window after ZK composition: it wires header components by id,
 * loads the customer logo from the skin facade or falls back to a bundled image, sets the
 * translated labels, node id, user scope path and version text, and registers listeners for
 * broadcast and status messages. The user menu button gets four no-UI commands (night-mode toggle,
 * user preferences dialog, password dialog, logout), built fresh on each compose. A single boolean
 * holds the collapsed state, and only the header toggle button changes it. Subclasses add content
 * through setupCustomizedSpace, which runs last.
 */
package com.talbero.framework.zk.controller;

import com.google.common.collect.Lists;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.configuration.localization.skin.ISkinBizFacade;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.IVersionInfo;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZLoginUtils;
import com.talbero.framework.zk.util.ZkComponentSclassUtils;
import com.talbero.framework.zk.view.ZPopupMenuButton;
import com.talbero.framework.zk.view.ZkStatusBarService;
import com.talbero.security.authorization.ISuperUserManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.image.AImage;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.select.SelectorComposer;
import org.zkoss.zk.ui.select.annotation.Wire;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.A;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Image;
import org.zkoss.zul.Label;
import org.zkoss.zul.Timer;
import org.zkoss.zul.Window;

/**
 * Controller for the main application header.
 */
@SuppressWarnings("unused")
public class DefaultAppHeaderController extends SelectorComposer<Window> {

	/**
	 * Image path used when the skin facade returns no customer logo.
	 */
	private static final String SRC_DEFAULT_CUSTOMER_LOGO = "/customer-logo-default.png";
	/**
	 * CSS class added to the header container while collapsed and removed when it is expanded
	 * again.
	 */
	private static final String CSS_CONDENSED = "condensed";
	/**
	 * Attribute key on the theme command that holds the current night-mode flag; it is seeded
	 * false when the command is created and flipped on each execution.
	 */
	private static final String ATTR_NIGHT_MODE_ENABLED = "nightModeEnabled";


	@Wire("#app-header")
	private Div _appHeaderContainer;
	@Wire("#customer-logo")
	private Image _customerLogo;
	@Wire("#customer-text")
	private Label _customerText;
	@Wire("#broadcast-message")
	private Label _broadcastMessage;
	@Wire("#status-message")
	private Label _statusMessage;
	@Wire("#logout-link")
	private A _logoutLink;
	@Wire("#user-id")
	private Label _userId;
	@Wire("#node-id")
	private Label _nodeId;
	@Wire("#n4-version")
	private Label _n4Version;
	@Wire("#app-header-toggle-button")
	private Button _toggleHeaderButton;

	@Wire("#app-header-user-button")
	private ZPopupMenuButton _appUserButton;

	@Wire("#status-timer")
	private Timer _statusMessageTimer;

	/**
	 * Fetched once, at construction, from the current ZK request context; used for the logo lookup
	 * and the user-id label.
	 */
	private UserContext _userContext;
	/**
	 * Starts false, so the header is expanded; only toggleHeader flips it.
	 */
	private boolean _headerCollapsed;

	/**
	 * Must run inside a ZK request, because it reads the current request context.
	 */
	public DefaultAppHeaderController() {
		// Use the controller local UserContext instance.
		_userContext = ZkRequestContextFactory.currentZkRequestContext().getUserContext();
	}

	@NotNull
	private static AbstractNoUiCommand createLogoutCommand() {
		// Reads the desktop request path before logging out, so ZLoginUtils receives the page the
		// user was on.
		AbstractNoUiCommand logoutCommand = new AbstractNoUiCommand() {
			@Override
			public Object execute(@Nullable Map<String, Object> inArguments) {
				String currentPath = Executions.getCurrent().getDesktop().getRequestPath();
				ZLoginUtils.logout(currentPath);
				return super.execute(inArguments);
			}
		};
		logoutCommand.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ZK_LOG_OUT));
		// Both access attributes are fixed to true here; the user preferences command is the only
		// one whose accessAllowed is computed.
		logoutCommand.setAttribute("accessAllowed", true);
		logoutCommand.setAttribute("businessAccessAllowed", true);
		return logoutCommand;
	}

	@NotNull
	private static AbstractNoUiCommand createChangeThemeCommand() {
		AbstractNoUiCommand changeThemeCommand = new AbstractNoUiCommand() {
			@Override
			public Object execute(@Nullable Map<String, Object> inArguments) {
				// Toggles the client-side 'night' class first, then inverts the stored flag. The
				// label names the next action: starting from false, a click sets the flag to true
				// and the label becomes night mode plus the LABEL_OFF text.
				Clients.evalJavaScript("jq('html').toggleClass('night');");
				// The Boolean is unboxed, so this depends on the attribute being seeded at
				// creation.
				boolean nightModeToggled = !(Boolean) getAttribute(ATTR_NIGHT_MODE_ENABLED);
				setAttribute(ATTR_NIGHT_MODE_ENABLED, nightModeToggled);
				String themeMode = FrameworkPresentationUtils.getTranslation(nightModeToggled ?
						FrameworkLabelPropertyKeys.LABEL_OFF : FrameworkLabelPropertyKeys.LABEL_ON);
				setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_NIGHT_MODE) + " " + themeMode);
				return super.execute(inArguments);
			}
		};
		// Initial label uses LABEL_ON to match the flag, which starts out false.
		changeThemeCommand.setLabel(
				FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_NIGHT_MODE) + " " +
				FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ON));
		changeThemeCommand.setAttribute("accessAllowed", true);
		changeThemeCommand.setAttribute(ATTR_NIGHT_MODE_ENABLED, false);
		return changeThemeCommand;
	}

	/**
	 * Opens the user preferences form as a dialog. For a super user, isUserSetting stays false, so
	 * accessAllowed is true. For anyone else, accessAllowed is the inverse of isActionAllowed on
	 * the deny-preferences privilege: a true result hides access.
	 */
	private static AbstractNoUiCommand userPreferencesCommand() {
		AbstractNoUiCommand userPreferencesCommand = new AbstractNoUiCommand() {
			@Override
			public Object execute(@Nullable Map<String, Object> inArguments) {
				VariformUiCommand command = new VariformUiCommand("FORM_ARGO_SEC_USER_PREFERENCES");
				command.setDestination(DestinationEnum.DIALOG);
				command.execute();
				return super.execute(inArguments);
			}
		};
		userPreferencesCommand.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ZK_USER_SETTINGS));
		// The method is static, so the user id comes from FrameworkPresentationUtils rather than
		// the controller's _userContext.
		String userId =FrameworkPresentationUtils.getUserContext().getUserId();
		final ISuperUserManager superUserMgr = (ISuperUserManager) PortalApplicationContext.getBean("superAdminRoleVoter");
		boolean isUserSetting = false;
		if (!superUserMgr.isSuperUser(userId))
		{
			isUserSetting = FrameworkPresentationUtils.isActionAllowed(SecurityPrivs.SECURITY_DENY_USER_PREFERENCES_DETAIL_VIEW, FrameworkUserActions.UPDATE_USER_SETTINGS, null, new Serializable[0]);
		}
		userPreferencesCommand.setAttribute("accessAllowed", !isUserSetting);
		userPreferencesCommand.setAttribute("businessAccessAllowed", true);
		return userPreferencesCommand;
	}

	private static AbstractNoUiCommand updateUserPasswordCommand() {
		AbstractNoUiCommand updateUserPasswordCommand = new AbstractNoUiCommand() {
			@Override
			public Object execute(@Nullable Map<String, Object> inArguments) {
				// Opens the security form as a dialog and passes the password-form class name as
				// its "view" attribute.
				VariformUiCommand command = new VariformUiCommand("FORM_SEC_USER_SECURITY");
				command.setDestination(DestinationEnum.DIALOG);
				command.setAttribute("view", Z_EDIT_USER_PASSWORD_FORM);
				command.execute();
				return super.execute(inArguments);
			}
		};
		updateUserPasswordCommand.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ZK_EDIT_PASSWORD));
		updateUserPasswordCommand.setAttribute("accessAllowed", true);
		updateUserPasswordCommand.setAttribute("businessAccessAllowed", true);
		return updateUserPasswordCommand;
	}

	@Override
	public void doAfterCompose(Window inWindow) throws Exception {
		super.doAfterCompose(inWindow);

		ZFrameworkUtils.bindBeforeUnloadEvent("");

		setupCustomerLogo();
		setupLabels();
		setupHeaderButtons();

		// Setup in derived classes
		setupCustomizedSpace();
	}

	/**
	 * When the facade returns a tuple, the second element is the image bytes and the first is the
	 * text used for both the tooltip and the customer text label. Otherwise the default image is
	 * shown with empty text.
	 */
	private void setupCustomerLogo() throws IOException {
		if (_customerLogo != null) {
			ISkinBizFacade skinBizFacade = (ISkinBizFacade) PortalApplicationContext.getBean("skinBizFacade");
			MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
			Tuple<String, byte[]> customerLogo = skinBizFacade.getCustomerLogo(_userContext, messageCollector);
			if (customerLogo != null) {
				AImage customerImage = new AImage("Customer Logo", customerLogo.getSecond());
				_customerLogo.setContent(customerImage);
				_customerLogo.setTooltiptext(customerLogo.getFirst());
				_customerText.setValue(customerLogo.getFirst());
			} else {
				_customerLogo.setSrc(SRC_DEFAULT_CUSTOMER_LOGO);
				_customerText.setValue("");
			}
		}
	}

	private void setupLabels() {
		// Logout
		if (Objects.nonNull(_logoutLink)) {
			_logoutLink.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ZK_LOG_OUT));
		}
		// Node-ID
		if (Objects.nonNull(_nodeId)) {
			// Node label shows a JVM system property; when that property is unset, null is passed
			// to setValue.
			String node = System.getProperty("environment.container.identity");
			_nodeId.setValue(node);
		}
		// User-ID
		if (Objects.nonNull(_userId) && ZFrameworkUtils.isUserLoggedIn()) {
			// Label is the scope's business coordinates joined by "/", then "/" and the user id;
			// for example, scope "A/B" and user "u1" give "A/B/u1".
			String scope = _userContext.getScopeCoordinate().getBusinessCoords("/");
			String userId = _userContext.getUserId();
			_userId.setValue(scope + "/" + userId);
		}
		// Version String
		IVersionInfo versionInfo = (IVersionInfo) PresentationContextUtils.getRequestContext().getBean("applicationVersionInfo");
		if (Objects.nonNull(_n4Version) && Objects.nonNull(versionInfo)) {
			_n4Version.setValue(versionInfo.getShortText());
		}
		// Broadcast Message
		if (Objects.nonNull(_broadcastMessage)) {
			// On create, the label is registered with the status bar service on the user session.
			// Later onUpdateBroadcast events carry the text: null becomes "", the label is visible
			// only for non-blank text, and the page is invalidated so the layout redraws.
			_broadcastMessage.addEventListener(Events.ON_CREATE, inEvent ->
					ZkStatusBarService.saveBroadcastMessageOnUserSession(_broadcastMessage));
			_broadcastMessage.addEventListener("onUpdateBroadcast", inEvent -> {
				String message = StringUtils.defaultString((String) inEvent.getData());
				_broadcastMessage.setValue(message);
				_broadcastMessage.setVisible(StringUtils.isNotBlank(message));
				_appHeaderContainer.getPage().invalidate();
			});
		}
		// Status Message
		if (Objects.nonNull(_statusMessage)) {
			_statusMessage.addEventListener(Events.ON_CREATE, inEvent ->
					ZkStatusBarService.saveStatusBarOnUserSession(_statusMessage));
			// Each status update shows the text with the success style and starts the timer; the
			// timer's ON_TIMER handler clears and hides the label. This path uses
			// _statusMessageTimer without a null check, so the timer must be present whenever the
			// status label is.
			_statusMessage.addEventListener("onUpdateStatus", inEvent -> {
				String message = StringUtils.defaultString((String) inEvent.getData());
				_statusMessage.setValue(message);
				_statusMessage.setVisible(StringUtils.isNotBlank(message));
				ZkComponentSclassUtils.addSclass(_statusMessage, "status-message-success");
				_statusMessageTimer.start();
			});
			_statusMessageTimer.addEventListener(Events.ON_TIMER, inEvent -> {
				_statusMessage.setValue("");
				_statusMessage.setVisible(false);
			});
		}
	}

	private void setupHeaderButtons() {
		if (Objects.nonNull(_toggleHeaderButton)) {
			// Icon reflects the current collapsed state before any click.
			_toggleHeaderButton.setIconSclass(_headerCollapsed ? "expand_more" : "expand_less");
			_toggleHeaderButton.addEventListener(Events.ON_CLICK, inEvent -> toggleHeader());
		}
		if (Objects.nonNull(_appUserButton)) {
			// Insertion order here is the order the commands are handed to the popup button.
			List<IBaseCommand> commands = Lists.newArrayList();
			commands.add(createChangeThemeCommand());
			commands.add(userPreferencesCommand());
			commands.add(updateUserPasswordCommand());
			commands.add(createLogoutCommand());
			_appUserButton.setCommands(commands);
		}
	}

	/**
	 * Flips the state and swaps the icon. When collapsed, the container gets the condensed class,
	 * the customer text shows and the logo hides; expanding reverses all three. The page is
	 * invalidated so the new layout renders.
	 */
	private void toggleHeader() {
		_headerCollapsed = !_headerCollapsed;
		_toggleHeaderButton.setIconSclass(_headerCollapsed ? "expand_more" : "expand_less");
		if (Objects.nonNull(_appHeaderContainer)) {
			if (_headerCollapsed) {
				ZkComponentSclassUtils.addSclass(_appHeaderContainer, CSS_CONDENSED);
			} else {
				ZkComponentSclassUtils.removeSclass(_appHeaderContainer, CSS_CONDENSED);
			}
			_customerText.setVisible(_headerCollapsed);
			_customerLogo.setVisible(!_headerCollapsed);
			_appHeaderContainer.getPage().invalidate();
		}
	}

	/**
	 * Hook for subclasses; empty by default and called last from doAfterCompose, after all header
	 * components are set up.
	 */
	protected void setupCustomizedSpace() {

	}


	/**
	 * Class name string passed as the "view" attribute of the password form command.
	 */
	private static Object Z_EDIT_USER_PASSWORD_FORM = "com.talbero.security.zk.view.ZEditUserPasswordForm";
}
