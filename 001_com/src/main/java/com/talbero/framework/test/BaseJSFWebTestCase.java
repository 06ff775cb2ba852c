package com.talbero.framework.test;

import com.meterware.httpunit.FormParameter;
import com.meterware.httpunit.SubmitButton;
import com.meterware.httpunit.WebForm;
import com.meterware.httpunit.controls.SelectionFormControl;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.mobile.converters.LovConverter;
import com.talbero.framework.mobile.converters.MobileLov;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.web.JSFManager;
import com.talbero.framework.web.MobileFieldValueObject;
import com.talbero.framework.web.context.WebRequestContext;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Map;

import junit.framework.Assert;

import net.sourceforge.jwebunit.util.ExceptionUtility;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * BaseJSFWebTestCase extends AbstractBaseWebTestCase and contains common test behavior for JSF web test cases.<br>
 *
 * @see com.talbero.framework.test.AbstractBaseWebTestCase
 */
public abstract class BaseJSFWebTestCase extends AbstractBaseWebTestCase {

    /**
     * Null until setWebRequestContext is called. Lookups of translators, beans and LOVs use it and
     * need it set first.
     */
    protected WebRequestContext _rc;

    /**
     * Default constructor.
     */
    public BaseJSFWebTestCase() {
        super();
    }

    /**
     *  Calls the superclass's method.
     * @throws Exception
     */
    @Override
     protected void setUp() throws Exception {
        super.setUp();
    }


    /**
     * Allow classes to set the webRequestContext so they can perform operation relating to the Low Code JSF Framework
     * @param inWebRequestContext - (Injectable Bean) object that holds the context of the client (e.g. locale, user)
     */
    protected void setWebRequestContext(WebRequestContext inWebRequestContext) {
        _rc = inWebRequestContext;
    }

    /**
     * Logs in as an OPUS user.
     *
     * @param inStartLocation   The location to begin with.
     * @param inUser        The user id
     * @param inPass        The user Password
     */
    protected final void loginAs(String inStartLocation, String inUser, String inPass) {

        // Go to the login page.
        beginAt(inStartLocation);

        // Verify that we are on the login page.
        assertFormElementPresent("framework:FORM_MOBILE_LOGIN-mbuserUid_input");
        assertFormElementPresent("framework:FORM_MOBILE_LOGIN-mbuserPassword_input");

        // Set the user id and password.
        setFormElement("framework:FORM_MOBILE_LOGIN-mbuserUid_input", inUser);
        setFormElement("framework:FORM_MOBILE_LOGIN-mbuserPassword_input", inPass);

        // Click the login button.
        submit();

        // Verify that we got back an HTTP Response of 200 (OK)
        assertServerResponse(HttpURLConnection.HTTP_OK);
    }

    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, Object inValue) {
        if (inValue instanceof String) {
            setMetafieldValue(inVariformId, inMetafieldId, (String)inValue);
        }
        else if (inValue instanceof Boolean) {
            setMetafieldValue(inVariformId, inMetafieldId, ((Boolean)inValue).booleanValue());
        }
        else if (inValue instanceof Double) {
            setMetafieldValue(inVariformId, inMetafieldId, (Double)inValue);
        }
        else if (inValue instanceof Integer) {
            setMetafieldValue(inVariformId, inMetafieldId, (Integer)inValue);
        }
        else if (inValue instanceof Long) {
            setMetafieldValue(inVariformId, inMetafieldId, (Long)inValue);
        }
        else if (inValue instanceof AtomizedEnum) {
            setMetafieldValue(inVariformId, inMetafieldId, (AtomizedEnum)inValue);
        }
        else if (inValue instanceof MobileLov) {
            // A MobileLov is reduced to the string form from LovConverter, and that string is
            // submitted like any other text value. The converter is given no faces context or
            // component.
            setMetafieldValue(inVariformId, inMetafieldId, new LovConverter().getAsString(null, null, inValue));
        }
        else {
            // Only the types above are dispatched; any other value type fails the test.
            Assert.fail("Value type: " + inValue.getClass() + " not yet implemented");
        }
    }


    /**
     * Sets the metafield value (String) in the same form based on the variform name, field id
     * and its value.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */
    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, String inValue) {
        setMetafieldValue(inVariformId, inMetafieldId.getFieldId(), inValue);
    }

    /**
     * Sets the metafield value (Boolean) in the same form based on the variform name, field id
     * and its value.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */

    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, boolean inValue) {
        setMetafieldValue(inVariformId, inMetafieldId.getFieldId(), Boolean.toString(inValue));
    }

    /**
     * Sets the metafield value (Double) in the same form based on the variform name, field id
     * and its value.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */

    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, Double inValue) {
        // Unboxes the value, so null throws. For example, 2.5 is sent as "2.5" and 100.0 as
        // "100.0".
        setMetafieldValue(inVariformId, inMetafieldId.getFieldId(), Double.toString(inValue));
    }

    /**
     * Sets the metafield value (Integer) in the same form based on the variform name, field id
     * and its value.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */

    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, Integer inValue) {
        setMetafieldValue(inVariformId, inMetafieldId.getFieldId(), Integer.toString(inValue));
    }

    /**
     * Sets the metafield value (Long) in the same form based on the variform name, field id
     * and its value.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */

    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, Long inValue) {
        setMetafieldValue(inVariformId, inMetafieldId.getFieldId(), Long.toString(inValue));
    }


    /**
     * As the above methods accept the param as a String we have defined a new method that should
     * be called internally and does the job of setting the value passed from the above methods.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */
    protected void setMetafieldValue(String inVariformId, String inMetafieldId, String inValue) {

        assertMetafieldPresent(inVariformId, inMetafieldId);

        WebForm form = getDialog().getForm();
        if (form != null) {
            String formId = form.getName();


            // Builds the JSF client id as form name, ':', variform id, '-', field id, then
            // "_input". For example, form "framework", variform "FORM_MOBILE_LOGIN" and field
            // "mbuserUid" give "framework:FORM_MOBILE_LOGIN-mbuserUid_input", the same id that
            // loginAs uses.
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            try {
                setFormElement(clientId, inValue);
            } catch (FormParameter.UnusedParameterValueException inE) {
                // if the error was thrown when the value is false then it is OK
                // if the value is true then rethrow the assertion
                if (!inValue.equals("false")) {
                    throw inE;
                }
            }
        } else {
            Assert.fail("Either form is not found or field is not found");
        }
    }

    protected void setDynamicMetafieldValue(String inVariformId, MetafieldId inMetafieldId1, MetafieldId inMetafieldId2, String inValue) {
        assertDynamicMetafieldPresent(inVariformId, inMetafieldId1, inMetafieldId2);

        WebForm form = getDialog().getForm();

        String formId = "";

        if (form != null) {
            formId = form.getName();
            MetafieldId metafieldLeftNode = inMetafieldId2.getMfidLeftMostNode();
            MetafieldId metafieldRightNode = inMetafieldId2.getMfidRightMostNode();
            String metafield2 = metafieldLeftNode + "_" + metafieldRightNode;
            // Fields inside a value list are nested under the list's own id, and the second
            // metafield is flattened to its left-most and right-most nodes joined by '_'. For
            // example, form "f", variform "V", list field "L" and a path from "a" to "z" give
            // "f:V-L_valuelist:V-a_z_input".
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId1 +"_valuelist" + ':' + inVariformId + '-' + metafield2 + "_input";
            try {
                setFormElement(clientId, inValue);
            } catch (FormParameter.UnusedParameterValueException inE) {
                // if the error was thrown when the value is false then it is OK
                // if the value is true then rethrow the assertion
                if (!inValue.equals("false")) {
                    throw inE;
                }
            }
        } else {
            Assert.fail("Either form is not found or field is not found");
        }
    }

    /**
     * Selects the AtomizedEnum field Value in the same form based on the variform name, field id
     * and its value defined in the atomized enum.
     *
     * @param inVariformId     The variform name [MetafieldId class]
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inValue          The value that needs to be set [Type depends on the corresponding field]
     */
    protected void setMetafieldValue(String inVariformId, MetafieldId inMetafieldId, AtomizedEnum inValue) {    
        assertMetafieldPresent(inVariformId, inMetafieldId);

        WebForm form = getDialog().getForm();
        if (form != null) {
            String formId = form.getName();
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            assertNotNull("Programming Error: WebRequestContext was not set after tester user logged in", _rc);
            // The option is picked by its translated label, not its value, so _rc must be set
            // before this call and must use the same locale as the page under test.
            String label = _rc.getMessageTranslator().getMessage(inValue.getDescriptionPropertyKey());
            selectOption(clientId, label);
        } else {
            Assert.fail("Either form is not found or field is not found");
        }
    }

    protected void setShortcutFieldValue(String inValue) {
        WebForm form = getDialog().getForm();
        if (form != null) {
            // The shortcut field has a fixed name with no form or variform prefix.
            setFormElement("shortcut_input", inValue);            
        } else {
            Assert.fail("Either form is not found or shortcut field is not found");
        }
    }
    
    
    /**
     * Sets each of the given metafield values in the specified variform.
     *
     * @param inVariformId   The variform name
     * @param inValues       The values to set, keyed by field id
     */
    protected void setMetafieldValuesInVariform(
            String inVariformId, Map<MetafieldId, Object> inValues) {
        
        // The raw Map.Entry type is why the key needs a cast. Fields are set in the map's
        // iteration order, which matters if setting one field changes the page.
        for (Map.Entry entry : inValues.entrySet()) {
            Object value = entry.getValue();
            MetafieldId mfId = (MetafieldId)entry.getKey();
            setMetafieldValue(inVariformId, mfId, value); 
        }
        
    }

    protected void jsfSubmitMenuBarButton(MetafieldId inMfd) {
        
        // Menu bar buttons are located by their bare field id, with no form or variform prefix.
        assertFormElementPresent(inMfd.getFieldId());
        WebForm form = getDialog().getForm();
        if (form != null) {
            SubmitButton[] buttons = form.getSubmitButtons();
            for (SubmitButton button : buttons) {
                // The first submit button whose name equals the field id is submitted, and the
                // method returns as soon as the response is 200.
                if (button.getName().equals(inMfd.getFieldId())) {
                    try {
                        tester.submit(button.getName());
                        assertServerResponse(HttpURLConnection.HTTP_OK);
                        return;
                    } catch (Exception e) {
                        // Any exception during submit is rethrown as a RuntimeException that
                        // carries the full stack trace text.
                        throw new RuntimeException(ExceptionUtility.stackTraceToString(e));
                    }
                }
            }
        }
        // Reached when there is no form or no button name matches.
        Assert.fail("Unknown failure in jsfSubmitMenuBarButton()");
    }

    /**
     * Submits the button for the specified field in the specified variform and expects an HTTP 200 response.
     *
     * @param inVariformId   The variform name
     * @param inMetafieldId  The field Id of the button
     */
    protected void jsfSubmitButton(String inVariformId, MetafieldId inMetafieldId) {

        assertMetafieldPresent(inVariformId, inMetafieldId);

        WebForm form = getDialog().getForm();
        if (form != null) {
            String formId = form.getName();
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            // When the page has no form, nothing is submitted and no response code is checked.
            submit(clientId);
            assertServerResponse(HttpURLConnection.HTTP_OK);
        }
    }

    /**
     * Find an LOV value with the specified label in the list provided by the LOv specified
     * in the gui widget dictionary for the specified metafieldId. 
     *
     * @param inMetafieldId    The field Id [MetafieldId class]
     * @param inLabel          The label to look for
     * @return the matching LOV value
     */
    protected MobileLov getMobileLov(MetafieldId inMetafieldId, String inLabel) {

        // Requires _rc; the dictionary provider and the LOV factory are both obtained through it.
        IMetafieldDictionaryScopedProvider mfdp = (IMetafieldDictionaryScopedProvider)_rc.getBean("MetafieldDictionaryProvider");
        GuiWidgetEntry guiWidgetEntry = mfdp.getMetafieldDictionary().findGuiWidgetEntry(inMetafieldId);
        assertNotNull(guiWidgetEntry);

        LovKey lovKey = guiWidgetEntry.getLovKey();
        LovFactory lovFactory = _rc.getLovFactory();

        Lov lov = lovFactory.fetchLov(lovKey, _rc);
        assertNotNull(lov);

        Collection <LovValue> col = lov.getCollection(_rc, null);

        MobileLov mlov = null;
        StringBuilder buffer = new StringBuilder();
        // Labels are compared exactly, including case, and the first match wins. The buffer
        // records every label checked up to that point, but only for the failure message.
        for (LovValue lv: col) {
            String label = lv.getLabel(_rc);
            assertNotNull(label);
            buffer.append("\"").append(label).append("\" ");
            if (label.equals(inLabel)) {
                // The MobileLov pairs the LOV's value with the label that matched.
                mlov = new MobileLov(lv.getValue(), label);
                break;
            }
        }
        assertNotNull("Label " + inLabel + " is not found in the LOV list for field " + inMetafieldId.getFieldId() +
                ".  Available lov labels are [" + buffer + "]", mlov);
        return mlov;
    }

    /**
     * Submits the button with the specified label and expects an HTTP 200 response.
     *
     * @param inButtonLabel  The label of the button
     */
    protected void jsfSubmitButtonWithLabel(String inButtonLabel) {
        WebForm form = getDialog().getForm();
        if (form != null) {
            SubmitButton[] buttons = form.getSubmitButtons();
            for (SubmitButton button : buttons) {
                // Both sides are trimmed, so surrounding whitespace is ignored, but case must
                // match.
                if (button.getValue().trim().equals(inButtonLabel.trim())) {
                    try {
                        tester.submit(button.getName());
                        assertServerResponse(HttpURLConnection.HTTP_OK);
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(ExceptionUtility.stackTraceToString(e));
                    }
                }
            }
        }
        Assert.fail("Either form is not found or button label is not found");
    }

    /**
     * Uses the same matching rule as jsfSubmitButtonWithLabel but submits nothing. Returns false
     * when there is no form.
     */
    protected boolean jsCanFindButtonWithLabel(String inButtonLabel) {
        WebForm form = getDialog().getForm();
        if (form != null) {
            SubmitButton[] buttons = form.getSubmitButtons();
            for (SubmitButton button : buttons) {
                if (button.getValue().trim().equals(inButtonLabel.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    protected String[] getSelectedValuesinLov(String inVariformId, MetafieldId inMetafieldId){
        WebForm form = getDialog().getForm();
        String[] options = null;
        if (form != null) {
            String formId =form.getName();
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            // Throws ClassCastException if the control with this id is not a selection control.
            SelectionFormControl formControl = (SelectionFormControl)(Object)form.getControlWithID(clientId);
            options = formControl.getValues();
        }
        // Null when the page has no form.
        return options;
    }

    public void assertButtonPresent(MetafieldId inMetafieldId) {
        assertFormElementPresent(inMetafieldId.getFieldId());
    }

    /**
     * verifies the last response code to a method call
     * @param inHttpCode - the status code
     */
    protected void assertServerResponse(int inHttpCode) {
        // Only the status code of the last response is checked; a mismatch fails with no
        // descriptive message.
        assertTrue(inHttpCode == getDialog().getResponse().getResponseCode());
    }

    /**
     * Asserts that a field with the specified name is present in the specified variform.
     *
     * @param inVariformId   The variform name [variform name]
     * @param inMetafieldId     The field Id [MetafieldId]
     */
    public void assertMetafieldPresent(String inVariformId, MetafieldId inMetafieldId) {
        assertMetafieldPresent(inVariformId, inMetafieldId.getFieldId());
    }

    /**
     * Sometimes an MBean uses the Low-Code JSF Mechanism but does not have a metafield defined.  In that case the field name is not a fixed metafield id.
     * Therefore the Methods that take MetafieldIds have to be replicated with methods that accept Strings.
     * This method asserts that a field with the specified name is present in the specified variform.
     *
     * @param inVariformId   The variform name [variform name]
     * @param inMetafieldId     The field Id [Metafield ID name]
     */
    public void assertMetafieldPresent(String inVariformId, String inMetafieldId) {
        WebForm form = getDialog().getForm();
        String formId = "";




        // First looks for an editable field, whose "_input" id appears among the form's parameter
        // names.
        if (form != null) {
            formId = form.getName();
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            String[] names = form.getParameterNames();

            for (String name : names) {
                if (name.equals(clientId)) {
                    return;
                }
            }
        }

        // return a useful error message if possible.
        String error = extractErrorMessage();
        if (!error.isEmpty()) {
            error = " because of data validation: \"" + error + "\"";
        }

        JSFManager manager = (JSFManager)_rc.getBean("JSFManager");
        // Falls back to the field definitions from JSFManager to decide how a non-input field
        // would be rendered.
        Map<MetafieldId, MobileFieldValueObject> map = manager.getMetafieldMap(_rc, inVariformId, true);
        assertNotNull(map);
        // The map is keyed by MetafieldId, so the string id is converted first.
        MobileFieldValueObject mfvo = map.get(MetafieldIdFactory.valueOf(inMetafieldId));

        // Without a long label, a read-only field is expected as an element whose id ends in
        // "_outputText".
        if (mfvo == null || mfvo.getLongLabel() == null) {
            assertTrue("Readonly field doesn't exist: " + inMetafieldId + " on the variform: " +
                    inVariformId , checkReadOnlyField(form, formId + ':' + inVariformId + '-' +
                    inMetafieldId + "_outputText"));

        } else {
            assertNotNull(form);
            // With a long label, the field counts as present when the text beside any bold element
            // equals that label.
            NodeList list = form.getNode().getOwnerDocument().getElementsByTagName("B");
            for (int i = 0; i < list.getLength(); i++) {
                Node node = list.item(i);
                // Reads the first child of the bold element's parent, which is the label text. The
                // text is trimmed and non-breaking spaces become plain spaces so it can match the
                // label. A null text never matches.
                String val = node.getParentNode().getFirstChild().getNodeValue();
                if (val != null) {
                    val = val.trim();
                    // normalize non-breaking spaces to regular spaces
                    val = val.replace('\u00A0', ' ');
                }
                StringBuilder sb = new StringBuilder();
                String mfvoLongLabel = mfvo.getLongLabel();
                if (mfvoLongLabel.contains("&nbsp;")) {
                    sb.append(mfvoLongLabel.replace("&nbsp;", " "));
                } else {
                    sb.append(mfvo.getLongLabel());
                }

                if (sb.toString().equals(val)) {
                    return;
                }
            }

            Assert.fail(inVariformId + " " + inMetafieldId + " is not found on the current page" + error);
            return;
        }
    }

    public void assertDynamicMetafieldPresent(String inVariformId, MetafieldId inMetafieldId1, MetafieldId inMetafieldId2) {
        WebForm form = getDialog().getForm();
        String formId = "";
        if (form != null) {
            formId = form.getName();
            MetafieldId metafieldLeftNode = inMetafieldId2.getMfidLeftMostNode();
            MetafieldId metafieldRightNode = inMetafieldId2.getMfidRightMostNode();
            String metafield2 = metafieldLeftNode + "_" + metafieldRightNode;
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId1+"_valuelist" + ':' + inVariformId + '-' + metafield2 + "_input";
            String[] names = form.getParameterNames();

            for (String name : names) {
                if (name.equals(clientId)) {
                    return;
                }
            }
        }
        // The failure message names only the second metafield.
        Assert.fail(inVariformId + " " + inMetafieldId2 + " is not found on the current page");
    }

    public void assertStaticMetafieldsPresent(String inVariformId) {
        JSFManager manager = (JSFManager)_rc.getBean("JSFManager");
        Map<MetafieldId, MobileFieldValueObject> map = manager.getMetafieldMap(_rc, inVariformId, true);
        assertNotNull(map);
        IMetafieldDictionaryScopedProvider mfdp = (IMetafieldDictionaryScopedProvider)_rc.getBean("MetafieldDictionaryProvider");

        // Every field that JSFManager lists for the variform must be present. Fields with no
        // widget entry are still checked; only MOBILE_LABEL widgets are skipped.
        for (MetafieldId mfid : map.keySet()) {
            GuiWidgetEntry guiWidgetEntry = mfdp.getMetafieldDictionary().findGuiWidgetEntry(mfid);

            // ignore mobile label fields
            if (guiWidgetEntry != null && GuiWidgetType.MOBILE_LABEL.equals(guiWidgetEntry.getType())) {
                continue;
            }

            assertMetafieldPresent(inVariformId, mfid);
        }
    }


    /**
     * Asserts that a field with the specified name has the specified value.
     *
     * @param inVariformId   The variform name [variform id]
     * @param inMetafieldId     The field Id [MetafieldId]
     */
    public void assertMetafieldsValue(String inVariformId, MetafieldId inMetafieldId, String inValue) {
        String value = getMetafieldValue(inVariformId, inMetafieldId);
        if(value != null) {
            // Compared case-insensitively; inValue must be non-null.
            assertEquals("Auto-populated value in field is not the same as expected", inValue.toLowerCase(), value.toLowerCase());
        } else {
            Assert.fail(inVariformId + " " + inMetafieldId + " is not found on the current page");
        }
    }

    /**
     * Checks whether a read-only field with the identifier passed exists
     *
     * @param inForm The form to search
     * @param inClientId The contstructed read-only field id
     *
     * @return boolean identifing presenced ro field
     */
    private boolean checkReadOnlyField(WebForm inForm, String inClientId) {
        // Presence is decided only by an element with this exact id in the page document.
        Node node = inForm.getNode().getOwnerDocument().getElementById(inClientId);

        if (node != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Find and return read-only field with the identifier passed
     *
     * @param inForm The form to search
     * @param inClientId The contstructed read-only field id
     *
     * @return String read-only value
     */
    private String getReadOnlyField(WebForm inForm, String inClientId) {
        Node node = inForm.getNode().getOwnerDocument().getElementById(inClientId);
        if (node != null && node.getFirstChild() != null) {
            // Returns only the first child's text. The result is null when the element is missing
            // or empty.
            return node.getFirstChild().getNodeValue();
        } else {
            return null;
        }
    }

    /**
     * Returns the value of the field with the specified name.
     *
     * @param inVariformId   The variform name [variform id]
     * @param inMetafieldId     The field Id [MetafieldId]
     * @return String value of the field
     */
    @Nullable
    public String getMetafieldValue(String inVariformId, MetafieldId inMetafieldId) {

        WebForm form = getDialog().getForm();
        if (form != null) {
            String formId = form.getName();
            String clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_input";
            String[] names = form.getParameterNames();
            for (String name : names) {
                if (name.equals(clientId)) {
                    // Returns the first value if the parameter has several.
                    String value = form.getParameterValue(name);
                    return value;
                }
            }

            // if you got here readonly field perhaps?
            clientId = formId + ':' + inVariformId + '-' + inMetafieldId + "_outputText";

            JSFManager manager = (JSFManager)_rc.getBean("JSFManager");
            Map<MetafieldId, MobileFieldValueObject> map = manager.getMetafieldMap(_rc, inVariformId, true);
            assertNotNull(map);
            MobileFieldValueObject mfvo = map.get(inMetafieldId);

            // without a label the read-only field is looked up by id, otherwise among the span elements
            if(mfvo == null || mfvo.getLongLabel() == null) {
                return getReadOnlyField(form, clientId);
            } else {


                // Looks through span elements for one whose id attribute equals the read-only
                // client id, and returns its trimmed first text.
                NodeList list = form.getNode().getOwnerDocument().getElementsByTagName("span");
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    if (node.getAttributes() != null && node.getAttributes().getNamedItem("id") != null) {
                        if (clientId.equals(node.getAttributes().getNamedItem("id").getNodeValue())) {
                            String val = node.getFirstChild().getNodeValue();
                            if (val != null) {
                                val = val.trim();
                            }
                            return val;
                        }
                    }
                }
            }
        }

        // Null when there is no form or no input or read-only element is found.
        return null;
    }

    protected void assertJsfValidation(String inErrorMsg) {
        // Compared exactly; when the page shows no red message, the extracted text is the empty
        // string.
        assertEquals("Error Message does not match.", extractErrorMessage(), inErrorMsg);

    }

    protected String extractErrorMessage() {
        String responseText = getDialog().getResponseText();
        // Matching is case-sensitive on the literal markup. For example, "<FONT COLOR=RED>Bad
        // date</BR></FONT>" yields "Bad date".
        int beginIndex = responseText.indexOf("<FONT COLOR=RED>");
        if (beginIndex > -1) {
            String subString = responseText.substring(beginIndex);
            int endIndex = subString.indexOf("</BR></FONT>");
            subString = subString.substring("<FONT COLOR=RED>".length(), endIndex);
            return subString;
        }
        // An empty string, not null, means no message was found; assertMetafieldPresent relies on
        // this.
        return "";
    }

    protected void sleepSeconds(int inSeconds) {
        try {
            // Any exception, including interruption, is ignored and the method simply returns.
            Thread.sleep(inSeconds * 1000);
        } catch (Exception e) {  }
    }
}
