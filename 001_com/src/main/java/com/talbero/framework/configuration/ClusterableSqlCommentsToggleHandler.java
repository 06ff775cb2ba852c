package com.talbero.framework.configuration;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.events.cluster.AbstractClusterableComponent;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.handler.ComponentEventMessage;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Inline class used to receive notifications across the cluster when <code>com.talbero.sql.comments</code> system property
 * changes state.
 *
 */
public class ClusterableSqlCommentsToggleHandler extends AbstractClusterableComponent {

  private static final Logger LOGGER = Logger.getLogger(ClusterableSqlCommentsToggleHandler.class);


  /**
   * Creates a new handler for SQL comment toggle events.
   */
  public ClusterableSqlCommentsToggleHandler() {
    super(ClusterableEvents.CLUSTERABLE_SQL_COMMENT_TOGGLE);
  }

  /**
   * Sets com.talbero.sql.comments to "true" or "false" from the "sql_comment_toggle" parameter; a
   * missing parameter map or a non-Boolean value is reported as undelivered instead.
   */
  @Override
  public void onEvent(@NotNull ComponentEventMessage inEventMsg, @NotNull MessageCollector inOutMc) {
    Map<String, Serializable> params = inEventMsg.getParams();
    if (params == null) {
      inOutMc.registerExceptions(new BizViolation(FrameworkUiPropertyKeys.SQL_COMMENTS_TOGGLER_UNDELIVERED, null, null, null, null));
      return;
    }
    final Object enable = params.get("sql_comment_toggle");
    // Boolean is final, so only real Boolean values pass; a string such as "true" is rejected.
    if (enable != null && Boolean.class.isAssignableFrom(enable.getClass())) {
      System.setProperty("com.talbero.sql.comments", Boolean.toString((Boolean)enable));
    } else {
      inOutMc.registerExceptions(new BizViolation(FrameworkUiPropertyKeys.SQL_COMMENTS_TOGGLER_UNDELIVERED, null, null, null, null));
    }
  }
}
