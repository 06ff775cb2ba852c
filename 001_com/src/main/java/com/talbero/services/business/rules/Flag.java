package com.talbero.services.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Guardian;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.security.business.user.BaseUser;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Flag represents a condition (i.e. flag) applied to a logical entity.
 * The condition may be compensated by a Veto.
 */
public class Flag extends FlagHbr implements Cloneable, Auditable {

  /**
   * Creates, stamps and saves a new flag on the given entity. The guardian is optional. Throws
   * BizFailure when the flag type or the entity is null, before anything is saved.
   */
  public static Flag createFlag(FlagType inFlagType, LogicalEntity inAppliedToEntity,
                                Guardian inReferencedGuardian, String inReference, String inNote) {
    if (inFlagType != null && inAppliedToEntity != null) {
      Flag flag = new Flag();
      flag.setFlagFlagType(inFlagType);
      flag.setFlagAppliedToClass(inAppliedToEntity.getLogicalEntityType());
      // The entity's primary key is cast to Long, so entities that can be flagged must have Long
      // keys or this throws ClassCastException.
      flag.setFlagAppliedToPrimaryKey((Long) inAppliedToEntity.getPrimaryKey());
      flag.setFlagAppliedToNaturalKey(inAppliedToEntity.getLogEntityId());

      flag.setFlagReferenceId(inReference);
      flag.setFlagNote(inNote);

      // Without a guardian all three guardian fields stay null, which is what the guardian-less
      // lookup in findFlagsByTypeForEntity matches with isNull.
      if (inReferencedGuardian != null) {
        flag.setFlagGuardianClass(inReferencedGuardian.getLogicalEntityType());
        flag.setFlagGuardianPrimaryKey((Long) inReferencedGuardian.getPrimaryKey());
        flag.setFlagGuardianNaturalKey(inReferencedGuardian.getLogEntityId());
      }

      //   check if it is an external user.
      BaseUser user = (new BaseUser()).findBaseUser(ContextHelper.getThreadExternalId());
      // If the thread's external id resolves to a BaseUser, the external user id is recorded as
      // the applier; otherwise the thread's user id is.
      if (user != null) {
        flag.setFlagAppliedBy(ContextHelper.getThreadExternalUserId());
      } else {
        flag.setFlagAppliedBy(ContextHelper.getThreadUserId());
      }
      flag.setFlagAppliedDate(ArgoUtils.timeNow());
      Complex complex = inAppliedToEntity.getLogEntityComplex();
      // Complex and operator always come as a pair from one source: the entity's complex when it
      // has one, else the thread context.
      if (complex != null) {
        flag.setFlagComplex(complex);
        flag.setFlagOperator(complex.getCpxOperator());
      } else {
        flag.setFlagComplex(ContextHelper.getThreadComplex());
        flag.setFlagOperator(ContextHelper.getThreadOperator());
      }

      // save the flag.
      Roastery.getHibernateApi().save(flag);
      // Cleared after the save so that cached flag lookups in this thread cannot return a list
      // that lacks the new flag.
      ContextHelper.removeThreadDomainQueryResult();
      return flag;
    } else {
      throw BizFailure.create("Method " + "createFlag" + " called with an" + "valid parameters: either inFlagType, " +
                              "or inAppliedToEntity is null");
    }
  }

  /*
  Flag for this flag type/entity/guardian is query for flags.
  */
  public static Collection findFlagsByTypeForEntity(FlagType inFlagType, LogicalEntity inEntity,
                                                    Guardian inReferencedGuardian) {

    // inFlagType and inEntity must be non-null. With a guardian the query filters on type and
    // guardian and goes straight to the database. Without one it matches only guardian-less flags,
    // leaves the type out and goes through the thread cache, which groups by type itself.
    Long flagType = inFlagType.getFlgtypGkey();

    DomainQuery dq = QueryUtils.createDomainQuery("Flag")
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()));
    // Covert flag types are excluded on both paths, whatever the caller's covert access.
    addCovertPredicate(dq);

    if (inReferencedGuardian != null) {
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_FLAG_TYPE, flagType));
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_GUARDIAN_CLASS, inReferencedGuardian.getLogicalEntityType()));
      dq.addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_GUARDIAN_PRIMARY_KEY, inReferencedGuardian.getPrimaryKey()));
      List flags = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Got flags list : " + flags + " from Domain Query:" + dq + " for " + "entityPK=" + inEntity.getPrimaryKey() + " entityType=" + inEntity.getLogicalEntityType() + " " + "FlagType=" + inFlagType);
      }
      return flags;
    } else {
      // Added before the cache call because the query text is the cache key, so it must already
      // carry every predicate.
      dq.addDqPredicate(PredicateFactory.isNull(ServicesField.FLAG_GUARDIAN_CLASS));
      List flags = cacheAwareFindFlagsByTypeForEntity(inFlagType, inEntity, dq);
      // The cache lookup yields null when no fetched flag has this type; callers get an empty list
      // instead.
      if (flags == null) {
        return Collections.emptyList();
      } else return flags;
    }
  }

  /*
  Thread cache aware lookup: the first time this method is called from a thread for a given domain query, all of the
  flags matching the query (for the same logical entity, but not necessarily of the same type) are fetched from the
  database, grouped by flag type and stored in the thread's domain query result cache. Successive calls get the flags
  from that cache.
   The domain query must not filter on the flag type; {@link #findFlagsByTypeForEntity} only calls this method
   when inReferencedGuardian is NULL.

   Note: may return null when the flags are fetched from the database and none are of the requested type.
  */
  private static List cacheAwareFindFlagsByTypeForEntity(FlagType inFlagType,
                                                         LogicalEntity inEntity, DomainQuery inDq) {
    // The query text is the key. Two queries with the same predicates in the same order share one
    // cached entry per thread.
    String dsString = inDq.toString();
    Map flagsByTypeMap;
    List list;
    try {
      flagsByTypeMap = (Map) ContextHelper.getThreadDomainQueryResult(dsString);
      if (flagsByTypeMap != null) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("obtained flags from " + "the cache of size: " + flagsByTypeMap.size());
        }
        // The map is keyed by FlagType objects, so this lookup relies on FlagType equality.
        list = (List) flagsByTypeMap.get(inFlagType);
        String msg = "empty";
        if (list == null || list.isEmpty()) {
          list = new ArrayList<Flag>();
        } else {
          msg = "non-empty";
        }
        if (LOGGER.isDebugEnabled()) {

          LOGGER.debug("Returning " + msg + " flag list : " + list + " from local cache: " +
                       "dq entityPK=" + inEntity.getPrimaryKey() + " entityType=" +
                       inEntity.getLogicalEntityType() + " FlagType=" + inFlagType);
        }
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("for entity(id): " + inEntity.getLogEntityId() + " entity(pkey): " +
                       inEntity.getPrimaryKey() + " got flags list : " + list);
        }
        return list;
      }
    }
    catch (Exception e) {
      // Any failure reading the cache counts as a miss and falls through to a database fetch.
      flagsByTypeMap = null;
    }

    try {
      if (flagsByTypeMap == null) {
        flagsByTypeMap = new HashMap();
        // The map is registered only once it is filled. Later calls in this
        // thread then see all flags of the entity grouped by type, including types not asked for
        // now.

        List flagsOnEntity = HibernateApi.getInstance().findEntitiesByDomainQuery(inDq);
        if (flagsOnEntity != null && !flagsOnEntity.isEmpty()) {
          //at this point, we know there are flags on the entity; group them by flag type
          for (Object flagObject : flagsOnEntity) {
            Flag thisFlag = (Flag) flagObject;
            if (thisFlag != null) {
              FlagType ft = thisFlag.getFlagFlagType();
              list = (List) flagsByTypeMap.get(ft);
              if (list == null) {
                list = new ArrayList();
                flagsByTypeMap.put(ft, list);
              }
              list.add(thisFlag);
            }
          }
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("succesfully added flags to " + "argo domain query cache: " + flagsByTypeMap);
          }
        }
        ContextHelper.setThreadDomainQueryResult(dsString, flagsByTypeMap);
      }
    }
    catch (Exception e) {
      // A failure while fetching is passed on to the caller.
      throw BizFailure.wrap(e);
    }
    List result = null;
    if (flagsByTypeMap != null) {
      result = (List) flagsByTypeMap.get(inFlagType);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("returning flags " + "list: " + result + " from domain query: " + inDq);
      }
    }
    return result;
  }

  /**
   * Assure the thread's domain query result cache is cleared
   */
  @Override
  public void preProcessDelete(FieldChanges inOutMoreChanges) {
    // Removing any flag invalidates this thread's cached flag lookups.
    ContextHelper.removeThreadDomainQueryResult();
  }

  /**
   * If the FlaggedReferenceId changed, then will update the vetoReferenceId also, if the previous value was used
   * for the vetoReferenceId on the vetos.
   */
  @Override
  public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
    // Only vetoes whose reference id equals the old flag reference id follow the change. Vetoes
    // with another id, or with any id when the old value was null, keep theirs. Each changed veto
    // is saved here.
    if (inChanges.hasFieldChange(ServicesField.FLAG_REFERENCE_ID)) {
      FieldChange fc = inChanges.getFieldChange(ServicesField.FLAG_REFERENCE_ID);
      Set<Veto> vetos = getFlagVetos();
      for (Veto v : vetos) {
        String flgRefId = (String) fc.getPriorValue();
        if (flgRefId != null && flgRefId.equals(v.getVetoReferenceId())) {
          v.setVetoReferenceId((String) fc.getNewValue());
          HibernateApi.getInstance().save(v);
        }
      }
    }
  }

  /**
   * Returns all Flags applied to an entity. Will be empty if no flags are found
   */
  public static Collection findAllFlagsForEntity(LogicalEntity inEntity) {
    // The covert filter applies unless the current user has covert access.
    DomainQuery dq = QueryUtils.createDomainQuery("Flag")
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()));
    if (!ArgoSecurityHelper.covertAccess()) {
      addCovertPredicate(dq);
    }

    List flags = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    return flags;
  }

  /**
   * Same as the one-argument form, except that the caller states covert access instead of
   * ArgoSecurityHelper.
   */
  public static Collection findAllFlagsForEntity(LogicalEntity inEntity, final boolean inHasCovertAccess) {
    DomainQuery dq = QueryUtils.createDomainQuery("Flag")
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inEntity.getLogicalEntityType()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inEntity.getPrimaryKey()));

    if (!inHasCovertAccess) {
      addCovertPredicate(dq);
    }

    List flags = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    return flags;
  }

  /**
   * Utility static find for all *active* (not vetoed) flags that correspond to the FlagType, the entity
   * and the guardian. Return List with latest flag as first element in the list
   *
   * @param inLogicalEntity - the entity to which the  type of Flag is applied to
   * @return List of the active flags, ordered by applied date descending
   */
  public static List findActiveFlagsForEntity(FlagType inFlagType,
                                              LogicalEntity inLogicalEntity,
                                              Guardian inGuardian) {
    // Only the entity is checked here; inFlagType must also be non-null. A null guardian passes
    // null to both guardian predicates.
    if (inLogicalEntity == null) {
      throw BizFailure.create("method not used correctly: inLogicalEntity or inGuardian is null!");
    }

    // subquery for vetos blocking the flag
    DomainQuery subQuery = QueryUtils.createDomainQuery("Veto").addDqPredicate(PredicateFactory.eqProperty(ServicesField.VETO_BLOCKED_FLAG, OuterQueryMetafieldId.valueOf(ServicesField.FLAG_GKEY)));
    LogicalEntityEnum guardianEntityType = inGuardian == null ? null : inGuardian.getLogicalEntityType();
    Serializable guardianGkey = inGuardian == null ? null : inGuardian.getPrimaryKey();
    DomainQuery dq = QueryUtils.createDomainQuery("Flag")
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_FLAG_TYPE, inFlagType.getFlgtypGkey()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_CLASS, inLogicalEntity.getLogicalEntityType()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_APPLIED_TO_PRIMARY_KEY, inLogicalEntity.getPrimaryKey()))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_GUARDIAN_CLASS, guardianEntityType))
                               .addDqPredicate(PredicateFactory.eq(ServicesField.FLAG_GUARDIAN_PRIMARY_KEY, guardianGkey))
                               .addDqPredicate(PredicateFactory.not(PredicateFactory.subQueryExists(subQuery)))
                               .addDqOrdering(Ordering.desc(ServicesField.FLAG_APPLIED_DATE));
    addCovertPredicate(dq);

    List flags = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

    return flags;
  }

  /**
   * Return true if this flag is vetoed with respect to
   * the given logical entity, i.e. it has at least one relevant veto.
   */
  public boolean isVetoedForEntity(LogicalEntity inEntity) {
    Collection ownVetoes = getVetoesForEntity(inEntity);
    return !ownVetoes.isEmpty();
  }

  /**
   * Returns the vetoes of this flag that apply either to the entity the flag is applied to
   * or to the given entity.
   */
  public Collection getVetoesForEntity(LogicalEntity inEntity) {
    // vetoes applied to this flag
    Flag thisFlag = hydrate(getPrimaryKey());
    // The veto set is read from the flag reloaded by primary key. No vetoes yields an empty
    // collection, never null.
    Set<Veto> allVetoes = thisFlag != null ? thisFlag.getFlagVetos() : null;
    Collection<Veto> entityVetoes = new ArrayList<Veto>();

    if (allVetoes != null && !allVetoes.isEmpty()) {
      LogicalEntityEnum entityType = inEntity.getLogicalEntityType();
      Long entityGkey = (Long) inEntity.getPrimaryKey();
      String flagReferenceId = getFlagReferenceId();
      // The reference-id-unique setting is unboxed to a primitive, so it must not be null. A null
      // multiple-allowed setting counts as false.
      boolean checkRefId = getFlagFlagType().getFlgtypIsFlagReferenceIdUnique();
      Boolean isMultpltAllowed = getFlagFlagType().getFlgtypIsMultipleAllowed();
      isMultpltAllowed = isMultpltAllowed == null ? false : isMultpltAllowed;
      for (Veto veto : allVetoes) {

        // for flag types that have a unique flag reference id or allow multiple flags, enforce reference id match
        // here so that all vetoes are for the same flag reference id
        if (checkRefId || isMultpltAllowed) {
          String vetoReferenceId = veto.getVetoedReferenceId();
          // A null veto reference id matches only a null flag reference id. For example, flag
          // reference "A" with veto reference "B" or null is skipped.
          if (vetoReferenceId == null ? flagReferenceId != null : !vetoReferenceId.equals(flagReferenceId)) {
            continue;
          }
        }

        // match either the entity the flag is applied to or the given entity
        if (veto.getVetoedEntityClass().equals(getFlagAppliedToClass()) && veto.getVetoedEntityGkey().equals(getFlagAppliedToPrimaryKey())) {
          entityVetoes.add(veto);
        } else if (veto.getVetoedEntityClass().equals(entityType) && veto.getVetoedEntityGkey().equals(entityGkey)) {
          entityVetoes.add(veto);
        }
      }
    }

    return entityVetoes;
  }

  /**
   * In addition to other validation, this method makes sure that, if the flag type requires a reference ID, then the
   * reference ID is present.
   */
  @Override
  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bizViolation = super.validateChanges(inChanges);

    FlagType flagType = getFlagFlagType();
    Boolean isRefIdReq = flagType.getFlgtypIsFlagReferenceIdRequired();
    // A null requirement setting means not required. The new violation chains any violation
    // already returned by the superclass.
    if (isRefIdReq != null && isRefIdReq && StringUtils.isEmpty(getFlagReferenceId())) {
      bizViolation = BizViolation.create(ServicesPropertyKeys.REFERENCE_ID_REQUIRED_FOR_FLAG,
                                         bizViolation, flagType.getFlgtypId(), null);
    }
    return bizViolation;
  }

  /**
   * Make a copy of this flag. This method calls the {@link #clone} method.
   *
   * @return The copy of this flag. The copy does not have a gkey, and does not know about vetoes.
   * The copy is persisted.
   */
  @SuppressWarnings("UnusedDeclaration")
  public Flag cloneFlag() {
    // The copy is saved at once and so gets its own gkey. It starts with no vetoes.
    Flag clonedFlag = clone();
    HibernateApi.getInstance().save(clonedFlag);
    return clonedFlag;
  }

  /**
   * Make a shallow copy of this flag. When cloning a flag,
   * the vetoes are not copied to the clone. This method, and the {@link #cloneFlag()} method, use
   * the Cloneable implementation.
   *
   * @return The clone of this flag. The clone does not have a gkey, and does not know about vetoes.
   */
  @Override
  protected Flag clone() {
    try {
      Flag copy;
      copy = (Flag) super.clone();
      // Gkey and vetoes are cleared so the copy saves as a new row and does not share the
      // original's veto set. Other fields are shallow, so type, complex, operator and event are
      // shared references.
      copy.setFlagGkey(null);
      copy.setFlagVetos(null);
      return copy;

    } catch (CloneNotSupportedException e) {
      LOGGER.error("This should not occur since we implement Cloneable");
      throw BizFailure.wrap(e);
    }
  }

  /**
   * Loads the entity the flag is applied to, using the entity class and primary key stored on the flag.
   */
  public LogicalEntity getAffectedEntity() {
    // Uses the class and primary key stored on the flag, not the natural key.
    return (LogicalEntity) HibernateApi.getInstance().load(getFlagAppliedToClass().getDomainClass(), getFlagAppliedToPrimaryKey());
  }

  /**
   * Hydrates a Flag from the Database by means of its primary key.
   *
   * @param inPrimaryKey - Primary Key of the flag
   * @return Flag - the loaded flag
   */
  public static Flag hydrate(Serializable inPrimaryKey) {
    return HibernateApi.getInstance().load(Flag.class, inPrimaryKey);
  }

  /**
   * Modifies given domain query so that FLAG_FLAG_TYPE NOT IN (SELECT FlagType table) for 'covert' flaggings
   * @param inDomainQuery
   */
  protected static void addCovertPredicate(DomainQuery inDomainQuery) {
    // Excludes flags whose type has covert hold required set to TRUE. Types with false or null
    // stay in.
    DomainQuery subQuery = QueryUtils.createDomainQuery("FlagType").addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED, Boolean.TRUE)).addDqField(ServicesField.FLGTYP_GKEY);
    inDomainQuery.addDqPredicate(PredicateFactory.subQueryNotIn(subQuery, ServicesField.FLAG_FLAG_TYPE));
  }

  private final static Logger LOGGER = Logger.getLogger(Flag.class);

  @Override
  public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
    // Audit events pass through unchanged.
    return inAuditEvent;
  }
}
