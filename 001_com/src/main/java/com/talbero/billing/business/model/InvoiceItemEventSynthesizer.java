/*
 * Resolves invoice item fields that are not stored on the item by reading them from the extract
 * entity the item was charged from. synthesizeFieldValue finds the InvoiceItem, has
 * setValueObjectToInvoiceItem load that entity's value object once and cache it on the item, then
 * turns the requested item field into an extract field and reads it. Most fields are mapped by
 * replacing the first "itemB" in the field id with "b", or through ITEM_BIZ_FIELD_MAP. Line
 * operator names, place names and country codes take one more reference lookup on the stored ID.
 * Entity loads try the main Hibernate session first and then a separate extract session.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.extract.ChargeableUnitEvent;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.ArrayBackedValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.synthesizer.IFieldSynthesizer;
import com.talbero.reference.business.locale.RefCountry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.classic.Session;
import org.jetbrains.annotations.Nullable;

/**
 * Implements a field synthesizer to register external reference fields against InvoiceItem fields.
 *
 */
public class InvoiceItemEventSynthesizer implements IFieldSynthesizer {

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public Object synthesizeFieldValue(MetafieldId inMetafieldId, MetafieldIdList inDependentFields, ValueSource inValueSource ) {

		// item stays null for any other value source, and for a credit item with no linked invoice
		// item, so those cases return null at the check below.
		InvoiceItem item = null;

		if (inValueSource instanceof InvoiceItem) {
			item = ((InvoiceItem) inValueSource);

		} else if (inValueSource instanceof ArrayBackedValueHolder) {

			ArrayBackedValueHolder vh = (ArrayBackedValueHolder) inValueSource;

			// The holder's primary key field tells which entity the row stands for: item rows load
			// the InvoiceItem by key, and credit item rows reach it through the credit item's
			// linked invoice item.
			if(vh.getPrimaryKeyField() == BillingField.ITEM_GKEY) {

				item = HibernateApi.getInstance().load(InvoiceItem.class, vh.getEntityPrimaryKey());

			} else if(vh.getPrimaryKeyField() == BillingField.CRDITM_GKEY) {

				CreditItem creditItem = HibernateApi.getInstance().load(CreditItem.class, vh.getEntityPrimaryKey());
				if(creditItem.getCrditmInvoiceItem() != null)
					item = creditItem.getCrditmInvoiceItem();
			}
		}
		if(item == null) {
			return null;
		}

		// Without an extract gkey the item has no source entity, and every field resolves to null.
		Long extractEntityId = item.getItemServiceExtractGkey();

		if(extractEntityId != null) {

			// The value object is fetched only while the item has none, so later fields read from
			// the same item instance reuse it without another load.
			if( item.getItemEventValueObject() == null ) {
				setValueObjectToInvoiceItem(item, extractEntityId);
			}

			// The special fields are tested before the map and the generic rename, so their stored
			// IDs are turned into names or codes instead of being returned raw.
			if(BillingBizMetafield.ITEM_BEXU_LINE_OPERATOR_NAME.equals(inMetafieldId)) {

				//Get the Line Operator ID from the CUE export value object
				String eventMetafield = BillingBizMetafield.ITEM_BEXU_LINE_OPERATOR_ID.getFieldId().replaceFirst("itemB", "b");
				MetafieldId eventMetafieldId = MetafieldIdFactory.valueOf(eventMetafield);
				String lineId = item.getItemEventValueObject().getFieldString(eventMetafieldId);

				// The event holds only the operator ID, so the display name comes from the line
				// operator reference data.
				return getLineOperatorName(lineId);

			}else if(BillingBizMetafield.ITEM_BEXU_POL1_UNLOC_PLACE_NAME.equals(inMetafieldId)) {

				// POL1 and POD1 share getUnLocPlaceName and getCountryCode; only the point ID
				// field read from the event differs.
				String eventMetafield = BillingBizMetafield.ITEM_BEXU_POL1.getFieldId().replaceFirst("itemB", "b");
				return getUnLocPlaceName(item,eventMetafield);

			}else if(BillingBizMetafield.ITEM_BEXU_POL1_CNTRY_CODE.equals(inMetafieldId)) {

				String eventMetafield = BillingBizMetafield.ITEM_BEXU_POL1.getFieldId().replaceFirst("itemB", "b");
				return getCountryCode(item,eventMetafield);

			}else if(BillingBizMetafield.ITEM_BEXU_POD1_UNLOC_PLACE_NAME.equals(inMetafieldId)) {

				String eventMetafield = BillingBizMetafield.ITEM_BEXU_POD1.getFieldId().replaceFirst("itemB", "b");
				return getUnLocPlaceName(item,eventMetafield);

			}else if(BillingBizMetafield.ITEM_BEXU_POD1_CNTRY_CODE.equals(inMetafieldId)) {

				String eventMetafield = BillingBizMetafield.ITEM_BEXU_POD1.getFieldId().replaceFirst("itemB", "b");
				return getCountryCode(item,eventMetafield);

			}else if(ITEM_BIZ_FIELD_MAP.containsKey(inMetafieldId)) {

				// Fields in the map read the named extract field directly rather than one derived
				// from their own id.
				MetafieldId eventMetafieldId = ITEM_BIZ_FIELD_MAP.get(inMetafieldId);
				return item.getItemEventValueObject().getFieldValue(eventMetafieldId);

			}else {

				String itemMetafield = inMetafieldId.getFieldId();
				// For example, an id "itemBfoo" becomes "bfoo"; replaceFirst takes "itemB" as a
				// regular expression, which here matches the literal text, and an id without it is
				// used unchanged.
				String eventMetafield = itemMetafield.replaceFirst("itemB", "b");
				MetafieldId eventMetafieldId = MetafieldIdFactory.valueOf(eventMetafield);
				return item.getItemEventValueObject().getFieldValue(eventMetafieldId);

			}
		}

		// Reached only when the item has no extract gkey.
		return null;
	}

	/**
	 * A null ID returns null without opening a session; otherwise the extract session is queried
	 * for the LineOperator with that ID, selecting its name, and the first row wins, with no rows
	 * giving null.
	 */
	private String getLineOperatorName(String inLineId){

		if(inLineId == null){
			return inLineId;
		}

		Session extractSession = null ;

		try {

			// The session is opened before the query and always ended in finally; any failure,
			// including from the commit, is rethrown wrapped in a RuntimeException.
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();

			DomainQuery domainQuery = QueryUtils.createDomainQuery( "LineOperator" );
			domainQuery.addDqField(ArgoRefField.BZU_NAME);
			domainQuery.addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inLineId));
			List<LineOperator> list = ExtractHibernateApi.getInstance().executeExtractDomainQuery( domainQuery );

			extractSession.getTransaction().commit();

			return list.isEmpty() ? null : list.get(0).getBzuName();

		} catch (Throwable t) {
			throw new RuntimeException(t);
		} finally {
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
		}
	}

	/**
	 * The entity class comes from the invoice type's applied-to class, so the gkey is looked up as
	 * whatever entity that invoice type bills. get returns null when the main session has no such
	 * row, which sends the lookup to the extract session.
	 */
	private void setValueObjectToInvoiceItem(InvoiceItem inItem, Long inExtractEntityId) {

		Class extractClass = inItem.getItemInvoice().getInvoiceInvoiceType().getInvtypeAppliedToClass().getDomainClass();
		HibernatingEntity entity = (HibernatingEntity) HibernateApi.getInstance().get(extractClass , inExtractEntityId);

		if (entity != null) {

			ValueObject valueObject = entity.getValueObject();
			// The terminal operator is written into the value object before it is cached on the
			// item.
			setCUETerminalOperator(entity, valueObject);
			inItem.setItemEventValueObject(valueObject);
		} else {

			Session extractSession = null ;
			try {

				extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
				// If the extract session has no row either, o is null and the next call throws;
				// the catch rolls back against the item's invoice and rethrows the failure
				// wrapped.
				Object o = extractSession.get(extractClass, inExtractEntityId);	
				HibernatingEntity hent = (HibernatingEntity)o;
				ValueObject valueObject = hent.getValueObject();
				setCUETerminalOperator(hent, valueObject);
				inItem.setItemEventValueObject(valueObject);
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
	 * Only for a ChargeableUnitEvent and a non-null value object: writes the operator's ID, not
	 * the Operator entity, into the terminal operator field, so readers of the cached value object
	 * get a plain ID; a null operator leaves the field as it was.
	 */
	private void setCUETerminalOperator(HibernatingEntity inEntity, ValueObject inValueObject) {

		if (inEntity instanceof ChargeableUnitEvent && inValueObject != null) {

			Operator operator = (Operator) inEntity.getField(ArgoExtractField.BEXU_TERMINAL_OPERATOR);
			if (operator != null) {	
				inValueObject.setFieldValue(ArgoExtractField.BEXU_TERMINAL_OPERATOR, operator.getOprId());
			}
		}
	}

	private String getUnLocPlaceName(InvoiceItem inInvoiceItem, String inMetafieldId){

		MetafieldId eventMetafieldId = MetafieldIdFactory.valueOf(inMetafieldId);
		// Reads the routing point ID from the value object that synthesizeFieldValue has already
		// cached on the item.
		String pointId = inInvoiceItem.getItemEventValueObject().getFieldString(eventMetafieldId);

		// Discover the RoutingPoint by ID code
		RoutingPoint point = RoutingPoint.findRoutingPoint(pointId);
		if (point != null) {
			return point.getPointUnLoc().getUnlocPlaceName();
		}
		return null;
	}

	private String getCountryCode(InvoiceItem inInvoiceItem, String inMetafieldId){

		MetafieldId eventMetafieldId = MetafieldIdFactory.valueOf(inMetafieldId);
		String pointId = inInvoiceItem.getItemEventValueObject().getFieldString(eventMetafieldId);

		// Discover the RoutingPoint by ID code
		RoutingPoint point = RoutingPoint.findRoutingPoint(pointId);
		if (point != null) {

			// The UN location may have no country, in which case null is returned.
			RefCountry cntry = point.getPointUnLoc().getUnlocCntry();
			if(cntry != null){
				return cntry.getCntryCode();
			}
		}

		return null;
	}

	/**
	 * Built once when the class loads, by the instance initializer of an anonymous HashMap
	 * subclass; its 16 entries pair each item field with the extract field it reads.
	 */
	private static final Map<MetafieldId, MetafieldId> ITEM_BIZ_FIELD_MAP = new HashMap<MetafieldId, MetafieldId>(16){
		{
			put(BillingBizMetafield.ITEM_BEXU_IS_BUNDLE, ArgoExtractField.BEXU_IS_BUNDLE);
			put(BillingBizMetafield.ITEM_BEXU_EQ_OWNER_ID,ArgoExtractField.BEXU_EQ_OWNER_ID);
			put(BillingBizMetafield.ITEM_BEXU_CONSIGNEE_ID,ArgoExtractField.BEXU_CONSIGNEE_ID);
			put(BillingBizMetafield.ITEM_BEXU_SHIPPER_ID, ArgoExtractField.BEXU_SHIPPER_ID);
			put(BillingBizMetafield.ITEM_BEXU_IB_SERVICE_ID, ArgoExtractField.BEXU_IB_SERVICE_ID);
			put(BillingBizMetafield.ITEM_BEXU_IB_VESSEL_CLASS_ID, ArgoExtractField.BEXU_IB_VESSEL_CLASS_ID);
			put(BillingBizMetafield.ITEM_BEXU_IB_VESSEL_LLOYDS_ID, ArgoExtractField.BEXU_IB_VESSEL_LLOYDS_ID);
			put(BillingBizMetafield.ITEM_BEXU_IMDG_CLASS, ArgoExtractField.BEXU_IMDG_CLASS);
			put(BillingBizMetafield.ITEM_BEXU_IS_HAZARDOUS, ArgoExtractField.BEXU_IS_HAZARDOUS);
			put(BillingBizMetafield.ITEM_BEXU_IS_REFRIGERATED, ArgoExtractField.BEXU_IS_REFRIGERATED);
			put(BillingBizMetafield.ITEM_BEXU_ISO_LENGTH, ArgoExtractField.BEXU_ISO_LENGTH);
			put(BillingBizMetafield.ITEM_BEXU_OB_VESSEL_CLASS_ID, ArgoExtractField.BEXU_OB_VESSEL_CLASS_ID);
			put(BillingBizMetafield.ITEM_BEXU_OB_VESSEL_LLOYDS_ID, ArgoExtractField.BEXU_OB_VESSEL_LLOYDS_ID);
			put(BillingBizMetafield.ITEM_BEXU_PAYEE_CUSTOMER_ID, ArgoExtractField.BEXU_PAYEE_CUSTOMER_ID);
			put(BillingBizMetafield.ITEM_BEXU_RULE_END_DAY, ArgoExtractField.BEXU_RULE_END_DAY);
			put(BillingBizMetafield.ITEM_BEXU_RULE_START_DAY, ArgoExtractField.BEXU_RULE_START_DAY);
		}
	};
}
