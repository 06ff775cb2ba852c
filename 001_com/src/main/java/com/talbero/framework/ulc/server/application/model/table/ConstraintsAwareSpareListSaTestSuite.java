/*
 * Tests ConstraintsAwareSparseList with JUnit 3 against a live request context. Each test builds a
 * PrimaryKeyQueryRowProvider over the "BaseUser" entity with the context's "crudBizDelegate" bean,
 * initializes it, and wraps it in a sparse list created with the argument 100. The first test
 * checks that adding a field constraint makes the same row come back carrying that field while
 * keeping identical key objects. The second checks that constraints start as null, that adding a
 * duplicate leaves a single entry, and that removing the last one returns them to null.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.table.ConstraintsAwareSparseList;
import com.talbero.framework.presentation.util.PrimaryKeyQueryRowProvider;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.security.SecurityField;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Tests ConstraintsAwareSparseList.
 */
public class ConstraintsAwareSpareListSaTestSuite extends UlcContextSaTestBase
{

	public ConstraintsAwareSpareListSaTestSuite(String inName)
	{
		super(inName);
	}

	public void testConstraintsAwareSparseList()
	{
		UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();
		CrudBizDelegate crudDelegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
		DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
		PrimaryKeyQueryRowProvider rowProvider = new PrimaryKeyQueryRowProvider(domainQuery, crudDelegate, ulcRequestContext);
		// The provider is initialized before the sparse list is built, as in the other test.
		rowProvider.initializeIfNeeded();
		MetafieldIdList initialConstraints = new MetafieldIdList(new MetafieldId[]{SecurityField.BUSER_FIRST_NAME});
		// Only the first name is requested at first, so password is expected to be absent from the
		// first fetch of row 0.
		ConstraintsAwareSparseList sparseList = new ConstraintsAwareSparseList(rowProvider, 100, initialConstraints);
		ValueHolder values =  (ValueHolder) sparseList.get(0);
		assert (values != null);
		assertNotNull(values.getFieldValue(SecurityField.BUSER_FIRST_NAME));
		assertEquals(false, values.isFieldPresent(SecurityField.BUSER_PASSWORD));

        // After password is added as a constraint, the next get(0) must return a row that also
        // carries it.
        sparseList.addConstraint(SecurityField.BUSER_PASSWORD);

		ValueHolder  newValues = (ValueHolder) sparseList.get(0);
		assertNotNull(newValues);
		assertNotNull(newValues.getFieldValue(SecurityField.BUSER_FIRST_NAME));
		assertNotNull(newValues.getFieldValue(SecurityField.BUSER_PASSWORD));
		// assertSame checks that the refetched row carries the very same key objects, not just
		// equal ones.
		assertSame(newValues.getEntityPrimaryKey(), values.getEntityPrimaryKey());
		assertSame(newValues.getFieldValue(MetafieldId.PRIMARY_KEY), values.getFieldValue(MetafieldId.PRIMARY_KEY));
		assertSame(newValues.getFieldValue(SecurityField.BUSER_GKEY), values.getFieldValue(SecurityField.BUSER_GKEY));
	}

	public void testAddRemoveConstraints()
	{
		UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();
		CrudBizDelegate crudDelegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
		DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
		// Five fields are put straight into the query; with no constraints, each of them is
		// expected on the fetched row.
		domainQuery.addDqField(SecurityField.BUSER_FIRST_NAME);
		domainQuery.addDqField(SecurityField.BUSER_LAST_NAME);
		domainQuery.addDqField(SecurityField.BUSER_PASSWORD);
		domainQuery.addDqField(SecurityField.BUSER_E_MAIL);
		domainQuery.addDqField(SecurityField.BUSER_PAGER);
		PrimaryKeyQueryRowProvider rowProvider = new PrimaryKeyQueryRowProvider(domainQuery, crudDelegate, ulcRequestContext);
		rowProvider.initializeIfNeeded();
		ConstraintsAwareSparseList sparseList = new ConstraintsAwareSparseList(rowProvider, 100);

		// A list built without constraints reports null, not an empty list.
		assertNull("default constraints are null", sparseList.getConstraints());

	    ValueHolder values = (ValueHolder) sparseList.get(0);
		assert (values != null);
		assertEquals(true, values.isFieldPresent(SecurityField.BUSER_FIRST_NAME));
		assertEquals(true, values.isFieldPresent(SecurityField.BUSER_LAST_NAME));
		assertEquals(true, values.isFieldPresent(SecurityField.BUSER_PASSWORD));
		assertEquals(true, values.isFieldPresent(SecurityField.BUSER_E_MAIL));
		assertEquals(true, values.isFieldPresent(SecurityField.BUSER_PAGER));

		 // Comments is not one of the query's fields, and it becomes the only constraint.
		 sparseList.addConstraint(SecurityField.BUSER_COMMENTS);
		MetafieldIdList constraints = sparseList.getConstraints();
		assertEquals(1, constraints.getSize());
		assertEquals(true, constraints.contains(SecurityField.BUSER_COMMENTS));

		//add another constraint
		//do nothing, a constraint already exists
		sparseList.addConstraint(SecurityField.BUSER_COMMENTS);
		// Adding the same field a second time still leaves exactly one constraint.
		constraints = sparseList.getConstraints();
		assert (constraints != null);
		assertEquals(1, constraints.getSize());
		assertEquals(true, constraints.contains(SecurityField.BUSER_COMMENTS));

		//remove constraint
		sparseList.removeConstraint(SecurityField.BUSER_COMMENTS);
		// Removing the only constraint brings back null, matching the initial state.
		assertNull("empty constraints are null", sparseList.getConstraints());
	}

	/**
	 * Private and used only by main to run the tests through the text runner.
	 */
	private static Test suite()
	{
		return new TestSuite(ConstraintsAwareSpareListSaTestSuite .class);
	}

	public static void main(String[] inArgs)
	{
		TestRunner.run(suite());
	}

}
