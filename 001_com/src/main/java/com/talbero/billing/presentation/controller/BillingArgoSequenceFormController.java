/*
 * Controls a sequence form that stamps a new sequence with the user's topology key and, after a
 * submit that changed the next value, purges the argo lock through the billing facade.
 * getFieldChanges adds the topology field only on create, and the submit command's after-submit
 * hook decides whether to purge.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;

/**
 * Class for Argo Sequence form controller.  Primarily used to set the topology context, and to purge the argo lock after successful update.
 */
public class BillingArgoSequenceFormController extends FormController {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
		final FieldChanges fieldChanges = super.getFieldChanges(inValidate);
		// Only a created sequence gets a topology. The facility key is preferred, and the complex
		// key is used when the user context yields no facility key.
		if (this.getFormAction().equals(FormAction.CREATE)) {
			Serializable topologyKey = ContextHelper.getFacilityKey(FrameworkPresentationUtils.getUserContext());
			if (topologyKey == null) {
				topologyKey = ContextHelper.getComplexKey(FrameworkPresentationUtils.getUserContext());
			}
			fieldChanges.setFieldChange(ArgoField.SEQ_TOPOLOGY_GKEY,topologyKey);
		}
		return fieldChanges;
	}

	@Override
	public ISubmitFormCommand getCreateUpdateDataCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			public void doAfterSubmit(BizResponse inOutBizResponse, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
				super.doAfterSubmit(inOutBizResponse, inEntityName, inEntityGkey, inOutFieldChanges);
				// The purge runs only after the base post-submit handling, and only for a saved
				// entity whose submitted changes include SEQ_NEXT_VALUE. Edits to other fields
				// leave the lock in place.
				if (inEntityGkey != null && inOutFieldChanges != null && inOutFieldChanges.hasFieldChange(ArgoField.SEQ_NEXT_VALUE)) {
					getBillingBizFacade().purgeArgoLock(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector());
				}
			}
		};
	}

	/**
	 * Looks up the billing facade bean.
	 *
	 * @return the reference to {@link com.talbero.billing.portal.IBillingBizFacade}.
	 */
	private IBillingBizFacade getBillingBizFacade() {
		// The facade is looked up by bean name on each call rather than being held in a field.
		return (IBillingBizFacade)PortalApplicationContext.getBean("billingBizFacade");
	}
}
