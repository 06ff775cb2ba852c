/*
 * Shows a yes/no warning dialog and, only when the user picks Yes, reloads the persistence layer
 * through the persistenceLifecycleService bean. After that it opens the persistence system events
 * table so the reload's events can be inspected. The reload runs inside the dialog callback, not
 * in execute itself.
 */
package com.talbero.carina.diagnostic.presentation.command;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.service.IPersistenceReloader;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Reloads the persistence engine after the user confirms a warning.
 */
public class ReloadSessionFactoryCommand extends AbstractBaseCommand
{

	/**
	 * To execute the command.
	 *
	 * @param inAttributes -
	 * @return null
	 * @see com.talbero.framework.presentation.command.IAction#execute(java.util.Map)
	 */
    @Override
    public Object execute( @Nullable Map<String, Object> inAttributes)
	{
		PropertyKey key1 = ExtensionPropertyKeys.WARN_RELOAD_SESSION_FACTORY;
		PropertyKey key2 = ExtensionPropertyKeys.WARN_RELOAD_SESSION_FACTORY_TITLE;
        // The anonymous option command receives the button the user chose. The title and message
        // keys come from the extension property keys above.
        OptionDialog.showMessage(key1, key2, "warningMessage", ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
            @Override
            protected void safeExecute(ButtonType inOption) {

				// Any answer other than Yes, including No, leaves persistence untouched and opens
				// nothing.
				if (ButtonType.YES.equals(inOption))
				{
					//invoke the reload method, then show the persistence system events.
					IPersistenceReloader loader = (IPersistenceReloader)PortalApplicationContext.getBean("persistenceLifecycleService");
					// The reload uses the user context of the request active when the callback
					// runs.
					loader.reloadPersistence(PresentationContextUtils.getRequestContext().getUserContext());

					// The events table is opened only after reloadPersistence returns.
					VariformUiCommand command = new VariformUiCommand("TABLE_PERSISTENCE_SYSTEM_EVENTS");

					command.execute();
				}
            }
        });

        // Returns null whatever the user goes on to choose in the dialog.
        return null;
	}

}
