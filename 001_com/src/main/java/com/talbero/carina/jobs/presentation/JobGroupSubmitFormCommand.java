package com.talbero.carina.jobs.presentation;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.QuartzField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.util.JobGroupUtils;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This command gets called in response to editing of the JobGroup form widget and can
 * perform various validations for carina entities. In this case, it serves as a means of preventing editing
 * of the associated nodes or name fields if the group already has correlated scheduled jobs.
 *
 */
public class JobGroupSubmitFormCommand extends SubmitFormCommand {
	
	/**
	 * Only existing groups (non-null gkey) are checked; a new group gets an empty response.
	 * Problems are appended as messages rather than thrown, and SEVERE messages mark a rejected
	 * change.
	 */
	@Override
	public BizResponse doBeforeSubmit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		BizResponse response = new BizResponse();
		Serializable priorNodesValue[] = null;
		Serializable newNodesValue[] = null;
		String priorJobGroupNameValue = null;
		String newJobGroupNameValue = null;
		if (inEntityGkey != null) {
			// The stored group name decides whether scheduled jobs exist, not the edited name.
			ValueObject jGroup = JobGroupUtils.getJobGroupByGkey(inEntityGkey);
			Iterator<FieldChange> fieldValuesIterator = inOutFieldChanges.getIterator();
			while (fieldValuesIterator.hasNext()) {
				FieldChange changedField = fieldValuesIterator.next();
				MetafieldId fieldName = changedField.getMetafieldId();
				if (fieldName == QuartzField.JOBGROUP_NODES) {
					priorNodesValue = (Serializable[]) changedField.getPriorValue();
					newNodesValue = (Serializable[]) changedField.getNewValue();
					// Clearing all nodes is an error. Continue skips the scheduled-job check for
					// this field.
					if (newNodesValue == null) {
						response.appendMessage(MessageLevel.SEVERE,
								FrameworkUiPropertyKeys.ERROR_CANNOT_SAVE_NONODES_JOB_GROUP, null, null);
						continue;
					}
					// Only a real change in the set of nodes needs the check; reordering the same
					// nodes does not count.
					if (nodesHaveChanged(priorNodesValue, newNodesValue)) {
						// With no scheduled jobs the change is allowed and noted as INFO.
						// Otherwise it is rejected as SEVERE.
						if (!QuartzHelper.hasScheduledJobs(jGroup.getFieldAsString(QuartzField.JOBGROUP_NAME))) {
							response.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.JOB_GROUP_UPDATE_MESSAGE,
									null, null);
						} else {
							LOGGER.warn("Job group nodes for group with gkey " + inEntityGkey
									+ " cannot be modified because there are currently scheduled jobs associated with it. Please cancel the jobs and try again.");
							response.appendMessage(MessageLevel.SEVERE,
									FrameworkUiPropertyKeys.ERROR_CANNOT_MODIFY_JOB_GROUP_NODES, null, null);
						}
					}
				} else if (fieldName == QuartzField.JOBGROUP_NAME) {
					priorJobGroupNameValue = (String) changedField.getPriorValue();
					newJobGroupNameValue = (String) changedField.getNewValue();
					// An unchanged name needs no scheduled-job check.
					if (!priorJobGroupNameValue.equals(newJobGroupNameValue)) {
						if (!QuartzHelper.hasScheduledJobs(jGroup.getFieldAsString(QuartzField.JOBGROUP_NAME))) {
							response.appendMessage(MessageLevel.INFO, FrameworkPropertyKeys.JOB_GROUP_UPDATE_MESSAGE,
									null, null);
						} else {
							LOGGER.warn("Job group name for group with gkey " + inEntityGkey
									+ " cannot be modified because there are currently scheduled jobs associated with it. Please cancel the jobs and try again.");
							response.appendMessage(MessageLevel.SEVERE,
									FrameworkUiPropertyKeys.ERROR_CANNOT_MODIFY_JOB_GROUP_NAME, null, null);
						}
					}
				}
			}
		}
		return response;
	}

	/**
	 * Inspects the historical value of an edited form widget to determine if the relevant
	 * fields have actually changed
	 * @param inPriorNodesValue the node values before the edit
	 * @param inNewNodesValue the node values after the edit
	 * @return true if the set of nodes differs
	 */
	boolean nodesHaveChanged(Serializable[] inPriorNodesValue, Serializable[] inNewNodesValue) {
		// Differing lengths count as a change before contents are compared. Duplicates collapse in
		// the sets below, so {1,1,2} and {1,2,2} count as unchanged.
		if (inPriorNodesValue.length != inNewNodesValue.length) {
			return true;
		}
		// The values may be strings or longs.
		// We convert both to string sets for comparison purposes.
		Set<String> priorNodes = new HashSet<>();
		for (Serializable priorValue : inPriorNodesValue) {
			// Comparing toString forms lets 1L and "1" match. Using sets ignores order.
			priorNodes.add(priorValue.toString());
		}
		Set<String> newNodes = new HashSet<>();
		for (Serializable newValue : inNewNodesValue) {
			newNodes.add(newValue.toString());
		}
		return !priorNodes.equals(newNodes);
	}
	
	private static final Logger LOGGER = Logger.getLogger(JobGroupSubmitFormCommand.class);

}
