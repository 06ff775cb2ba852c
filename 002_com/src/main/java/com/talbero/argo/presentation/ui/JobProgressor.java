/*
 * Polls the progress of one named background job through the argGetBackgroundJobProgress finder
 * and turns it into a percentage for observers and a translated status text. processTask sets
 * _currentTask and _messageKey from the polled value, setCurrentTaskComplete publishes the
 * percentage, and getStatus renders the message key.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.AbstractCarinaProgressBarObservable;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;

public class JobProgressor extends AbstractCarinaProgressBarObservable
{
  private String _jobName;
  private PropertyKey _messageKey;

  public JobProgressor(String inJobName)
  {
    this._jobName = inJobName;
  }

  public void processTask(UserContext inUserContext, MessageCollector inMessageCollector)
  {
    FinderQuery query = new FinderQuery();
    query.setFinderApiName("argGetBackgroundJobProgress");
    query.setQueryParameter("JOB_NAME_KEY", this._jobName);
    BizResponse bizResponse = CrudDelegate.doFinderQuery(inUserContext, query);

    QueryResult qr = bizResponse.getQueryResult();

    // Expects an Integer in the first column of the first row; a missing result counts as null and
    // ends in the last branch with progress 0.
    Integer progress = qr == null ? null : (Integer) qr.getValue(0, 0);

    // Negative values are codes: -2 means done (100, complete message), -1 means running with no
    // figure, and -3 means failed (0, error message); the -2 and -3 branches set state without
    // notifying observers.
    if (progress != null && progress.intValue() == -2)
    {
      this._currentTask = 100;
      this._messageKey = ArgoPropertyKeys.ARGO_JOB_COMPLETE;
    }
    else if (progress != null && progress.intValue() == -1)
    {
      // With no real figure the bar creeps up one step per poll and stops at 99, so it never shows
      // completion until -2 arrives.
      if (this._currentTask < 99)
        this._currentTask += 1;
      setCurrentTaskComplete();
      this._messageKey = ArgoPropertyKeys.ARGO_JOB_EXECUTING;
    }
    else if (progress != null && progress.intValue() == -3)
    {
      this._currentTask = 0;
      this._messageKey = ArgoPropertyKeys.ARGO_JOB_ERROR;
    }
    else
    {
      this._currentTask = (progress == null ? 0 : progress.intValue());
      this._messageKey = null;
      setCurrentTaskComplete();
    }
  }

  @Override
  public void setCurrentTaskComplete()
  {
    if (!hasStarted())
    {
      this._started = true;
    }

    setChanged();

    // The percentage is _currentTask over _numberOfTasks; for example, 30 of 120 tasks gives 25.
    notifyObservers(Math.round(this._currentTask / (float) this._numberOfTasks * 100.0F));
  }

  @Override
  public void processAllTasks(UserContext inUserContext)
  {
    this._started = true;
    super.processAllTasks(inUserContext);
  }

  public String getStatus()
  {
    if (this._messageKey != null)
    {
      return FrameworkPresentationUtils.getTranslation(this._messageKey);
    }
    return "";
  }
}
