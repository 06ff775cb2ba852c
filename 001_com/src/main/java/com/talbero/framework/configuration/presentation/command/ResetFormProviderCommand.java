/*
 * Resets form providers once the user picks a propagation scope. The dialog is titled with the
 * variforms reset key, and the chosen option becomes a flag for
 * FrameworkComponentUtils.refreshFormProviders, which also receives the current user context.
 */
package com.talbero.framework.configuration.presentation.command;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.ComponentEventUpdatePropagationTypeEnum;
import com.talbero.framework.events.handler.ComponentEventMessageResponse;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.FrameworkComponentUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

public class ResetFormProviderCommand extends AbstractPropagateComponentEventCommand
{
	@Override
	protected ComponentEventMessageResponse propagateChanges(ComponentEventUpdatePropagationTypeEnum inOption) {
		// The flag is true only for LOCAL_NODE; any other option passes false.
		return FrameworkComponentUtils.refreshFormProviders(FrameworkPresentationUtils.getUserContext(),
				ComponentEventUpdatePropagationTypeEnum.LOCAL_NODE == inOption);
	}

	@Override
	protected PropertyKey getDialogTitlePropertyKey() {
		return FrameworkUiPropertyKeys.DIALOG__VARIFORMS_RESET;
	}

}
