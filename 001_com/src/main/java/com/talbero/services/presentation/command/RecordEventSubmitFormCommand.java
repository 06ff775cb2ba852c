/*
 * Replaces the default form submission for recording an event. The submitted field changes are
 * converted into named parameters of a business request, and the same changes are attached as a
 * single CRUD operation on the Event entity. Both go to the record-event API in one request.
 * getRecordEventBizRequest and getRecordEventApi are protected so a subclass can change the
 * parameters or the API name.
 */
package com.talbero.services.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.services.ServicesBizMetafield;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class RecordEventSubmitFormCommand extends SubmitFormCommand {

	@Override
	public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

		// The request is built first so that the CRUD operation is added to the request that
		// already carries the parameters.
		BizRequest req = getRecordEventBizRequest(inOutFieldChanges);
		// The CRUD operation carries the field changes unchanged, next to the parameters derived
		// from them.
		CrudOperation crud = new CrudOperation(null, 1, "Event", inOutFieldChanges, null);
		req.addCrudOperation(crud);
		return CrudDelegate.executeBizRequest(req, getRecordEventApi());
	}

	protected BizRequest getRecordEventBizRequest(FieldChanges inOutFieldChanges) {
		//Some fields might or might not present.
		FieldChange eventQuantity = inOutFieldChanges.getFieldChange(ServicesBizMetafield.EVNT_QUANTITY);
		FieldChange eventQuantityUnit = inOutFieldChanges.getFieldChange(ServicesBizMetafield.EVNT_QUANTITY_UNIT);
		FieldChange serviceOrder = inOutFieldChanges.getFieldChange(ArgoBizMetafield.SRV_ORDR_NBR);
		FieldChange responsibleParty = inOutFieldChanges.getFieldChange(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
		FieldChange eventNote  = inOutFieldChanges.getFieldChange(ServicesBizMetafield.EVNT_NOTE);
		FieldChange eventApplyDate = inOutFieldChanges.getFieldChange(ServicesBizMetafield.EVNT_APPLIED_DATE);
		FieldChange eventTypeIdFc = inOutFieldChanges.getFieldChange(ServicesBizMetafield.EVENT_TYPE_ID);
		FieldChange updatedFieldsFc = inOutFieldChanges.getFieldChange(ServicesBizMetafield.MUTATED_FIELDS);
		FieldChange servicablesFc = inOutFieldChanges.getFieldChange(ArgoBizMetafield.SERVICEABLES);
		FieldChange extraEventFc = inOutFieldChanges.getFieldChange(ArgoBizMetafield.EVENT_EXTRA_FIELDS);
		FieldChange eventFlexFieldsFc = inOutFieldChanges.getFieldChange(ArgoBizMetafield.EVENT_FLEX_FIELDS);

		// Optional values start as null and are passed to setParameter even when still null, so
		// the parameter set is the same whichever fields the form filled.
		Double quantity = null;
		ServiceQuantityUnitEnum quantityUnit = null;
		Serializable serOrdGkey = null;
		Serializable bizUnitGkey = null;
		String note = null;
		Date applyDate = null;
		String eventTypeId = null;
		Object verifiedServiceables = null;
		Map updateFields = null;
		Map extraEventFields = null;
		Map eventFlexFields = null;

		// Each cast assumes the form stores the matching type, for example a Double for quantity;
		// any other type raises ClassCastException before anything is sent.
		if(eventQuantity != null){
			quantity = (Double)eventQuantity.getNewValue();
		}
		if(eventQuantityUnit != null){
			quantityUnit = (ServiceQuantityUnitEnum)eventQuantityUnit.getNewValue();
		}
		if(serviceOrder != null){
			serOrdGkey = (Serializable)serviceOrder.getNewValue();
		}
		if(responsibleParty != null){
			bizUnitGkey  = (Serializable)responsibleParty.getNewValue();
		}
		if(eventNote != null){
			note = (String)eventNote.getNewValue();
		}

		if(updatedFieldsFc != null){
			updateFields = (Map)updatedFieldsFc.getNewValue();
		}
		if (extraEventFc != null) {
			extraEventFields = (Map) extraEventFc.getNewValue();
		}
		if (eventFlexFieldsFc != null) {
			eventFlexFields = (Map) eventFlexFieldsFc.getNewValue();
		}

		//Certain fields are always present. So no NULL check here
		eventTypeId = (String) eventTypeIdFc.getNewValue();
		// Serviceables and the applied date, like the event type id above, are read without null
		// checks, so a form that omits any of them fails here with a NullPointerException.
		verifiedServiceables = servicablesFc.getNewValue();
		applyDate = (Date) eventApplyDate.getNewValue();

		BizRequest req = new BizRequest(FrameworkPresentationUtils.getUserContext());

		// Parameters are keyed by Argo field ids, not by the services ids they were read from. For
		// example the note read from EVNT_NOTE is sent under EVENT_NOTE, and the applied date
		// under EVENT_TIME.
		req.setParameter(ArgoBizMetafield.EVENT_TYPE_ID.getFieldId(),eventTypeId);
		// The serviceables value is typed as Object and is only cast here, so a value that is not
		// Serializable fails at this point.
		req.setParameter(ArgoBizMetafield.SERVICEABLES.getFieldId(),(Serializable)verifiedServiceables);
		req.setParameter(ArgoBizMetafield.EVENT_MUTATED_FIELDS.getFieldId(), (Serializable) updateFields);
		req.setParameter(ArgoBizMetafield.EVENT_QUANTITY.getFieldId(),quantity);
		req.setParameter(ArgoBizMetafield.EVENT_QUANTITY_UNIT.getFieldId(),quantityUnit);
		req.setParameter(ArgoBizMetafield.SRV_ORDR_NBR.getFieldId(),serOrdGkey);
		req.setParameter(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY.getFieldId(),bizUnitGkey);
		req.setParameter(ArgoBizMetafield.EVENT_NOTE.getFieldId(),note);
		req.setParameter(ArgoBizMetafield.EVENT_TIME.getFieldId(),applyDate);
		req.setParameter(ArgoBizMetafield.EVENT_EXTRA_FIELDS.getFieldId(), (Serializable) extraEventFields);
		req.setParameter(ArgoBizMetafield.EVENT_FLEX_FIELDS.getFieldId(), (Serializable) eventFlexFields);

		return req;
	}

	/**
	 * Name of the business API that executes the request built by submit.
	 */
	protected String getRecordEventApi() {
		return "argRecordEvent";
	}
}
