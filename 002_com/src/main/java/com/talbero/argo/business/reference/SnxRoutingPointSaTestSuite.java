/*
 * Standalone tests of the SNX round trip for routing points. Two tests build a random RoutingPoint
 * at yard 1111 and pass it, with a predicate on its id, to the base class's import verifiers. A
 * third test stores a point, exports it, corrupts its schedule D code in the XML text and expects
 * the import to fail validation.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.jdom.Element;

public class SnxRoutingPointSaTestSuite extends BaseArgoTestCase {

	public SnxRoutingPointSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(SnxRoutingPointSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Framework logging is held at WARN while a test runs; tearDown moves it to ERROR once the
		// base teardown is done.
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}

	public void testSnxRoutingPointWithMinProperties() {
		startHibernateAtYard1111();
		FieldChanges defChanges = new FieldChanges();
		// Pins the UN location status to AA instead of leaving it to the random generator.
		defChanges.setFieldChange(ArgoRefField.UNLOC_STATUS, StatusCodeEnum.AA);
		final Entity entity = new RandomEntity(defChanges).getEntityWithMinChanges("RoutingPoint");
		RoutingPoint point = (RoutingPoint) entity;
		assertNotNull(point);
		// The point is matched by its id alone, the same key the importer uses to look up an
		// existing point.
		PredicateIntf predicate = PredicateFactory.conjunction().add(
					PredicateFactory.eq(ArgoRefField.POINT_ID, point.getPointId()));
		verifySnxImportWithMinProperties(entity, predicate);
		endHibernate();
	}

	public void testSnxRoutingPointWithAllProperties() {
		startHibernateAtYard1111();
		FieldChanges defChanges = new FieldChanges();
		defChanges.setFieldChange(ArgoRefField.UNLOC_STATUS, StatusCodeEnum.AA);
		// Schedule D and K codes are given RandomEntity.NULL_VALUE rather than random values,
		// while the max-changes build fills the other fields.
		defChanges.setFieldChange(ArgoRefField.POINT_SCHEDULE_D_CODE, RandomEntity.NULL_VALUE);
		defChanges.setFieldChange(ArgoRefField.POINT_SCHEDULE_K_CODE, RandomEntity.NULL_VALUE);
		final Entity entity = new RandomEntity(defChanges, true).getEntityWithMaxChanges("RoutingPoint");
		RoutingPoint point = (RoutingPoint) entity;
		assertNotNull(point);
		PredicateIntf predicate = PredicateFactory.conjunction().add(
					PredicateFactory.eq(ArgoRefField.POINT_ID, point.getPointId()));
		verifySnxImportWithAllProperties(entity, predicate);
		endHibernate();
	}


    //Negative Test Case for field Type "Long" : SchedDCode having special character.

    public void testSnxRoutingPointWithScheduleDCodeSplChar() {
        final String SCHEDULE_D_CODE = "0908";
        final String POINT_ID = "MNP";
        final String UN_LOC_CODE = "USSPK";
        final String SPCL_CHAR = "123*";
        // A one-element array lets the anonymous callback hand the new point's gkey back out,
        // since a local variable it captures cannot be reassigned.
        final Serializable[] pointGkey = new Serializable[1];

        // The point is created in its own transaction so that the later session at yard 1111 can
        // hydrate it by gkey.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                RoutingPoint rp = RoutingPoint.findOrCreateRoutingPoint(POINT_ID, UN_LOC_CODE);
                rp.setFieldValue(ArgoRefField.POINT_SCHEDULE_D_CODE, SCHEDULE_D_CODE);
                pointGkey[0] = rp.getPointGkey();
            }
        });

        startHibernateAtYard1111();
        RoutingPoint rp = RoutingPoint.hydrate(pointGkey[0]);
        assertEquals(SCHEDULE_D_CODE, rp.getPointScheduleDCode());
        Element e = exportEntityViaSnx("RoutingPoint", pointGkey);
        String xml = XmlUtil.toString(e, true);
        // Every occurrence of 0908 in the exported text becomes 123*. Neither string holds a
        // character special to replaceAll, so the swap is literal, and the asterisk makes the
        // schedule D code unreadable as a Long.
        xml = xml.replaceAll(SCHEDULE_D_CODE, SPCL_CHAR);
        // The session is closed before the import, which works from the XML string alone.
        endHibernate();
        MessageCollector mc =  importSnxAsString(xml);
        // The import must be rejected with the invalid-long-string validation message rather than
        // store the altered code.
        assertResponseFailed(mc, FrameworkPropertyKeys.VALIDATION__INVALID_LONG_STRING);
    }
}
