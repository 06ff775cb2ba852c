/*
 * Entity command that asks the user to confirm a persistence reload. execute shows a yes/no
 * warning dialog and hands it a callback. Only when YES is chosen does the callback look up the
 * persistence lifecycle bean and reload persistence with the current request's user context. It
 * then runs a Variform command for the persistence system events table. The entity name and the
 * primary keys passed to execute are not used.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller.persistenceui;

import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.persistence.service.IPersistenceReloader;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;

import java.io.Serializable;

public class ReloadSessionFactoryCommand extends AbstractEntityCommand {

	@Override
	public void execute(String entityName, Serializable[] entityPrimaryKeys) {

		OptionDialog.showMessage(
				ExtensionPropertyKeys.WARN_RELOAD_SESSION_FACTORY,
				ExtensionPropertyKeys.WARN_RELOAD_SESSION_FACTORY_TITLE,
				"warningMessage",
				ButtonTypes.YES_NO,
				new AbstractCarinaOptionCommand() {
					@Override
					protected void safeExecute(ButtonType inOption) {
						// Any other option does nothing, so the reload runs only after explicit
						// confirmation.
						if (ButtonType.YES.equals(inOption)) {
							IPersistenceReloader loader = (IPersistenceReloader) PortalApplicationContext.getBean("persistenceLifecycleService");
							loader.reloadPersistence(PresentationContextUtils.getRequestContext().getUserContext());
							// Runs after reloadPersistence has returned, so the events table opens
							// only once the reload call has finished.
							VariformUiCommand command = new VariformUiCommand("TABLE_PERSISTENCE_SYSTEM_EVENTS");
							command.execute();
						}
					}
				}
		);
	}

	/**
	 * Overrides the base class's primary-key support value with a fixed code.
	 */
	@Override
	public int getPrimaryKeySupport() {
		return 7;
	}
}
