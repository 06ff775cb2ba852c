package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *  This table contains entries of those entities that failed to be purged, and also contains the reason of failure.
 */
public class PurgedFailedEntity extends PurgedFailedEntityHbr {

  /**
   * @param inEntityName - Entity Name
   * @param inEntityGkey - Entity Gkey
   * @param inReason     - Failure reason
   * @param inState     - State of Process Failure
   * @return - Entity Object
   */
  @NotNull
  public static PurgedFailedEntity createFailedPurgedEntity(String inEntityName,
                                                            Long inEntityGkey, String inReason, @NotNull ArchivePurgeStateTable inState) {
    // Builds the failure record with its last attempt set to now and the current complex.
    PurgedFailedEntity fentity = new PurgedFailedEntity();
    fentity.setPfailEntityName(inEntityName);
    fentity.setPfailEntityGkey(inEntityGkey);
    fentity.setPfailReason(inReason);

    Date now = ArgoUtils.timeNow();
    fentity.setPfailLastAttempt(now);

    String complexId = ArgoUtils.getCpxId();
    fentity.setPfailComplex(complexId);
    fentity.setPfailStateTable(inState);

    // Saved in the current persistence session before returning, so callers get a persisted
    // instance.
    HibernateApi.getInstance().save(fentity);
    return fentity;
  }

  /**
   * @param inEntityName - Entity Name
   * @param inEntityGkey -Entity Gkey
   * @param inReason     -Failure Reason
   * @param inState     - State of Process Failure
   * @return Entity Object
   */
  @NotNull
  public static PurgedFailedEntity findOrCreateFailedPurgedEntity(String inEntityName,
                                                                  Long inEntityGkey, String inReason, @NotNull ArchivePurgeStateTable inState) {
    // An existing record is returned unchanged: its reason, state and last attempt are not
    // refreshed with the passed values.
    PurgedFailedEntity fentity = findFailedPurgedEntity(inEntityName, inEntityGkey);
    if (fentity == null) {
      fentity = PurgedFailedEntity.createFailedPurgedEntity(inEntityName, inEntityGkey, inReason, inState);
    }

    return fentity;
  }

  @Nullable
  public static PurgedFailedEntity findFailedPurgedEntity(String inEntityName, Long inEntityGkey) {
    // Matches on entity name and gkey together. Returns null when no record exists.
    DomainQuery dq = QueryUtils.createDomainQuery("PurgedFailedEntity").addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_NAME, inEntityName)).addDqPredicate(PredicateFactory.eq(ArgoField.PFAIL_ENTITY_GKEY, inEntityGkey));
    return (PurgedFailedEntity) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }
}
