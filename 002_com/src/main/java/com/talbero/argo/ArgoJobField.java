/*
 * Declares constant metafield ids for the jobdef and joblog groups and for the agrvjob, grvjob and
 * snxjob groups, each built by MetafieldIdFactory.valueOf from a string key. MetafieldId values
 * are not compile-time constants, so reading any field initializes the whole interface, which runs
 * every valueOf call in declaration order. If one call throws, the interface fails to initialize
 * and stays unusable for the rest of the run. The interface declares no methods, so classes may
 * implement it only to use the short names.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the job definition and job log entities.
 */
public interface ArgoJobField {
	/**
	 * The agrvjob ids cover complex, facility, operator and yard. REPJOB_* in ArgoReportsField
	 * reuses these suffixes under its own prefix, so keys such as agrvjobFacility and
	 * repjobFacility are separate ids.
	 */
	public static final MetafieldId AGRVJOB_COMPLEX = MetafieldIdFactory.valueOf("agrvjobComplex");
	public static final MetafieldId AGRVJOB_FACILITY = MetafieldIdFactory.valueOf("agrvjobFacility");
	public static final MetafieldId AGRVJOB_OPERATOR = MetafieldIdFactory.valueOf("agrvjobOperator");
	public static final MetafieldId AGRVJOB_YARD = MetafieldIdFactory.valueOf("agrvjobYard");

	public static final MetafieldId GRVJOB_BASE_USER = MetafieldIdFactory.valueOf("grvjobBaseUser");
	public static final MetafieldId GRVJOB_CODE_EXTENSIONS = MetafieldIdFactory.valueOf("grvjobCodeExtensions");
	public static final MetafieldId GRVJOB_CODE_TYPE = MetafieldIdFactory.valueOf("grvjobCodeType");
	public static final MetafieldId GRVJOB_GROOVY_PLUGINS = MetafieldIdFactory.valueOf("grvjobGroovyPlugins");

	/**
	 * CHANGED/CHANGER and CREATED/CREATOR are four separate keys whose names differ only in their
	 * endings. Take care to choose the right one when reading or writing a definition.
	 */
	public static final MetafieldId JOBDEF_CHANGED = MetafieldIdFactory.valueOf("jobdefChanged");
	public static final MetafieldId JOBDEF_CHANGER = MetafieldIdFactory.valueOf("jobdefChanger");
	public static final MetafieldId JOBDEF_CREATED = MetafieldIdFactory.valueOf("jobdefCreated");
	public static final MetafieldId JOBDEF_CREATOR = MetafieldIdFactory.valueOf("jobdefCreator");
	public static final MetafieldId JOBDEF_DAYS_OF_MONTH = MetafieldIdFactory.valueOf("jobdefDaysOfMonth");
	public static final MetafieldId JOBDEF_DESCRIPTION = MetafieldIdFactory.valueOf("jobdefDescription");
	public static final MetafieldId JOBDEF_ERROR_MESSAGE_PREFIX = MetafieldIdFactory.valueOf("jobdefErrorMessagePrefix");
	public static final MetafieldId JOBDEF_ERROR_MESSAGE_RECEIVER_ADDRESS = MetafieldIdFactory.valueOf("jobdefErrorMessageReceiverAddress");
	public static final MetafieldId JOBDEF_EXECUTION_NODE = MetafieldIdFactory.valueOf("jobdefExecutionNode");
	public static final MetafieldId JOBDEF_EXPRESSION = MetafieldIdFactory.valueOf("jobdefExpression");
	public static final MetafieldId JOBDEF_FREQUENCY = MetafieldIdFactory.valueOf("jobdefFrequency");
	public static final MetafieldId JOBDEF_GKEY = MetafieldIdFactory.valueOf("jobdefGkey");
	public static final MetafieldId JOBDEF_HOURS = MetafieldIdFactory.valueOf("jobdefHours");
	public static final MetafieldId JOBDEF_ID = MetafieldIdFactory.valueOf("jobdefId");
	public static final MetafieldId JOBDEF_INTERNAL_NAME = MetafieldIdFactory.valueOf("jobdefInternalName");
	public static final MetafieldId JOBDEF_IS_AT_LAST_DAY_OF_MONTH = MetafieldIdFactory.valueOf("jobdefIsAtLastDayOfMonth");
	public static final MetafieldId JOBDEF_IS_CLUSTERED = MetafieldIdFactory.valueOf("jobdefIsClustered");
	public static final MetafieldId JOBDEF_IS_ON_CLOSEST_WORKDAY = MetafieldIdFactory.valueOf("jobdefIsOnClosestWorkday");
	/**
	 * valueOf receives the key exactly as spelled here, jobdefIsOnDefinedWeekdayOccuranceOfMonth.
	 * Any code that builds this key as a string must use the same spelling to reach the same id.
	 */
	public static final MetafieldId JOBDEF_IS_ON_DEFINED_WEEKDAY_OCCURANCE_OF_MONTH = MetafieldIdFactory.valueOf("jobdefIsOnDefinedWeekdayOccuranceOfMonth");
	public static final MetafieldId JOBDEF_IS_ON_LAST_DEFINED_WEEKDAY_OF_MONTH = MetafieldIdFactory.valueOf("jobdefIsOnLastDefinedWeekdayOfMonth");
	public static final MetafieldId JOBDEF_JOB_GROUP = MetafieldIdFactory.valueOf("jobdefJobGroup");
	/**
	 * The life end and start dates are two independent ids. Nothing here ties one to the other or
	 * checks their order.
	 */
	public static final MetafieldId JOBDEF_LIFE_END_DATE = MetafieldIdFactory.valueOf("jobdefLifeEndDate");
	public static final MetafieldId JOBDEF_LIFE_START_DATE = MetafieldIdFactory.valueOf("jobdefLifeStartDate");
	public static final MetafieldId JOBDEF_MESSAGE_PREFIX = MetafieldIdFactory.valueOf("jobdefMessagePrefix");
	public static final MetafieldId JOBDEF_MESSAGE_RECEIVER_ADDRESS = MetafieldIdFactory.valueOf("jobdefMessageReceiverAddress");
	public static final MetafieldId JOBDEF_MESSAGE_SUBJECT = MetafieldIdFactory.valueOf("jobdefMessageSubject");
	public static final MetafieldId JOBDEF_MINUTES = MetafieldIdFactory.valueOf("jobdefMinutes");
	/**
	 * The repeat count and the three repeat intervals for day, hour and minute are four separate
	 * keys, not one field with a unit.
	 */
	public static final MetafieldId JOBDEF_REPEAT_COUNT = MetafieldIdFactory.valueOf("jobdefRepeatCount");
	public static final MetafieldId JOBDEF_REPEAT_INTERVAL_DAY = MetafieldIdFactory.valueOf("jobdefRepeatIntervalDay");
	public static final MetafieldId JOBDEF_REPEAT_INTERVAL_HOUR = MetafieldIdFactory.valueOf("jobdefRepeatIntervalHour");
	public static final MetafieldId JOBDEF_REPEAT_INTERVAL_MIN = MetafieldIdFactory.valueOf("jobdefRepeatIntervalMin");
	public static final MetafieldId JOBDEF_WEEKDAYS = MetafieldIdFactory.valueOf("jobdefWeekdays");

	/**
	 * The joblog ids are declared as a group apart from the jobdef ones, with their own prefix.
	 */
	public static final MetafieldId JOBLOG_DEFINITION = MetafieldIdFactory.valueOf("joblogDefinition");
	public static final MetafieldId JOBLOG_JOB_EXECUTION_START_DATE = MetafieldIdFactory.valueOf("joblogJobExecutionStartDate");
	public static final MetafieldId JOBLOG_NEXT_EXECUTION_DATE = MetafieldIdFactory.valueOf("joblogNextExecutionDate");
	public static final MetafieldId JOBLOG_STATE = MetafieldIdFactory.valueOf("joblogState");

	/**
	 * SNXJOB_MAILBOX is the only snxjob id declared here.
	 */
	public static final MetafieldId SNXJOB_MAILBOX = MetafieldIdFactory.valueOf("snxjobMailbox");
}
