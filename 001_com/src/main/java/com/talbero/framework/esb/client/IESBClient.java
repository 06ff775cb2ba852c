package com.talbero.framework.esb.client;

import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sends messages to destinations of an ESB context, waiting for the answer (send) or not
 * (dispatch). Failures are reported as {@link ESBClientException}.
 */
public interface IESBClient {

  /**
   * @deprecated use the form with message properties
   */
  @Deprecated
  @Nullable
  Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload);

  @Nullable
  Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload,
                                     @Nullable Map<String, Object> inMsgProperties);

  /**
   * @param inEventTimeout milliseconds to wait for the answer; negative for the default
   */
  @Nullable
  Object sendSynchronousNotification(@NotNull EsbConfigurationTypeEnum inEsbContext, @NotNull String inDestination, @Nullable Object inPayload,
                                     @Nullable Map<String, Object> inMsgProperties, int inEventTimeout);

  void dispatchNotification(EsbConfigurationTypeEnum inEsbContext, String inDestination, Object inPayload);

  void dispatchNotification(EsbConfigurationTypeEnum inEsbContext, String inDestination, Object inPayload, @Nullable Map<String, Object> inMsgProperties);
}
