/*
 * Standalone JUnit 3 tests for SNX import and export of Group records at yard 1111. setUp makes
 * sure haulier units ABC and A1 exist, since the importer rejects trucking-company ids it cannot
 * resolve. testSnxEqTypeGroupImport removes G01 and then imports five files in sequence, each step
 * checking the trucking-company set left by the one before. The other two tests build random
 * groups and pass them to the base class's min and max property checks. Database reads run between
 * startHibernateAtYard1111 and endHibernate, while the imports run outside that bracket.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

public class SnxGroupSaTestSuite extends BaseArgoTestCase {
  public SnxGroupSaTestSuite(String inS) {
    super(inS);
  }

  public SnxGroupSaTestSuite() {
    super("SnxGroupSaTestSuite");
  }

  public static Test suite() {
    return new TestSuite(SnxGroupSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    // The units are created in their own session, which is closed before any test body runs.
    startHibernateAtYard1111();

    findOrCreateTestScopedBizUnit("ABC", BizRoleEnum.HAULIER);
    findOrCreateTestScopedBizUnit("A1", BizRoleEnum.HAULIER);
    endHibernate();
    // Framework logging is lowered to WARN, and exportGroup forces its output at info so the
    // exported XML still appears.
    LogUtils.setFrameworkLogLevel(Level.WARN);
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }


  /**
   * The steps depend on their order: G01's trucking-company count is expected to go 0, 1, 2, 0, 2
   * across files 01 to 05, so each import acts on the state the previous one left.
   */
  public void testSnxEqTypeGroupImport() {

    final String ID = "G01";
    // The deletion runs in its own transaction and finishes before the first import looks up G01.
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Group group = Group.findGroup(ID);
        SnxGroupSaTestSuite.this._hibernateApi.setObsoletableDeleteEnabled(false);
        ArgoUtils.carefulDelete(group);
      }
    });

    importSnxFromFile("snxTestGroup01.xml", getTestUserContextAtYrd1111());
    // A new session is opened after each import to read the stored result.
    startHibernateAtYard1111();
    Group group = Group.findGroup("G01");
    assertNotNull("Cannot find Group", group);
    // The exported XML is only logged and never asserted.
    exportGroup(group);
    assertEquals(0, group.getGrpBzuSet().size());
    endHibernate();

    importSnxFromFile("snxTestGroup02.xml", getTestUserContextAtYrd1111());
    startHibernateAtYard1111();
    Group group1 = Group.findGroup("G01");
    assertNotNull("Cannot find Group", group1);
    exportGroup(group1);
    assertEquals(1, group1.getGrpBzuSet().size());
    Set<ScopedBizUnit> bzuSet = group1.getGrpBzuSet();
    // Membership is checked by looking up the unit by id and HAULIER role, which is the same
    // lookup the importer uses.
    assertTrue("Trucking ABC not there in the group!", bzuSet.contains(ScopedBizUnit.findScopedBizUnit("ABC", BizRoleEnum.HAULIER)));
    endHibernate();

    importSnxFromFile("snxTestGroup03.xml", getTestUserContextAtYrd1111());
    startHibernateAtYard1111();
    Group group2 = Group.findGroup("G01");
    assertNotNull("Cannot find Group", group2);
    exportGroup(group2);
    // After file 03, both ABC and A1 must be present.
    assertEquals(2, group2.getGrpBzuSet().size());
    Set<ScopedBizUnit> bzuSet1 = group2.getGrpBzuSet();
    assertTrue("Trucking ABC not there in the group!", bzuSet1.contains(ScopedBizUnit.findScopedBizUnit("ABC", BizRoleEnum.HAULIER)));
    assertTrue("Trucking A1 not there in the group!", bzuSet1.contains(ScopedBizUnit.findScopedBizUnit("A1", BizRoleEnum.HAULIER)));
    endHibernate();

    importSnxFromFile("snxTestGroup04.xml", getTestUserContextAtYrd1111());
    startHibernateAtYard1111();
    Group group3 = Group.findGroup("G01");
    assertNotNull("Cannot find Group", group3);
    exportGroup(group3);
    assertEquals(0, group3.getGrpBzuSet().size());
    endHibernate();

    importSnxFromFile("snxTestGroup05.xml", getTestUserContextAtYrd1111());
    startHibernateAtYard1111();
    Group group4 = Group.findGroup("G01");
    assertNotNull("Cannot find Group", group4);
    exportGroup(group4);
    assertEquals(2, group4.getGrpBzuSet().size());
    Set<ScopedBizUnit> bzuSet2 = group4.getGrpBzuSet();
    assertTrue("Trucking ABC not there in the group!", bzuSet2.contains(ScopedBizUnit.findScopedBizUnit("ABC", BizRoleEnum.HAULIER)));
    assertTrue("Trucking A1 not there in the group!", bzuSet2.contains(ScopedBizUnit.findScopedBizUnit("A1", BizRoleEnum.HAULIER)));
    endHibernate();

  }

  public void testSnxGroupWithMinProperties() {
    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ArgoRefField.GRP_DESCRIPTION, "TWMIN");
    // Builds a group with the fewest fields set and fixes its description to TWMIN.
    Entity entity = new RandomEntity(changes).getEntityWithMinChanges("Group");
    Group grp = (Group) entity;
    assertNotNull(grp);
    // The predicate matches on the generated group id, so the verify helper can find the same
    // group again.
    PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.GRP_ID, grp.getGrpId()));
    verifySnxImportWithMinProperties(grp, predicate);
    endHibernate();
  }

  public void testSnxGroupWithAllProperties() {
    startHibernateAtYard1111();
    FieldChanges changes = new FieldChanges();
    // BZU_ROLE is fixed to HAULIER, the only role under which the importer resolves
    // trucking-company ids.
    changes.setFieldChange(ArgoRefField.BZU_ROLE, BizRoleEnum.HAULIER);    
    changes.setFieldChange(ArgoRefField.GRP_DESCRIPTION, "TWMAX");
    Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("Group");
    Group grp = (Group) entity;
    assertNotNull(grp);
    PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(ArgoRefField.GRP_ID, grp.getGrpId()));
    verifySnxImportWithAllProperties(grp, predicate);
    endHibernate();
  }

  /**
   * Exports a single group by its gkey through SNX and logs the pretty-printed XML so each import
   * step can be inspected.
   */
  private void exportGroup(Group inGroup) {
    final Serializable[] inKeys = {inGroup.getGrpGkey()};
    Element e = exportEntityViaSnx("Group", inKeys);
    LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));

  }

  private static final Logger LOGGER = Logger.getLogger(SnxGroupSaTestSuite.class);

}
