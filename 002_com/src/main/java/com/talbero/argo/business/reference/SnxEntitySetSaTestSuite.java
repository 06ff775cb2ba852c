/*
 * Tests importing and exporting an entity set as SNX XML against the database. The test reads the
 * set's name from the first file and deletes any stored set of that name so that reruns start
 * clean. It then imports the first file and expects no operator on the set. It imports a second
 * file and expects an operator, exporting after each import. Database work sits between
 * startHibernateAtYard1111 and endHibernate, while the imports run outside those brackets.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.util.LogUtils;

import java.io.Serializable;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxEntitySetSaTestSuite extends BaseArgoTestCase {

	public SnxEntitySetSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return (new TestSuite(SnxEntitySetSaTestSuite.class));
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		LogUtils.setFrameworkLogLevel(Level.WARN);
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}


	public void testEntitySetImport() {

		// open file, for the lovely world of jdom.
		Document snxDocument = loadDocumentFromClasspath("snxEntitySet01.xml");
		// The name comes from the root's first entity-set child, looked up in the element's own
		// namespace; jdom's getChild returns null when no such child exists.
		Element element = snxDocument.getRootElement().getChild("entity-set");
		String entityName = element.getAttributeValue("name", element.getNamespace());
		// first delete this node so the test is repeatable.
		startHibernateAtYard1111();
		// This lookup is done inside a session and the session is closed before importing, so the
		// import sees the set already deleted.
		EntitySet entitySet = EntitySet.findEntitySet(entityName);
		if (entitySet != null) {
			ArgoUtils.carefulDelete(entitySet);
		}
		endHibernate();

		// initial import, expect success
		importSnxFromFile("snxEntitySet01.xml", getTestUserContextAtFcy111());

		startHibernateAtYard1111();

		EntitySet entitySet1 = EntitySet.findEntitySet("TEST_ENT");
		assertNotNull(entitySet1);
		// After the first import the set carries no operator, and the assertion pins that.
		assertNull(entitySet1.getEnsetOperator());

		// Exporting the same entity
		exportEntityViaSnx("EntitySet", new Serializable[]{entitySet1.getEnsetGkey()});

		endHibernate();

		importSnxFromFile("snxEntitySet02.xml", getTestUserContextAtFcy111());

		startHibernateAtYard1111();

		// The same name is looked up again, so the second import must update the existing set
		// rather than make another, and must fill in its operator.
		EntitySet entitySet2 = EntitySet.findEntitySet("TEST_ENT");
		assertNotNull(entitySet2);
		assertNotNull(entitySet2.getEnsetOperator());
		exportEntitySet(entitySet2);

		endHibernate();
	}


	/**
	 * Exports the set by its gkey and logs the resulting XML; nothing about the XML's content is
	 * asserted.
	 */
	private void exportEntitySet(EntitySet inEntitySet) {
		Element e = exportEntityViaSnx("EntitySet", new Serializable[]{inEntitySet.getEnsetGkey()});
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}
	/**
	 * Logger for this class, used only to write the exported XML.
	 */
	private static final Logger LOGGER = Logger.getLogger(SnxEntitySetSaTestSuite.class);
}
