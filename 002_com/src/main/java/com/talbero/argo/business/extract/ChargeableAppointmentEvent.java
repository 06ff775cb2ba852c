/*
 * Builds and persists a billing extract row for an event recorded against an appointment, and
 * exposes that row to rating through the service extract interface.
 * createOrUpdateChargeableAppointmentEvent looks up a QUEUED row for the same event gkey, reuses
 * it or creates and saves a new one, copies the event's fields, and then lets the appointment fill
 * its own fields. Status moves through QUEUED, DRAFT, INVOICED and CANCELLED by way of the status
 * setters. Many interface methods return fixed null, false or zero values, because these rows
 * carry no storage, carrier, guarantee or override data. Numeric fields are rated as a single tier
 * starting at zero.
 */
package com.talbero.argo.business.extract;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.atoms.ChargeableUnitEventTypeEnum;
import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.extract.billing.IChargeableAppointment;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.services.IServiceExtract;
import com.talbero.argo.business.services.TieredCalculation;
import com.talbero.extension.business.IExtensibleEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * The Class ChargeableAppointmentEvent is the service extract of an Event recorded against an appointment.
 * It holds the event and appointment level data used when rating the event.
 */

public class ChargeableAppointmentEvent extends ChargeableAppointmentEventHbr implements IServiceExtract, IExtensibleEntity, IArchiveable
{

	@Override
	public Class getArchiveClass() { return ArchiveChargeableAppointmentEvent.class; }
	/**
	 * Archiving before purge depends on a configuration flag read for the current thread's user
	 * context, so the answer can differ between users or requests.
	 */
	@Override
	public boolean doArchive() { return ArgoConfig.ARCHIVE_CHG_APPT_EVENTS_PRIOR_TO_PURGE.isOn(ContextHelper.getThreadUserContext()); }

	// Status value of events waiting to be processed
	private final static String STATUS_QUEUED = "QUEUED";

	/**
	 * Returns null only when more than one QUEUED row already exists for the event, so callers
	 * must handle a null result. Otherwise every call leaves the row QUEUED under the given batch,
	 * with the event's values copied over any values the row held before.
	 */
	@Nullable
	public static ChargeableAppointmentEvent createOrUpdateChargeableAppointmentEvent( IChargeableAppointment inChargeableAppointment,
																					   Long inBatchId,
																					   IEvent inEvent,Map inBillingExtractMap )
	{

		ChargeableAppointmentEvent cae;

		// The match uses only the event gkey and QUEUED status. A row already in DRAFT, INVOICED
		// or CANCELLED is never reused, so extracting such an event again creates a second row.
		List caeList = ChargeableAppointmentEvent.findExistingQueuedEvents( ( Long ) inEvent.getEventGKey() );
		if ( caeList.isEmpty() )
		{
			// The new row is saved at once, holding only the appointment number and event gkey.
			// The remaining fields are set on it afterwards.
			cae = ChargeableAppointmentEvent.create( inChargeableAppointment.getApptNbr(), ( Long ) inEvent.getEventGKey() );
		}
		else if ( caeList.size() == 1 )
		{
			cae = ( ChargeableAppointmentEvent ) caeList.get( 0 );
		}
		else
		{
			// Too many QUEUED records found - this should never happen!
			LOGGER.error( "ChargeableAppointmentEvent: Event is extracted more than once and in QUEUED status. Ue: " +
						  inChargeableAppointment + " for Event " + inEvent );
			return null;
		}
		cae.setBexaBatchId( inBatchId );
		cae.setBexaStatus( STATUS_QUEUED );
		cae.setBexaFacilityId( inEvent.getEventFacilityId() );
		cae.setBexaComplexId( inEvent.getEventComplexId() );
		cae.setBexaEventTypeId( inEvent.getEventTypeId() );
		cae.setBexaEventGkey( ( Long ) inEvent.getEventGKey() );
		cae.setBexaEventGkey( ( Long ) inEvent.getEventGKey() );
		cae.setBexaPerformed( inEvent.getEventTime() );
		cae.setBexaNotes( inEvent.getEventNote() );

		// When the event reports a quantity, its unit is read through getKey on the event's unit,
		// so a unit is assumed to be present whenever a quantity is.
		if ( inEvent.getEventQuantity() != null )
		{
			cae.setBexaQuantity( inEvent.getEventQuantity() );
			cae.setBexaQuantityUnit( inEvent.getEventQuantityUnit().getKey() );
		}
		else
		{
			// An event without a quantity is billed as one item.
			cae.setBexaQuantity( 1.0 );
			cae.setBexaQuantityUnit( ServiceQuantityUnitEnum.ITEMS.getKey() );
		}

		// Appointment-level data is applied last, using the billing extract map that was passed
		// in.
		inChargeableAppointment.populateChargeableAppointmentEvent( cae, inBillingExtractMap );

		return cae;
	}

	/**
	 * Saves through HibernateApi before returning, so the caller receives an entity that has
	 * already been handed to persistence.
	 */
	public static ChargeableAppointmentEvent create( Long inGapptNbr, Long inEventGkey )
	{
		ChargeableAppointmentEvent bexa = new ChargeableAppointmentEvent();
		bexa.setBexaApptNbr( inGapptNbr );
		bexa.setBexaEventGkey( inEventGkey );
		HibernateApi.getInstance().save( bexa );
		return bexa;
	}

	@Override
	public String getServiceId() { return getBexaEventTypeId(); }

	@Override
	public Serializable getServiceExtractGkey() { return getBexaGkey(); }

	/*
	 *  Interface IServiceExtract methods.
	 */
	@Override
	@Nullable
	public Double getServiceExtractQuantity() { return getBexaQuantity(); }

	@Override
	@Nullable
	public String getServiceExtractQuantityUnit() { return getBexaQuantityUnit(); }

	/**
	 * A missing quantity counts as 1.0, the same default that
	 * createOrUpdateChargeableAppointmentEvent stores, so rating never sees a null here.
	 */
	@Override
	public double getNullSafeQuantity()
	{
		Double qty = getBexaQuantity();
		return (qty == null ? 1.0 : qty.doubleValue());
	}

	/*
	 * (non-Javadoc)
	 * @see com.talbero.argo.business.services.IServiceExtract#getServiceEntityId()
	 */
	@Override
	public String getServiceEntityId() { return getBexaApptNbr().toString(); }

	/**
	 * Appointment events are never reported as inventory storage, line storage or reefer services.
	 */
	@Override
	public boolean isInventoryStorageService() { return false; }

	@Override
	public boolean isInventoryLineStorageService() { return false; }

	@Override
	public boolean isInventoryReeferService() { return false; }

	/**
	 * Lists every field this extract offers for predicates. getNumericPredicateFields returns the
	 * subset holding numbers, which are the values getTieredCalculation can convert.
	 */
	public static MetafieldIdList getPredicateFields()
	{
		MetafieldIdList ids = new MetafieldIdList();
		ids.add( ArgoExtractField.BEXA_EVENT_TYPE_ID );
		ids.add( ArgoExtractField.BEXA_APPT_DATE );
		ids.add( ArgoExtractField.BEXA_APPT_NBR );
		ids.add( ArgoExtractField.BEXA_APPT_STATE );
		ids.add( ArgoExtractField.BEXA_BATCH_ID );
		ids.add( ArgoExtractField.BEXA_BL_NBR );
		ids.add( ArgoExtractField.BEXA_CHASSIS_ID );
		ids.add( ArgoExtractField.BEXA_CHS_ISO_CODE );
		ids.add( ArgoExtractField.BEXA_COMPLEX_ID );
		ids.add( ArgoExtractField.BEXA_CTR_ISO_CODE );
		ids.add( ArgoExtractField.BEXA_DRIVER_CARD_ID );
		ids.add( ArgoExtractField.BEXA_DRIVER_NAME );
		ids.add( ArgoExtractField.BEXA_GKEY );
		ids.add( ArgoExtractField.BEXA_FACILITY_ID );
		ids.add( ArgoExtractField.BEXA_GATE_ID );
		ids.add( ArgoExtractField.BEXA_IMPORT_RELEASE_NBR );
		ids.add( ArgoExtractField.BEXA_LINE_OPERATOR_ID );
		ids.add( ArgoExtractField.BEXA_QUANTITY );
		ids.add( ArgoExtractField.BEXA_QUANTITY_UNIT );
		ids.add( ArgoExtractField.BEXA_LAST_DRAFT_INV_NBR );
		ids.add( ArgoExtractField.BEXA_ORDER_NBR );
		ids.add( ArgoExtractField.BEXA_PERFORMED );
		ids.add( ArgoExtractField.BEXA_STATUS );
		ids.add( ArgoExtractField.BEXA_TIME_END_SLOT );
		ids.add( ArgoExtractField.BEXA_TIME_SLOT_TOLERANCE );
		ids.add( ArgoExtractField.BEXA_TIME_START_SLOT );
		ids.add( ArgoExtractField.BEXA_TRANSACTION_TYPE );
		ids.add( ArgoExtractField.BEXA_TRUCK_ID );
		ids.add( ArgoExtractField.BEXA_TRUCK_LICENSE_NBR );
		ids.add( ArgoExtractField.BEXA_TRUCK_VISIT_APPT_NBR );
		ids.add( ArgoExtractField.BEXA_TRUCKING_COMPANY_ID );
		ids.add( ArgoExtractField.BEXA_TRUCKING_COMPANY_NAME );
		ids.add( ArgoExtractField.BEXA_UNIT_ID );
		ids.add( ArgoExtractField.BEXA_VV_ID );
		ids.add( ArgoExtractField.BEXA_FLEX_DATE01 );
		ids.add( ArgoExtractField.BEXA_FLEX_DATE02 );
		ids.add( ArgoExtractField.BEXA_FLEX_DATE03 );
		ids.add( ArgoExtractField.BEXA_FLEX_DATE04 );
		ids.add( ArgoExtractField.BEXA_FLEX_DATE05 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG01 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG02 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG03 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG04 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG05 );
		ids.add( ArgoExtractField.BEXA_FLEX_STRING01 );
		ids.add( ArgoExtractField.BEXA_FLEX_STRING02 );
		ids.add( ArgoExtractField.BEXA_FLEX_STRING03 );
		ids.add( ArgoExtractField.BEXA_FLEX_STRING04 );
		ids.add( ArgoExtractField.BEXA_FLEX_STRING05 );
		return ids;
	}

	/**
	 * Subset of getPredicateFields whose values are numeric and can therefore feed
	 * getTieredCalculation.
	 */
	public static MetafieldIdList getNumericPredicateFields()
	{
		MetafieldIdList ids = new MetafieldIdList();
		ids.add( ArgoExtractField.BEXA_APPT_NBR );
		ids.add( ArgoExtractField.BEXA_TRUCK_VISIT_APPT_NBR );
		ids.add( ArgoExtractField.BEXA_TIME_SLOT_TOLERANCE );
		ids.add( ArgoExtractField.BEXA_QUANTITY );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG01 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG02 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG03 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG04 );
		ids.add( ArgoExtractField.BEXA_FLEX_LONG05 );
		return ids;
	}

	@Override
	public MetafieldId getStatusFieldId() { return ArgoExtractField.BEXA_STATUS; }

	@Override
	public Date getPerformedDay() { return this.getBexaPerformed(); }

	@Override
	public Date getServicePaidThruDay() { return null; }

	/**
	 * Returns null for a null field id. Otherwise it builds one tier running from 0 to the field's
	 * value. Float, Double, Long and Integer values are converted to double. Any other type,
	 * including a null field value, throws EXTRACT_FIELD_NOT_NUMERIC. For example, a BEXA_QUANTITY
	 * of 3.0 gives the tier 0 to 3.0.
	 */
	@Override
	public TieredCalculation getTieredCalculation( MetafieldId inNumericFieldId )
	{
		if ( inNumericFieldId == null ) { return null; }
		// Single tier from zero up to the value of the numeric field.
		double qtyFrom = 0;
		Object fieldValue = getFieldValue( inNumericFieldId );
		Double qtyOwed;
		if ( fieldValue instanceof Float ) {
			qtyOwed = ((Float) fieldValue).doubleValue();
		}
		else if ( fieldValue instanceof Double )
		{
			qtyOwed = (Double) fieldValue;
		}
		else if ( fieldValue instanceof Long )
		{
			qtyOwed = ((Long) fieldValue).doubleValue();
		}
		else if ( fieldValue instanceof Integer )
		{
			// An Integer is widened to long and multiplied by 1.0 to yield a double, so 5 becomes
			// 5.0.
			qtyOwed = ((Integer) fieldValue).longValue() * 1.0;
		}
		else
		{
			throw BizFailure.create( ArgoPropertyKeys.EXTRACT_FIELD_NOT_NUMERIC, null, getClass(), inNumericFieldId );
		}
		// The remaining five tier arguments are left null, so only the from and owed quantities
		// are supplied.
		return new TieredCalculation( qtyFrom, qtyOwed, null, null, null, null, null );
	}

	@Override
	public WeekdayEnum getPerformedDayOfWeekUnit() { return null; }

	@Override
	public WeekdayEnum getPerformedDayOfWeekMarine() { return null; }

	@Override
	public String getEventType() { return getBexaEventTypeId(); }

	@Override
	public String getStatus() { return getBexaStatus(); }

	@Override
	public Long getEventGkey() { return getBexaEventGkey(); }

	/**
	 * Appointment events carry no time of day, so both the marine and the unit variants report 0.
	 */
	@Override
	public Long getPerformedTimeOfDayMarine() { return 0L; }

	@Override
	public Long getPerformedTimeOfDayUnit() { return 0L; }

	/**
	 * Always sets INVOICED, because this entity has no partial-invoice status.
	 */
	@Override
	public void setStatusInvoicedOrPartial() { setBexaStatus( "INVOICED" ); }

	@Override
	public MetafieldId getDraftInvNbrField() { return ArgoExtractField.BEXA_LAST_DRAFT_INV_NBR; }

	@Override
	public void setLastDraftInvNbr( String inLastDraftInvNbr ) { setBexaLastDraftInvNbr( inLastDraftInvNbr ); }

	@Override
	public void setStatusQueued() { setBexaStatus( "QUEUED" ); }

	/**
	 * Moving back to DRAFT also clears the last draft invoice number.
	 */
	@Override
	public void setStatusDraft()
	{
		setBexaStatus( "DRAFT" );
		setBexaLastDraftInvNbr( null );
	}

	@Override
	public void setStatusCancelled() { setBexaStatus( "CANCELLED" ); }

	@Nullable
	@Override
	public String getPrimaryCustomerId() { return null; }

	@Override
	public String getSecondaryCustomerId() { return null; }


	@Override
	public Date getServiceExtractEventEndTime() { return getBexaPerformed(); }

	@Override
	public String getFacilityId() { return getBexaFacilityId();	}

	@Override
	public String getComplexId() { return getBexaComplexId(); }

	/**
	 * Only the facility id is stored. A null facility clears it.
	 */
	@Override
	public void setFacility( Facility inFacility ) { setBexaFacilityId( inFacility != null ? inFacility.getFcyId() : null ); }

	/**
	 * Resolves the facility from the stored id on every call. Returns null when no id is set.
	 */
	@Override
	public Facility getFacility()
	{
		String fcyId = this.getFacilityId();
		if ( fcyId != null ) { return Facility.findFacility( fcyId ); }
		return null;
	}

	@Nullable
	@Override
	public Date getEventEndTime() { return null; }

	@Nullable
	@Override
	public Date getRuleStartDate() {
		return null;
	}

	@Nullable
	@Override
	public Date getRuleEndDate() {
		return null;
	}

	@Nullable
	@Override
	public Date getTimeDischargeComplete() {
		return null;
	}

	@Nullable
	@Override
	public Date getCarrierETA() { return null; }

	@Override
	public Date getOBCarrierETA() { return null; }

	@Nullable
	@Override
	public Date getFirstAvailability() { return null; }

	@Nullable
	@Override
	public Date getTimeFirstFreeDay() {
		return null;
	}

	@Override
	public boolean isOverrideValue() { return false; }

	@Nullable
	@Override
	public String getOverrideValueType() { return null; }

	@Nullable
	@Override
	public Double getOverrideValue() { return null; }

	@Nullable
	@Override
	public String getFixedPriceWaiverId() { return null; }

	@Nullable
	@Override
	public String getGnteInvProcessingStatus() { return null; }

	@Nullable
	@Override
	public String getGuaranteeId() { return null; }

	@Override
	public String getLastDraftInvNbr() { return getBexaLastDraftInvNbr(); }

	/**
	 * True only when the event type id equals the key of STORAGE, LINE_STORAGE or REEFER.
	 */
	@Override
	public boolean isTimeBasedEvent()
	{
		return (ChargeableUnitEventTypeEnum.STORAGE.getKey().equals( getEventType() ) || ChargeableUnitEventTypeEnum.LINE_STORAGE.getKey().equals( getEventType() ) ||
				ChargeableUnitEventTypeEnum.REEFER.getKey().equals( getEventType() ));
	}

	@Override
	public Date getIBCarrierATA() { return null; }

	@Override
	public Date getOBCarrierATA() { return null; }

	@Override
	public Date getIBCarrierATD() { return null;	}

	@Override
	public Date getOBCarrierATD() {	return null; }

	@Override
	public Date getVesselATA() { return null; }

	@Override
	public Date getVesselATD() { return null; }

	@Override
	public Date getServiceGuaranteeThruDay() { return null; }

	@Override
	public String getNotes() {
		return getBexaNotes();
	}


	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
			// Includes the batch, event, type, appointment, operator, unit and performed time,
			// which is enough to identify the row in the duplicate-QUEUED error log.
			StringBuilder cae = new StringBuilder( "ChargeableAppointmentEvent[" );
			cae.append( " Batch Id:" ).append( getBexaBatchId() ).append(
				" EventGkey:" ).append( getBexaEventGkey() ).append( " EventType:" ).append(
				getBexaEventTypeId() ).append( " Appointment Nbr" ).append( getBexaApptNbr() ).append(" Operator Id:").
				append(getBexaLineOperatorId()).append(" Unit:").append(getBexaUnitId()). append( " Performed:" ).append( getBexaPerformed() ).append( ']' );
		return cae.toString();
	}

	/**
	 * Find the existing queued events
	 *
	 * @param inEventGkey EventGkey
	 * @return the QUEUED events with the given event gkey
	 */
	public static List<ChargeableAppointmentEvent> findExistingQueuedEvents(Long inEventGkey)
	{
		// Filters on event gkey and the QUEUED status constant, the same value that
		// createOrUpdateChargeableAppointmentEvent and setStatusQueued write.
		DomainQuery dq = QueryUtils.createDomainQuery( "ChargeableAppointmentEvent" )
				.addDqPredicate( PredicateFactory.eq( ArgoExtractField.BEXA_EVENT_GKEY, inEventGkey ) )
				.addDqPredicate( PredicateFactory.eq( ArgoExtractField.BEXA_STATUS, STATUS_QUEUED ) );
		// Scoping is switched off for this query, so the match is not narrowed by the current
		// user's scope. The event gkey and status alone select the rows.
		dq.setScopingEnabled( Boolean.FALSE );
		return HibernateApi.getInstance().findEntitiesByDomainQuery( dq );
	}

	/**
	 * Used to report events found more than once in QUEUED status.
	 */
	private static final Logger LOGGER = Logger.getLogger( ChargeableAppointmentEvent.class );
}
