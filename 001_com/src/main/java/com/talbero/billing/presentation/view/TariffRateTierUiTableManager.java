package com.talbero.billing.presentation.view;

import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

/**
 * Tier table manager that blocks tier writes once the owning rate has been used in an invoice.
 */
public class TariffRateTierUiTableManager extends DefaultSharedUiTableManager {

	/**
	 * Once non-null, this value is returned as is and never resolved again for this instance.
	 */
	Serializable _rateGkey;

	private boolean isRateUsedInInvoice() {
		// The result is not cached, so every write-action security check makes a fresh facade
		// call.
		IBillingBizFacade bilBizFacade = (IBillingBizFacade) PortalApplicationContext.getBean("billingBizFacade");
		MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
		boolean isRateUsedInInvoice = bilBizFacade.isRateUsedInInvoice(
				PresentationContextUtils.getRequestContext().getUserContext(), messageCollector, getRateGkey());
		return isRateUsedInInvoice;
	}

	/**
	 * If the Rate has been used in an invoice, then don't allow the create,
	 * delete, or update.
	 *
	 * @param inUserAction The requested user action
	 * @return If the user has permission for the requested action.
	 */
	@Override
	public boolean isGrantedBySecurity(UserAction inUserAction) {
		if (FrameworkUserActions.CREATE.equals(inUserAction) ||
				FrameworkUserActions.DELETE.equals(inUserAction) ||
				FrameworkUserActions.UPDATE.equals(inUserAction)) {
			// For these write actions, base security must grant the action and the rate must not be
			// used in an invoice.
			return super.isGrantedBySecurity(inUserAction) && !isRateUsedInInvoice();
		}
		return super.isGrantedBySecurity(inUserAction);
	}

	/**
	 * Resolves the rate gkey from the parent command, the parent's parent command,
	 * or the source form controller, and caches it.
	 */
	public Serializable getRateGkey() {
		if (_rateGkey != null) {
			return _rateGkey;
		}
		Object parent = getAttribute("parent");
		if (parent != null && parent instanceof VariformUiCommand) {
			VariformUiCommand parentCommand = ((VariformUiCommand) parent).makeReusable();
			List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
			// A null or empty source list leaves the gkey null, so the next fallback is tried.
			_rateGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
		}
		// Falls back to the parent's own "parent" command when the direct parent gave no gkey.
		if (_rateGkey == null && parent != null && parent instanceof IAttributeHolder) {
			Object parentParent = ((IAttributeHolder)parent).getAttribute("parent");
			if (parentParent != null && parentParent instanceof VariformUiCommand) {
				VariformUiCommand parentCommand = ((VariformUiCommand) parentParent).makeReusable();
				List<Serializable> gkeys = (List<Serializable>) parentCommand.getAttribute("source");
				_rateGkey = gkeys != null && !gkeys.isEmpty() ? gkeys.get(0) : null;
			}
		}
		// Last fallback is the source form controller's entity gkey. A null result is not cached,
		// so later calls try resolving again.
		if (_rateGkey == null && getAttribute("sourceFormController") != null) {
			FormController sourceFormController = (FormController) getAttribute("sourceFormController");
			_rateGkey = sourceFormController.getEntityGkey();
		}
		return _rateGkey;
	}
}
