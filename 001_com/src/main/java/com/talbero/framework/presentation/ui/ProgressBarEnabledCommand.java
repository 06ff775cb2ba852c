package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.BizFailure;

import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Command for showing a progress bar on the UI.
 */
public class ProgressBarEnabledCommand extends AbstractBaseCommand implements IDialogCallback<Object> {
  /**
   * This command is its own dialog callback. It passes itself under "actionCommand", and process
   * then calls onFinish.
   */
  private static final Logger LOGGER = Logger.getLogger(ProgressBarEnabledCommand.class);

  public static final String CARINA_OBSERVABLE = "carinaObservable";

  /**
   * Shows the progress bar for the observable given in the arguments.
   *
   * @param inArguments Map, must contain {@link #CARINA_OBSERVABLE}.
   * @return null.
   * @see AbstractBaseCommand#execute(Map)
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    // A null map or a missing observable is a programming failure and is thrown, unlike errors
    // from the progress command, which are only logged.
    if(inArguments != null && inArguments.get(CARINA_OBSERVABLE)!= null) {
      IBaseCommand showProgressBarCommand = (IBaseCommand) PresentationContextUtils.
              getRequestContext().getBean("showProgressBarCommand");

      // Destination NONE: the progress command gets no destination of its own.
      showProgressBarCommand.setDestination(DestinationEnum.NONE);
      // This writes into the caller's map, adding this command as the callback.
      inArguments.put("actionCommand", this);
      try {
        showProgressBarCommand.execute(inArguments);
      } catch (Exception exception) {
        LOGGER.error("Unable to display the text dialog : " + exception);
      }
    } else {
      throw BizFailure.createProgrammingFailure("Mandatory argument 'carinaObservable' missing from the attribute map.");
    }

    return null;
  }

  /**
   * Override to specify what to do on dialog close.
   *
   * @param inData a dummy Object parameter.
   */
  @Override
  public void process(Object inData) {
    // The data is ignored; closing the dialog only triggers onFinish.
    onFinish();
  }

  /**
   * Override to specify what to do on dialog close.
   */
  protected void onFinish() {
  }

}
