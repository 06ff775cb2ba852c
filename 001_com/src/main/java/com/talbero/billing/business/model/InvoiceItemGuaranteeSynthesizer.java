/*
 * Resolves invoice item guarantee fields from the guarantee linked to the item's chargeable unit
 * event. synthesizeFieldValue accepts an InvoiceItem or an item-keyed value holder, skips invoice
 * types not applied to the INV extract entity, and has setValueObjectToInvoiceItem fill the item's
 * event and guarantee value objects before reading the field named by replacing the first "itemG"
 * with "g". For STORAGE, REEFER and LINE_STORAGE events the guarantee is found by the item's
 * extract reference ID, otherwise by the event's guarantee gkey. setGuaranteeValueObject adds
 * customer, country and state values to the guarantee's value object.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.extract.Guarantee;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ArrayBackedValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;

import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

/**
 * Implements a field synthesizer to register external reference fields against InvoiceItem fields.
 *
 */
public class InvoiceItemGuaranteeSynthesizer implements IFieldSynthesizer {

	private static final Logger LOGGER = Logger.getLogger(InvoiceItemGuaranteeSynthesizer.class);

	private static final String STORAGE 			= "STORAGE";
	private static final String REEFER 			= "REEFER";
	private static final String LINE_STORAGE		= "LINE_STORAGE";

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource ) {

		InvoiceItem item = null;

		if (inValueSource instanceof InvoiceItem) {
			item = ((InvoiceItem) inValueSource);

		} else if (inValueSource instanceof ArrayBackedValueHolder) {

			ArrayBackedValueHolder vh = (ArrayBackedValueHolder) inValueSource;

			// Only holders keyed by the item gkey are resolved; any other holder yields null.
			if(vh.getPrimaryKeyField() == BillingField.ITEM_GKEY) {
				item = HibernateApi.getInstance().load(InvoiceItem.class, vh.getEntityPrimaryKey());
			}
		}
		if(item == null) {
			return null;
		}

		// Only invoice types applied to the INV extract entity carry guarantee data
		if(ExtractEntityEnum.INV != item.getItemInvoice().getInvoiceInvoiceType().getInvtypeAppliedToClass()){
			return null;
		}

		Long extractEntityId = item.getItemServiceExtractGkey();

		if(extractEntityId != null) {

			// The guarantee value object is set only when a guarantee is found, so for items
			// without one this check passes again and the loads repeat on every call.
			if( item.getItemGuaranteeValueObject() == null ) {
				setValueObjectToInvoiceItem(item, extractEntityId);
			}

			String itemMetafield = inMetafieldId.getFieldId();
			// For example, an id "itemGfoo" becomes "gfoo"; an id without "itemG" is used
			// unchanged.
			String eventMetafield = itemMetafield.replaceFirst("itemG", "g");
			MetafieldId eventMetafieldId = MetafieldIdFactory.valueOf(eventMetafield);

			ValueObject vo =  item.getItemGuaranteeValueObject();

			// vo is still null when no guarantee was found, and the field then resolves to null.
			if(vo != null){
				return vo.getFieldValue(eventMetafieldId);
			}

		}

		return null;
	}

	private void setValueObjectToInvoiceItem(InvoiceItem inItem, Long inExtractEntityId) {

		// The gkey is loaded as the INV extract entity class, which the check in
		// synthesizeFieldValue has already required of the invoice type; the event value object is
		// set on the item as well.
		ChargeableUnitEvent cue = (ChargeableUnitEvent) HibernateApi.getInstance().get(ExtractEntityEnum.INV.getDomainClass() , inExtractEntityId);
		Guarantee guarantee = null;

		if (cue != null) {
			
			inItem.setItemEventValueObject(cue.getValueObject());

			// Storage-type events find the guarantee by a guarantee ID equal to the item's extract
			// reference ID, expecting a single match; other events follow the guarantee gkey held
			// on the event.
			if("STORAGE".equals(cue.getEventType()) || "REEFER".equals(cue.getEventType()) || "LINE_STORAGE".equals(cue.getEventType())) {

				String guaranteeId = inItem.getItemServiceExtractRefId();
				DomainQuery dq = QueryUtils.createDomainQuery("Guarantee")
				.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_GUARANTEE_ID, guaranteeId));

				guarantee = (Guarantee) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);

			} else {
				Long guaranteeGkey = cue.getBexuGuaranteeGkey();

				if (guaranteeGkey != null) {
					guarantee = HibernateApi.getInstance().load(Guarantee.class, guaranteeGkey);
				}

			}

			if(   guarantee != null){
				setGuaranteeValueObject(inItem, guarantee);
			}
			
		} else {

			Session extractSession = null ;

			try {
				extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
				
				// load from the extract session; if no row exists, the failure surfaces on first
				// use, is rolled back against the invoice and rethrown wrapped.
				cue = (ChargeableUnitEvent)extractSession.load(ChargeableUnitEvent.class, inExtractEntityId);	
				inItem.setItemEventValueObject(cue.getValueObject());
				
				if("STORAGE".equals(cue.getEventType()) || "REEFER".equals(cue.getEventType()) || "LINE_STORAGE".equals(cue.getEventType())) {

					String guaranteeId = inItem.getItemServiceExtractRefId();
					DomainQuery dq = QueryUtils.createDomainQuery("Guarantee")
					.addDqPredicate(PredicateFactory.eq(ArgoExtractField.GNTE_GUARANTEE_ID, guaranteeId));

					// The first row is taken when several match, and no rows means no guarantee.
					List guarantees =	ExtractHibernateApi.getInstance().executeExtractDomainQuery( dq );

					guarantee = guarantees.isEmpty() ? null : (Guarantee) guarantees.get(0);

				} else {
					Long guaranteeGkey = cue.getBexuGuaranteeGkey();

					if (guaranteeGkey != null) {
						guarantee = (Guarantee) extractSession.load(Guarantee.class, guaranteeGkey);
					}

				}

				if(guarantee != null){
					setGuaranteeValueObject(inItem, guarantee);
				}

				// Commit comes after both value objects are built, so the guarantee's customer,
				// country and state are read while the session is still open.
				extractSession.getTransaction().commit();
			
			} catch (Throwable t) {
				ExtractHibernateApi.getInstance().rollbackTransaction(inItem.getItemInvoice(), extractSession, t);
				throw new RuntimeException(t);
			} finally {
				ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			}
		}
	}

	/**
	 * A null guarantee gets an empty "Guarantee" value object. Otherwise the customer, country and
	 * state references are written into the value object as the customer's ID, the country name
	 * and the state name, each only when present.
	 */
	private void setGuaranteeValueObject(InvoiceItem inItem, Guarantee inGuarantee) {

		if (inGuarantee == null){

			inItem.setItemGuaranteeValueObject(new ValueObject("Guarantee"));	
		
		} else {
			ValueObject valueObject = inGuarantee.getValueObject();

			if (inGuarantee.getGnteGuaranteeCustomer() != null) {
				valueObject.setFieldValue(ArgoExtractField.GNTE_GUARANTEE_CUSTOMER,
						inGuarantee.getGnteGuaranteeCustomer().getBzuId());
			}

			if (inGuarantee.getGnteExternalCountry() != null) {
				String countryName = inGuarantee.getGnteExternalCountry().getCntryName();
				valueObject.setFieldValue(ArgoExtractField.GNTE_EXTERNAL_COUNTRY, countryName);
			}

			if (inGuarantee.getGnteExternalState() != null) {
				String stateName = inGuarantee.getGnteExternalState().getStateName();
				valueObject.setFieldValue(ArgoExtractField.GNTE_EXTERNAL_STATE, stateName);
			}

			inItem.setItemGuaranteeValueObject(valueObject);
			
		}
	}
}
