/*
 * Persistent snapshot entity that keeps "enabled" and "current" exclusive across all snapshots.
 * Turning either flag on clears it on the other holders first. It also rejects marking an already
 * applied snapshot for upgrade on restart. Helper queries load its persistence events, index its
 * items by entity name, and find a snapshot by name or key.
 */
package com.talbero.extension.model.business;

import com.talbero.extension.model.event.business.PersistenceEvent;
import com.talbero.extension.model.persistence.IDataModelNotExtensible;
import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.ExtensionPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.ExtensionSnapshotStatusEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IGlobalScope;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModelExtensionSnapshot extends ModelExtensionSnapshotHbr implements IDataModelNotExtensible, IGlobalScope {


  /**
   * New snapshots start disabled, not current, not marked for upgrade, and with status
   * NOT_APPLIED.
   */
  public ModelExtensionSnapshot() {
    setMextssEnabled(Boolean.FALSE);
    setMextssUpgradeOnRestart(Boolean.FALSE);
    setMextssCurrentSnapshot(Boolean.FALSE);
    setMextssSnapshotStatus(ExtensionSnapshotStatusEnum.NOT_APPLIED);
  }

  public void markAsApplied() {
    setMextssSnapshotStatus(ExtensionSnapshotStatusEnum.APPLIED);
  }

  /**
   * The finder query runs before this flag is set, so it sees the previous holder. That holder is
   * cleared first, leaving one current snapshot. If the finder sees more than one flagged
   * snapshot, it throws before anything changes. If this snapshot is already the current one, it
   * is cleared and then set again.
   */
  public void setAsCurrentSnapshot() {
    IModelExtensionSnapshotFinder finder = (IModelExtensionSnapshotFinder) Roastery.getBean("modelExtensionSnapshotFinder");
    ModelExtensionSnapshot lastApplied = finder.getLastAppliedSnapshot();

    if (lastApplied != null) {
      lastApplied.setMextssCurrentSnapshot(false);
    }
    setMextssCurrentSnapshot(true);
  }

  @Override
  public void applyFieldChanges(FieldChanges inFieldChanges) {
    super.applyFieldChanges(inFieldChanges);
    if (inFieldChanges.hasFieldChange(ExtensionDataModelField.MEXTSS_ENABLED)) {
      FieldChange fc = inFieldChanges.getFieldChange(ExtensionDataModelField.MEXTSS_ENABLED);
      // Only a new value of true triggers the exclusive enable. Setting the flag to false leaves
      // other snapshots untouched.
      if (fc.getNewValue() == Boolean.TRUE) {
        setEnabledAndDisableAllOthers();
      }
    }

  }

  @Override
  public BizViolation validateChanges(FieldChanges inChanges) {
    // Any violation from the superclass is kept and chained into the new one, so earlier errors
    // are not lost.
    BizViolation violation = super.validateChanges(inChanges);
    if (inChanges.hasFieldChange(ExtensionDataModelField.MEXTSS_UPGRADE_ON_RESTART)) {
      FieldChange fc = inChanges.getFieldChange(ExtensionDataModelField.MEXTSS_UPGRADE_ON_RESTART);
      // Example: a snapshot with status APPLIED whose change sets upgrade-on-restart to true gets
      // ERROR_VALIDATION_ENABLE_SNAPSHOT_FOR_UPGRADE.
      if (fc.getNewValue() == Boolean.TRUE && ExtensionSnapshotStatusEnum.APPLIED.equals(getMextssSnapshotStatus())) {
        violation = BizViolation.create(ExtensionPropertyKeys.ERROR_VALIDATION_ENABLE_SNAPSHOT_FOR_UPGRADE, violation);
      }
    }
    return violation;
  }

  /**
   * Excluding this snapshot's own key keeps it out of the disable loop. It is then enabled last,
   * so at most one snapshot ends up enabled.
   */
  public void setEnabledAndDisableAllOthers() {
    final DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
    query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_ENABLED, true));
    query.addDqPredicate(PredicateFactory.ne(ExtensionDataModelField.MEXTSS_GKEY, getPrimaryKey()));
    List<ModelExtensionSnapshot> snapshots = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
    for (ModelExtensionSnapshot snapshot : snapshots) {
      snapshot.setMextssEnabled(false);
    }
    setMextssEnabled(true);
  }

  /**
   * Events are matched by this snapshot's primary key and returned oldest first by creation time.
   */
  public List<PersistenceEvent> getPersistenceEvents() {
    final DomainQuery query = QueryUtils.createDomainQuery("PersistenceEvent");
    query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.PEREV_SNAPSHOT, getPrimaryKey()));
    query.setOrderings(new Ordering[]{Ordering.asc(ExtensionDataModelField.PEREV_CREATED)});

    List events = HibernateApi.getInstance().findEntitiesByDomainQuery(query);
    return events;
  }

  /**
   * Items are keyed by the entity name of their modification entity. If two items share an entity
   * name, the one iterated last replaces the other.
   */
  public Map<String, ModelExtensionSnapshotItem> getSnapshotItemMap() {
    Map<String, ModelExtensionSnapshotItem> itemsMap = new HashMap<String, ModelExtensionSnapshotItem>();
    Set<ModelExtensionSnapshotItem> snapshotItems = getMextssSnapshotItems();
    for (ModelExtensionSnapshotItem item : snapshotItems) {
      itemsMap.put(item.getMextsiModificationEntity().getMextmeEntityName(), item);
    }
    return itemsMap;
  }

  /**
   * This is a unique lookup, so the name is expected to identify at most one snapshot.
   */
  public static ModelExtensionSnapshot findSnapshotByName(String inName) {
    final DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
    query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_SNAP_SHOT_NAME, inName));
    return (ModelExtensionSnapshot) HibernateApi.getInstance().getUniqueEntityByDomainQuery(query);
  }


  public static ModelExtensionSnapshot load(Serializable inGkey) {
    return HibernateApi.getInstance().load(ModelExtensionSnapshot.class, inGkey);
  }



}
