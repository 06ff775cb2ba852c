/*
 * Server-side browser component that, besides plain browsing, shows a context menu of UI entity
 * commands on the client and runs the command the user picks. displayUiEntityCommandsInContextMenu
 * stores the entity name, a copy of the source objects and the parent window. It then walks the
 * nested user-action map into a label tree plus a flat map of attributes per label, and sends both
 * with the click position to the client. updateContextMenuItemSelected later runs the command
 * stored under the chosen label, so it relies on state from the most recent display call.
 * Construction with the Mozilla type fails when the client reports a 64-bit JVM.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.navigation.OpenPanelCommand;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.ClientInfo;
import com.solvozo.base.server.ULCSession;
import com.solvozo.ext.webintegration.server.BrowserType;
import com.solvozo.ext.webintegration.server.ULCBrowser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ULCCarinaBrowser extends ULCBrowser {

	/**
	 * Same string the command listener uses as the parameter key when it hands this browser to a
	 * command.
	 */
	public static final String BROWSER_COMPONENT = "ULCCarinaBrowserComponent";

	private static String SIXTY_FOUR = "64";
	/**
	 * Maps each translated label to its command and is filled while the menu is built; a later
	 * command with the same label replaces the earlier one.
	 */
	private Map<String, IUiEntityCommand> _uiEntityCommandsInContextMenu;
	private String _uiEntityCommandEntityName;
	/**
	 * Copy of the source array from the last display call; both the enabled check and execution
	 * see this copy, not the caller's array.
	 */
	private Serializable[] _uiEntityCommandSource;
	/**
	 * Label tree sent to the client: a leaf maps a label to itself, and a submenu maps its label
	 * to a nested map of the same shape.
	 */
	private Map _menuTree;
	private ULCWindow _parentWindow;

	/**
	 * CTOR
	 */
	public ULCCarinaBrowser()
	{
		// The no-argument constructor always uses Mozilla, so it always runs the check.
		check32BitJreCompatibility();
		setBrowserType(BrowserType.Mozilla);
	}

	/**
	 * CTOR
	 * @param inBrowserType
	 */
	public ULCCarinaBrowser(BrowserType inBrowserType) {
		super(inBrowserType);
		if (inBrowserType == BrowserType.Mozilla) {
			check32BitJreCompatibility();
		}
	}

	/**
	 * Reads the data-model system property reported by the current session's client; the value
	 * "64" raises a BizFailure carrying the translated invalid-JRE message, while any other value
	 * or a missing property passes.
	 */
	private static void check32BitJreCompatibility()
	{
		ClientInfo clientInfo = ULCSession.getCurrentSessionRegistry().getCurrentSession().getClientInfo();
		if(SIXTY_FOUR.equals(clientInfo.getSystemProperties().getProperty("sun.arch.data.model")))
		{
			MessageTranslator translator = PresentationContextUtils.getRequestContext().getMessageTranslator();
			String message = translator.getMessage(FrameworkUiPropertyKeys.LABEL__INVALID_JRE_FOR_VIEW);
			throw BizFailure.create(message);
		}
	}

	/**
	 * Adds user actions as UImenu items and sets the menu in browser component in the UI.
	 *
	 * @param inUserActions
	 */
	public void displayUiEntityCommandsInContextMenu(@NotNull Map inUserActions,
													 @NotNull String inEntityName, @NotNull Serializable[] inSource,
													 int inXCoordinate, int inYCoordinate,
													 ULCWindow inParentWindow) {
		// All menu state is replaced before the request context is checked, so a null context
		// leaves the fields reset and returns without showing a menu.
		_parentWindow = inParentWindow;
		_menuTree = new LinkedHashMap();
		_uiEntityCommandsInContextMenu = new LinkedHashMap();
		_uiEntityCommandEntityName = inEntityName;
		_uiEntityCommandSource = Arrays.copyOf(inSource, inSource.length);

		Map<String, Map<String, Object>> allCommandsInformation = new LinkedHashMap<String, Map<String, Object>>();
		IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();

		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		if (requestContext == null) {
			return;
		}
		MessageTranslator messageTranslator = requestContext.getMessageTranslator();

		// Example: {A=x, B={C=y}} gives the menu tree {A=A, B={C=C}} and attributes for A, B and C
		// in one flat map, provided all three actions have registered commands.
		addUiEntityCommands(inUserActions, allCommandsInformation, commandRegistry, messageTranslator, null);
		// The menu tree, the attribute map and both coordinates go to the client in a single
		// composite-state call.
		setCompositeStateUI("AndDisplayContextMenu", new Object[]{_menuTree, allCommandsInformation, inXCoordinate, inYCoordinate});
	}

	private void addUiEntityCommands(@NotNull Map inUserActions,
									 @NotNull Map<String, Map<String, Object>> inOutAllCommandsInformation,
									 IUiEntityCommandRegistry inCommandRegistry,
									 MessageTranslator inMessageTranslator,
									 Map inParentMenuNode) {
		// Keys must be UserAction instances; a value that is a map becomes a submenu, and any
		// other value makes a leaf.
		for (final Object entryObj : inUserActions.entrySet()) {
			Map.Entry<UserAction, Object> entry = (Map.Entry<UserAction, Object>) entryObj;
			UserAction entryAction = entry.getKey();
			Object entryValue = entry.getValue();

			Map<String, Object> commandAttributes = new LinkedHashMap<String, Object>();
			String label = addUiEntityCommand(inCommandRegistry, commandAttributes, inMessageTranslator, entryAction);
			// An action with no registered command is skipped together with its whole submenu.
			if (label == null) {
				continue;
			}
			inOutAllCommandsInformation.put(label, commandAttributes);

			//Check if there is a subMenu option.
			if (entryValue instanceof Map) {
				Map menuNode = new LinkedHashMap();
				if (inParentMenuNode != null) {
					inParentMenuNode.put(label, menuNode);
				} else {
					_menuTree.put(label, menuNode);
				}

				addUiEntityCommands((Map) entryValue, inOutAllCommandsInformation, inCommandRegistry, inMessageTranslator, menuNode);
			} else {
				if (inParentMenuNode != null) {
					inParentMenuNode.put(label, label);
				} else {
					_menuTree.put(label, label);
				}
			}
		}
	}

	// Returns the label of the command as defined in IUiEntityCommand (label being message translated)
	@Nullable
	private String addUiEntityCommand(IUiEntityCommandRegistry inCommandRegistry,
									  Map<String, Object> inOutCommandAttributes,
									  MessageTranslator inMessageTranslator,
									  UserAction inUserAction) {
		IUiEntityCommand command = inCommandRegistry.get(inUserAction);
		if (command == null) {
			return null;
		}

		// The enabled state is computed by a wrapper bound to the stored source copy, passed as a
		// list.
		BaseCommandEntityCommandWrapper commandWrapper = new BaseCommandEntityCommandWrapper(command);
		commandWrapper.setSource(Arrays.asList(_uiEntityCommandSource));
		inOutCommandAttributes.put("enabled", commandWrapper.isEnabled());

		// The translated text is both the display label and the lookup key used when the user
		// selects an item.
		String label = inMessageTranslator.getMessage(command.getText());

		Character mnemonic = command.getMnemonic();
		if (mnemonic != null) {
			inOutCommandAttributes.put("mnemonic", mnemonic);
		}

		KeyStroke keyStroke = command.getKeyStroke();
		if (keyStroke != null) {
			// Only the key character of the stroke is sent to the client.
			inOutCommandAttributes.put("acceleratorCharacter", keyStroke.getKeyChar());
		}

		IconId iconId = command.getIconId();
		if (iconId != null) {
			// The icon attribute is left out when either the icon id or its icon is null.
			ULCIcon icon = iconId.getIcon();
			if (icon != null) {
				inOutCommandAttributes.put("icon", icon);
			}
		}

		_uiEntityCommandsInContextMenu.put(label, command);
		return label;
	}

	/**
	 * Executes the selected UserAction.
	 *
	 * @param inLabelSelected
	 */
	public void updateContextMenuItemSelected(String inLabelSelected) {
		// Does nothing before any menu has been displayed or when the label is unknown.
		if (_uiEntityCommandsInContextMenu != null) {
			IUiEntityCommand command = _uiEntityCommandsInContextMenu.get(inLabelSelected);
			if (command == null) {
				return;
			}
			// Only AbstractUiEntityCommand instances receive the parent window captured at display
			// time.
			if (command instanceof AbstractUiEntityCommand && _parentWindow != null) {
				((AbstractUiEntityCommand) command).setParentWindow(_parentWindow);
			}
			command.execute(_uiEntityCommandEntityName, _uiEntityCommandSource);
		}
	}

	/**
	 * Displays File Open Dialog
	 */
	public void displayOpenPanelDialog() {
		OpenPanelCommand command = new OpenPanelCommand();
		command.execute();
	}

	public void dispose() {
		// Navigation to the invalidate page under the application URL is issued before the
		// client-side dispose call.
		navigate(PresentationContextUtils.getRequestContext().getApplicationUrl() + "/invalidate.jsp");
		invokeUI("dispose");
	}

	/**
	 * Names the client-side class that pairs with this server component.
	 */
	protected String typeString() {
		return "com.talbero.framework.ulc.client.extension.UICarinaBrowser";
	}
}
