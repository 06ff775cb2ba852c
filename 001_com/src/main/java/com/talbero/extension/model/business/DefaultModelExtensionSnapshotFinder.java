/*
 * Finds the single snapshot entity that has a given boolean flag set, optionally also requiring
 * the enabled flag, through a domain query over "ModelExtensionSnapshot". More than one match logs
 * the rows and throws a BizFailure. No match returns null. A single match is returned as is.
 */
package com.talbero.extension.model.business;

import com.talbero.framework.ExtensionDataModelField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class DefaultModelExtensionSnapshotFinder implements IModelExtensionSnapshotFinder {

  @Override
  public ModelExtensionSnapshot getSnapshotForUpgrade() {
    // The upgrade candidate must have both the upgrade-on-restart flag and the enabled flag set to
    // true.
    return (getSnapshot(ExtensionDataModelField.MEXTSS_UPGRADE_ON_RESTART, true));
  }

  @Override
  public ModelExtensionSnapshot getLastAppliedSnapshot() {
    // Only the current-snapshot flag is tested here, so a snapshot that has since been disabled
    // can still be returned.
    ModelExtensionSnapshot snapshot = getSnapshot(ExtensionDataModelField.MEXTSS_CURRENT_SNAPSHOT, false);
    return snapshot;
  }

  private ModelExtensionSnapshot getSnapshot(MetafieldId inFieldId, boolean inFetchEnabled) {
    final DomainQuery query = QueryUtils.createDomainQuery("ModelExtensionSnapshot");
    query.addDqPredicate(PredicateFactory.eq(inFieldId, true));
    if (inFetchEnabled) {
      query.addDqPredicate(PredicateFactory.eq(ExtensionDataModelField.MEXTSS_ENABLED, true));
    }

    // Since any result with more than one row fails, this ordering only changes the order of the
    // rows listed in the error log.
    query.addDqOrdering(Ordering.desc(ExtensionDataModelField.MEXTSS_CHANGED));
    List list = HibernateApi.getInstance().findEntitiesByDomainQuery(query);

    // Example: if two snapshots both have the flag set, both are logged and the caller gets a
    // BizFailure rather than a pick.
    if (list.size() > 1) {
      LOGGER.error("Found more than one last applied snapshot." + StringUtils.collectionToCommaDelimitedString(list));
      throw BizFailure.create("Found more than one extension snapshot");
    }
    if (list.size() == 1) {
      return (ModelExtensionSnapshot) list.get(0);
    }
    // Callers must handle null, which means no snapshot carries the flag.
    return null;
  }

  private static final Logger LOGGER = Logger.getLogger(DefaultModelExtensionSnapshotFinder.class);
}
