/*
 * Looks up the UI entity command registered for a user action and wraps it as a base command for
 * forms. The wrapper receives a translated label when the command has a text key, a "mnemonic"
 * attribute, and an icon name, each only if the command provides it. Actions with no registered
 * command produce null after an info-level log line.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.presentation.command.BaseCommandEntityCommandWrapper;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IRegisteredCommandFetcher;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.log4j.Logger;

/**
 * Implementation of {@code IRegisteredCommandFetcher} so user actions fired from forms can
 * be translated into commands.
 */
public class ULCRegisteredCommandFetcher implements IRegisteredCommandFetcher {

    /**
     * Returns the command for the given user action, if the command exists and is registered.
     *
     * @param inUserAction - user action.
     */
    @Override
    public IBaseCommand fetchRegisteredCommand(UserAction inUserAction) {
	    IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        // The registry comes from ControllerHelper on every call, so it reflects its current
        // contents.
        IUiEntityCommand registeredCommand = commandRegistry.get(inUserAction);
        if (registeredCommand == null) {
            LOGGER.info("No command registered for user action <" + inUserAction + ">");
            // Callers must handle null, which means the action has no registered command.
            return null;
        }
	    BaseCommandEntityCommandWrapper wrappedCommand = createWrappedUiEntityCommand(registeredCommand);
		return wrappedCommand;
    }

	private BaseCommandEntityCommandWrapper createWrappedUiEntityCommand(IUiEntityCommand inUiEntityCommad) {
		BaseCommandEntityCommandWrapper wrappedCommand = new BaseCommandEntityCommandWrapper(inUiEntityCommad);
		PropertyKey labelPropertyKey = inUiEntityCommad.getText();
		if (labelPropertyKey != null) {
			// The label is translated with the message translator of the current request, so the
			// label depends on the request active at call time.
			String label = PresentationContextUtils.getRequestContext().getMessageTranslator().getMessage(labelPropertyKey);
			wrappedCommand.setLabel(label);
		}

		Character mnemonic = inUiEntityCommad.getMnemonic();
		if (mnemonic != null) {
			// The mnemonic is stored as a one-character string attribute, not through a dedicated
			// setter.
			wrappedCommand.setAttribute("mnemonic", mnemonic.toString());
		}

		IconId iconId = inUiEntityCommad.getIconId();
		if (iconId != null) {
			// Only the icon's name is passed on.
			wrappedCommand.setIconId(iconId.getName());
		}

		return wrappedCommand;

	}

	private static final Logger LOGGER = Logger.getLogger(ULCRegisteredCommandFetcher.class);

}
