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
      if (!isQueryMachinery(className)) {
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

  /**
   * Whether the class is part of the way from a caller to the database: this class, the domain
   * queries, the persistence API and its interceptors, Hibernate, the connection pool, the JDK.
   */
  private static boolean isQueryMachinery(String inClassName) {
    for (String prefix : QUERY_MACHINERY) {
      if (inClassName.startsWith(prefix)) {
        return true;
      }
    }
    return inClassName.startsWith("com.talbero.framework.persistence.") && inClassName.indexOf('.', "com.talbero.framework.persistence.".length()) < 0
            && (inClassName.endsWith("HibernateApi") || inClassName.endsWith("Interceptor") || inClassName.endsWith("InterceptionDepthLimiter"));
  }

  private static final String[] QUERY_MACHINERY = {QueryUtils.class.getName(), "com.talbero.framework.portal.query.",
          "com.talbero.framework.persistence.hibernate.", "com.talbero.framework.persistence.queryexecution.", "com.talbero.framework.persistence.scope.",
          "org.hibernate.", "org.apache.tomcat.jdbc.", "java.", "javax.", "jdk.", "sun.", "com.sun."};
}
