package com.talbero.framework.hibernate.util;

import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.stat.EntityStatistics;
import org.hibernate.stat.SessionStatistics;
import org.hibernate.stat.Statistics;

import java.util.Arrays;

/**
 * Access to the statistics of the session factory and of the current session.
 */
public final class HibernateStatisticsUtil {

  /**
   * A session holding more entities than this is reported as big.
   */
  public static final int BIG_SESSION_ENTITY_COUNT = 10000;

  private HibernateStatisticsUtil() {
  }

  public static Statistics getStatistics() {
    return PersistenceUtils.getSessionFactory().getStatistics();
  }

  public static void enableStatistics(boolean inEnabled) {
    getStatistics().setStatisticsEnabled(inEnabled);
  }

  public static void clearStatistics() {
    getStatistics().clear();
  }

  /**
   * Logs the content of the current session when it holds more than
   * {@link #BIG_SESSION_ENTITY_COUNT} entities.
   */
  public static void writeStatsForBigSessions() {
    Session session = HibernateApi.getInstance().getCurrentSession();
    if (session == null || !session.isOpen()) {
      return;
    }
    SessionStatistics statistics = session.getStatistics();
    if (statistics.getEntityCount() > BIG_SESSION_ENTITY_COUNT) {
      LOGGER.warn("big session: " + statistics.getEntityCount() + " entities, " + statistics.getCollectionCount() + " collections");
    }
  }

  /**
   * One line per entity: loads, fetches, inserts, updates and deletes since statistics were
   * cleared.
   */
  public static String getEntityStatisticsLog() {
    Statistics statistics = getStatistics();
    StringBuilder log = new StringBuilder("statistics enabled: ").append(statistics.isStatisticsEnabled()).append('\n');
    String[] entityNames = statistics.getEntityNames();
    Arrays.sort(entityNames);
    for (String entityName : entityNames) {
      EntityStatistics entity = statistics.getEntityStatistics(entityName);
      if (entity.getLoadCount() + entity.getFetchCount() + entity.getInsertCount() + entity.getUpdateCount() + entity.getDeleteCount() == 0) {
        continue;
      }
      log.append(entityName).append(": loads=").append(entity.getLoadCount())
              .append(" fetches=").append(entity.getFetchCount())
              .append(" inserts=").append(entity.getInsertCount())
              .append(" updates=").append(entity.getUpdateCount())
              .append(" deletes=").append(entity.getDeleteCount()).append('\n');
    }
    return log.toString();
  }

  private static final Logger LOGGER = Logger.getLogger(HibernateStatisticsUtil.class);
}
