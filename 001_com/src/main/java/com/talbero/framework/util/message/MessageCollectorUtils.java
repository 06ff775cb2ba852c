package com.talbero.framework.util.message;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.UserMessage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers to move messages between collectors, responses and the current thread.
 */
public final class MessageCollectorUtils {

  private MessageCollectorUtils() {
  }

  /**
   * @return the message collector of the transaction parms bound to this thread
   */
  @NotNull
  public static MessageCollector getMessageCollector() {
    return TransactionParms.getBoundParms().getMessageCollector();
  }

  /**
   * Copies all messages of the source into the target. Nothing happens if either is null or both are the same.
   */
  public static void appendMessages(@Nullable MessageCollector inTarget, @Nullable MessageCollector inSource) {
    if (inTarget == null || inSource == null || inTarget == inSource) {
      return;
    }
    for (Object message : inSource.getMessages()) {
      inTarget.appendMessage((UserMessage) message);
    }
  }

  public static void appendMessages(@Nullable BizResponse inTarget, @Nullable MessageCollector inSource) {
    if (inTarget != null) {
      appendMessages(inTarget.getMessageCollector(), inSource);
    }
  }

  public static void appendMessages(@Nullable MessageCollector inTarget, @Nullable BizResponse inSource) {
    if (inSource != null) {
      appendMessages(inTarget, inSource.getMessageCollector());
    }
  }

  public static void appendMessages(@Nullable BizResponse inTarget, @Nullable BizResponse inSource) {
    if (inTarget != null && inSource != null) {
      appendMessages(inTarget.getMessageCollector(), inSource.getMessageCollector());
    }
  }

  /**
   * Copies the messages into the collector of the current thread.
   */
  public static void appendMessagesToThread(@Nullable MessageCollector inSource) {
    appendMessages(getMessageCollector(), inSource);
  }

  /**
   * Appends each violation of the chain to the collector of the current thread.
   */
  public static void appendExceptionChain(@Nullable BizViolation inViolation) {
    if (inViolation != null) {
      getMessageCollector().registerExceptions(inViolation);
    }
  }

  /**
   * Appends each violation of the chain to the collector of the current thread as a warning.
   */
  public static void appendExceptionChainAsWarnings(@Nullable BizViolation inViolation) {
    if (inViolation == null) {
      return;
    }
    MessageCollector mc = getMessageCollector();
    for (Iterator it = inViolation.iterator(); it.hasNext(); ) {
      BizViolation bv = (BizViolation) it.next();
      bv.setSeverity(MessageLevel.WARNING);
      mc.appendMessage(bv);
    }
  }

  /**
   * @return the messages of the given level, with each violation chain expanded into its violations
   */
  @NotNull
  public static List<UserMessage> getUnchainedMessages(@Nullable MessageCollector inCollector, @NotNull MessageLevel inLevel) {
    List<UserMessage> result = new ArrayList<UserMessage>();
    if (inCollector == null) {
      return result;
    }
    for (Object o : inCollector.getMessages()) {
      UserMessage message = (UserMessage) o;
      if (message instanceof BizViolation) {
        for (Iterator it = ((BizViolation) message).iterator(); it.hasNext(); ) {
          BizViolation bv = (BizViolation) it.next();
          if (inLevel.equals(bv.getSeverity()) && !result.contains(bv)) {
            result.add(bv);
          }
        }
      } else if (inLevel.equals(message.getSeverity())) {
        result.add(message);
      }
    }
    return result;
  }
}
