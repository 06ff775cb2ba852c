/*
 * Checks schedule_dcode after the upgrade in three ways: its reported column type, that a code
 * with a leading zero round-trips, and that a failing column change still leaves saved codes in
 * place. The last test swaps in a helper whose alter always throws, so the backup, clear and
 * write-back run against the real database.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.reference.RoutingPoint;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Tests that schedule_dcode is a string column after the upgrade.
 */
public class ArgoUpgradeAction240004SaTestSuite    extends BaseArgoTestCase{

    public ArgoUpgradeAction240004SaTestSuite(String inS) {
        super(inS);
    }

    public static Test suite() {
        return new TestSuite(ArgoUpgradeAction240004SaTestSuite.class);
    }

    public void testArgoUpgradeAction240004()
    {
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        String type = dbHelper.columnType("ref_routing_point", "schedule_dcode");
        // The type text must name neither numeric nor bigint and must contain varchar in either
        // case; "varchar(19)" passes, while "numeric(19,0)" fails.
        boolean isNonNumeric = !type.contains("numeric") && !type.contains("bigint");
        boolean isCharType = type.contains("VARCHAR") || type.contains("varchar");
        assertTrue("Data type for pointScheduleDCode of RoutingPoint is not changed " + type, ((type != null) && isCharType) && isNonNumeric);
    }

    public void testScheduleDCodeStringType()
    {
        final String SCHEDULE_D_CODE = "0908";
        final String POINT_ID = "SPK";
        final String UN_LOC_CODE = "USSPK";
        // A one-element array lets the anonymous callback hand the gkey back out, since captured
        // locals must be final.
        final Serializable[] pointGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction()
            {
                RoutingPoint rp = RoutingPoint.findOrCreateRoutingPoint(POINT_ID, UN_LOC_CODE);
                rp.setFieldValue(ArgoRefField.POINT_SCHEDULE_D_CODE, SCHEDULE_D_CODE);
                pointGkey[0] = rp.getPointGkey();
            }
        });
        // The code is read in a session started after the callback, and "0908" keeps its leading
        // zero only as text.
        startHibernateAtYard1111();
        RoutingPoint rp = RoutingPoint.hydrate(pointGkey[0]);
        assertEquals(SCHEDULE_D_CODE, rp.getPointScheduleDCode());
        endHibernate();
    }

    public void testScheduleDCodeKeptWhenAlterFails()
    {
        // The codes are cleared before the column change, so a failed change must write them back.
        final String SCHEDULE_D_CODE = "0907";
        final Serializable[] pointGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction()
            {
                RoutingPoint rp = RoutingPoint.findOrCreateRoutingPoint("SPK", "USSPK");
                rp.setFieldValue(ArgoRefField.POINT_SCHEDULE_D_CODE, SCHEDULE_D_CODE);
                pointGkey[0] = rp.getPointGkey();
            }
        });
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        ArgoUpgradeAction240004 upgrade = new ArgoUpgradeAction240004();
        // Only the alter is overridden. Every other call uses the same data source, so the codes
        // are really cleared before the alter throws.
        upgrade.setDbHelper(new DatabaseHelper(dbHelper.getDataSource()) {
            @Override
            public void alterColumnToStringType(String inTableName, String inColumnName, int inSize) {
                throw new IllegalStateException("Lock wait timeout exceeded");
            }
        });
        assertTrue(upgrade.upgradeTask().hasError());
        startHibernateAtYard1111();
        // The code is present again only if the failure path wrote it back from the saved map.
        assertEquals(SCHEDULE_D_CODE, RoutingPoint.hydrate(pointGkey[0]).getPointScheduleDCode());
        endHibernate();
    }

}
