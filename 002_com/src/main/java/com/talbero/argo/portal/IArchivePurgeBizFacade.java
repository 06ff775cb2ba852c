/*
 * Declares the operations that manage archive and purge jobs. Single purge queries are addressed
 * by a string query id, and failed purges by their gkeys. It covers listing and deleting failures,
 * enabling or disabling purges, reading and setting status and run state, and collecting the purge
 * queries of the purge managers. Every method takes the caller's UserContext and a
 * MessageCollector.
 */
package com.talbero.argo.portal;

import com.talbero.argo.business.atoms.ArchivePurgeStatusEnum;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Business facade of the archive and purge of entities.
 */
public interface IArchivePurgeBizFacade {

    /**
     * Works by entity name, whereas deleteFailedPurges works on chosen failure gkeys.
     */
    void deleteAllFailedPurgesForEntity(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName);

    void deleteFailedPurges(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inGkeys);

    /**
     * The one boolean applies to every query id in the array, turning them all on or all off.
     */
    void enableDisablePurges(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inQueryId, boolean inEnable);

    void setOrUpdateStates(UserContext inUc, MessageCollector inOutMessageCollector);

    /**
     * The flag is a boxed Boolean, so a caller can pass null as well as true or false.
     */
    void setOrUpdateStates(UserContext inUc, MessageCollector inOutMessageCollector, Boolean inIsFromPurgeJob);

    String buildPurgeJobName(UserContext inUc, MessageCollector inOutMessageCollector, ScopeCoordinates inScope);

    /**
     * Returns the failure counts as a map keyed by string.
     */
    Map<String, Long> getFailuresCounts(UserContext inUserContext, MessageCollector inOutMessageCollector);

    ArchivePurgeStatusEnum getStatus(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId);

    void setStatus(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId, ArchivePurgeStatusEnum inStatus);

    Boolean isEntityClassArchivable(UserContext inUserContext, MessageCollector inOutMessageCollector, String inEntityName);

    Boolean isEntityArchivingQueryEnhanceable(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId);

    void setEntityArchiveQueryEnhanceable(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId, boolean inEnhance);

    ValueHolder getArchivePurgeStateTable(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId);

    /**
     * The duration and count are boxed Longs, so a caller can leave either one as null.
     */
    void saveLastRunInfo(UserContext inUserContext, MessageCollector inOutMessageCollector, String inQueryId, Date inLastRunTime, Long inLastDuration, Long inLastCount);

    List<ValueHolder> getAllArchivePurgeState(UserContext inUserContext, MessageCollector inOutMessageCollector);

    Boolean isAnyPurgeJobSuspended(UserContext inUserContext, MessageCollector inOutMessageCollector);

    /**
     * The map is keyed by string and holds one PurgeQuery per entry.
     */
    Map<String, PurgeQuery> getAllPurgeQueriesFromPurgeManagers(UserContext inUserContext, MessageCollector inOutMessageCollector);
}
