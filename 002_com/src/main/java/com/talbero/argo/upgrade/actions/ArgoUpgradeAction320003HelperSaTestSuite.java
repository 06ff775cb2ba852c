package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.xps.model.CraneActivity;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Test the ArgoUpgradeAction320003Helper to make sure it works as expected.
 */
public class ArgoUpgradeAction320003HelperSaTestSuite extends BaseArgoTestCase {

  public ArgoUpgradeAction320003HelperSaTestSuite(@Nullable String inTestName) {
    super(inTestName);
  }

  /**
   * Each step opens and ends its own Hibernate session.
   */
  public void testFunctionality() {
    //Need to do the create and delete in separate sessions
    Serializable caGkey = null;
    try {
      startHibernateAtYard1111();
      // The old column may be absent from the current schema, so it is added to give the copy a
      // source.
      createOldColumnIfDoesNotExist();

      CraneActivity ca = CraneActivity.create(ContextHelper.getThreadYard());
      assertNotNull(ca);
      caGkey = ca.getCraneactivityGkey();
      assertNotNull(caGkey);
      // A new crane activity starts with no positioning value.
      assertNull(ca.getCraneactivityPositioning());
    }
    finally {
      endHibernate();
    }

    //pretend we've entered data to the old column and verify we can read it back.
    try {
      startHibernateAtYard1111();
      // Writes the old column with raw SQL, e.g. "... = 999922 WHERE GKEY = 42".
      _dbHelper.jtUpdate(UPDATE_DATA_PREFIX + caGkey);
      // Only the old column was written, so the entity still reads null.
      assertNull(CraneActivity.hydrate(caGkey).getCraneactivityPositioning());
      // Selects only the created row, by its key.
      assertNotNull(new JdbcTemplate(_dbHelper.getDataSource()).queryForObject(SEL_OLD_COL_VAL, Long.class, caGkey));
    }
    finally {
      endHibernate();
    }

    //Copy the old column values to the new column
    try {
      startHibernateAtYard1111();
      ArgoUpgradeAction320003Helper.copyDataFromOldToNewCol(_dbHelper);
    }
    finally {
      endHibernate();
    }


    //Test that the data got copied as expected
    try {
      startHibernateAtYard1111();
      JdbcTemplate jt = new JdbcTemplate(_dbHelper.getDataSource());
      Long oldColVal = jt.queryForObject(SEL_OLD_COL_VAL, Long.class, caGkey);
      Long newColVal = jt.queryForObject(SEL_NEW_COL_VAL, Long.class, caGkey);
      assertEquals("Data not copied as expected", oldColVal, newColVal);
    }
    finally {
      //put the db back!
      _hibernateApi.delete(CraneActivity.hydrate(caGkey));
      endHibernate();
    }
  }

  private void createOldColumnIfDoesNotExist() {
    if (!_dbHelper.columnExists(ArgoUpgradeAction320003Helper.TABLE_NAME, ArgoUpgradeAction320003Helper.OLD_COLUMN_NAME)) {
      _dbHelper.jtUpdate(ArgoUpgradeAction320003Helper.ADD_COL);
    }
  }

  private final DatabaseHelper _dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");

  private static final String TEST_POSITIONING_PKEY = "999922";
  private static final String UPDATE_DATA_PREFIX = "UPDATE " + ArgoUpgradeAction320003Helper.TABLE_NAME + " SET " + ArgoUpgradeAction320003Helper.OLD_COLUMN_NAME + " = " + TEST_POSITIONING_PKEY + " WHERE GKEY = ";
  private static final String SEL_OLD_COL_VAL = "SELECT " + ArgoUpgradeAction320003Helper.OLD_COLUMN_NAME + " FROM " + ArgoUpgradeAction320003Helper.TABLE_NAME + " WHERE GKEY = ?";
  private static final String SEL_NEW_COL_VAL = "SELECT " + ArgoUpgradeAction320003Helper.NEW_COLUMN_NAME + " FROM " + ArgoUpgradeAction320003Helper.TABLE_NAME + " WHERE GKEY = ?";
}
