/*
 * Opens a select form that lets the user choose another service type to copy the selected service
 * type's tariffs and rules to, then sends that choice to a server handler. execute builds an
 * anonymous ShowSelectFormCommand whose two hooks both capture the first selected primary key.
 * configureView narrows the form's service-type lookup to suitable targets, and createCommand
 * attaches a CopyServiceTariffAndRulesSubmitter holding the source key. When the form is
 * submitted, the submitter packs the source and target keys and dates into a BizRequest and routes
 * it to the handler mapped as "bilCopyTariffsAndRulesTo".
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LookupFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;
import java.util.Date;

/**
 * Command for opening a window to get objects to insert tariff and rules to.
 */
public class CopyServiceTariffAndRulesCommand extends AbstractUiEntityCommand {
	public CopyServiceTariffAndRulesCommand() {
		super(BillingPropertyKeys.COPY_TARIFF_AND_RULES_TO, null, null, false, true);
	}

	@Override
	public void execute(final String inEntityName, final Serializable[] inPrimaryKeys) {
		// Only inPrimaryKeys[0] is used as the copy source, so when several service types are
		// selected only the first is copied from; an empty array throws
		// ArrayIndexOutOfBoundsException when a hook runs.
		final ShowSelectFormCommand getCustomersCommand = new ShowSelectFormCommand("BIL031") {
			@Override
			protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow,
														   IMetafieldFormView inMetafieldFormView) {
				CreateFormDataCommand command = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
				// The submitter keeps the source key from the moment the form data command is
				// created, so the form itself never has to carry it.
				command.setSubmitter(new CopyServiceTariffAndRulesSubmitter(inPrimaryKeys[0]));
				return command;
			}

			@Override
			protected void configureView(IMetafieldFormView inFormView) {
				// The base configuration runs first, so the lookup key set below replaces whatever
				// the base configuration put on the service-type widget rather than being
				// overwritten by it.
				super.configureView(inFormView);
				CopyServiceTariffAndRulesCommand.setSrvcTypeLovBasedOnAppliesTo(inFormView.getForm(), inPrimaryKeys[0]);
			}
		};
		// The parent window is set before execute, so the select form opens against this command's
		// window.
		ViewHelper.setParentWindow(getCustomersCommand, getParentWindow());
		getCustomersCommand.execute(inEntityName, inPrimaryKeys);
	}
    
	/**
	 * Set the lov key.
	 * @param inForm The form to add the lov to.
	 * @param inPrimaryKey The primary key of the service type selected for copy.
	 */
	private static void setSrvcTypeLovBasedOnAppliesTo(IMetafieldForm inForm,
													   Serializable inPrimaryKey) {
		// Two separate reads on the source service type fetch its applies-to value and its id; the
		// query below uses both values.
		ExtractEntityEnum entityEnum = (ExtractEntityEnum) ViewHelper.getEntityFieldValue("ServiceType", inPrimaryKey, BillingField.SRVCTYPE_APPLIES_TO);
		String serviceTypeId = (String) ViewHelper.getEntityFieldValue("ServiceType", inPrimaryKey, BillingField.SRVCTYPE_ID);
		IFormWidget serviceTypeWidget = inForm.getFormWidget(BillingGuiMetafield.TARIFF_SERVICE_TYPE);
		// The lookup lists service types with the same applies-to value as the source and leaves
		// out the source itself, so a copy can't target its own service type; for example, a
		// source with id "A" lists every other service type that shares its applies-to value.
		DomainQuery dq = QueryUtils.createDomainQuery("ServiceType")
				.addDqField(BillingField.SRVCTYPE_ID)
				.addDqField(BillingField.SRVCTYPE_DESCRIPTION)
				.addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, entityEnum))
				.addDqPredicate(PredicateFactory.ne(BillingField.SRVCTYPE_ID, serviceTypeId));
		IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
		// When the factory returns no key, the widget keeps its existing lookup unchanged.
		if (lovKey != null) {
			// The style shows the first query field with the second in parentheses, so each entry
			// reads as the id followed by the description; the widget is cast to LookupFormWidget,
			// so the TARIFF_SERVICE_TYPE widget must be a lookup.
			lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
			((LookupFormWidget)serviceTypeWidget).setLovKey(lovKey);
		}
	}
    
    /**
     * Builds and sends the copy request when the select form is submitted; each instance is bound
     * to one source service type.
     */
    public static final class CopyServiceTariffAndRulesSubmitter implements CreateFormDataCommand.ICreateSubmitter {
		private Serializable _fromServiceGkey;
		public CopyServiceTariffAndRulesSubmitter(Serializable inFromServiceGkey) {
			_fromServiceGkey = inFromServiceGkey;
		}

        @Override
        public BizResponse submit(final String inEntityName, final FieldChanges inChanges) {

            final UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            final UserContext userContext = requestContext.getUserContext();

            final BizRequest request = new BizRequest(userContext);

			// The target service type and effective date are read from the values the user entered
			// in the form.
			Serializable toServiceTypeGkey = (Serializable) inChanges.getFieldChange(BillingField.TARIFF_SERVICE_TYPE).getNewValue();
			Date toEffectiveDate = (Date) inChanges.getFieldChange(BillingField.SRVCTAR_EFFECTIVE_DATE).getNewValue();
			// The source-side date is the submit time, taken fresh on each submit.
			Date fromEffectiveDate = new Date();
			// Each parameter is a two-element array with the source at index 0 and the target at
			// index 1, so the handler has to read both arrays in that order.
			request.setParameter(BillingField.SRVCTYPE_GKEY.getFieldId(), new Serializable[]{_fromServiceGkey, toServiceTypeGkey});
			request.setParameter(BillingField.SRVCTAR_EFFECTIVE_DATE.getFieldId(), new Date[]{fromEffectiveDate, toEffectiveDate});

			// The update target is the handler class and method registered under this mapping
			// name, not a generic entity update.
			ApiMapping mapping = ApiMappings.getApiMapping("bilCopyTariffsAndRulesTo");
			request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
			// A single operation carries the entity name and the raw form changes alongside the
			// parameters set above.
			CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inChanges, null);
			request.addCrudOperation(crudOperation);

            // The response is returned to the form data command unchanged, so any failures it
            // holds are reported there.
            BizResponse response = CrudDelegate.processBizRequest(request);
            return response;
        }
    }    

}
