package com.talbero.framework.metafields.provider;

import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldDictionaryImpl;
import com.talbero.framework.metafields.MetafieldEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValidationDataType;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizViolation;

import java.util.Locale;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * A set of tests for MetafieldDictionary
 *
 */
public final class MetafieldDictionarySaTestCase extends BaseTestCase {

    public static final int MAX_ADDNEWDEFS_COUNTLOW = 101;
    public static final int MAX_ADDMERGEDEFS_COUNTLOW = 23;
    public static final int MAX_ADDNEWDEFS_COUNTHI = 60000;
    public static final int MAX_ADDMERGEDEFS_COUNTHI = 4670;

    public static final String TESTDATA_ID = "testdef-id";
    public static final MetafieldId TESTDATA_METAFIELD_ID = MetafieldIdFactory.valueOf(TESTDATA_ID);
    public static final String TESTDATA_TABLEID = "testtable-id";
    public static final int TESTDATA_INTVAL8 = 8;
    public static final int TESTDATA_INTVAL16 = 16;
    public static final int TESTDATA_INTVAL32 = 32;
    public static final String TESTDATA_PATTERN = "(S)*";

    public static final String FAILED_MSG = "MfDi Test Failed";
    public static final String CONSTRUCTOR_MSG = "MfDi Test Case";
    public static final String INVALID_TESTDATA_ERRMSG = "Invalid test data, not meaningful to run the test.";

    public static final String INVALID_TESTDATA_XML_ROOTELM = "invalid-root-elm";

    private MetafieldDictionary _dictionary = null;

    /**
     * Constructs the test case.
     *
     * @param inName - name
     */
    public MetafieldDictionarySaTestCase(String inName) {
        super(inName);
    }

    /**
     * Constructs the test case.
     */
    public MetafieldDictionarySaTestCase() {
        super(CONSTRUCTOR_MSG);
    }

    /**
     * Sets up the test framework.
     * All initialization before each test case
     */
    @Override
    protected void setUp() throws Exception {
        // A fresh dictionary before every test keeps definitions from one test out of the next.
        super.setUp();
        _dictionary = new MetafieldDictionaryImpl();

    }

    /**
     * Tear down the test framework.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    protected void clearMfDi() {
    }

    /**
     * Compares for equality with the expected flag, so the same helper asserts both presence and
     * absence.
     */
    protected void assertFieldDefined(String inId, boolean inExpdResult) {
        boolean result = _dictionary.isFieldDefined(MetafieldIdFactory.valueOf(inId));
        assertTrue(FAILED_MSG, (result == inExpdResult));
    }

    /*
     * Assumption:
     * All test data is prepared assuming that the validation method properly works.
     *
     * Results of calls to validation method 'assumed' are not asserted for expected
     * outcome. If the assumption proved true, result should be same as expected, for
     * all test data. Hence it maybe looked at being redundant and costly, if checked.
     */

    /**
     * helper method - asserts that the attribute value of an attribute name
     * is as expected.
     *
     * @param inDefElm      - XML Element for field/metafiled definition
     * @param inAttrName    - attribute whose value needs to be asserted
     * @param inAttrVal     - attribute value expected for the attribute
     */
    protected void assertAttrValue(Element inDefElm, String inAttrName, String inAttrVal) {

        // fail throws, so a null element never reaches the attribute lookup below.
        if (inDefElm == null) {
            fail(INVALID_TESTDATA_ERRMSG);
        }

        String mergeAttrValue = inDefElm.getAttributeValue(inAttrName);

        // The attribute must match exactly; "yes" and "no" are the only merge values built here.
        if (mergeAttrValue.compareTo(inAttrVal) != 0) {
            fail(INVALID_TESTDATA_ERRMSG);
        }
    }

    /*
     * helper methods for test cases
     */

    protected Element createRootElement(Element inAddElm) {

        // The reader accepts only a root named "metafields"; see the not-well-formed test for the
        // rejected case.
        final Element rootElm = new Element("metafields");
        if (inAddElm != null) {
            rootElm.addContent(inAddElm);
        }

        // sanity check - root elm name

        String rootElmName = rootElm.getName();
        assertTrue(FAILED_MSG, (rootElmName.compareTo("metafields") == 0));

        return rootElm;
    }

    protected Element createFieldElement(String inFieldId) {

        final Element fieldElm = new Element("field");
        addAttrToElm(fieldElm, "id", inFieldId);

        return fieldElm;
    }

    protected Element createMetafieldElement(String inMetafieldId) {

        final Element metafieldElm = new Element("metafield");
        addAttrToElm(metafieldElm, "id", inMetafieldId);

        return metafieldElm;
    }

    protected static void addTextElmToElm(Element inDefElm, String inAddElmName, String inAddElmText) {

        if (inDefElm == null) {
            return;
        }

        Element xmlTmpElm = new Element(inAddElmName);
        // A null text leaves the child element empty rather than skipping it.
        if (inAddElmText != null) {
            xmlTmpElm.setText(inAddElmText);
        }
        inDefElm.addContent(xmlTmpElm);
    }

    protected static void addAttrToElm(Element inDefElm, String inAddAttrName, String inAddAttrVal) {

        Attribute xmlTmpAttr = new Attribute(inAddAttrName, inAddAttrVal);
        // Setting an attribute whose name already exists on the element replaces the earlier
        // value.
        inDefElm.setAttribute(xmlTmpAttr);
    }

    protected boolean addMetafieldToRootElm(Element inOutRootElm, Element inAddElm) {

        // A null definition, as returned for an empty id, makes this return false, and the
        // callers' assertTrue then fails.
        if ((inOutRootElm == null) || (inAddElm == null)) {
            return false;
        }

        inOutRootElm.addContent(inAddElm);

        // sanity check - root elm name
        String rootElmName = inOutRootElm.getName();
        assertTrue(FAILED_MSG, (rootElmName.compareTo("metafields") == 0));

        return true;
    }

    /**
     * Helper method.
     * inMetafieldElm must not be null, and must support sub element addition
     * validation element is inserted in the mf element under validation subelement.
     */
    protected Element addValidationElmToMetafieldElm(Element inMetafieldElm) {

        if (inMetafieldElm == null) {
            return null;
        }

        Element validationElm = new Element("validation");
        inMetafieldElm.addContent(validationElm);

        return validationElm;
    }

    /**
     * Helper method.
     * inMetafieldElm must not be null, and must support sub element addition
     * validation element is inserted in the mf element under validation subelement.
     * A default sub element of 'required' type is added to the validation element.
     * Returns the validation element.
     */
    protected Element addValidationRequiredElmToMetafieldElm(Element inMetafieldElm) {
        if (inMetafieldElm == null) {
            return null;
        }

        Element validationElm = new Element("validation");
        // The returned element is the validation element, so later sub elements become siblings of
        // "required".
        Element validationRequiredElm = new Element("required");

        validationElm.addContent(validationRequiredElm);
        inMetafieldElm.addContent(validationElm);


        return validationElm;
    }

    protected boolean addSubElmWithText(Element inValidationElm, String inAddElmName, String inAddElmText) {

        // A null or empty name adds nothing. When a name is given, inValidationElm must be
        // non-null.
        if ((inAddElmName != null) && (inAddElmName.length() > 0)) {
            Element subElm = new Element(inAddElmName);
            subElm.setText(inAddElmText);
            inValidationElm.addContent(subElm);
        }
        // Always true, whether or not an element was added.
        return true;
    }

    /**
     * Helper to build a field definition.
     *
     * @param inFieldId            - XML attribute value for field id
     * @param inMergeAttrExplicit  - if 'merge' attribute to be explicitly specified
     * @param inMergeAttrValue     - value of 'merge' attribute
     *
     * @return an XML Element for field definition
     */
    protected Element buildTestFieldDef(String inFieldId, boolean inMergeAttrExplicit, boolean inMergeAttrValue) {

        Element fieldElm = null;

        // A null or empty id yields null and no element is built.
        if ((inFieldId != null) && (inFieldId.length() > 0)) {
            // create field
            fieldElm = createFieldElement(inFieldId);

            // set merge
            if (inMergeAttrExplicit) {
                if (inMergeAttrValue) {
                    addAttrToElm(fieldElm, "merge", "yes");
                } else {
                    addAttrToElm(fieldElm, "merge", "no");
                }
            }

            addAttrToElm(fieldElm, "entity-name", TESTDATA_TABLEID);
            addTextElmToElm(fieldElm, "db-type", "integer");
            addTextElmToElm(fieldElm, "java-class", "java.util.Date");

        }
        else {
            return null;
        }
        return fieldElm;
    }

    /**
     * Helper to build a metafield definition
     * @param inMetafieldId         - XML attribute value for metafield id
     * @param inAddValidationElm    - whether to add explicit validation element(s)
     * @param inAddValidationSubElms - whether to add sub elements for validation (element is but implied to be added)
     *
     * @return an XML Element for metafield definition
     */
    protected Element buildTestMetafieldDef(String inMetafieldId, boolean inAddValidationElm, boolean inAddValidationSubElms) {

        Element metafieldElm = null;

        if ((inMetafieldId != null) && (inMetafieldId.length() > 0)) {
            // create metafield elm
            metafieldElm = createMetafieldElement(inMetafieldId);
            if (!inAddValidationElm) {
                return metafieldElm;
            }

            // The "required" marker is added whenever validation is requested, even without the
            // sub elements below.
            Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);
            if (!inAddValidationSubElms) {
                return metafieldElm;
            }

            // These values line up with TESTDATA_INTVAL8, TESTDATA_INTVAL16 and TESTDATA_INTVAL32:
            // min-length 8, max-length 32, min-value 16, max-value 32.
            addSubElmWithText(validationElm, "data-type",
                    "int");
            addSubElmWithText(validationElm, "pattern",
                    TESTDATA_PATTERN);
            addSubElmWithText(validationElm, "min-length",
                    "8");
            addSubElmWithText(validationElm, "max-length",
                    "32");
            addSubElmWithText(validationElm, "min-value",
                    "16");
            addSubElmWithText(validationElm, "max-value",
                    "32");
        }
        else {
            return null;
        }
        return metafieldElm;
    }

    /**
     * Helper to avoid code duplication.
     * Adds specified number of field definitions as new defs and merge defs
     * to Metafield Dictionary and asserts expected result
     */
    protected void commonMergeFieldsTest(boolean inMergeAttrExplicit, boolean inMergeAttrValue,
                                         int inNoOfFieldEntriesAddNew, int inNoOfFieldEntriesAddMerge,
                                         boolean inAddDefExpdStatusForMerge) {

        boolean result = false;
        Element fieldElm = null;
        Element rootElm = null;

        clearMfDi();

        // add 'inNoOfFieldEntriesAddNew' of field definitions with id type 'testdef-id'
        rootElm = createRootElement(null);

        for (int i = 0; i < inNoOfFieldEntriesAddNew; i++) {
            // Ids are numbered from zero, for example testdef-id0 to testdef-id100 for 101
            // entries.
            fieldElm = buildTestFieldDef(TESTDATA_ID + i, false, false);
            result = addMetafieldToRootElm(rootElm, fieldElm);
            assertTrue(FAILED_MSG, result);
        }

        // The first batch carries no merge attribute and must always parse successfully.
        addFieldDefinition(rootElm, true, inNoOfFieldEntriesAddNew);

        // now add 'inNoOfFieldEntriesAddMerge' of field definitions with explicitly set field MERGE attribute
        rootElm = createRootElement(null);

        // The merge batch reuses ids testdef-id0, testdef-id1 and so on from the first batch, so
        // with 101 new and 23 merge entries every merge id repeats one already in the dictionary.
        // This makes the merge attribute decide the outcome.
        for (int i = 0; i < inNoOfFieldEntriesAddMerge; i++) {
            fieldElm = buildTestFieldDef(TESTDATA_ID + i, inMergeAttrExplicit, inMergeAttrValue);

            // sanity check
            if (inMergeAttrExplicit) {
                // Confirms the merge attribute was written as intended before the result is blamed
                // on the reader.
                if (inMergeAttrValue) {
                    assertAttrValue(fieldElm, "merge", "yes");
                } else {
                    assertAttrValue(fieldElm, "merge", "no");
                }
            }

            result = addMetafieldToRootElm(rootElm, fieldElm);
            assertTrue(FAILED_MSG, result);
        }

        // This parses into the same dictionary the first batch filled, because _dictionary is
        // created only in setUp. The expected count stays at the first batch size since no merge
        // id is new.
        addFieldDefinition(rootElm, inAddDefExpdStatusForMerge, inNoOfFieldEntriesAddNew);

        clearMfDi();

    }

    /**
     * Helper method that calls Metafield Dictionary Definitions by working as Metafield XMl Reader
     * and adding the definition to the Metafield Dictionary
     *
     * @param inRootElm - root element for Metafield XmlDocument
     * @param inExpdStatus - expected status after the addFieldDefinition op
     * @param inExpdCountOfFieldEntries - expected count of field entries after addFieldDefinition op.
     */
    protected void addFieldDefinition(Element inRootElm, boolean inExpdStatus, int inExpdCountOfFieldEntries) {

        // A new reader is built on every call, but it writes into the shared _dictionary.
        // Definitions from earlier calls in the same test stay visible.
        MetafieldDictionaryXmlReader mfReader = new MetafieldDictionaryXmlReader(_dictionary);
        boolean result = mfReader.parseRoot(inRootElm);
        // The reader reports a rejected document as a false return, not as a thrown exception.
        // Tests that expect failure pass false here.
        assertTrue(FAILED_MSG, (result == inExpdStatus));
    }


    public void testTypicalUsage() {

    }

    /**
     * Test 1 - Metafield Dictionary
     * Attempts to get the instance and asserts that it has a valid base data definition.
     */
    public void testGetInstance() {

        Element rootElm = buildTestFieldDef(TESTDATA_ID, false, false);

        rootElm = createRootElement(rootElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();

        //same for metafield
        Element metafieldElm = buildTestMetafieldDef(TESTDATA_ID, false, false);

        rootElm = createRootElement(metafieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }

    /**
     * Test 2 - Metafield Dictionary
     * Tests that adding no field and metafield def results in no valid base data definition.
     */
    public void testAddFieldsZero() {

        Element rootElm = createRootElement(null);

        clearMfDi();

        addFieldDefinition(rootElm, true, 0);

        // field not defined
        assertFieldDefined(TESTDATA_ID, false);

        // Parsing an empty root a second time must still succeed and still define nothing.
        addFieldDefinition(rootElm, true, 0);

        assertFieldDefined(TESTDATA_ID, false);

        clearMfDi();
    }

    /**
     * Test 3 - Metafield Dictionary
     * Tests that adding a single field with an explicit 'true' for the optional MERGE attr
     * results in a valid base data definition.
     */
    public void testAddOneMergeYesField() {

        final Element fieldElmWithMergeYes = buildTestFieldDef(TESTDATA_ID, true, true);
        Element rootElm = createRootElement(fieldElmWithMergeYes);

        // sanity check
        assertAttrValue(fieldElmWithMergeYes, "merge", "yes");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }

    /**
     * Test 4 - Metafield Dictionary
     * Tests that adding a single field with an explicit 'false' for the optional MERGE attr
     * results in a valid base data definition.
     */
    public void testAddOneMergeNoField() {

        final Element fieldElmWithMergeNo = buildTestFieldDef(TESTDATA_ID, true, false);

        Element rootElm = createRootElement(fieldElmWithMergeNo);

        // sanity check
        assertAttrValue(fieldElmWithMergeNo, "merge", "no");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }

    /**
     * Test 5 - Metafield Dictionary
     * Tests that adding several fields with MERGE attr not set results in a valid base data definition.
     * Also tests for a small base data size.
     */
    public void testAddFieldsSeveralNew() {

        boolean result = false;
        Element testdataField1;

        int noOfFieldEntriesAdd = MAX_ADDNEWDEFS_COUNTLOW;

        final Element rootElm = createRootElement(null);

        for (int i = 0; i < noOfFieldEntriesAdd; i++) {
            testdataField1 = buildTestFieldDef(TESTDATA_ID + i, false, false);
            result = addMetafieldToRootElm(rootElm, testdataField1);
            assertTrue(FAILED_MSG, result);
        }

        clearMfDi();

        addFieldDefinition(rootElm, true, MAX_ADDNEWDEFS_COUNTLOW);

        clearMfDi();
    }

    /**
     * Test 6 - Metafield Dictionary
     * Tests that adding several field definitions, including duplicates, with MERGE attr not set,
     * and possibly MERGE values not equal for repeated field definitions,
     * result in a valid base data definition.
     */
    public void testAddFieldsSeveralMergeImplicit() {

        boolean inMergeAttrExplicit = false;
        boolean inMergeAttrValue = false;
        int noOfFieldEntriesAddNew = MAX_ADDNEWDEFS_COUNTLOW;
        int noOfFieldEntriesAddMerge = MAX_ADDMERGEDEFS_COUNTLOW;
        boolean addDefExpdResultForMerge = true;

        //make sure it works in the simple case
        commonMergeFieldsTest(false, false, 1, 1, true);

        commonMergeFieldsTest(inMergeAttrExplicit, inMergeAttrValue, noOfFieldEntriesAddNew, noOfFieldEntriesAddMerge,
                addDefExpdResultForMerge);

    }


    /**
     * Test 7 - Metafield Dictionary
     * Tests that adding several field definitions, including duplicates, with MERGE attrs explicitly set,
     * and possibly MERGE attr values not equal for repeated field definitions,
     * result in a valid base data definition.
     */
    public void testAddFieldsSeveralMergeExplicit() {

        boolean inMergeAttrExplicit = true;
        boolean inMergeAttrValue = true;
        // Equal counts mean every merge entry repeats an id from the first batch.
        int noOfFieldEntriesAddNew = 100;
        int noOfFieldEntriesAddMerge = 100;
        boolean addDefExpdResultForMerge = true;

        //make sure it works in the simple case
        commonMergeFieldsTest(inMergeAttrExplicit, inMergeAttrValue, 1, 1, true);

        //make sure it still works in the slightly more complicated case
        commonMergeFieldsTest(inMergeAttrExplicit, inMergeAttrValue, noOfFieldEntriesAddNew, noOfFieldEntriesAddMerge,
                addDefExpdResultForMerge);
    }


    /**
     * Test 8 - Metafield Dictionary
     * Tests that adding several field definitions, including duplicates, with MERGE attrs explicitly
     * set to merge = no, and possibly MERGE attr values not equal for repeated field definitions,
     * result in Run Time Exception.
     */
    public void testAddFieldsWithMergeNoRTE() {

        boolean mergeAttrExplicit = true;
        boolean mergeAttrValue = false;
        int noOfFieldEntriesAddNew = MAX_ADDNEWDEFS_COUNTLOW;
        int noOfFieldEntriesAddMerge = MAX_ADDMERGEDEFS_COUNTLOW;
        boolean addDefExpdResultForMerge = false;  // RTE is thrown

        // make sure one attempt causes an RTE
        commonMergeFieldsTest(mergeAttrExplicit, mergeAttrValue, 1, 1, addDefExpdResultForMerge);

        // make sure several attempts too cause RTE, more complicated
        commonMergeFieldsTest(mergeAttrExplicit, mergeAttrValue,
                noOfFieldEntriesAddNew, noOfFieldEntriesAddMerge, addDefExpdResultForMerge);
    }

    /**
     * Test 9 - Metafield Dictionary
     * Tests that handling when field/metafield XML definitions are not well formed XML document.
     */
    public void testNotWellFormedXmlDocRTE() {

        // Any root name other than "metafields" is rejected. Both parses must return false and
        // define nothing.
        Element rootElm = new Element(INVALID_TESTDATA_XML_ROOTELM);

        clearMfDi();

        // field not defined
        addFieldDefinition(rootElm, false, 0);
        assertFieldDefined(TESTDATA_ID, false);

        addFieldDefinition(rootElm, false, 0);
        assertFieldDefined(TESTDATA_ID, false);

        clearMfDi();
    }

    /**
     * Test 10 - Metafield Dictionary
     * Tests field xml schema with field element, no child node
     */
    public void testVerifyFieldIsPresent() {

        Element rootElm;

        Element fieldElm = createFieldElement(TESTDATA_ID);

        rootElm = createRootElement(fieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);
        // Ids with extra text before or after the defined id must not match, so lookup is by the
        // exact id.
        assertFieldDefined(TESTDATA_ID + "01", false);
        assertFieldDefined("01" + TESTDATA_ID, false);

        clearMfDi();

        //repeat with a second field element
        Element metafieldElm = createFieldElement(TESTDATA_ID);

        rootElm = createRootElement(metafieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

          assertFieldDefined(TESTDATA_ID, true);
        assertFieldDefined(TESTDATA_ID + "a", false);
        assertFieldDefined("a" + TESTDATA_ID, false);

        clearMfDi();
    }


    /**
     * Test 10 - Metafield Dictionary
     * Tests field xml schema with field element, value class child node
     */
    public void testVerifyFieldDbType() {

        Element rootElm;

        final Element fieldElm = createFieldElement(TESTDATA_ID);
        addTextElmToElm(fieldElm, "value-class", "Integer");
        // The validation element is attached to a field element here, not a metafield. The int
        // data-type check must still apply to this id.
        Element nonnullve = addValidationElmToMetafieldElm(fieldElm);
        addSubElmWithText(nonnullve, "data-type", "int");

        rootElm = createRootElement(fieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        //validate at the post-process stage
        _dictionary.findMetafield(MetafieldIdFactory.valueOf(TESTDATA_ID));
        IFieldValidator dataValidator = _dictionary.getValidator();
        try {
            // A BizViolation is the expected outcome for non-numeric input; reaching fail means
            // the check let it through.
            dataValidator.validateField(TESTDATA_METAFIELD_ID, "X");
            fail("Int field allowed setting value to X");
        } catch (BizViolation violation) {
        }
        try {
            dataValidator.validateField(TESTDATA_METAFIELD_ID, "&*(#@$)(@#$*)");
            fail("Int field allowed setting value to swear word");
        } catch (BizViolation violation) {
        }
        try {
            dataValidator.validateField(TESTDATA_METAFIELD_ID, "7");
        } catch (BizViolation bv) {
            fail("Int field failed when setting to 7");
        }
        try {
            // 9999999999999 is above Integer.MAX_VALUE (2147483647), yet the test expects it to be
            // accepted. The int data-type check is therefore held to digits only, not to the
            // 32-bit range.
            dataValidator.validateField(TESTDATA_METAFIELD_ID, "9999999999999");
        } catch (BizViolation bv) {
            fail("Int field didn't allowed setting value to 9999999999999");
        }


        clearMfDi();
    }


    /**
     * A metafield without an id is skipped, and the metafields after it are still read.
     */
    public void testMetafieldsAfterOneWithoutIdAreRead() {

        final Element rootElm = createRootElement(new Element("metafield"));
        assertTrue(FAILED_MSG, addMetafieldToRootElm(rootElm, createMetafieldElement(TESTDATA_ID)));

        clearMfDi();

        addFieldDefinition(rootElm, false, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }

    /**
     * Text after the number makes a float value invalid, while the number alone is read.
     */
    public void testDoubleWithTrailingTextIsInvalid() throws BizViolation {

        IFieldValidator dataValidator = _dictionary.getValidator();
        try {
            dataValidator.objectToDouble(TESTDATA_METAFIELD_ID, "3.5kg", Locale.US);
            fail("Float field accepted 3.5kg");
        } catch (BizViolation violation) {
        }
        assertEquals(3.5, dataValidator.objectToDouble(TESTDATA_METAFIELD_ID, "3.5", Locale.US), 0.0);
    }

    /**
     * Test 11 - Metafield Dictionary
     * Tests field db size element
     */
    public void testVerifyFieldDbSize() {

        Element rootElm;
        int dbSize;
        final Element fieldElm = createFieldElement(TESTDATA_ID);
        addTextElmToElm(fieldElm, "db-size", "32");

        rootElm = createRootElement(fieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        dbSize = _dictionary.findFieldDbSize(MetafieldIdFactory.valueOf(TESTDATA_ID));
        // db-size text "32" must come back as the int 32.
        assertTrue(FAILED_MSG, (dbSize == TESTDATA_INTVAL32));

        clearMfDi();
    }


    /**
     * Test 14 - Metafield Dictionary
     * Tests validation presence
     */
    public void testVerifyFieldValidationRequired() {

        Element rootElm;

        boolean validationRequired = false;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
        addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        validationRequired = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf(TESTDATA_ID));
        // A "required" child inside the validation element must make the id report required.
        assertTrue(FAILED_MSG, (validationRequired == true));

        clearMfDi();
    }

    /**
     * Test 15 - Metafield Dictionary
     * Tests validation data type value
     */
    public void testVerifyFieldValidationDataType() {

        Element rootElm;
        ValidationDataType validationDataType = null;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);

        Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        // The data-type child is added after the root was built. This still reaches the document
        // because JDOM elements are attached by reference, not copied.
        addSubElmWithText(validationElm, "data-type",
                "int");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        validationDataType = _dictionary.findFieldValidationDataType(MetafieldIdFactory.valueOf(TESTDATA_ID));
        // The text "int" must map to ValidationDataType.INT.
        assertTrue(FAILED_MSG, (validationDataType == ValidationDataType.INT));

        clearMfDi();
    }

    /**
     * Test 16 - Metafield Dictionary
     * Tests validation pattern value explicit existence
     */
    public void testVerifyFieldValidationPattern() {
        Element rootElm;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);

        final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        // Added after root construction; the element is live in the tree, so parsing sees it.
        addSubElmWithText(validationElm, "pattern", TESTDATA_PATTERN);

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }


    /**
     * Test 17 - Metafield Dictionary
     * Tests validation letter case value
     */
    public void testVerifyFieldValidationCase() {

        Element rootElm;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
        final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        // UPPER must map to LetterCase.UPPER on the parsed validation entry.
        addSubElmWithText(validationElm, "letter-case",
                "UPPER");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        Metafield mf = (_dictionary.findMetafield(MetafieldIdFactory.valueOf(TESTDATA_ID)));
        assertNotNull(mf);
        ValidationEntry ve = mf.getValidationEntry();
        assertEquals(LetterCase.UPPER, ve.getCase());

        clearMfDi();
    }

    /**
     * Test 18 - Metafield Dictionary
     * Tests validation minimum value setting
     */
    public void testVerifyFieldValidationMinValue() {

        Element rootElm;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);

        final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        addSubElmWithText(validationElm, "min-value",
                "32");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }


    /**
     * Test 19 - Metafield Dictionary
     * Tests validation maximum value setting
     */
    public void testVerifyFieldValidationMaxValue() {

        Element rootElm;

        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
        final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

        rootElm = createRootElement(metafieldElm);

        addSubElmWithText(validationElm, "max-value",
                "32");

        clearMfDi();

        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined(TESTDATA_ID, true);

        clearMfDi();
    }

    /**
      * Test 20 - Metafield Dictionary
      * Tests validation minimum length setting
      */
     public void testVerifyFieldValidationMinLength() {

         Element rootElm;

         final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
         final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

         rootElm = createRootElement(metafieldElm);

         addSubElmWithText(validationElm, "min-length",
                 "32");

         clearMfDi();

         addFieldDefinition(rootElm, true, 1);

         assertFieldDefined(TESTDATA_ID, true);

         clearMfDi();
     }

     /**
      * Test 21 - Metafield Dictionary
      * Tests validation maximum length setting
      */
     public void testVerifyFieldValidationMaxLength() {

         Element rootElm;

         final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
         final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);

         rootElm = createRootElement(metafieldElm);

         addSubElmWithText(validationElm, "max-length",
                 "32");

         clearMfDi();

         addFieldDefinition(rootElm, true, 1);

         assertFieldDefined(TESTDATA_ID, true);

         int validationMaxLengthInt = _dictionary.findFieldValidationMaxLength(MetafieldIdFactory.valueOf(TESTDATA_ID));
         // The max-length text "32" must come back as the int 32.
         assertTrue(validationMaxLengthInt == TESTDATA_INTVAL32);

         clearMfDi();
     }

    public void testMappedField() {
        Element rootElm;
        int dbSize;
        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
        addTextElmToElm(metafieldElm, "db-size", "88");
        final Element validationElm = addValidationRequiredElmToMetafieldElm(metafieldElm);
        addSubElmWithText(validationElm, "min-length", "4");
        addSubElmWithText(validationElm, "max-length", "10");

        rootElm = createRootElement(metafieldElm);

        //add a second name for this field
        final Element mappedMetafieldElm = createMetafieldElement("map");
        // The aliases attribute names the id this definition shares. Lookups under either id must
        // return the same db-size (88) and max-length (10).
        addAttrToElm(mappedMetafieldElm, "aliases", TESTDATA_ID);
        rootElm.addContent(mappedMetafieldElm);

        addFieldDefinition(rootElm, true, 2);

        assertFieldDefined(TESTDATA_ID, true);
        assertFieldDefined("map", true);
        int mappedLen = _dictionary.findFieldValidationMaxLength(MetafieldIdFactory.valueOf(TESTDATA_ID));
        assertEquals(10, mappedLen);
        dbSize = _dictionary.findFieldDbSize(MetafieldIdFactory.valueOf(TESTDATA_ID));
        assertEquals(88, dbSize);
        mappedLen = _dictionary.findFieldValidationMaxLength(MetafieldIdFactory.valueOf("map"));
        assertEquals(10, mappedLen);
        dbSize = _dictionary.findFieldDbSize(MetafieldIdFactory.valueOf("map"));
        assertEquals(88, dbSize);

        //make sure we can't find other stuff
        assertFieldDefined("garbage", false);
        assertFieldDefined("", false);
        // Empty and null ids must both report undefined rather than match anything.
        assertFieldDefined(null, false);

        clearMfDi();
    }

    public void testAliasDefinedBeforeItsField() {
        final Element rootElm = createRootElement(null);
        final Element aliasElm = createMetafieldElement("map");
        addAttrToElm(aliasElm, "aliases", TESTDATA_ID);
        rootElm.addContent(aliasElm);
        final Element metafieldElm = createMetafieldElement(TESTDATA_ID);
        addTextElmToElm(metafieldElm, "db-size", "88");
        rootElm.addContent(metafieldElm);

        addFieldDefinition(rootElm, true, 2);

        // The alias reads through to its field once that field is defined.
        assertEquals(88, _dictionary.findFieldDbSize(MetafieldIdFactory.valueOf("map")));
    }

    /**
     * Test 23 - Metafield Dictionary
     * Tests Defaults for required values.
     */
    public void testRequiredOptional() {

        Element rootElm;

        rootElm = createRootElement(null);

        // Add a field that doesn't exist regularly
        Element d = createMetafieldElement("DEFAULT");
        rootElm.addContent(d);

        // Add a required value
        Element req = createMetafieldElement("REQ");
        Element ve = addValidationElmToMetafieldElm(req);
        // An empty element is enough; its presence, not its text, marks the field required.
        addSubElmWithText(ve, "required", "");
        rootElm.addContent(req);

        // Add a optional value
        Element opt = createMetafieldElement("OPT");
        ve = addValidationElmToMetafieldElm(opt);
        addSubElmWithText(ve, "optional", "");
        rootElm.addContent(opt);

        // Add an explicitly nullable value
        Element nullable = createMetafieldElement("NULLABLE");
        Element dbType = new Element("db-type");
        // nullable="true" on db-type alone, with no validation element, must yield optional.
        dbType.setAttribute("nullable",  "true");
        nullable.addContent(dbType);
        rootElm.addContent(nullable);

        // Add an explicitly non-nullable value
        Element nonnullable = createMetafieldElement("NONNULLABLE");
        final Element nonnullve = addValidationElmToMetafieldElm(nonnullable);
        addSubElmWithText(nonnullve, "required", "");
        rootElm.addContent(nonnullable);

        // Add a non-nullable but optional value
        final Element nonnullableoptional = createMetafieldElement("NONNULLABLEOPTIONAL");
        ve = addValidationElmToMetafieldElm(nonnullableoptional);
        addSubElmWithText(ve, "optional", "");
        dbType = new Element("db-type");
        // nullable="false" combined with an optional validation marker must still yield optional,
        // so the marker takes precedence over the db-type flag.
        dbType.setAttribute("nullable",  "false");
        nonnullableoptional.addContent(dbType);
        rootElm.addContent(nonnullableoptional);


        clearMfDi();

        addFieldDefinition(rootElm, true, 6);

        assertFieldDefined("REQ", true);

        // An explicit required marker must report required.
        boolean r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("REQ"));
        assertTrue("Required field must indicate that it is required.", r);

        // Default should always have been optional
        r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("DEFAULT"));
        assertFalse("Undefined field should return optional.", r);

        // Optional value should give optional value.
        r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("OPT"));
        assertFalse("Optional field must return proper flag.", r);

        // Nullable value should give optional value.
        r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("NULLABLE"));
        assertFalse("Nullable field should be optional.", r);

        // Non-Nullably but optional value should give optional value.
        r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("NONNULLABLEOPTIONAL"));
        assertFalse("Non-Nullable but optional fields should be optional.", r);

        // Non-nullable value should give non-optional value.
        r = _dictionary.isFieldValidationRequired(MetafieldIdFactory.valueOf("NONNULLABLE"));
        // A required marker with no nullable flag must report required.
        assertTrue("Non-nullable field should be required.", r);

        clearMfDi();
    }

    public void testMeasurementUnits() {

        Element rootElm;

        rootElm = createRootElement(null);

        // Add a length with data unit and user unit
        Element d = createMetafieldElement("length1");
        Element m = new Element("measure");
        d.addContent(m);
        Element len = new Element("length");
        m.addContent(len);
        // "cm" must resolve to LengthUnitEnum.CENTIMETERS. A unit given directly leaves the
        // matching unit-field null.
        len.setAttribute("dataUnit", "cm");
        len.setAttribute("userUnit", "cm");
        rootElm.addContent(d);

        d = createMetafieldElement("length2");
        m = new Element("measure");
        d.addContent(m);
        len = new Element("length");
        m.addContent(len);
        // Units named through another field leave the direct unit null. The two forms are expected
        // to be exclusive.
        len.setAttribute("dataUnitField", "lengthUnit");
        len.setAttribute("userUnitField", "lengthUnit");
        rootElm.addContent(d);

        clearMfDi();

        // Both metafields in this root are parsed; each must be defined afterwards.
        addFieldDefinition(rootElm, true, 1);

        assertFieldDefined("length1", true);
        Metafield field = _dictionary.findMetafield(MetafieldIdFactory.valueOf("length1"));
        assertNotNull(field);
        Measured measured = field.getMeasured();
        assertNotNull(measured);
        assertNotNull(measured.getDataUnit());
        assertEquals(LengthUnitEnum.CENTIMETERS, measured.getDataUnit());
        assertNull(measured.getDataUnitField());
        assertNotNull(measured.getUserUnit());
        assertEquals(LengthUnitEnum.CENTIMETERS, measured.getUserUnit());
        assertNull(measured.getUserUnitField());

        assertFieldDefined("length2", true);
        field = _dictionary.findMetafield(MetafieldIdFactory.valueOf("length2"));
        assertNotNull(field);
        measured = field.getMeasured();
        assertNotNull(measured);
        assertNull(measured.getDataUnit());
        assertNotNull(measured.getDataUnitField());
        assertNull(measured.getUserUnit());
        assertNotNull(measured.getUserUnitField());

    }

    public void testCompoundMetafieldLookup() {
        final String qualifierElem = "qualifierElem";
        final String qualifiedElem = "qualifiedElem";

        final Element fieldElm1 = createFieldElement(qualifierElem);
        addAttrToElm(fieldElm1, "entity-name", TESTDATA_TABLEID);
        final Element rootElm1 = createRootElement(fieldElm1);

        final Element fieldElm2 = createFieldElement(qualifiedElem);
        addAttrToElm(fieldElm2, "entity-name", TESTDATA_TABLEID);
        final Element rootElm2 = createRootElement(fieldElm2);

        clearMfDi();
        addFieldDefinition(rootElm1, true, 1);
        // The second parse adds to the first one's dictionary, so both ids are defined afterwards.
        addFieldDefinition(rootElm2, true, 2);

        assertFieldDefined(qualifierElem, true);
        assertFieldDefined(qualifiedElem, true);
        
        MetafieldId mf1 = MetafieldIdFactory.valueOf(qualifierElem);
        MetafieldId mf2 = MetafieldIdFactory.valueOf(qualifiedElem);
        MetafieldId mf3 = MetafieldIdFactory.getCompoundMetafieldId(mf1, mf2);

        Metafield m1 = _dictionary.findMetafield(mf1);
        Metafield m11 = _dictionary.findMetafield(MetafieldIdFactory.valueOf(qualifierElem));
        assertEquals("should be same metafield", m1, m11);
        Metafield m2 = _dictionary.findMetafield(mf2);
        Metafield m3 = _dictionary.findMetafield(mf3);

        // A compound id made of a qualifier and a qualified id is expected to resolve to the same
        // metafield as the qualified id alone.
        assertEquals("should be same metafield", m3, m2);

        clearMfDi();

    }

    public void testMergeKeepsCustomFlagAndTakesNonSyntheticFlag() {
        _dictionary.addFieldEntry(TESTDATA_ID, new MetafieldEntry(TESTDATA_ID));
        final MetafieldEntry customEntry = new MetafieldEntry(TESTDATA_ID);
        customEntry.setCustomField(true);
        customEntry.setSyntheticField(false);

        assertTrue(_dictionary.mergeFieldEntry(TESTDATA_ID, customEntry));
        final Metafield merged = _dictionary.findMetafield(TESTDATA_METAFIELD_ID);
        assertTrue(merged.isCustomField());
        assertFalse(merged.isSyntheticField());
    }



}
