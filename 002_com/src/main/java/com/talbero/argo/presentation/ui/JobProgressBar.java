/*
 * Opens a progress dialog for a named background job by handing a JobProgressor to a
 * ProgressBarEnabledCommand and running it at once.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.ui.event.CustomQueryResultUIEvent;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.ui.ProgressBarEnabledCommand;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.BizFailure;

import java.util.HashMap;
import java.util.Map;

public class JobProgressBar
{

  public static void show(String inJobName, boolean inInfo)
  {
    JobProgressor sProgressor = new JobProgressor(inJobName);
    final boolean isShowInfo = inInfo;
    Map<String, Object> params = new HashMap<String, Object>();

    IBaseCommand command = new ProgressBarEnabledCommand()
    {
      protected void onFinish()
      {
        // Only when the caller asked for info does finishing show the job-completed dialog and
        // then fire a CustomQueryResultUIEvent.
        if (isShowInfo)
        {
          OptionDialog.showInformation(ArgoPropertyKeys.JOB_COMPLETED, ArgoPropertyKeys.ARGO_JOB_COMPLETE);
          CustomQueryResultUIEvent.sendEvent(this);
        }
      }
    };
    // The command receives the progressor to observe and the dialog title key through this
    // parameter map.
    params.put("carinaObservable", sProgressor);
    params.put("title", ArgoPropertyKeys.ARGO_JOB_PROGRESS);

    try
    {
      command.execute(params);
    }
    catch (Exception e)
    {
      // Any exception from execute is rethrown wrapped in BizFailure, so callers need no checked
      // handler.
      throw BizFailure.wrap(e);
    }
  }

  public static void show(String inJobName)
  {
    show(inJobName, false);
  }
}
