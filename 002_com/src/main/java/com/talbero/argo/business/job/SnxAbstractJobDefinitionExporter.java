/*
 * Exports job definitions as XML elements, one element per row of the query built by
 * createScalarQuery. createOneEntityElement reads the row's scalar values through getProperty and
 * writes id and frequency as attributes, with the other scalars added as optional attributes. Days
 * of month and weekdays are not taken from the row. Instead, the entity is loaded through
 * Hibernate by the row's gkey, and its two sets are joined into comma-separated attributes.
 * Weekdays are renamed by weekValue before they are joined. Subclasses can change the queried
 * entity by overriding getJobDefinitionEntity.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxExporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jdom.Namespace;

public class SnxAbstractJobDefinitionExporter extends AbstractScopeAwareSnxExporter implements SnxAbstractJobDefinitionBase
{

	/**
	 * Protected, so instances come from subclasses or classes in this package; translations and
	 * namespace pass unchanged to the scope-aware base exporter.
	 */
	protected SnxAbstractJobDefinitionExporter( Map inTranslations, Namespace inNamespace )
	{
		super( inTranslations, inNamespace );
	}

	@Override
	protected DomainQuery createScalarQuery()
	{
		// The field list must include every field createOneEntityElement reads, including
		// JOBDEF_GKEY, which is never written as an attribute but is needed to load the entity;
		// JOBDEF_DAYS_OF_MONTH and JOBDEF_WEEKDAYS are selected here, yet their attributes are
		// built from the loaded entity's sets.
		DomainQuery dq = QueryUtils.createDomainQuery( getJobDefinitionEntity() ).addDqField( ArgoJobField.JOBDEF_GKEY ).addDqField( ArgoJobField.JOBDEF_DESCRIPTION )
				.addDqField( ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX ).addDqField( ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS ).addDqField(
						ArgoJobField.JOBDEF_EXECUTION_NODE ).addDqField( ArgoJobField.JOBDEF_EXPRESSION ).addDqField( ArgoJobField.JOBDEF_FREQUENCY ).addDqField(
						ArgoJobField.JOBDEF_HOURS ).addDqField( ArgoJobField.JOBDEF_ID ).addDqField( ArgoJobField.JOBDEF_INTERNAL_NAME ).addDqField(
						ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH ).addDqField( ArgoJobField.JOBDEF_IS_CLUSTERED ).addDqField( ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY )
				.addDqField( ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH ).addDqField( ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH ).addDqField(
						ArgoJobField.JOBDEF_LIFE_END_DATE ).addDqField( ArgoJobField.JOBDEF_LIFE_START_DATE ).addDqField( ArgoJobField.JOBDEF_MESSAGE_PREFIX ).addDqField(
							ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS ).addDqField( ArgoJobField.JOBDEF_MESSAGE_SUBJECT ).addDqField( ArgoJobField.JOBDEF_MINUTES ).addDqField(
							ArgoJobField.JOBDEF_REPEAT_COUNT ).addDqField( ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY ).addDqField( ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR ).addDqField(
							ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN ).addDqField( ArgoJobField.JOBDEF_DAYS_OF_MONTH ).addDqField( ArgoJobField.JOBDEF_WEEKDAYS ).addDqField(
								ArgoCompoundField.JOBDEF_JOB_GROUP_NAME );

		return dq;
	}

	/**
	 * Entity name the scalar query runs against; a subclass overriding it narrows or changes which
	 * job definitions are exported without touching the field list.
	 */
	protected String getJobDefinitionEntity()
	{
		return "AbstractJobDefinition";
	}

	@Override
	protected Element createOneEntityElement()
	{
		Element jobElement = createElement( "job-definition" );
		setAttributeFromField( jobElement, "id", ArgoJobField.JOBDEF_ID );
		setAttributeFromField( jobElement, "frequency", ArgoJobField.JOBDEF_FREQUENCY );
		setOptionalAttributeFromField( jobElement, "description", ArgoJobField.JOBDEF_DESCRIPTION );
		setOptionalAttributeFromField( jobElement, "err-prefix", ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX );
		setOptionalAttributeFromField( jobElement, "err-msg-receiver-addr", ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS );
		// The group name comes from a compound field that reaches the job group, which is why the
		// query lists ArgoCompoundField.JOBDEF_JOB_GROUP_NAME alongside the plain job fields.
		setOptionalAttributeFromField( jobElement, "execution-group-name", ArgoCompoundField.JOBDEF_JOB_GROUP_NAME );
		setOptionalAttributeFromField( jobElement, "expression", ArgoJobField.JOBDEF_EXPRESSION );
		setOptionalAttributeFromField( jobElement, "hours", ArgoJobField.JOBDEF_HOURS );
		setOptionalAttributeFromField( jobElement, "internal-name", ArgoJobField.JOBDEF_INTERNAL_NAME );
		setOptionalAttributeFromField( jobElement, "is-at-last-day-of-months", ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH );
		setOptionalAttributeFromField( jobElement, "is-clustered", ArgoJobField.JOBDEF_IS_CLUSTERED );
		setOptionalAttributeFromField( jobElement, "is-on-closest-workday", ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY );
		setOptionalAttributeFromField( jobElement, "is-on-defined-weekday-occurance-of-month", ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH );
		setOptionalAttributeFromField( jobElement, "is-on-last-defined-weekday-of-month", ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH );
		setOptionalAttributeFromField( jobElement, "life-end-date", ArgoJobField.JOBDEF_LIFE_END_DATE );
		setOptionalAttributeFromField( jobElement, "life-start-date", ArgoJobField.JOBDEF_LIFE_START_DATE );
		setOptionalAttributeFromField( jobElement, "msg-prefix", ArgoJobField.JOBDEF_MESSAGE_PREFIX );
		setOptionalAttributeFromField( jobElement, "msg-receiver-addr", ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS );
		setOptionalAttributeFromField( jobElement, "msg-subject", ArgoJobField.JOBDEF_MESSAGE_SUBJECT );
		setOptionalAttributeFromField( jobElement, "minutes", ArgoJobField.JOBDEF_MINUTES );
		setOptionalAttributeFromField( jobElement, "repeat-count", ArgoJobField.JOBDEF_REPEAT_COUNT );
		setOptionalAttributeFromField( jobElement, "repeat-interval-day", ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY );
		setOptionalAttributeFromField( jobElement, "repeat-interval-hour", ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR );
		setOptionalAttributeFromField( jobElement, "repeat-interval-min", ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN );

		// The current row's gkey loads the full entity because the two collection attributes are
		// read from it rather than from the row; the cast requires the key value to be
		// Serializable.
		Serializable jobGkey =  (Serializable) getProperty( ArgoJobField.JOBDEF_GKEY );
		AbstractJobDefinition jobDef =  HibernateApi.getInstance( ).load( AbstractJobDefinition.class, jobGkey );

		// A null set writes no days-of-month attribute, while an empty set passes the check and
		// writes an empty string; a set holding 1 and 15 gives "1,15" in the set's iteration
		// order.
		Set daysOfMonthSet = jobDef.getJobdefDaysOfMonth( );
		if ( daysOfMonthSet !=  null ) {
			Object[] daysOfMonth = daysOfMonthSet.toArray( );
			String daysOfMonthStr = StringUtils.join( daysOfMonth, ',' );
			this.setAttribute(jobElement, "days-of-month",  daysOfMonthStr);
		}

		Set weekDaysSet =  jobDef.getJobdefWeekdays( );
		if ( weekDaysSet !=  null ){
			Object[] weekDays = weekDaysSet.toArray( );
			// Each element is cast to WeekdayEnum and overwritten in place with its export name,
			// so the joined array holds Strings; a set holding W1_MONDAY and W5_FRIDAY gives
			// "MONDAY,FRIDAY" in iteration order, and any element that is not a WeekdayEnum throws
			// ClassCastException.
			for ( int i = 0; i < weekDays.length; i++ ) {
				WeekdayEnum weekDay = (WeekdayEnum) weekDays[ i ];
				weekDays[ i ] = this.weekValue( weekDay );
			}
			String weekDaysStr = StringUtils.join( weekDays, ',' );
			this.setAttribute(jobElement, "week-days",  weekDaysStr);
		}

		return jobElement;
	}

	// Maps a weekday enum to its export name; unknown values fall back to the enum key.
	private String weekValue( WeekdayEnum inWeekdayEnum ) {
		// getKey runs before any comparison, so a null argument throws NullPointerException.
		String weekday = inWeekdayEnum.getKey( );

		if ( WeekdayEnum.W1_MONDAY.equals( inWeekdayEnum ) ) {
			weekday = MONDAY;
		} else if ( WeekdayEnum.W2_TUESDAY.equals( inWeekdayEnum ) ) {
			weekday = TUESDAY;
		} else	if ( WeekdayEnum.W3_WEDNESDAY.equals( inWeekdayEnum ) ) {
			weekday = WEDNESDAY;
		} else	if ( WeekdayEnum.W4_THURSDAY.equals( inWeekdayEnum ) ) {
			weekday = THURSDAY;
		} else	if ( WeekdayEnum.W5_FRIDAY.equals( inWeekdayEnum ) ) {
			weekday = FRIDAY;
		} else	if ( WeekdayEnum.W6_SATURDAY.equals( inWeekdayEnum ) ) {
			weekday = SATURDAY;
		} else	if ( WeekdayEnum.W7_SUNDAY.equals( inWeekdayEnum ) ) {
			weekday = SUNDAY;
		} return weekday;
	}

	/**
	 * Export names written into the week-days attribute, one for each of the seven weekday enum
	 * values.
	 */
	private static final String MONDAY = "MONDAY";
	private static final String TUESDAY = "TUESDAY";
	private static final String WEDNESDAY = "WEDNESDAY";
	private static final String THURSDAY = "THURSDAY";
	private static final String FRIDAY = "FRIDAY";
	private static final String SATURDAY = "SATURDAY";
	private static final String SUNDAY = "SUNDAY";
}
