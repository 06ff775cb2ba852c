/*
 * Declares message keys for job scheduling as interface constants built by
 * PropertyKeyFactory.keyWithFormat. The first argument of each call repeats the constant name
 * exactly, and the second is a readable text formed from it. The constants are implicitly public
 * static final and are created when the interface is initialized.
 */
package com.talbero.framework;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Property keys for job scheduling messages.
 */
public interface QuartzFrameworkPropertyKeys {
	/**
	 * With a single underscore after DIALOG, the word stays plain in the text, so
	 * DIALOG_CREATE_GROUP_FOR_EACH_NODE reads Dialog create group for each node.
	 */
	public static final PropertyKey DIALOG_CREATE_GROUP_FOR_EACH_NODE = PropertyKeyFactory.keyWithFormat("DIALOG_CREATE_GROUP_FOR_EACH_NODE", "Dialog create group for each node");
	public static final PropertyKey DIALOG_CREATE_GROUP_FOR_EACH_NODE_SUCCESS = PropertyKeyFactory.keyWithFormat("DIALOG_CREATE_GROUP_FOR_EACH_NODE_SUCCESS", "Dialog create group for each node success");
	public static final PropertyKey ERROR_JOB_NAME_CONFLICT = PropertyKeyFactory.keyWithFormat("ERROR_JOB_NAME_CONFLICT", "Error job name conflict");
	/**
	 * Where ERROR is followed by a double underscore, the text renders it as Error and a colon, so
	 * ERROR__SCHEDULER_COULD_NOT_BE_CREATED gives Error: Scheduler could not be created.
	 * ERROR_JOB_NAME_CONFLICT, with one underscore, gets no colon.
	 */
	public static final PropertyKey ERROR__JOB_GROUPS_COULD_NOT_BE_CREATED = PropertyKeyFactory.keyWithFormat("ERROR__JOB_GROUPS_COULD_NOT_BE_CREATED", "Error: Job groups could not be created");
	public static final PropertyKey ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE = PropertyKeyFactory.keyWithFormat("ERROR__JOB_GROUP_NAME_WITH_LEADING_OR_TRAILING_SPACE", "Error: Job group name with leading or trailing space");
	public static final PropertyKey ERROR__QUARTZ_JOB_UNABLE_TO_DELETE = PropertyKeyFactory.keyWithFormat("ERROR__QUARTZ_JOB_UNABLE_TO_DELETE", "Error: Quartz job unable to delete");
	public static final PropertyKey ERROR__QUARTZ_JOB_UNABLE_TO_DELETE_NO_SCEDULER = PropertyKeyFactory.keyWithFormat("ERROR__QUARTZ_JOB_UNABLE_TO_DELETE_NO_SCEDULER", "Error: Quartz job unable to delete no sceduler");
	public static final PropertyKey ERROR__SCHEDULER_COULD_NOT_BE_CREATED = PropertyKeyFactory.keyWithFormat("ERROR__SCHEDULER_COULD_NOT_BE_CREATED", "Error: Scheduler could not be created");
	public static final PropertyKey ERROR__SCHEDULER_NAME_WITH_LEADING_OR_TRAILING_SPACE = PropertyKeyFactory.keyWithFormat("ERROR__SCHEDULER_NAME_WITH_LEADING_OR_TRAILING_SPACE", "Error: Scheduler name with leading or trailing space");
	public static final PropertyKey ERROR__SCHEDULER_NOT_REGISTERED = PropertyKeyFactory.keyWithFormat("ERROR__SCHEDULER_NOT_REGISTERED", "Error: Scheduler not registered");
	public static final PropertyKey JOB_CLUSTER_CONFIGURATION_ERROR = PropertyKeyFactory.keyWithFormat("JOB_CLUSTER_CONFIGURATION_ERROR", "Job cluster configuration error");
	/**
	 * JOB_PROGRESS and PROCESS_NODE_LOGS_JOB_STARTED follow the same rule: underscores become
	 * spaces and only the first letter stays upper case.
	 */
	public static final PropertyKey JOB_PROGRESS = PropertyKeyFactory.keyWithFormat("JOB_PROGRESS", "Job progress");
	public static final PropertyKey PROCESS_NODE_LOGS_JOB_STARTED = PropertyKeyFactory.keyWithFormat("PROCESS_NODE_LOGS_JOB_STARTED", "Process node logs job started");
}
