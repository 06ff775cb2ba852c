package com.talbero.framework.portal;

import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;

/**
 * Creates domain queries.
 */
public final class QueryUtils {

  private QueryUtils() {
  }

  /**
   * A query on the entity with the given name (for example "BaseUser").
   */
  public static DomainQuery createDomainQuery(String inEntityName) {
    return new DomainQueryImpl(inEntityName);
  }

  public static DomainQuery createDomainQuery(EntityId inEntityId) {
    return new DomainQueryImpl(inEntityId.getEntityName());
  }

  /**
   * A comment for the SQL of a query: the class that runs it, the user and the host.
   */
  public static String buildDefaultComment(UserContext inUserContext) {
    String caller = "unknown";
    for (StackTraceElement element : new Throwable().getStackTrace()) {
      String className = element.getClassName();
      if (!className.startsWith("com.talbero.framework.portal.") && !className.startsWith("com.talbero.framework.persistence.")
              && !className.startsWith("java.") && !className.startsWith("sun.")) {
        caller = className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName();
        break;
      }
    }
    String host;
    try {
      host = java.net.InetAddress.getLocalHost().getHostName();
    } catch (java.net.UnknownHostException e) {
      host = "unknown";
    }
    return "Caller: " + caller + " User: " + (inUserContext == null ? null : inUserContext.getUserId()) + " Host: " + host;
  }
}
