package com.talbero.framework.esb.server;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.protocol.jms.JmsConnectorException;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mule.api.MuleContext;
import org.mule.transport.jms.transformers.ObjectToJMSMessage;

/**
 * Starts, stops and hands out the ESB (Mule) contexts, one per configuration type.
 */
public interface IESBManager {

  /**
   * The running context of the type, or null when it is not started.
   */
  @Nullable
  MuleContext getMuleContext(@NotNull EsbConfigurationTypeEnum inEsbConfigurationTypeEnum);

  /**
   * Starts the context of the type unless it runs already; null when its configuration says it
   * should not start.
   */
  @Nullable
  MuleContext startMuleContext(@NotNull EsbConfigurationTypeEnum inKey, boolean inSkipInitialRetry) throws BizViolation;

  void stopMuleContext(@NotNull EsbConfigurationTypeEnum inKey, boolean inDisposeContext);

  void stopMuleContext(@NotNull EsbConfigurationTypeEnum inKey);

  /**
   * Starts all contexts from a background job.
   */
  void startMuleServerInThread();

  void stopMuleServer();

  /**
   * TRUE when started, FALSE when not, NULL while it is being started.
   */
  @NotNull
  BooleanTriStateEnum isContextStarted(@NotNull EsbConfigurationTypeEnum inKey);

  @Nullable
  ObjectToJMSMessage getOutboundTransformer(Long inId) throws JmsConnectorException;

  boolean isSkippingRetry();

  void setSkipRetry(boolean inIsSkipRetry);

  /**
   * The error of the last failed start of the context, or null.
   */
  @Nullable
  UserMessage getPreviousError(@NotNull EsbConfigurationTypeEnum inKey);
}
