/*
 * Makes sure the database holds every equipment type code in EQUIP_CODES, and runs only during
 * one-time harness setup. The harness opens a session and runs createEquipmentTypes inside it.
 * That method reads the ids of all stored EquipType rows and subtracts them from EQUIP_CODES. It
 * creates each code that is left, then flushes and sets the chassis slot label on 40CB. The 40CB
 * update runs even when no code was missing.
 */
package com.talbero.argo.testharness.equip;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.reference.EquipType;
import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.TestHarness;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;

import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Equipment type fixture. Ensures that certain {@link EquipType} codes exist, creating them when necessary.
 *
 */
@SuppressWarnings("WeakerAccess")
public class EquipTypeFixture extends BaseTestFixture {

  public static final EquipTypeFixture INSTANCE = new EquipTypeFixture();

  private static final Logger LOGGER = Logger.getLogger(EquipTypeFixture.class);

  private EquipTypeFixture() {
  }

  @Override
  protected void setHarnessProtected(final TestHarness inHarness) throws Exception {
    if (isOneTimeSetup()) {
      // On later setups nothing is created, because the whole creation step is skipped.
      inHarness.session().openAndRun(this::createEquipmentTypes);
    }
  }

  /**
   * Creates any missing EquipType items in the given list.
   */
  protected void createEquipmentTypes() {
    Set<String> missing = getMissingEquipTypes();
    // Only codes absent from the query result reach findOrCreateEquipType, so existing rows are
    // not touched here.
    missing.forEach(EquipType::findOrCreateEquipType);
    update40CB();
  }

  protected void update40CB() {
    // Flushes pending inserts before the lookup, so a 40CB created just above in the same session
    // can be found.
    HibernateApi.getInstance().flush();
    EquipType eqType = EquipType.findEquipType("40CB");
    eqType.updateChsSlotLabel("1,2,3,,");
  }

  protected Set<String> getMissingEquipTypes() {
    // Only the id column is fetched, because only the codes are compared.
    DomainQuery dq = QueryUtils.createDomainQuery("EquipType")
                               .addDqField(ArgoRefField.EQTYP_ID);
    QueryResult result = Roastery.getHibernateApi().findValuesByDomainQuery(dq);

    // Works on a mutable copy, since EQUIP_CODES itself is an immutable set.
    Set<String> missing = Sets.newHashSet(EQUIP_CODES);
    int j = result.getIndexForMetafieldId(ArgoRefField.EQTYP_ID);
    // EQUIP_CODES holds 31 codes. If the database holds only 2000, 40CB and some code outside the
    // set, 2000 and 40CB are removed, the other id has no effect, and 29 codes are returned.
    for (int i = 0; i < result.getTotalResultCount(); i++) {
      missing.remove((String) result.getValue(i, j));
    }
    return missing;
  }

  /**
   * Set of equipment codes referenced by tests. This set may not be an exhaustive
   * list of all equipment type codes used in all of the tests.
   */
  public static final Set<String> EQUIP_CODES =
          ImmutableSet.<String>builder()
            .add("2000", "20T0", "20R0", "20U0")
            .add("2200", "22T0", "22R0", "22U0")
            .add("4000", "40T0", "40R0", "40U0")
            .add("4200", "42T0", "42R0", "42U0")
            .add("4400")
            .add("4500")
            .add("L000", "L0T0", "L0R0", "L0U0")
            .add("L200", "L2T0", "L2R0", "L2U0")
            .add("L500", "L5T0", "L5R0", "L5U0")
            .add("40CB")
            .build();
}
