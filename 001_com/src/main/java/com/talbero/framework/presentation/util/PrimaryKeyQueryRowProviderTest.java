package com.talbero.framework.presentation.util;

import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.model.ZInMemorySortQueryTableModel;
import com.talbero.framework.zk.model.ZMutableValueHolderTableModel;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.commons.lang.ArrayUtils;

/**
 * Collection of test cases for {@link PrimaryKeyQueryRowProvider}.
 */
public class PrimaryKeyQueryRowProviderTest extends UlcContextSaTestBase {

  /**
   * Basic constructor which takes a name for the test. The name is primarily
   * used for debugging tests.
   *
   * @param inName name of the test.
   */
  public PrimaryKeyQueryRowProviderTest(String inName) {
    super(inName);

  }

  /**
   * Verify the rows returned by a PrimaryKeyQueryRowProvider, with all query fields and with a restricted field list.
   */
  public void testGetRows() {

    // Obtain access to the required environment objects for configuring the test scenario.
    UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();
    // The bean name must match the context definition. The cast fails if that bean is not a
    // CrudBizDelegate.
    CrudBizDelegate crudDelegate = ((CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate"));

    // Configure domain query for user (BaseUser) instances, specifying a few basic query fields.
    DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
    domainQuery.addDqField(SecurityField.BUSER_FIRST_NAME);
    domainQuery.addDqField(SecurityField.BUSER_LAST_NAME);
    domainQuery.addDqField(SecurityField.BUSER_PASSWORD);
    domainQuery.addDqField(SecurityField.BUSER_E_MAIL);
    domainQuery.addDqField(SecurityField.BUSER_PAGER);
    domainQuery.addDqField(SecurityField.BUSER_CREATOR);
    // The like pattern limits the query to users whose uid starts with "a". The three-row
    // assertion needs enough such users in the test data.
    domainQuery.addDqPredicate(PredicateFactory.like(SecurityField.BUSER_UID, "a%"));

    // Activate the Row Store.
    PrimaryKeyQueryRowProvider rowProvider = new PrimaryKeyQueryRowProvider(domainQuery, crudDelegate, ulcRequestContext);
    rowProvider.initializeIfNeeded();

    // Get some rows with an implicit call to ensure load of rows to the in-memory row store.
    List rows = rowProvider.getRows(1, 3);
    assertEquals(3, rows.size());

    // Examine the second row in the results.
    ValueHolder baseUserRow = (ValueHolder) rows.get(1);
    Object lastName = baseUserRow.getFieldValue(SecurityField.BUSER_LAST_NAME);
    Object firstName = baseUserRow.getFieldValue(SecurityField.BUSER_FIRST_NAME);
    Object password = baseUserRow.getFieldValue(SecurityField.BUSER_PASSWORD);
    Object accountCreator = baseUserRow.getFieldValue(SecurityField.BUSER_CREATOR);
    assertNotNull(lastName);
    assertNotNull(firstName);
    assertNotNull(password);
    assertNotNull(accountCreator);

    // Make another attempt to get rows but filter out all fields except the two specified.
    MetafieldIdList askedForFields = new MetafieldIdList(SecurityField.BUSER_FIRST_NAME, SecurityField.BUSER_PASSWORD);
    rows = rowProvider.getRows(1, 3, askedForFields);
    assertEquals(3, rows.size());

    // Examine the second row in the results, expecting only two fields to be set.
    baseUserRow = (ValueHolder) rows.get(1);
    // The variables are reused from above: lastName now holds the first-name value and
    // accountCreator the password value.
    lastName = baseUserRow.getFieldValue(SecurityField.BUSER_FIRST_NAME);
    accountCreator = baseUserRow.getFieldValue(SecurityField.BUSER_PASSWORD);
    assertNotNull(lastName);
    assertNotNull(accountCreator);
    // Last name was in the query, so its absence shows the field filter was applied. BUSER_CHANGED
    // was never added to the query, so it is absent either way.
    assertEquals(false, baseUserRow.isFieldPresent(SecurityField.BUSER_LAST_NAME));
    assertEquals(false, baseUserRow.isFieldPresent(SecurityField.BUSER_CHANGED));
  }


  /**
   * Tests that fields set as mandatory on the provider are included in the loaded rows.
   */
  public void testMandatoryQueryFields() {

    // Obtain access to the required environment objects for configuring the test scenario.
    UlcRequestContext ulcRequestContext = (UlcRequestContext) getRequestContext();
    CrudBizDelegate crudDelegate = ((CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate"));

    // Configure domain query for user (BaseUser) instances, with a two fields included in the query.
    DomainQuery domainQuery = QueryUtils.createDomainQuery("BaseUser");
    MetafieldIdList queryFields = new MetafieldIdList();
    queryFields.add(SecurityField.BUSER_LAST_NAME);
    queryFields.add(SecurityField.BUSER_FIRST_NAME);
    // setMetafieldIds gives the query exactly these two fields, so password and created are
    // expected to be absent until password is made mandatory.
    domainQuery.setMetafieldIds(queryFields);
    // Instantiate and initialize the provider.
    PrimaryKeyQueryRowProvider rowProvider = new PrimaryKeyQueryRowProvider(domainQuery, crudDelegate, ulcRequestContext);
    rowProvider.initializeIfNeeded();

    // Get some rows with an implicit call to ensure load of rows to the in-memory row store.
    List rows = rowProvider.getRows(1, 3);
    assertEquals(3, rows.size());

    // Examine the second row from the results, validating only the fields specified in the query are present.
    ValueHolder baseUserRow = (ValueHolder) rows.get(1);
    assertEquals(true, baseUserRow.isFieldPresent(SecurityField.BUSER_LAST_NAME));
    assertEquals(true, baseUserRow.isFieldPresent(SecurityField.BUSER_FIRST_NAME));
    assertEquals(false, baseUserRow.isFieldPresent(SecurityField.BUSER_PASSWORD));
    assertEquals(false, baseUserRow.isFieldPresent(SecurityField.BUSER_CREATED));

    // The provider is reset and initialized again so that the following getRows loads its rows
    // after the mandatory fields are set. The password assertion further down depends on this
    // order.
    rowProvider.reset();
    // Set up some mandatory query fields.
    MetafieldIdList mandatoryQueryFields = new MetafieldIdList();
    mandatoryQueryFields.add(SecurityField.BUSER_PASSWORD);
    // Password is not in the query's field list. It should appear in the rows only because it is
    // mandatory on the provider.
    rowProvider.setMandatoryFields(mandatoryQueryFields);

    rowProvider.initializeIfNeeded();

    rows = rowProvider.getRows(1, 3);
    assertEquals(3, rows.size());

    // Examine the second row from the results, now validating that the password field is present in the found row value holders.
    baseUserRow = (ValueHolder) rows.get(1);
    assertEquals(true, baseUserRow.isFieldPresent(SecurityField.BUSER_LAST_NAME));
    assertEquals(true, baseUserRow.isFieldPresent(SecurityField.BUSER_FIRST_NAME));
    assertEquals("should be included since it is set as a mandatory query field", true, baseUserRow.isFieldPresent(SecurityField.BUSER_PASSWORD));
    assertEquals(false, baseUserRow.isFieldPresent(SecurityField.BUSER_CREATED));
  }


  /**
   * Verify the method of this class which takes a primary keys array,
   * to add to primary keys container, adds provided keys at the correct array index arriving at a single container array of primary keys to inspect.
   */
  public void testAddPrimaryKeys() {

    // Arrange for a starting container array which is not empty.
    Serializable[] currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    Serializable[] newKeys;

    // First we will do the no-brainer operations.
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 3, new Serializable[]{"x", "y", "z"});
    // ArrayUtils.isEquals compares array contents element by element, not identity, so these
    // checks hold whether or not a new array is returned. A failure reports only true/false, not
    // the arrays.
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "x", "y", "z", "d", "e"}, newKeys));

    currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 0, new Serializable[]{"x", "y", "z"});
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"x", "y", "z", "a", "b", "c", "d", "e"}, newKeys));

    currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 5, new Serializable[]{"x", "y", "z"});
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e", "x", "y", "z"}, newKeys));

    // Now we will perform operations which have a 'no' effect, at least in terms of unchanged data.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    // Inserting an empty array at any valid position leaves the contents unchanged.
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 3, new Serializable[0]);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e"}, newKeys));

    currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 0, new Serializable[0]);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e"}, newKeys));

    currentKeys = new Serializable[]{"a", "b", "c", "d", "e"};
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 5, new Serializable[0]);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e"}, newKeys));

    // Now for something a little more fun, we'll add some keys to an empty keys container.
    currentKeys = new Serializable[0];
    newKeys = PrimaryKeyQueryRowProvider.addPrimaryKeys(currentKeys, 0, new Serializable[]{"x", "y", "z"});
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"x", "y", "z"}, newKeys));
  }


  /**
   * Verify the method of this class which takes a primary keys array,
   * take2Remove, and an offset relative to the beginning of the keys array, returning the key container without the specified keys.
   */
  public void testRemovePrimaryKeys() {

    // Arrange for a starting container array which is not empty.
    Serializable[] currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    Serializable[] newKeys;

    // Try removing a few somehwere along.
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 4, 2);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "g"}, newKeys));

    // Try removing near the end fo the container.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    // Position 6 with count 1 removes only the last key.
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 6, 1);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e", "f"}, newKeys));

    // Try removing at the start of the container.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 0, 3);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"d", "e", "f", "g"}, newKeys));

    // Remove the whole container, resulting in an empty object.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    // A count equal to the array length at position 0 removes every key and yields an empty array.
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 0, 7);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{}, newKeys));

    // Now we will perform operations which have a 'no' effect, at least in terms of unchanged data.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 4, 0);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e", "f", "g"}, newKeys));

    // Try specifying position and take2Remove both 0, resulting in no changes.
    currentKeys = new Serializable[]{"a", "b", "c", "d", "e", "f", "g"};
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 0, 0);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{"a", "b", "c", "d", "e", "f", "g"}, newKeys));

    // Finally, test the emtpy set.
    currentKeys = new Serializable[]{};
    // An empty array with position 0 and count 0 must come back empty rather than fail.
    newKeys = PrimaryKeyQueryRowProvider.removePrimaryKeys(currentKeys, 0, 0);
    assertEquals(true, ArrayUtils.isEquals(new Serializable[]{}, newKeys));
  }

  public void testZInMemorySortQueryTableModel() {
    ValueObject vh1 = new ValueObject("BaseUser");
    vh1.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName1");
    vh1.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName1");
    vh1.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd1");
    ValueObject vh2 = new ValueObject("BaseUser");
    vh2.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName2");
    vh2.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName2");
    vh2.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd2");
    ValueObject vh3 = new ValueObject("BaseUser");
    vh3.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName3");
    vh3.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName3");
    vh3.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd3");
    ValueObject vh4 = new ValueObject("BaseUser");
    vh4.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName4");
    vh4.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName4");
    vh4.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd4");
    // vh4A has the same last name and password as vh4 and differs only in first name. The refresh
    // has to leave vh4A, not vh4, at index 2 of the target.
    ValueObject vh4A = new ValueObject("BaseUser");
    vh4A.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName4");
    vh4A.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName4_a");
    vh4A.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd4");
    ValueObject vh5 = new ValueObject("BaseUser");
    vh5.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName5");
    vh5.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName5");
    vh5.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd5");
    List<ValueHolder> list1 = new ArrayList<ValueHolder>();
    list1.add(vh1);
    list1.add(vh2);
    list1.add(vh4);
    list1.add(vh5);
    List<ValueHolder> list2 = new ArrayList<ValueHolder>();
    list2.add(vh1);
    list2.add(vh3);
    list2.add(vh4A);
    list2.add(vh5);


    RequestContext requestContext =getRequestContext();
    FormProvider fp = requestContext.getFormProvider();
    // The test depends on the BASE_USERS table variform being available in the test context. Its
    // viewable fields become the model columns.
    TableVariform table = fp.findTable(requestContext, "BASE_USERS", null);
    assertNotNull(table);
    MetafieldIdList fields = table.getViewableFields(requestContext);
    ISharedUiTableManager sharedUiTableManager = new ShareUiManagerMock();

    DomainQuery dq = QueryUtils.createDomainQuery("BaseUser");

    // Both models share the same query, fields, table and manager, so only their row contents
    // differ.
    ZInMemorySortQueryTableModel<ValueHolder> model1 = new ZInMemorySortQueryTableModel<ValueHolder>(dq, fields, table, sharedUiTableManager);
    ZInMemorySortQueryTableModel<ValueHolder> model2 = new ZInMemorySortQueryTableModel<ValueHolder>(dq, fields, table, sharedUiTableManager);

    model1.clear();
    model1.addAll(list1);
    model2.clear();
    model2.addAll(list2);
    // Copies the content of model2 into model1, as the assertions below show: model1 ends up
    // holding vh1, vh3, vh4A and vh5, so the first argument is the source and the second the
    // target. Both lists hold four rows, so the size check alone would pass even without a
    // refresh; only the element checks show that vh2 and vh4 were replaced.
    InMemoryQueryTableModelUtil.refresh(model2, model1);
    assertEquals("Refreshed size is not correct", model1.getSize(), model2.getSize());
    assertEquals("Refreshed element 0 is not correct", model1.get(0), vh1);
    assertEquals("Refreshed element 1 is not correct", model1.get(1), vh3);
    assertEquals("Refreshed element 2 is not correct", model1.get(2), vh4A);
    assertEquals("Refreshed element 3 is not correct", model1.get(3), vh5);
  }


  public void testZMutableValueHolderTableModel() {
    List<ValueHolder> list1 = new ArrayList<ValueHolder>();
    ValueObject vh1 = new ValueObject("BaseUser");
    vh1.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName1");
    vh1.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName1");
    vh1.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd1");
    ValueObject vh2 = new ValueObject("BaseUser");
    vh2.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName2");
    vh2.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName2");
    vh2.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd2");
    ValueObject vh3 = new ValueObject("BaseUser");
    vh3.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName3");
    vh3.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName3");
    vh3.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd3");
    ValueObject vh4 = new ValueObject("BaseUser");
    vh4.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName4");
    vh4.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName4");
    vh4.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd4");
    ValueObject vh4A = new ValueObject("BaseUser");
    vh4A.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName4");
    vh4A.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName4_a");
    vh4A.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd4");
    ValueObject vh5 = new ValueObject("BaseUser");
    vh5.setFieldValue(SecurityField.BUSER_LAST_NAME, "LastName5");
    vh5.setFieldValue(SecurityField.BUSER_FIRST_NAME, "FirstName5");
    vh5.setFieldValue(SecurityField.BUSER_PASSWORD, "pwd5");

    list1.add(vh1);
    list1.add(vh2);
    list1.add(vh4);
    list1.add(vh5);


    RequestContext requestContext = getRequestContext();
    FormProvider fp = requestContext.getFormProvider();
    TableVariform table = fp.findTable(requestContext, "BASE_USERS", null);
    ISharedUiTableManager sharedUiTableManager = new ShareUiManagerMock();

    // The model is built from list1, so its size must equal the four rows added to that list.
    ZMutableValueHolderTableModel<ValueHolder> model = new ZMutableValueHolderTableModel<ValueHolder>("variformId", list1, table, sharedUiTableManager, null, null);
    assertEquals("Refreshed size is not correct", model.getSize(), 4);
  }

  /**
   * Supplies the default shared table manager behaviour to the table models. As a non-static inner
   * class, each instance keeps a reference to the enclosing test.
   */
  class ShareUiManagerMock extends DefaultSharedUiTableManager {

  }

  /**
   * Collects all tests of this class.
   *
   * @return collection of tests from this class.
   */
  public static Test suite() {
    // The JUnit 3 TestSuite picks up every public test method of this class by reflection.
    TestSuite suite = new TestSuite(PrimaryKeyQueryRowProviderTest.class);
    return suite;
  }

  /**
   * Run tests in this class from CLI.
   *
   * @param inArgs CLI arguments, which are ignored.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }
}
