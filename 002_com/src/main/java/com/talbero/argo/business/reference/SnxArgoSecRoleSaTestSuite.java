/*
 * Tests that importing security roles from SNX XML leaves no duplicate or unknown privileges on
 * the role. The first test saves a role, exports it to a JDOM element and adds a second copy of an
 * existing privilege. It renames the role in the serialized text, then imports it twice, setting
 * the operator in between, and reads the privileges back through a business query. The second test
 * imports a classpath XML file under a unique id in the same import, set operator, import order.
 * It then expects an empty privilege list. importSnxStringElement parses the text with SAXBuilder
 * and hands the document to importSnx.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.snx.SnxArgoSecRoleBase;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.business.user.SecRole;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class SnxArgoSecRoleSaTestSuite extends BaseArgoTestCase implements SnxArgoSecRoleBase {

	public SnxArgoSecRoleSaTestSuite(String inS) {
		super(inS);
	}


	/** Exports a role, adds a duplicate privilege to the exported xml, imports it twice under a new id
	    and checks that the privileges of the role contain no duplicates.
	*/
	public void testDuplicatePrivsInArgoSecRoleImporter() {

		// A fresh id for each run keeps this role apart from roles that earlier runs left in the
		// database.
		final String ROLE_ID = ArgoTestUtil.getUniqueId("SECR", 4);
		// Single-element arrays let the anonymous callback hand the saved gkey out, because a
		// local captured by the callback must be final.
		final Serializable[] roleGkey = new Serializable[1];
		final String[] xml = new String[1];

		// The role is saved inside the callback's transaction, so it exists before the separate
		// session below loads and exports it.
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {

			protected void doInTransaction() {
				ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(ROLE_ID);
				role.setRoleSecName(ROLE_ID);
				role.setRoleDescription(ROLE_ID);
				role.setRoleCreator("admin");

				role.setArgroleOperator(ContextHelper.getThreadOperator());
				role.addPrivilege(ArgoPrivs.ALL_EVENTS_VIEW);

				_hibernateApi.save(role);
				roleGkey[0] = role.getRoleGkey();
			}
		});

		startHibernateAtYard1111();
		SecRole role = _hibernateApi.load(SecRole.class, roleGkey[0]);
		assertNotNull(role);

		// Only the gkey is needed here: the export reads the role through the SNX exporter for
		// "ArgoSecRole", not through the SecRole object.
		Element roleElement = exportEntityViaSnx("ArgoSecRole", new Serializable[]{role.getRoleGkey()});

		// Appends a second ALL_EVENTS_VIEW entry beside the one added at creation, so the XML now
		// lists that privilege twice.
		Element privilegesElement = roleElement.getChild("privileges", roleElement.getNamespace());
		Element privElement = new Element("privilege");
		privElement.setAttribute("id", "ALL_EVENTS_VIEW");
		privilegesElement.addContent(privElement);

		xml[0] = XmlUtil.toString(roleElement, true);
		
		endHibernate();

		// 2nd Import, simulate second run on snx file
		String newRoleId = ArgoTestUtil.getUniqueId("NRCR", 4);
		// replaceAll changes every occurrence of the old id, so the import creates a role under
		// the new id and does not update the exported one.
		xml[0] = xml[0].replaceAll(ROLE_ID, newRoleId);
		// The first import creates the role, the operator is then set, and the second import runs
		// against that existing role, as a repeated run of the same file would.
		importSnxStringElement(xml[0], getTestUserContextAtOpr1());
		setOperatorForImportedRole(newRoleId);
		importSnxStringElement(xml[0], getTestUserContextAtOpr1());

		//Check Existence of the role with privileges
		startHibernateAtYard1111();

		role = ArgoSecRole.findArgoSecRole(newRoleId);

		endHibernate();

		// Privileges are read through the securityFacade query with the global context rather than
		// from the entity, so the check sees what that query returns.
		BizRequest request = new BizRequest(getTestUserContextGlobal());
		request.setQueryTarget("securityFacade", "getPrivilegesValueObjectForRole");
		request.setParameter(SecurityField.ROLE_GKEY.getFieldId(), role.getRoleGkey());

		BizResponse response = CrudDelegate.processBizRequest(request);
		QueryResult result = response.getQueryResult();

		List<String> rolePrivileges = new ArrayList<String>();
		for (Iterator<ValueObject> vaoIterator = result.getIterator(); vaoIterator.hasNext(); ) {
			ValueObject roleVO = vaoIterator.next();
			Object privName = roleVO.getFieldValue(SecurityBizMetafield.PRIV_NAME);
			String privilegeName = null;
			// A privilege name may come back as plain text or as a PropertyKey. Keys are
			// translated in the yard context so that both forms compare as strings. Any other type
			// leaves the name null, and two such rows would fail as duplicates.
			if (privName instanceof String) {
				privilegeName = (String) privName;
			} else if (privName instanceof PropertyKey) {
				privilegeName = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111())
						.getMessageTranslator()
						.getMessage((PropertyKey) privName);
			}
			assertTrue("Duplicate privilege found " + privilegeName, !rolePrivileges.contains(privilegeName));
			rolePrivileges.add(privilegeName);
		}
	}


	/**
	 * Imports a role file whose privilege cannot be resolved, twice, and expects the role to exist
	 * with no privileges.
	 */
	public void testRoleImportWithInvalidPrivilege() {
		final String ROLE_ID = ArgoTestUtil.getUniqueId("SECR", 7);
		final String ARGOSECROLE = "ARGOSECROLE";
		startHibernateAtYard1111();
		ArgoSecRole role = ArgoSecRole.findArgoSecRole(ROLE_ID);
		// Clears a role left under this id by an earlier run, so the first import below starts
		// from nothing.
		ArgoUtils.carefulDelete(role);
		endHibernate();

		String xmlToImport = loadFileAsStringFromClasspath("snxArgoSecRole.xml");
		// The file uses ARGOSECROLE as its role id. Passing false below imports the text as it is,
		// without the snx wrapper.
		xmlToImport = xmlToImport.replaceAll(ARGOSECROLE, ROLE_ID);
		//Importing the role, operator id is not set
		importSnxStringElement(xmlToImport, getTestUserContextAtOpr1(), false);
		setOperatorForImportedRole(ROLE_ID);
		//Run the role import again with invalid privilege, it should ignore the invalid privilege
		importSnxStringElement(xmlToImport, getTestUserContextAtOpr1(), false);
		startHibernateAtYard1111();
		role = ArgoSecRole.findArgoSecRole(ROLE_ID);
		assertNotNull(role);
		List privList = role.getRolePrivilegeIds();
		// A null list and an empty list both count as having no privileges.
		assertTrue(privList == null || privList.isEmpty());
		endHibernate();
	}


	/**
	 * Sets opr1 as the role's operator, looking the role up by name with the global user.
	 */
	private void setOperatorForImportedRole(String inRoleId) {
		startHibernateWithGlobalUser();

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSecRole")
				.addDqPredicate(PredicateFactory.eq(SecurityField.ROLE_SEC_NAME, inRoleId));

		ArgoSecRole role = (ArgoSecRole) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		// When the first lookup returns nothing, the same query is retried with an added condition
		// that the operator is null. If that also finds nothing, the assertion fails the test.
		if (role == null) {
			// Try for roles imported without an operator
			dq.addDqPredicate(PredicateFactory.isNull(UserArgoField.ARGROLE_OPERATOR));
			role = (ArgoSecRole) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
		}
		assertNotNull("No role found with id " + inRoleId, role );
		role.setFieldValue(UserArgoField.ARGROLE_OPERATOR, getOpr1().getOprGkey());
		endHibernate();
	}


	/**
	 * Wraps the text in an snx root element before importing.
	 */
	public void importSnxStringElement(String inXml, UserContext inUserContext) {
		importSnxStringElement(inXml, inUserContext, true);
	}

	public void importSnxStringElement(String inXml, UserContext inUserContext, boolean inIsSnxRqd) {
		StringBuilder bfr = new StringBuilder();
		if (inIsSnxRqd) {
			bfr.append("<snx>");
			bfr.append(inXml);
			bfr.append("</snx>");
		} else {
			bfr.append(inXml);
		}

		InputStream is = new ByteArrayInputStream(bfr.toString().getBytes());
		try {
			SAXBuilder builder = new SAXBuilder();
			Document doc = builder.build(is);
			importSnx(doc, inUserContext);
		} catch (Exception e) {
			// A failure in parsing and a failure in importSnx are both caught here and rethrown as
			// a BizFailure that carries the exception text.
			throw BizFailure.create("could not build JDOM Tree from file content: " + e);
		} finally {
			// The stream is closed on every path, and an error while closing is ignored.
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}


}
