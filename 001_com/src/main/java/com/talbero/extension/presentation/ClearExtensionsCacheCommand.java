/*
 * Asks the user to confirm with a yes/no question and, on yes, clears the extensions cache for the
 * user's context through the extensionService bean. The work happens in the dialog callback, and
 * the status bar tells the user whether anything was cleared.
 */
package com.talbero.extension.presentation;

import com.talbero.extension.handler.IExtensionContext;
import com.talbero.extension.handler.IExtensionResponse;
import com.talbero.extension.portal.IExtensionService;
import com.talbero.external.framework.EExtensionCallback;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Command to clear the extensions cache for the user's scope, after the user confirms.
 */
public class ClearExtensionsCacheCommand extends AbstractBaseCommand {
    private static final Logger LOGGER = Logger.getLogger(ClearExtensionsCacheCommand.class);

    public ClearExtensionsCacheCommand() {
        super();
    }

    /**
     * execute itself always returns null, because the clearing is done by the option command
     * passed to the dialog, not by this method.
     */
    @Override
    public Object execute(Map<String, Object> inAttributes) {
        OptionDialog.showQuestion(FrameworkUiPropertyKeys.PROMPT__CLEAR_EXTENSIONS_CACHE, FrameworkPropertyKeys.LABEL_ACTION_CLEAR_EXTENSIONS_CACHE, ButtonTypes.YES_NO,
                new AbstractCarinaOptionCommand() {
                    @Override
                    protected void safeExecute(ButtonType inOption) {
                        // Any answer other than YES counts as a refusal, including a null option,
                        // because YES.equals(null) is false.
                        if (!ButtonType.YES.equals(inOption)) {
                            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__NOTHING_TO_CLEAR);
                            return;
                        } else {
                            final UserContext userContext = FrameworkPresentationUtils.getUserContext();
                            // The guard keeps the scope address lookup and the string formatting
                            // from running when debug logging is off.
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug(String.format("Starting to clear extensions cache on current node for the user scope %s ", userContext.getScopeCoordinate().getScopeAddress()));
                            }
                            // The bean is fetched by name and cast to its generic interface, and
                            // the clearing applies to the scope in the current user context.
                            IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse> extensionService = (IExtensionService<IExtensionContext, EExtensionCallback, IExtensionResponse>) PortalApplicationContext.getBean("extensionService");
                            extensionService.clearExtensionsCache(userContext);
                            FrameworkPresentationUtils.setStatusBarMessage(FrameworkUiPropertyKeys.LABEL__CLEARED_EXTENSIONS_CACHE);
                        }
                    }
                });
        return null;
    }
}
