/*
 * Computes values for derived metafields by dispatching on the requested metafield id in
 * synthesizeFieldValue. Each case reads other fields from the ValueSource and builds its result.
 * Some cases run a domain query through HibernateApi and keep only the first row's value. The lane
 * cases turn a stored timestamp into whole minutes before the current clock. An id that no case
 * handles is logged as an error and yields null.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoField;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.portal.job.JobUtil;
import com.talbero.framework.business.atoms.JobGroupStatusTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.ValueSource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.quartz.business.JobGroup;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.synthesizer.AbstractFieldSynthesizer;
import com.talbero.security.SecurityField;
import com.talbero.workflow.WorkflowField;

import java.util.Date;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class ArgoSynthesizer extends AbstractFieldSynthesizer {

  public
  static final String BEAN_ID = "argoSynthesizer";

  public
  static final String JOB_LIST_ATTRIBUTE = "allScheduledJobs";

  private
  static final Logger LOGGER = Logger.getLogger(ArgoSynthesizer.class); // NOPMD

  /**
   *
   * @param inMetafieldId            metafield to synthesize
   * @param inDependentFields        metafields to have values prefetched (not used)
   * @param inValues                 the value-source object
   * @return the synthesized value, or null if the metafield is not handled
   */
  @Override
  public
  Object synthesizeFieldValue(MetafieldId inMetafieldId,
                              MetafieldIdList inDependentFields,
                              ValueSource inValues) {

    // The first two cases return directly, so they sit outside the else-if chain that starts with
    // the job group status check.
    if (ArgoBizMetafield.ARGOUSER_NAMES_AND_BIZ_GROUP.equals(inMetafieldId)) {
      return getArgouserNamesAndBizGroup(inValues);
    }

    if (ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED.equals(inMetafieldId)) {
     return JobUtil.getIsJobScheduled(inValues);
    }

    if (ArgoBizMetafield.ARGO_JOB_GROUP_STATUS.equals(inMetafieldId)) {
      // Only job definitions carry a job group. Any other value source falls through to the final
      // return null without logging an error.
      if (inValues instanceof AbstractJobDefinition) {
        JobGroup jobGroup = ((AbstractJobDefinition) inValues).getJobdefJobGroup();
        // A definition with no job group reports UNKNOWN instead of looking up a status by group
        // name.
        if (jobGroup == null) {
          return JobGroupStatusTypeEnum.UNKNOWN;
        } else {
          return JobGroup.getJobGroupStatus(jobGroup.getJobgroupName());
        }
      }
    } else if (ArgoBizMetafield.WORKASSIGNMENT_WF_PROCESS_INSTANCE.equals(inMetafieldId)) {
      return getWaWorkflowProcessInstance(inValues);
    } else if (ArgoBizMetafield.GNTE_APPLIED_TO_EVENT_ID.equals(inMetafieldId)) {
      return getGnteAppliedToEventId(inValues);
    } else if (ArgoBizMetafield.SEQ_TOPOLOGY_KEY.equals(inMetafieldId)) {
      return getSeqTopologyKey(inValues);
    } else if (ArgoBizMetafield.LANE_TIME_SINCE_ASSIGNMENT.equals(inMetafieldId)) {
      // The cast expects a Date or null. A null time makes getMinsSinceTime return null.
      Date assignTime = (Date) inValues.getFieldValue(ArgoField.LANE_ASSIGNMENT_TIME);
      return getMinsSinceTime(assignTime);
    } else if (ArgoBizMetafield.LANE_TIME_SINCE_IN_LANE.equals(inMetafieldId)) {
      Date inLaneTime = (Date) inValues.getFieldValue(ArgoField.LANE_IN_LANE_TIME);
      return getMinsSinceTime(inLaneTime);
    } else {
      // Every id not matched above ends here and then returns null.
      LOGGER.error(inMetafieldId + " not handled by ArgoSynthesizer");
    }

    return null;
  }

  @Nullable
  private Long getMinsSinceTime(Date inTime) {
    // Integer division truncates to whole minutes, so a time 150,000 ms ago gives 150 s and then
    // 2. A time in the future gives a negative count.
    return (inTime != null) ? (System.currentTimeMillis() - inTime.getTime()) / 1000 / 60 : null;
  }

  private Object getArgouserNamesAndBizGroup(ValueSource inValues) {
    String first = (String) inValues.getFieldValue(SecurityField.BUSER_FIRST_NAME);
    String last = (String) inValues.getFieldValue(SecurityField.BUSER_LAST_NAME);
    // Reads the business group id through the compound path from the user's business group to its
    // id field.
    String group = (String) inValues.getFieldValue(
            MetafieldIdFactory.getCompoundMetafieldId(UserArgoField.ARGOUSER_BIZ_GROUP, UserArgoField.BIZGRP_ID));
    // The result has the form "first last - group", or "first last" when the group is null.
    // StringBuilder appends a null first or last name as the text "null".
    StringBuilder nameAndGroup = new StringBuilder();
    nameAndGroup.append(first);
    nameAndGroup.append(" ");
    nameAndGroup.append(last);
    if (group != null) {
      nameAndGroup.append(" - ");
      nameAndGroup.append(group);
    }
    return nameAndGroup.toString();
  }

  @Nullable
  private String getWaWorkflowProcessInstance(ValueSource inValueSource) {
    Object waGkey = inValueSource.getFieldValue(ArgoField.WORKASSIGNMENT_GKEY);

    // Matches only process instances whose entity type is WorkAssignment and whose entity gkey
    // equals this assignment's gkey.
    DomainQuery dq = QueryUtils.createDomainQuery("WorkflowProcessInstance")
             .addDqField(WorkflowField.WPI_PROCESS_NAME)
             .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_TYPE, "WorkAssignment"))
             .addDqPredicate(PredicateFactory.eq(WorkflowField.WPI_ENTITY_GKEY, waGkey));

    QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);
    // If several instances match, only the first row's process name is used.
    Object processName = qr.getTotalResultCount() == 0 ? null : qr.getValue(0, WorkflowField.WPI_PROCESS_NAME);
    // No matching instance or a null process name gives the string "None" rather than null.
    return processName == null ? "None" : processName.toString();
  }

  @Nullable
  private String getGnteAppliedToEventId(ValueSource inValueSource) {
    String eventId = null;
    // The query runs only when an applied-to key is present; otherwise the method returns null.
    if (inValueSource.getFieldValue(ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY) != null) {
      DomainQuery cueDq = QueryUtils
              .createDomainQuery("ChargeableUnitEvent").addDqField(ArgoExtractField.BEXU_EVENT_TYPE)
              .addDqPredicate(PredicateFactory
                                      .eq(ArgoExtractField.BEXU_GKEY, inValueSource.getFieldValue(
                                              ArgoExtractField.GNTE_APPLIED_TO_PRIMARY_KEY)));
      QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(cueDq);
      // Takes the event type from the first matching chargeable unit event, or null if none
      // matches.
      eventId = qr.getTotalResultCount() == 0 ? null : (String)qr.getValue(0, ArgoExtractField.BEXU_EVENT_TYPE);
    }
    return eventId;
  }

  @Nullable
  private String getSeqTopologyKey(ValueSource inValueSource) {
    DomainQuery fcyDq = QueryUtils
            .createDomainQuery("Facility").addDqField(ArgoField.FCY_ID)
            .addDqPredicate(PredicateFactory
                                    .eq(ArgoField.FCY_GKEY, inValueSource.getFieldValue(ArgoField.SEQ_TOPOLOGY_GKEY)));
    // Scoping is switched off for this query only, so the lookup of the facility by gkey is not
    // narrowed by any scope that would otherwise apply.
    fcyDq.setScopingEnabled(false);
    QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(fcyDq);
    // Returns the facility id of the first match, or null when no facility has that gkey.
    return qr.getTotalResultCount() == 0 ? null : (String)qr.getValue(0, ArgoField.FCY_ID);
  }

}
