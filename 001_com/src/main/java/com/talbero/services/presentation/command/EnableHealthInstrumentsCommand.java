/*
 * Entity command that enables the selected health instruments by passing their primary keys and
 * TRUE to the services facade, which is looked up by bean name. Failures are gathered in a message
 * collector rather than thrown, and are shown in a dialog afterwards.
 */
package com.talbero.services.presentation.command;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractEntityCommand;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.portal.IServicesBizFacade;

import java.io.Serializable;

public class EnableHealthInstrumentsCommand extends AbstractEntityCommand {

	@Override
	public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
		UserContext userContext = FrameworkPresentationUtils.getUserContext();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		// The facade is fetched from the application context on every execution instead of being
		// held in a field.
		IServicesBizFacade servicesBizFacade = (IServicesBizFacade) PortalApplicationContext.getBean("servicesBizFacade");
		servicesBizFacade.setHealthInstrumentEnabled(userContext,
				mc,
				inPrimaryKeys,
				Boolean.TRUE);
		// The same message key serves as both title and text of the dialog; when the collector has
		// no errors nothing is shown.
		if (mc.hasError()) {
			MessageDialog.showMessageDialog(mc, ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS,
					ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS);
		}
	}

	@Override
	public int getPrimaryKeySupport() {
		return 6;
	}

}
