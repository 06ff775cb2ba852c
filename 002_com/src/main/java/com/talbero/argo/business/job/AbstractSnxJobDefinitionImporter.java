/*
 * Imports job definitions from SNX XML elements. The same steps run for whether the definition is
 * created or updated, and subclasses supply the concrete definition type and any extra fields.
 * Each element is matched to an existing definition by its "id" attribute. If none is found, a new
 * definition is created, given its required fields and saved; otherwise the existing one is
 * updated in place. In both cases the shared attributes, the execution group and the optional
 * scheduling fields are then copied onto the entity. The comma-separated day-of-month and weekday
 * attributes are parsed into sets before either branch runs.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.ArgoJobField;
import com.talbero.argo.business.atoms.WeekdayEnum;
import com.talbero.argo.business.reference.AbstractScopeAwareSnxImporter;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.util.BizViolation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

public abstract class AbstractSnxJobDefinitionImporter  extends AbstractScopeAwareSnxImporter implements  SnxAbstractJobDefinitionBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {

		recordIdentifier(inElement, "id");

		String id = getRequiredAttributeStringValue(inElement, "id");

		AbstractJobDefinition jobDef = findJobDefinition(id);

		String daysOfMonthStr = getOptionalAttributeString(inElement, "days-of-month", null);
		// Both sets are parsed before the lookup result is used. On an update, a missing attribute
		// therefore produces an empty set, which replaces the stored days or weekdays.
		Set<Long> daysOfMonth = parseDaysOfMonth(daysOfMonthStr);
		final String weekDaysStr = getOptionalAttributeString(inElement, "week-days", null);
		Set<WeekdayEnum> weekDays = parseWeekDays(weekDaysStr);

		if (jobDef == null) {
			jobDef = createJobDefinition();

			setRequiredStringProperty(inElement, "id", jobDef, ArgoJobField.JOBDEF_ID);
			setRequiredProperty(inElement, "frequency", jobDef, ArgoJobField.JOBDEF_FREQUENCY);
			jobDef.setJobdefDaysOfMonth(daysOfMonth);
			jobDef.setJobdefWeekdays(weekDays);

			// The subclass hook runs before save, so anything it sets is included in the first
			// insert.
			setPropertiesForCreate(inElement, jobDef);
			HibernateApi.getInstance().save(jobDef);
		} else {
			jobDef.setJobdefDaysOfMonth(daysOfMonth);
			jobDef.setJobdefWeekdays(weekDays);
			setPropertiesForUpdate(inElement, jobDef);
		}


		// These setters run after the create branch has already saved, so a new definition gets
		// them on the persistent instance. An existing definition gets the same handling. A
		// "frequency" attribute also passes through the optional setter below, even after the
		// required setter has handled it.
		setRequiredProperty(inElement, "execution-group-name", jobDef, ArgoJobField.JOBDEF_JOB_GROUP, JobGroup.class);

		setOptionalProperty(inElement, "description", jobDef, ArgoJobField.JOBDEF_DESCRIPTION);
		setOptionalProperty(inElement, "err-msg-receiver-addr", jobDef, ArgoJobField.JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS);
		setOptionalProperty(inElement, "err-prefix", jobDef, ArgoJobField.JOBDEF_ERROR_MESSAGE_PREFIX);
		setOptionalProperty(inElement, "expression", jobDef, ArgoJobField.JOBDEF_EXPRESSION);
		setOptionalProperty(inElement, "frequency", jobDef, ArgoJobField.JOBDEF_FREQUENCY);
		setOptionalProperty(inElement, "hours", jobDef, ArgoJobField.JOBDEF_HOURS);
		setOptionalProperty(inElement, "is-at-last-day-of-months", jobDef, ArgoJobField.JOBDEF_IS_AT_LAST_DAY_OF_MONTH);
		setOptionalProperty(inElement, "is-clustered", jobDef, ArgoJobField.JOBDEF_IS_CLUSTERED);
		setOptionalProperty(inElement, "is-on-closest-workday", jobDef, ArgoJobField.JOBDEF_IS_ON_CLOSEST_WORKDAY);
		setOptionalProperty(inElement, "is-on-defined-weekday-occurance-of-month", jobDef, ArgoJobField.JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH);
		setOptionalProperty(inElement, "is-on-last-defined-weekday-of-month", jobDef, ArgoJobField.JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH);
		setOptionalProperty(inElement, "life-end-date", jobDef, ArgoJobField.JOBDEF_LIFE_END_DATE);
		setOptionalProperty(inElement, "life-start-date", jobDef, ArgoJobField.JOBDEF_LIFE_START_DATE);
		setOptionalProperty(inElement, "minutes", jobDef, ArgoJobField.JOBDEF_MINUTES);
		setOptionalProperty(inElement, "msg-prefix", jobDef, ArgoJobField.JOBDEF_MESSAGE_PREFIX);
		setOptionalProperty(inElement, "msg-receiver-addr", jobDef, ArgoJobField.JOBDEF_MESSAGE_RECEIVER_ADDRESS);
		setOptionalProperty(inElement, "msg-subject", jobDef, ArgoJobField.JOBDEF_MESSAGE_SUBJECT);
		setOptionalProperty(inElement, "repeat-count", jobDef, ArgoJobField.JOBDEF_REPEAT_COUNT);
		setOptionalProperty(inElement, "repeat-interval-day", jobDef, ArgoJobField.JOBDEF_REPEAT_INTERVAL_DAY);
		setOptionalProperty(inElement, "repeat-interval-hour", jobDef, ArgoJobField.JOBDEF_REPEAT_INTERVAL_HOUR);
		setOptionalProperty(inElement, "repeat-interval-min", jobDef, ArgoJobField.JOBDEF_REPEAT_INTERVAL_MIN);

		// An empty FieldChanges is passed so the entity's applyFieldChanges logic runs, for
		// example the scope handling in subclasses, without any extra field values.
		jobDef.applyFieldChanges(new FieldChanges());
	}

	protected AbstractJobDefinition findJobDefinition(String inId) {
		return AbstractJobDefinition.findById(inId);
	}

	protected abstract void setPropertiesForCreate(Element p0, AbstractJobDefinition p1) throws BizViolation;
	protected abstract void setPropertiesForUpdate(Element p0, AbstractJobDefinition p1) throws BizViolation;

	private static Set<WeekdayEnum> parseWeekDays(String inWeekDaysStr) {
		// Commons-lang split returns null for null input and drops empty tokens. For example,
		// "MONDAY,,FRIDAY" splits into two names.
		String[] weekDaysStr = StringUtils.split(inWeekDaysStr, ',');
		Set<WeekdayEnum> weekDays = new HashSet<WeekdayEnum>();
		// the attribute is optional, so there may be nothing to split
		if (weekDaysStr == null) {
			return weekDays;
		}
		for (String aWeekDaysStr : weekDaysStr) {
			if (aWeekDaysStr == null) {
				continue;
			}
			String weekDay = aWeekDaysStr.trim();
			if (weekDay != null && weekDay.isEmpty()) {
				continue;
			}
			// The lookup is case-sensitive and uses upper-case English names. "Monday" or any
			// unknown token is skipped silently instead of failing. "MONDAY, FRIDAY, MONDAY"
			// becomes the set {W1_MONDAY, W5_FRIDAY}.
			WeekdayEnum weekdayEnum = WEEKDAYS.get(weekDay);
			if (weekdayEnum != null) {
				weekDays.add(weekdayEnum);
			}
		}
		return weekDays;
	}

	private static Set<Long> parseDaysOfMonth(String inDaysOfMonthStr) {
		String[] daysOfMonthStr = StringUtils.split(inDaysOfMonthStr, ',');
		Set<Long> daysOfMonth = new HashSet<Long>();
		// the attribute is optional, so there may be nothing to split
		if (daysOfMonthStr == null) {
			return daysOfMonth;
		}
		for (String aDaysOfMonthStr : daysOfMonthStr) {
			if (aDaysOfMonthStr == null) {
				continue;
			}
			String monthDay = aDaysOfMonthStr.trim();
			if (monthDay != null && monthDay.isEmpty()) {
				continue;
			}
			// There is no range check, so "0" or "40" is accepted. A non-numeric token such as "x"
			// makes Long.valueOf throw NumberFormatException and aborts the import. Duplicates
			// merge: "1,15,1" becomes {1, 15}.
			daysOfMonth.add(Long.valueOf(monthDay));
		}
		return daysOfMonth;
	}

	protected abstract AbstractJobDefinition createJobDefinition();

	private static final String MONDAY   = "MONDAY";
	private static final String TUESDAY  = "TUESDAY";
	private static final String WEDNESDAY= "WEDNESDAY";
	private static final String THURSDAY = "THURSDAY";
	private static final String FRIDAY   = "FRIDAY";
	private static final String SATURDAY = "SATURDAY";
	private static final String SUNDAY   = "SUNDAY";
	/**
	 * Maps each upper-case weekday name to its WeekdayEnum constant for parseWeekDays. The map is
	 * filled once, in the static block.
	 */
	private static final Map<String,WeekdayEnum> WEEKDAYS = new HashMap<String, WeekdayEnum>();
	static {
		WEEKDAYS.put(MONDAY, WeekdayEnum.W1_MONDAY);
		WEEKDAYS.put(TUESDAY, WeekdayEnum.W2_TUESDAY);
		WEEKDAYS.put(WEDNESDAY, WeekdayEnum.W3_WEDNESDAY);
		WEEKDAYS.put(THURSDAY, WeekdayEnum.W4_THURSDAY);
		WEEKDAYS.put(FRIDAY, WeekdayEnum.W5_FRIDAY);
		WEEKDAYS.put(SATURDAY, WeekdayEnum.W6_SATURDAY);
		WEEKDAYS.put(SUNDAY, WeekdayEnum.W7_SUNDAY);
	}

}
