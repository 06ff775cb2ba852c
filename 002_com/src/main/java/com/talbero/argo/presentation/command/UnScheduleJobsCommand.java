/*
 * Unschedules the selected job definitions after filtering out those that cannot be unscheduled.
 * For a row selection, each key is checked in turn. On-demand jobs and jobs not currently
 * scheduled raise a warning dialog that names the job id, and are dropped. The remaining keys go
 * to an anonymous submit command for the argUnscheduleJob request. With no selection, the keys
 * come from the source attribute instead. The submit result is kept in a field so callers can read
 * it through getResponse after execute returns.
 */
package com.talbero.argo.presentation.command;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.JobFrequencyEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractNoUiCommand;
import com.talbero.framework.presentation.ui.command.SubmitWithoutFormCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.quartz.QuartzHelper;
import com.talbero.framework.quartz.QuartzJobDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class UnScheduleJobsCommand extends AbstractNoUiCommand {

  public static final String     BEAN_ID   = "unScheduleJobsCommand";

  /**
   * Holds the last submit result. It stays null when no valid keys were found, because the submit
   * step then never runs.
   */
  private BizResponse response;

  /* (non-Javadoc)
   * @see com.talbero.framework.presentation.command.AbstractNoUiCommand#execute(java.util.Map)
   */
  @Override

  public Object execute(Map<String, Object> inAttributes) {

    String inEntityName = (String) inAttributes.get("entityname");
    Serializable[] sourceAsArray = getSourceAsArray();
    List<Serializable> validKeys = new ArrayList<Serializable>();
    if (sourceAsArray != null && sourceAsArray.length > 0) {
      for (Serializable key : sourceAsArray) {
        JobFrequencyEnum frequency = (JobFrequencyEnum)FrameworkPresentationUtils.getEntityFieldValue(inEntityName, key, ArgoJobField.JOBDEF_FREQUENCY);
        // On-demand jobs are warned about and skipped before the scheduled-state lookup, so they
        // never reach the valid list.
        if(JobFrequencyEnum.ON_DEMAND.equals(frequency)) {
          OptionDialog.showWarning(ArgoPropertyKeys.JOB_ON_DEMAND_NOT_APPLICABLE_FOR_UNSCHEDULING,
                                   new Object[]{FrameworkPresentationUtils.getEntityFieldValue(inEntityName, key, ArgoJobField.JOBDEF_ID)},
                                   ArgoPropertyKeys.UNSCHEDULE_JOB);
          continue;
        }
        Boolean isCurrentlyScheduled = (Boolean) FrameworkPresentationUtils.getEntityFieldValue(inEntityName, key, ArgoBizMetafield.JOBDEF_IS_CURRENTLY_SCHEDULED);
        // Only an explicit FALSE rejects the key. A null scheduled flag falls to the else branch,
        // and the key is kept.
        if (Boolean.FALSE.equals(isCurrentlyScheduled)) {
          OptionDialog.showWarning(ArgoPropertyKeys.JOB_IS_NOT_SCHEDULED,
                                   new Object[]{FrameworkPresentationUtils.getEntityFieldValue(inEntityName, key, ArgoJobField.JOBDEF_ID)},
                                   ArgoPropertyKeys.UNSCHEDULE_JOB);
        } else {
          validKeys.add(key);
        }
      }
    } else { //single invocation
      // Without a selection, the source attribute is used as the key list as it is. If that
      // attribute is absent, validKeys becomes null and the check below skips submission.
      validKeys = (List)inAttributes.get("source");
    }
    if(validKeys != null && !validKeys.isEmpty()) {
      // A lone key is captured so submit can fall back to it when called without a gkey. Example:
      // keys [7] give jobGkey 7, while keys [7, 9] give null and leave no fallback.
      final Serializable jobGkey = validKeys.size() == 1 ? validKeys.get(0) : null;
      SubmitWithoutFormCommand command = new SubmitWithoutFormCommand("argUnscheduleJob") {
        @Override
        @NotNull
        public BizResponse submit(String inSubmitEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
          if (inEntityGkey == null && jobGkey != null) {
              inEntityGkey =  jobGkey;
            }
          response = super.submit(inSubmitEntityName, inEntityGkey, inOutFieldChanges);
          // The scheduled-jobs list is reloaded from Quartz only when the request succeeded and
          // the request context already holds such a list.
          if(!response.hasRequestFailed() && getRequestContext().getAttribute("allScheduledJobs") != null) {
            Collection<QuartzJobDetail> allScheduledJobs = QuartzHelper.getAllScheduledJobs(true);
            getRequestContext().setAttribute("allScheduledJobs", allScheduledJobs);
          }
          return response;
        }
      };
      setAttribute("entityPrimaryKeys",validKeys.toArray(new Serializable[]{validKeys.size()}));
      // The key array is written into the caller's map so the submit command receives it through
      // its execute arguments. This requires that map to be mutable.
      inAttributes.put("entityPrimaryKeys",validKeys.toArray(new Serializable[validKeys.size()]));
      command.execute(inAttributes);
    }
    return null;
  }

  public BizResponse getResponse() {
    return response;
  }
}
