/*
 * Copies tariffs and rules from one service type to another chosen on the form. configure limits
 * the target service type list to service types with the same applies-to value as the source,
 * taken from the first primary key, excluding the source's own id. On submit a custom request
 * replaces the normal save: it sends the source and target gkeys, the current time and the chosen
 * effective date to the handler mapped as "bilCopyTariffsAndRulesTo".
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingField;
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
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.SelectFormController;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;

import java.io.Serializable;
import java.util.Date;

public class CopyServiceTariffAndRulesFormController extends SelectFormController {

	@Override
	protected void configure() {
		super.configure();
		// Only the first primary key is used, as the source service type.
		setSrvcTypeLovBasedOnAppliesTo(getPrimaryKeys()[0]);
	}

	private void setSrvcTypeLovBasedOnAppliesTo(Serializable inPrimaryKey) {
		ExtractEntityEnum entityEnum = (ExtractEntityEnum)FrameworkPresentationUtils.getEntityFieldValue("ServiceType", inPrimaryKey, BillingField.SRVCTYPE_APPLIES_TO);
		String serviceTypeId = (String)FrameworkPresentationUtils.getEntityFieldValue("ServiceType", inPrimaryKey, BillingField.SRVCTYPE_ID);
		ICarinaLovWidget serviceTypeWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.TARIFF_SERVICE_TYPE);
		// The ne predicate keeps the source service type out of its own target list; the eq
		// predicate keeps targets with the same applies-to value.
		DomainQuery dq = QueryUtils.createDomainQuery("ServiceType").
				addDqField(BillingField.SRVCTYPE_ID).
				addDqField(BillingField.SRVCTYPE_DESCRIPTION).
				addDqPredicate(PredicateFactory.eq(BillingField.SRVCTYPE_APPLIES_TO, entityEnum)).
				addDqPredicate(PredicateFactory.ne(BillingField.SRVCTYPE_ID, serviceTypeId));

		IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
		// A null key leaves the widget's existing list in place.
		if (lovKey != null) {
			lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
			serviceTypeWidget.setLovKey(lovKey);
		}
	}

	@Override
	protected SubmitFormCommand createSubmitFormCommand() {
		return new SubmitFormCommand(this, createSubmitFormListener()) {
			@Override
			public BizResponse submit(final String inEntityName, final Serializable inEntityGkey, final FieldChanges inOutFieldChanges) {
				final UserContext userContext = FrameworkPresentationUtils.getUserContext();
				final BizRequest request = new BizRequest(userContext);
				// The target gkey and effective date come only from the submitted field changes.
				Serializable toServiceTypeGkey = (Serializable)inOutFieldChanges.getFieldChange(BillingField.TARIFF_SERVICE_TYPE).getNewValue();
				Date toEffectiveDate = (Date)inOutFieldChanges.getFieldChange(BillingField.SRVCTAR_EFFECTIVE_DATE).getNewValue();
				// The source date is the moment of submission.
				Date fromEffectiveDate = new Date();
				// Each parameter is a pair in the same order: index 0 is the source, index 1 the
				// target.
				request.setParameter(BillingField.SRVCTYPE_GKEY.getFieldId(), new Serializable[] {CopyServiceTariffAndRulesFormController.this.getPrimaryKeys()[0], toServiceTypeGkey});
				request.setParameter(BillingField.SRVCTAR_EFFECTIVE_DATE.getFieldId(), new Date[] {fromEffectiveDate, toEffectiveDate});
				ApiMapping mapping = ApiMappings.getApiMapping("bilCopyTariffsAndRulesTo");
				request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());

				// A single crud operation carries the submitted changes; the handler's response is
				// returned unchanged.
				final CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inOutFieldChanges, null);
				request.addCrudOperation(crudOperation);

				final BizResponse response = CrudDelegate.processBizRequest(request);
				return response;
			}
		};
	}
}
