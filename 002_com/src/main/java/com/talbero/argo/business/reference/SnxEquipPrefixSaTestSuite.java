/*
 * Round-trip tests for SNX handling of EquipPrefix at yard 1111. One test deletes any existing
 * MATU prefix inside a transaction, imports it from an XML file, and reads it back. It then logs
 * its SNX export and checks three of its values. The other two tests build an EquipPrefix through
 * RandomEntity, with either the fewest or the most fields filled in, and pass it with a
 * prefix-equality predicate to shared base-class checks. Each test opens its own Hibernate session
 * at yard 1111 and closes it with endHibernate at its end.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.CheckDigitAlgorithmEnum;
import com.talbero.argo.business.atoms.EquipClassEnum;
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

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Tests SNX import and export of EquipPrefix.
 *
 */
public class SnxEquipPrefixSaTestSuite extends BaseArgoTestCase {

  public SnxEquipPrefixSaTestSuite(String inS) {
    super(inS);
  }

  public SnxEquipPrefixSaTestSuite() {
    super("EquipPrefixSaTestSuite");
  }

  public static Test suite() {
    return (new TestSuite(SnxEquipPrefixSaTestSuite.class));
  }

  /**
   * Framework logging is lowered to WARN for each test, after the base setup has run.
   */
  protected void setUp() throws Exception {
    super.setUp();
    LogUtils.setFrameworkLogLevel(Level.WARN);
  }


  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * First of all test import functionality test then export straight
   */
  public void testSnxEquipPrefixImport() {
    final String PREFIX = "MATU";
    // Removing MATU first, in its own transaction, means the import below has to create the prefix
    // rather than find one left over from an earlier run.
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        EquipPrefix prefix = EquipPrefix.findEquipPrefix(PREFIX);
        ArgoUtils.carefulDelete(prefix);
      }
    });

    // The import is done first, then a session is opened for the lookup and the checks that
    // follow.
    importSnxFromFile("snxTestEquipPrefix01.xml", getTestUserContextAtYrd1111());
    startHibernateAtYard1111();

    EquipPrefix equipPrefix = EquipPrefix.findEquipPrefix("MATU");

    assertNotNull("Cannot find equipment prefix", equipPrefix);
    // The export only logs the XML, and the value assertions that follow act on the same loaded
    // entity.
    exportEquipPrefix(equipPrefix);
    verifyEquipPrefixValues(equipPrefix);

    endHibernate();
  }

  public void testSnxEquipPrefixWithMinProperties() {
    startHibernateAtYard1111();

    FieldChanges changes = new FieldChanges();
    // Fixed values for equipment class and check-digit algorithm go to RandomEntity with the
    // changes, and the other fields are left for RandomEntity to fill.
    changes.setFieldChange(ArgoRefField.EQPFX_EQ_CLASS, EquipClassEnum.CONTAINER);
    changes.setFieldChange(ArgoRefField.EQPFX_CHECK_DIGIT_ALGM, CheckDigitAlgorithmEnum.NONE);
    Entity entity = new RandomEntity(changes).getEntityWithMinChanges("EquipPrefix");
    EquipPrefix prefix = (EquipPrefix) entity;
    assertNotNull(prefix);


    // The predicate selects by the generated prefix and goes with the entity into the base-class
    // check.
    PredicateIntf predicate = PredicateFactory.conjunction()
            .add(PredicateFactory.eq(ArgoRefField.EQPFX_PREFIX, prefix.getEqpfxPrefix()));


    verifySnxImportWithMinProperties(prefix, predicate);

    endHibernate();
  }

  public void testSnxEquipPrefixWithAllProperties() {
    startHibernateAtYard1111();

    FieldChanges changes = new FieldChanges();
    changes.setFieldChange(ArgoRefField.EQPFX_EQ_CLASS, EquipClassEnum.CONTAINER);
    changes.setFieldChange(ArgoRefField.EQPFX_CHECK_DIGIT_ALGM, CheckDigitAlgorithmEnum.NONE);
    // Only the extra true argument and getEntityWithMaxChanges differ from the minimal test; the
    // fixed class and algorithm are the same.
    Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("EquipPrefix");
    EquipPrefix prefix = (EquipPrefix) entity;
    assertNotNull(prefix);

    PredicateIntf predicate = PredicateFactory.conjunction()
            .add(PredicateFactory.eq(ArgoRefField.EQPFX_PREFIX, prefix.getEqpfxPrefix()));

    verifySnxImportWithAllProperties(prefix, predicate);

    endHibernate();
  }

  /**
   * The imported MATU record must carry the CONTAINER class, owner ACMELINE and the STANDARD
   * check-digit algorithm for the test to pass.
   */
  private void verifyEquipPrefixValues(EquipPrefix inEquipPrefix) {
    assertEquals("wrong value for Equipment class", EquipClassEnum.CONTAINER, inEquipPrefix.getEqpfxEqClass());
    assertEquals("wrong value for  Owner Id", "ACMELINE", inEquipPrefix.getEqpfxOwnerId());
    assertEquals("wrong value for Check Digit Algorithm", CheckDigitAlgorithmEnum.STANDARD, inEquipPrefix.getEqpfxCheckDigitAlgm());
  }


  private void exportEquipPrefix(EquipPrefix inEquipPrefix) {
    // Exports by the prefix's gkey alone, then logs the resulting XML element as a string.
    Element e = exportEntityViaSnx("EquipPrefix", new Serializable[]{inEquipPrefix.getEqpfxGkey()});
    LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
  }

  private static final Logger LOGGER = Logger.getLogger(SnxEquipPrefixSaTestSuite.class);
}
