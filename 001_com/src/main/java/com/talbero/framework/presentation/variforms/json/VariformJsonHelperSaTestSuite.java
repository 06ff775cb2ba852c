/*
 * Spring-backed JUnit 3 tests that build an eleven-row form from an inline XML definition and
 * register it in a test request context. They then check that the helper obtained from that
 * context renders the form's fields both as JSON text and as nested row lists. setUp runs before
 * each test, so every test gets a fresh form provider, context, helper and message collector. The
 * XML grid and the metafield dictionary list the same eleven field ids in the same order. The
 * assertions on row count, first row and last row depend on that order.
 */
package com.talbero.framework.presentation.variforms.json;

import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.metafields.MetafieldDictionaryTestProvider;
import com.talbero.framework.presentation.TestRequestContext;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.XmlBasedFormProvider;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.test.FrameworkTestUtils;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollectorFake;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * This is a Spring-Dependent test suite
 * <p/>
 */
public class VariformJsonHelperSaTestSuite extends BaseTestCase {

    /**
     * Used by testgetFormFieldsAsJsonString to log the generated JSON at info level.
     */
    private static final Logger LOGGER = Logger.getLogger(VariformJsonHelperSaTestSuite.class);

    /**
     * Rebuilt in setUp; it carries the form provider and the test user, and every helper call
     * receives it.
     */
    private TestRequestContext _testRequestContext;
    private IVariformJsonHelper _iVariformJsonHelper;
    private MessageCollectorFake _fakeMsgCollector;
    /**
     * Matches the id attribute of the form element in _form, which is the only form the XML
     * defines.
     */
    private String _variformId = "TEST_UNIT_INSPECTOR";
    /**
     * Set in setUp to the same XML-based provider that is put into the request context; the tests
     * read the provider back from the context instead of using this field.
     */
    private FormProvider _forms;

    /**
     * One form whose grid has eleven rows, each holding a single cell with a single item, so the
     * expected result is eleven rows of one widget each, with unitId at index 0 and
     * unitFlexString01 at index 10. Every fieldId here is also added to the metafield dictionary
     * in setUp.
     */
    private final String _form = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
            "\n<variforms xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" +
            "\n           xsi:noNamespaceSchemaLocation=\"schemas/Variforms.xsd\">" +
            "\n    <actions>" +
            "\n        <action id=\"create\">create</action>" +
            "\n        <action id=\"query\">query</action>" +
            "\n        <action id=\"update\">update</action>" +
            "\n        <action id=\"view\">view</action>" +
            "\n        <action id=\"delete\">delete</action>" +
            "\n        <action id=\"duplicate\">duplicate</action>" +
            "\n        <action id=\"list\">list</action>" +
            "\n        <action id=\"FILTER_SEARCH\">FILTER_SEARCH</action>" +
            "\n        <action id=\"QUICK_SEARCH\">QUICK_SEARCH</action>" +
            "\n        <action id=\"ARG_EXPORT_SNX\">ARG_EXPORT_SNX</action>" +
            "\n    </actions>" +
            "   <form id=\"TEST_UNIT_INSPECTOR\">" +
            "\n        <entity>" +
            "\n            <name>Unit</name>" +
            "\n            <primaryKey>unitGkey</primaryKey>" +
            "\n            <titleField>unitId</titleField>" +
            "\n        </entity>" +
            "\n        <actionsAllowed>" +
            "\n            <actionMode action=\"update\" mode=\"editable\"/>" +
            "\n        </actionsAllowed>" +
            "\n        <grid>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitId\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitEquipment.eqEquipType\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitFreightKind\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitActiveUfv.ufvPositionPlannedFinal\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitActiveUfv.ufvDoorDirection\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitEquipment.eqTankRails\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitSealNbr1\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitEquipment.eqSafeWeightKg\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitEquipment.eqTareWeightKg\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <!-- PLACARDS -->" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitPlacarded\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n            <row>" +
            "\n                <cell>" +
            "\n                    <item fieldId=\"unitFlexString01\" required=\"false\"/>" +
            "\n                </cell>" +
            "\n            </row>" +
            "\n        </grid>" +
            "\n    </form>" +
            "</variforms>";

    /**
     * Passes the test method name up to the base test case, as JUnit 3 runs one instance per named
     * test.
     */
    public VariformJsonHelperSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds the suite from the public methods of this class whose names start with test,
     * following the JUnit 3 convention.
     */
    public static Test suite() {
        return new TestSuite(VariformJsonHelperSaTestSuite.class);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        // Prepares the framework cache before the form provider and the bean lookup below are
        // created.
        FrameworkTestUtils.initCacheIfNeeded();
        // DEBUG for this class and for the helper package, so the helper's logging shows up while
        // these tests run.
        LogUtils.setLogLevel(VariformJsonHelperSaTestSuite.class, Level.DEBUG);
        LogUtils.setLogLevel("com.talbero.framework.presentation.variforms.json", Level.DEBUG);
        // Make a sample xml form
        Reader r = new StringReader(_form);
        //Make fields
        MetafieldDictionaryTestProvider mfdp = new MetafieldDictionaryTestProvider();
        // Registers each field referenced by the XML grid, in grid row order; the resulting
        // dictionary is handed to XmlBasedFormProvider below together with the XML reader.
        mfdp.addField("unitId");
        mfdp.addField("unitEquipment.eqEquipType");
        mfdp.addField("unitFreightKind");
        mfdp.addField("unitActiveUfv.ufvPositionPlannedFinal");
        mfdp.addField("unitActiveUfv.ufvDoorDirection");
        mfdp.addField("unitEquipment.eqTankRails");
        mfdp.addField("unitSealNbr1");
        mfdp.addField("unitEquipment.eqSafeWeightKg");
        mfdp.addField("unitEquipment.eqTareWeightKg");
        mfdp.addField("unitPlacarded");
        mfdp.addField("unitFlexString01");
        // Map fields in form and store it
        XmlBasedFormProvider xbfm = new XmlBasedFormProvider(r, mfdp.getMetafieldDictionary(), null);
        _forms = xbfm;
        // add the form provider to the request context
        TestRequestContext mrc = new TestRequestContext();
        // The helper receives this context on every call, so the form provider and the user must
        // be in place here before any test method runs.
        mrc.setFormProvider(xbfm);
        mrc.setUserContext(getTestUser());
        _testRequestContext = mrc;
        // The helper is looked up by the bean name variformJsonHelper through the context rather
        // than constructed, so these tests depend on that bean being configured.
        _iVariformJsonHelper = (IVariformJsonHelper) _testRequestContext.getBean("variformJsonHelper");
        // A fresh collector per test, passed to every helper call.
        _fakeMsgCollector = new MessageCollectorFake();
    }


    /**
     * Checks only that the JSON text is non-null and mentions the first and last field ids; it
     * does not parse the JSON or check the order of fields.
     */
    public void testgetFormFieldsAsJsonString() {

        String jsonVariformDef = _iVariformJsonHelper.getFormFieldsAsJsonString(_testRequestContext, _fakeMsgCollector, _variformId);
        LOGGER.info(jsonVariformDef);
        assertNotNull(jsonVariformDef);
        //Make sure the json contains the names of our fields
        assertTrue(jsonVariformDef.contains("unitId"));
        assertTrue(jsonVariformDef.contains("unitFlexString01"));

    }

    /**
     * Renders the same form as objects: the result must be a List of rows, each row a List of
     * WidgetInfoPayload.
     */
    public void testgetFormFieldsAsPojo() {
        IJsonContent jsonVariformObj = _iVariformJsonHelper.getFormFieldsAsPojo(_testRequestContext, _fakeMsgCollector, _variformId);
        assertNotNull(jsonVariformObj);
        assertTrue(jsonVariformObj instanceof List);

        // The instanceof check above confirms only the outer List, so a different element type
        // would surface as a ClassCastException when a row or widget is read below.
        List<List<WidgetInfoPayload>> vPojo = (List<List<WidgetInfoPayload>>) jsonVariformObj;
        //It should have 11 rows, and each row should contain one column
        assertEquals(11, vPojo.size());

        //The first widget should have a field id of "unitId"
        List<WidgetInfoPayload> widgets = vPojo.get(0);
        assertEquals(1, widgets.size());
        WidgetInfoPayload widget = widgets.get(0);
        // Index 0 is the first grid row, whose only item is unitId.
        assertEquals("unitId", widget.getMetafieldId());
        //The last widget should have a field id of "unitFlexString01"
        widgets = vPojo.get(10);
        // Index 10 is the eleventh and last grid row, holding unitFlexString01.
        assertEquals(1, widgets.size());
        widget = widgets.get(0);
        assertEquals("unitFlexString01", widget.getMetafieldId());

    }
   /**
    * Covers the overload that takes a resolved Form instead of a form id, and expects the same
    * eleven-row result as testgetFormFieldsAsPojo.
    */
   public void testgetFormFieldsAsPojo2() {
       // Reads back the provider that setUp put into the context.
       FormProvider formProvider = _testRequestContext.getFormProvider();
        formProvider.getVariformType(_testRequestContext, _variformId, formProvider);
       // Looks the form up by the same id that the id-based tests use, passing the provider itself
       // as the last argument as well.
       Form form = formProvider.findForm(_testRequestContext, _variformId, formProvider);
       IJsonContent jsonVariformObj = _iVariformJsonHelper.getFormFieldsAsPojo(_testRequestContext, _fakeMsgCollector, form);
        assertNotNull(jsonVariformObj);
        assertTrue(jsonVariformObj instanceof List);

        List<List<WidgetInfoPayload>> vPojo = (List<List<WidgetInfoPayload>>) jsonVariformObj;
        //It should have 11 rows, and each row should contain one column
        assertEquals(11, vPojo.size());

        //The first widget should have a field id of "unitId"
        List<WidgetInfoPayload> widgets = vPojo.get(0);
        assertEquals(1, widgets.size());
        WidgetInfoPayload widget = widgets.get(0);
        assertEquals("unitId", widget.getMetafieldId());
        //The last widget should have a field id of "unitFlexString01"
        widgets = vPojo.get(10);
        assertEquals(1, widgets.size());
        widget = widgets.get(0);
        assertEquals("unitFlexString01", widget.getMetafieldId());

    }

}
