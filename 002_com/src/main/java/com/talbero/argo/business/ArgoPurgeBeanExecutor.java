/*
 * Purges one entity, identified by entity name and primary key, as a Callable task and reports
 * whether the purge counts as successful. doArchive runs a transaction on the purge job data
 * source that loads the entity, saves an archive clone first when the entity asks for one, and
 * then purges it. call inspects the resulting messages and classifies the outcome, and any failure
 * other than a StaleStateException is written by recordSafeFailure in a second, separate
 * transaction. That second step also adds one to the caller's failure count for the query id.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.model.ArchivePurgeStateTable;
import com.talbero.argo.business.model.PurgedFailedEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArgoPurgeBeanExecutor implements Callable<ArchiveEntityResult> {

  private String _entityName;
  private UserContext _uc;
  private String _queryId;
  private Serializable _pk;
  /**
   * Caller-supplied map from query id to failure count; recordSafeFailure increments it and
   * nothing here clears it.
   */
  private Map<String, Long> _failuresMap;
  private Map<Entity, Set<Entity>> _associatedEntities;
  protected static final String STALE_STATE_EXCEPTION = "StaleStateException";

  public ArgoPurgeBeanExecutor(@NotNull String inEntityName, @NotNull UserContext inUc, @NotNull String inQueryId,
                               @Nullable Serializable inPk, @NotNull Map<String, Long> inOutFailuresMap) {
    _entityName = inEntityName;
    _uc = inUc;
    _queryId = inQueryId;
    _pk = inPk;
    _failuresMap = inOutFailuresMap;
  }

  @Override
  @NotNull
  public ArchiveEntityResult call() {
    // With a null key no transaction runs and the result keeps the status false given here.
    ArchiveEntityResult archiveEntityResult = new ArchiveEntityResult(null, false);
    if (_pk == null) {
      return archiveEntityResult;
    }

    boolean purgeSuccessful = true;
    // Slot 0 holds the primary key of a failure that must be recorded and slot 1 its reason; slot
    // 0 staying null means nothing is recorded.
    Object[] failureInfo = new Object[2];
    String msg = "";
    try {
      archiveEntityResult = doArchive(_entityName, _pk);
      MessageCollector mc = archiveEntityResult.getMessageCollector();
      if (mc.hasError()) {
        msg = mc.getMessages().toString();
        // A StaleStateException is logged but not recorded as a failure
        if (msg.contains(STALE_STATE_EXCEPTION)) {
          purgeSuccessful = false;
          LOGGER.error(String.format("Possible synchronization issue between purging threads caused %s: Cannot" +
                  " archive entity %s using query: %s due to: %s", STALE_STATE_EXCEPTION, _entityName, _queryId, msg));
        } else {
          LOGGER.error(String.format("Cannot archive entity %s using query: %s due to: %s", _entityName, _queryId, msg));
          failureInfo[0] = _pk;
          failureInfo[1] = msg;
        }
      }
      // An entity kept because another entity still references it counts as not purged
      else if (mc.containsMessageLevel(MessageLevel.WARNING) &&
              mc.containsMessage(ArgoPropertyKeys.ENTITY_NOT_DELETED_DUE_TO_OTHER_ENTITY_REFERENCE)) {
        purgeSuccessful = false;
      }
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("deleted " + _entityName + ":" + _pk);
      }
    } catch (Exception e) {
      failureInfo[0] = _pk;
      msg = e.getMessage() != null ? e.getMessage() : "";
      LOGGER.error("Failed to delete " + _entityName + " pKey: " + failureInfo[0], e);
    }

    // Reached only for a non-stale error or an exception; the stale case leaves slot 0 null and
    // records nothing.
    if (failureInfo[0] != null) {
      purgeSuccessful = false;
      int msgSize = msg.length();
      // The reason is capped at 253 characters, e.g. a 400-character message keeps characters 0 to
      // 252, and an empty message stays empty.
      if (msgSize > 253) {
        msgSize = 253;
      }
      failureInfo[1] = msg.substring(0, msgSize);
      // The primary key must be a Long here; this cast is outside the try block, so any other key
      // type would throw out of call.
      MessageCollector mc = recordSafeFailure((Long) failureInfo[0], (String) failureInfo[1]);
      failureInfo[0] = null;
      if (mc.hasError()) {
        LOGGER.warn("cannot record failure due to the : " + mc.getMessages());
      }
    }

    archiveEntityResult.setStatus(purgeSuccessful);
    return archiveEntityResult;
  }

  private ArchiveEntityResult doArchive(@NotNull String inEntityName, @NotNull Serializable inEntityGkey) {
    // A one-element array lets the anonymous callback replace the result; it stays the default
    // result unless an archive copy is made.
    final ArchiveEntityResult[] archiveEntityResults = new ArchiveEntityResult[1];
    archiveEntityResults[0] = ArchiveEntityResult.createDefaultArchiveEntityResult();
    PersistenceTemplate pt = new PersistenceTemplate(_uc);
    CarinaPersistenceCallback callback = new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        // Use the purge job data source for this transaction
        ContextHelper.setThreadDataSource(DataSourceEnum.PURGE_JOB);
        // A missing entity is not an error: the transaction does nothing and the default result is
        // returned.
        HibernatingEntity entity = (HibernatingEntity) HibernateApi.getInstance().get(HiberCache.entityName2EntityClass
                (inEntityName), inEntityGkey);
        if (entity != null) {
          // Save an archive copy first when the entity asks to be archived
          if (entity instanceof IArchiveable && ((IArchiveable) entity).doArchive()) {
            HibernatingEntity object = (HibernatingEntity) ArgoDatabasePurgeBean.cloneArchiveObject((IArchiveable)
                    entity);
            if (object != null) {
              HibernateApi.getInstance().save(object);
              if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("cloned  " + entity.getEntityName() + ":" + entity.getPrimaryKey());
              }
              if (object instanceof IAssociatedArchiveEntitiesAware) {
                // Only a clone that is IAssociatedArchiveEntitiesAware is carried back in the
                // result; other clones are saved but not returned.
                archiveEntityResults[0] = new ArchiveEntityResult(object, true);
              }
            }
          }
          // The purge runs after the archive copy is saved and in the same callback, so both
          // belong to one invocation.
          entity.purge();
        }
      }
    };

    // Errors inside the callback are returned through this collector rather than thrown, and call
    // reads them from the result.
    MessageCollector mc = pt.invoke(callback);
    archiveEntityResults[0].setMessageCollector(mc);
    return archiveEntityResults[0];
  }

  private MessageCollector recordSafeFailure(@NotNull Long inFailedGkey, @NotNull String inReason) {
    PersistenceTemplate pt = new PersistenceTemplate(_uc);
    CarinaPersistenceCallback saveFailure = new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArchivePurgeStateTable state = null;
        // Without a query id neither the count nor a failure row is written.
        if (_queryId != null) {
          state = ArchivePurgeStateTable.findArchivePurgeState(_queryId, ArgoUtils.getCpxId());
          Long currentFaluresCount = _failuresMap.get(_queryId);
          // A query id seen for the first time starts at zero, so its first failure stores 1.
          currentFaluresCount = (currentFaluresCount == null) ? 0 : currentFaluresCount;
          _failuresMap.put(_queryId, currentFaluresCount + 1);
        }
        // The count above is incremented even when no ArchivePurgeStateTable row exists; only the
        // failed-entity row depends on that state.
        if (state != null) {
          PurgedFailedEntity.findOrCreateFailedPurgedEntity(_entityName, inFailedGkey, inReason, state);
        }
      }
    };
    return pt.invoke(saveFailure);
  }

  private static final Logger LOGGER = Logger.getLogger(ArgoPurgeBeanExecutor.class);
}
