package com.talbero.framework.presentation.command;

import java.util.Map;

import org.apache.log4j.Logger;

@SuppressWarnings("unchecked")
public abstract class AbstractNoUiCommand extends AbstractBaseCommand {

  /**
   * How the command is executed.
   */
  protected ExecutionStyleEnum _executionStyle = ExecutionStyleEnum.SYNCHRONOUS;

  public ExecutionStyleEnum getExecutionStyle() {
    return _executionStyle;
  }

  public void setExecutionStyle(ExecutionStyleEnum inExecutionStyle) {
    _executionStyle = inExecutionStyle;
  }


  public AbstractNoUiCommand() {
    super();
    setDestination(DestinationEnum.NONE);
  }

  /**
   * Sets the destination to the specified value.
   * A no-ui command only accepts DestinationEnum.NONE; other values are ignored.
   *
   * @param inDestination Destination requested.
   */
  @Override
  public void setDestination(DestinationEnum inDestination) {
    // Only none is allowed
    if (DestinationEnum.NONE != inDestination) {
      LOGGER.debug("Cannot set execution location for no-ui command: " + this);
    } else {
      super.setDestination(inDestination);
    }
  }

  @Override
  public Object createComponents(Map<String, Object> inArguments) {
    // Nothing for NO UI to do here
    return null;
  }

  @Override
  public String toString() {
    return "NoUiCommand";
  }

  private static final Logger LOGGER = Logger.getLogger(AbstractNoUiCommand.class);
}
