/*
 * Holds the persisted state of a job definition: key and id, a schedule given by a frequency enum,
 * an expression, hour and minute strings, day and weekday sets, month-position values, repeat
 * count and intervals, and a life window, then a job group, cluster flag, execution node, message
 * texts and addresses, audit stamps and execution logs. Each field has a plain getter and setter
 * that store and return values unchanged, so this class enforces no rule on them. Identity rests
 * on the gkey alone: getPrimaryKey, equals and hashCode all read it, and without one an instance
 * falls back to object identity.
 */
package com.talbero.argo.business.job;

import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.framework.quartz.business.JobGroup;
import java.util.Date;
import java.util.Set;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Abstract hibernating base class of the job definitions ({@link AbstractJobDefinition}), holding the persisted fields
 * and their accessors.
 */
public abstract class JobDefinitionHbr extends HibernatingEntity implements Serializable {

	/**
	 * Null until set; while null, equals matches only the same object and hashCode uses the
	 * identity hash.
	 */
	private Long jobdefGkey;
	private String jobdefId;
	private String jobdefDescription;
	private String jobdefInternalName;
	private JobFrequencyEnum jobdefFrequency;
	private String jobdefExpression;
	/**
	 * Hours and minutes are held as text, not numbers, and their setters store them without
	 * parsing or range checks.
	 */
	private String jobdefHours;
	private String jobdefMinutes;
	/**
	 * Raw sets, so the compiler checks no element type and callers must agree on what the day and
	 * weekday sets hold; the getters return the held set itself, so adding to or clearing what
	 * they return changes this entity.
	 */
	private Set jobdefDaysOfMonth;
	private Set jobdefWeekdays;
	/**
	 * Boolean wrappers here and below may be null, and unboxing a null one into a boolean throws
	 * NullPointerException, so a reader that unboxes must test for null first; Boolean.TRUE.equals
	 * reads null as false.
	 */
	private Boolean jobdefIsAtLastDayOfMonth;
	private Boolean jobdefIsOnClosestWorkday;
	/**
	 * Typed Long, unlike the Boolean month flags around it, so it carries a number rather than a
	 * yes or no, and null means no value.
	 */
	private Long jobdefIsOnDefinedWeekdayOccuranceOfMonth;
	private Boolean jobdefIsOnLastDefinedWeekdayOfMonth;
	/**
	 * Repeat count and the three repeat interval fields are separate nullable Longs; nothing here
	 * combines them or checks that they are positive.
	 */
	private Long jobdefRepeatCount;
	private Long jobdefRepeatIntervalMin;
	private Long jobdefRepeatIntervalHour;
	private Long jobdefRepeatIntervalDay;
	/**
	 * Dates are mutable and are stored and returned as the same object, so changing a Date after
	 * passing it in or getting it back changes this entity; nothing checks that the start precedes
	 * the end.
	 */
	private Date jobdefLifeStartDate;
	private Date jobdefLifeEndDate;
	private Boolean jobdefIsClustered;
	private JobGroup jobdefJobGroup;
	private String jobdefExecutionNode;
	private String jobdefMessagePrefix;
	private String jobdefMessageSubject;
	private String jobdefMessageReceiverAddress;
	private String jobdefErrorMessagePrefix;
	private String jobdefErrorMessageReceiverAddress;
	private Date jobdefCreated;
	private String jobdefCreator;
	private Date jobdefChanged;
	private String jobdefChanger;
	private Set jobdefExecutionLogs;

	public Serializable getPrimaryKey() {
		return getJobdefGkey();
	}

	/**
	 * Two instances are equal when they carry the same non-null gkey, whatever their other fields;
	 * the instanceof test accepts any subclass, so two different kinds of job definition with gkey
	 * 42 compare equal.
	 */
	@Override
	public boolean equals(Object inOther) {
		if (this == inOther) {
			return true;
		}
		Object pKey = getJobdefGkey();
		// A null gkey makes this instance unequal to everything but itself, even to another
		// instance whose gkey is also null; the type test also turns a null argument into false
		// instead of an exception.
		if (pKey == null || !(inOther instanceof JobDefinitionHbr)) {
			return false;
		}
		return pKey.equals(((JobDefinitionHbr) inOther).getJobdefGkey());
	}

	/**
	 * Agrees with equals: a set gkey hashes through Long.hashCode, so gkey 42 gives 42, and
	 * without one the identity hash is used. The value therefore changes when the gkey goes from
	 * null to a number, so an instance should not sit in a hash-based set or map across that
	 * change.
	 */
	@Override
	public int hashCode() {
		Object pKey = getJobdefGkey();
		return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
	}

	public Long getJobdefGkey() {
		return jobdefGkey;
	}

	/**
	 * Public, so any caller may replace the key, and doing so changes what equals and hashCode
	 * return.
	 */
	public void setJobdefGkey(Long inJobdefGkey) {
		jobdefGkey = inJobdefGkey;
	}

	public String getJobdefId() {
		return jobdefId;
	}

	public void setJobdefId(String inJobdefId) {
		jobdefId = inJobdefId;
	}

	public String getJobdefDescription() {
		return jobdefDescription;
	}

	public void setJobdefDescription(String inJobdefDescription) {
		jobdefDescription = inJobdefDescription;
	}

	public String getJobdefInternalName() {
		return jobdefInternalName;
	}

	public void setJobdefInternalName(String inJobdefInternalName) {
		jobdefInternalName = inJobdefInternalName;
	}

	public JobFrequencyEnum getJobdefFrequency() {
		return jobdefFrequency;
	}

	public void setJobdefFrequency(JobFrequencyEnum inJobdefFrequency) {
		jobdefFrequency = inJobdefFrequency;
	}

	public String getJobdefExpression() {
		return jobdefExpression;
	}

	public void setJobdefExpression(String inJobdefExpression) {
		jobdefExpression = inJobdefExpression;
	}

	public String getJobdefHours() {
		return jobdefHours;
	}

	public void setJobdefHours(String inJobdefHours) {
		jobdefHours = inJobdefHours;
	}

	public String getJobdefMinutes() {
		return jobdefMinutes;
	}

	public void setJobdefMinutes(String inJobdefMinutes) {
		jobdefMinutes = inJobdefMinutes;
	}

	public Set getJobdefDaysOfMonth() {
		return jobdefDaysOfMonth;
	}

	public void setJobdefDaysOfMonth(Set inJobdefDaysOfMonth) {
		jobdefDaysOfMonth = inJobdefDaysOfMonth;
	}

	public Set getJobdefWeekdays() {
		return jobdefWeekdays;
	}

	public void setJobdefWeekdays(Set inJobdefWeekdays) {
		jobdefWeekdays = inJobdefWeekdays;
	}

	public Boolean getJobdefIsAtLastDayOfMonth() {
		return jobdefIsAtLastDayOfMonth;
	}

	public void setJobdefIsAtLastDayOfMonth(Boolean inJobdefIsAtLastDayOfMonth) {
		jobdefIsAtLastDayOfMonth = inJobdefIsAtLastDayOfMonth;
	}

	public Boolean getJobdefIsOnClosestWorkday() {
		return jobdefIsOnClosestWorkday;
	}

	public void setJobdefIsOnClosestWorkday(Boolean inJobdefIsOnClosestWorkday) {
		jobdefIsOnClosestWorkday = inJobdefIsOnClosestWorkday;
	}

	public Long getJobdefIsOnDefinedWeekdayOccuranceOfMonth() {
		return jobdefIsOnDefinedWeekdayOccuranceOfMonth;
	}

	public void setJobdefIsOnDefinedWeekdayOccuranceOfMonth(Long inJobdefIsOnDefinedWeekdayOccuranceOfMonth) {
		jobdefIsOnDefinedWeekdayOccuranceOfMonth = inJobdefIsOnDefinedWeekdayOccuranceOfMonth;
	}

	public Boolean getJobdefIsOnLastDefinedWeekdayOfMonth() {
		return jobdefIsOnLastDefinedWeekdayOfMonth;
	}

	public void setJobdefIsOnLastDefinedWeekdayOfMonth(Boolean inJobdefIsOnLastDefinedWeekdayOfMonth) {
		jobdefIsOnLastDefinedWeekdayOfMonth = inJobdefIsOnLastDefinedWeekdayOfMonth;
	}

	public Long getJobdefRepeatCount() {
		return jobdefRepeatCount;
	}

	public void setJobdefRepeatCount(Long inJobdefRepeatCount) {
		jobdefRepeatCount = inJobdefRepeatCount;
	}

	public Long getJobdefRepeatIntervalMin() {
		return jobdefRepeatIntervalMin;
	}

	public void setJobdefRepeatIntervalMin(Long inJobdefRepeatIntervalMin) {
		jobdefRepeatIntervalMin = inJobdefRepeatIntervalMin;
	}

	public Long getJobdefRepeatIntervalHour() {
		return jobdefRepeatIntervalHour;
	}

	public void setJobdefRepeatIntervalHour(Long inJobdefRepeatIntervalHour) {
		jobdefRepeatIntervalHour = inJobdefRepeatIntervalHour;
	}

	public Long getJobdefRepeatIntervalDay() {
		return jobdefRepeatIntervalDay;
	}

	public void setJobdefRepeatIntervalDay(Long inJobdefRepeatIntervalDay) {
		jobdefRepeatIntervalDay = inJobdefRepeatIntervalDay;
	}

	public Date getJobdefLifeStartDate() {
		return jobdefLifeStartDate;
	}

	public void setJobdefLifeStartDate(Date inJobdefLifeStartDate) {
		jobdefLifeStartDate = inJobdefLifeStartDate;
	}

	public Date getJobdefLifeEndDate() {
		return jobdefLifeEndDate;
	}

	public void setJobdefLifeEndDate(Date inJobdefLifeEndDate) {
		jobdefLifeEndDate = inJobdefLifeEndDate;
	}

	public Boolean getJobdefIsClustered() {
		return jobdefIsClustered;
	}

	public void setJobdefIsClustered(Boolean inJobdefIsClustered) {
		jobdefIsClustered = inJobdefIsClustered;
	}

	public JobGroup getJobdefJobGroup() {
		return jobdefJobGroup;
	}

	public void setJobdefJobGroup(JobGroup inJobdefJobGroup) {
		jobdefJobGroup = inJobdefJobGroup;
	}

	public String getJobdefExecutionNode() {
		return jobdefExecutionNode;
	}

	public void setJobdefExecutionNode(String inJobdefExecutionNode) {
		jobdefExecutionNode = inJobdefExecutionNode;
	}

	public String getJobdefMessagePrefix() {
		return jobdefMessagePrefix;
	}

	public void setJobdefMessagePrefix(String inJobdefMessagePrefix) {
		jobdefMessagePrefix = inJobdefMessagePrefix;
	}

	public String getJobdefMessageSubject() {
		return jobdefMessageSubject;
	}

	public void setJobdefMessageSubject(String inJobdefMessageSubject) {
		jobdefMessageSubject = inJobdefMessageSubject;
	}

	public String getJobdefMessageReceiverAddress() {
		return jobdefMessageReceiverAddress;
	}

	public void setJobdefMessageReceiverAddress(String inJobdefMessageReceiverAddress) {
		jobdefMessageReceiverAddress = inJobdefMessageReceiverAddress;
	}

	public String getJobdefErrorMessagePrefix() {
		return jobdefErrorMessagePrefix;
	}

	public void setJobdefErrorMessagePrefix(String inJobdefErrorMessagePrefix) {
		jobdefErrorMessagePrefix = inJobdefErrorMessagePrefix;
	}

	public String getJobdefErrorMessageReceiverAddress() {
		return jobdefErrorMessageReceiverAddress;
	}

	public void setJobdefErrorMessageReceiverAddress(String inJobdefErrorMessageReceiverAddress) {
		jobdefErrorMessageReceiverAddress = inJobdefErrorMessageReceiverAddress;
	}

	public Date getJobdefCreated() {
		return jobdefCreated;
	}

	public void setJobdefCreated(Date inJobdefCreated) {
		jobdefCreated = inJobdefCreated;
	}

	public String getJobdefCreator() {
		return jobdefCreator;
	}

	public void setJobdefCreator(String inJobdefCreator) {
		jobdefCreator = inJobdefCreator;
	}

	public Date getJobdefChanged() {
		return jobdefChanged;
	}

	public void setJobdefChanged(Date inJobdefChanged) {
		jobdefChanged = inJobdefChanged;
	}

	public String getJobdefChanger() {
		return jobdefChanger;
	}

	public void setJobdefChanger(String inJobdefChanger) {
		jobdefChanger = inJobdefChanger;
	}

	public Set getJobdefExecutionLogs() {
		return jobdefExecutionLogs;
	}

	public void setJobdefExecutionLogs(Set inJobdefExecutionLogs) {
		jobdefExecutionLogs = inJobdefExecutionLogs;
	}
}
