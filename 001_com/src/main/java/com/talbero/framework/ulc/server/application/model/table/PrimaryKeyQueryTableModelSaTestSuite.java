/*
 * Runs stand-alone JUnit 3 tests of PrimaryKeyQueryTableModel inside a ULC request context against
 * live data. They cover full-row loading beyond the visible fields, lazy addition of a column to
 * the sparse cache, and routing of query failures to handleException. The tests assume the
 * BaseUser table holds rows, more than ten for the lazy-loading test, and that RefCountry holds at
 * least one. The two failure tests override handleException in an anonymous subclass and record
 * the exception in a one-element array, which the inner class can write through its final
 * reference.
 */
package com.talbero.framework.ulc.server.application.model.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.security.SecurityField;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class PrimaryKeyQueryTableModelSaTestSuite extends UlcContextSaTestBase
{

	public PrimaryKeyQueryTableModelSaTestSuite(String inName)
	{
		super(inName);
	}

	/**
	 * Test that the complete values of a row contain all query fields, not only the visible ones.
	 */
	public void testGetCompleteValues() {
		// The query fetches three fields but only last name is viewable, so the loaded fields
		// default to last name alone.
		DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
		MetafieldId[] metafieldIds = new MetafieldId[] {
				SecurityField.BUSER_LAST_NAME, SecurityField.BUSER_FIRST_NAME,
				SecurityField.BUSER_PASSWORD
		};
		dq.setMetafieldIds(new MetafieldIdList(metafieldIds));
		final MetafieldId[] visibleFields = new MetafieldId[] {
				SecurityField.BUSER_LAST_NAME
		};
		// The table definition is passed as null.
		PrimaryKeyQueryTableModel model = new PrimaryKeyQueryTableModel(dq, new MetafieldIdList(visibleFields),
		                                                                null);

		int count = model.getRowCount();

		//
		// First ensure we have at least one row to test
		//
		assertEquals(true, count > 0);

		// Row 0 must carry first name and password too, as getCompleteValues uses every query
		// field, not the loaded ones.
		ValueHolder vh = model.getCompleteValues(0);
		Object ln = vh.getFieldValue(SecurityField.BUSER_LAST_NAME);
		Object fn = vh.getFieldValue(SecurityField.BUSER_FIRST_NAME);
		Object pwd = vh.getFieldValue(SecurityField.BUSER_PASSWORD);
		assertNotNull(ln);
		assertNotNull(fn);
		assertNotNull(pwd);
	}


	/**
	 * Test the lazy column loading
	 */
	public void testLazyColumnLoading() {

		// The query holds only last name, while the table shows three columns and initially loads
		// two, so query, viewable and loaded fields all differ.
		MetafieldIdList queryFields = new MetafieldIdList(new MetafieldId[]{SecurityField.BUSER_LAST_NAME});
		MetafieldIdList viewableFields = new MetafieldIdList(SecurityField.BUSER_LAST_NAME, SecurityField.BUSER_FIRST_NAME, SecurityField.BUSER_E_MAIL);
		MetafieldIdList initialLoadedFields = new MetafieldIdList(SecurityField.BUSER_LAST_NAME, SecurityField.BUSER_FIRST_NAME);

		DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");
		dq.setMetafieldIds(queryFields);

		PrimaryKeyQueryTableModel model = new PrimaryKeyQueryTableModel(dq, viewableFields, initialLoadedFields, null);

		//
		// First ensure we have enough rows to test
		//
		int count = model.getRowCount();
		// Row 5 must exist for the reads below.
		assertEquals(true, count > 10);

		ValueHolder vh = model.getValues(0);
		assertNotNull(vh.getFieldValue(SecurityField.BUSER_LAST_NAME));
		assertNotNull(vh.getFieldValue(SecurityField.BUSER_FIRST_NAME));
		// E-mail is viewable but not a loaded constraint, so the field is absent rather than
		// merely null.
		assertEquals(false, vh.isFieldPresent(SecurityField.BUSER_E_MAIL));

		// Reading an e-mail cell adds it to the constraints and clears the cache, so row 5 is
		// reloaded with e-mail present.
		model.getValueAt(0, model.getColumnIndex(SecurityField.BUSER_E_MAIL)); //Trigger the later loading of data into cache
		vh = model.getValues(5);
		assertNotNull(vh.getFieldValue(SecurityField.BUSER_LAST_NAME));
		assertNotNull(vh.getFieldValue(SecurityField.BUSER_FIRST_NAME));
		assertEquals(true, vh.isFieldPresent(SecurityField.BUSER_E_MAIL));

		// getCompleteValues uses the provider's query fields, here last name only, so first name
		// and e-mail are absent even though the cache holds them.
		vh = model.getCompleteValues(3);
		assertNotNull(vh.getFieldValue(SecurityField.BUSER_LAST_NAME));
		assertEquals(false, vh.isFieldPresent(SecurityField.BUSER_FIRST_NAME));
		assertEquals(false, vh.isFieldPresent(SecurityField.BUSER_E_MAIL));
	}

	public void testHandleExceptionDuringPrimaryKeyLookup()
	{
		final MessageCollectorWrapperException[] triggeredException = {null};

		final String dummyEntityName = "unknownEntity";
		final MetafieldIdList dummyFields = new MetafieldIdList();
		// An entity name with no such entity makes the primary key lookup fail.
		final DomainQueryImpl query = new DomainQueryImpl(dummyEntityName);
		query.addDqFields(dummyFields);

		final PrimaryKeyQueryTableModel tableModel = new PrimaryKeyQueryTableModel(query, dummyFields, null) {
			@Override
			protected void handleException(final MessageCollectorWrapperException inMcwe)
			{
				triggeredException[0] = inMcwe;
			}
		};

		// The failure reaches handleException and the table reports zero rows.
		assertEquals(0, tableModel.getRowCount());
		assertNotNull(triggeredException[0]);
	}

	public void testHandleExceptionDuringValuesLookup()
	{
		final MessageCollectorWrapperException[] triggeredException = {null};

		final String validEntityName = "RefCountry";
		final MetafieldIdList unknownFields = new MetafieldIdList();
		unknownFields.add(SecurityField.ROLE_SEC_NAME);
		// The entity is valid but the field belongs to the security role, so keys load while value
		// loading fails.
		final DomainQueryImpl query = new DomainQueryImpl(validEntityName);
		query.addDqFields(unknownFields);

		final PrimaryKeyQueryTableModel tableModel = new PrimaryKeyQueryTableModel(query, unknownFields, null) {
			@Override
			protected void handleException(final MessageCollectorWrapperException inMcwe)
			{
				triggeredException[0] = inMcwe;
			}
		};

		final int rowCount = tableModel.getRowCount();
		assertEquals(true, rowCount > 0);
		// Unloadable cells show the "#unavailable#" placeholder, checked at the first and the last
		// row.
		assertEquals("#unavailable#", tableModel.getValueAt(0, 0));
		assertEquals("#unavailable#", tableModel.getValueAt(rowCount - 1, 0));
		assertNotNull(triggeredException[0]);
	}

	/**
	 * Create the test suite.
	 *
	 * @return test suite
	 */
	public static Test suite()
	{
		return new TestSuite(PrimaryKeyQueryTableModelSaTestSuite.class);
	}

	/**
	 * Main entry point for executing the test in stand alone mode.
	 *
	 * @param args commandline args
	 */
	public static void main(final String[] args)
	{
		TestRunner.run(suite());
	}

}
