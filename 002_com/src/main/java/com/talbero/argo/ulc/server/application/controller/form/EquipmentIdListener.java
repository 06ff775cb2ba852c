/*
 * Validates an equipment id typed into a form field and hands the accepted id's data to the
 * subclass hook populateAdditionalFields. Each edit is trimmed and looked up through the
 * "argGetEquipmentProperties" business request. The result decides between several outcomes:
 * accept the id, mark it red, repair a stored check digit, or open a modal dialog. The dialog is
 * built once and then reused. It has its own id widget plus optional type and operator widgets.
 * Its submit handler keeps the last two rejected entries, so a retyped id is accepted only when it
 * is valid or matches one of them. The change event sets _mainEqIdWidget and _isIdValid, and the
 * dialog's submit handler later reads and writes both.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.presentation.ui.event.listener.IAdapterEquipmentIdListener;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.message.MessageType;
import com.talbero.framework.ulc.server.application.view.message.OptionDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCHtmlPane;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.HTMLUtilities;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Listener for equipment identifier types of form widgets abstracts the logic of the double blind entry and validation
 * algorithms.
 * The method safeValueChanged is sensitive to the state of the equipment identifier. For a valid identifier,
 * the equipment properties are determined and passed to a method, populateAdditionalFields, where the user implements
 * the code for dependent fields. For an invalid identifier, the dialog widget is created, the state machine enforcing the
 * double blind entry and validation algorithms is initiated and the user completes his or her entry. Upon completion,
 * the entry is applied to the main equipment identifier widget and the listener forwards the request the
 * populateAdditionalFields method.
 */
// -------------------------------------------------------------------------------------------------------------------
public class EquipmentIdListener extends AbstractCarinaFormValueListener implements IAdapterEquipmentIdListener
{

    /**
     * Source widget of the latest change event; the dialog's submit handler writes the confirmed
     * id back into it.
     */
    private IFormWidget     _mainEqIdWidget;
    /**
     * The dialog's own id entry widget, created in createView; null until the dialog is first
     * shown.
     */
    private IFormWidget     _eqIdWidget;
    /**
     * Created only when the type prompt is requested and the class is CONTAINER, CHASSIS or
     * ACCESSORY; any other class leaves it null even if a prompt was asked for.
     */
    private IFormWidget     _eqTypeWidget;
    /**
     * Non-null only when the operator prompt was requested; a null widget is left out of the
     * dialog and out of mergeValues.
     */
    private IFormWidget     _eqOperatorWidget;

    public EquipmentIdListener ()
    {
        // Container class, with no type or operator prompt in the dialog.
        this(EquipClassEnum.CONTAINER, false, false);
    }

    public EquipmentIdListener (boolean inPromptForEqType, boolean inPromptForOperator)
    {
        // Prompt widgets are chosen for the container class.
        this(EquipClassEnum.CONTAINER, inPromptForEqType, inPromptForOperator);
    }

    public EquipmentIdListener (EquipClassEnum inEqClass, boolean inPromptForEqType, boolean inPromptForOperator)
    {
        // Prompt widgets are made here so that createView can place them and mergeValues can read
        // them later; null means "not prompted".
        _eqClass = inEqClass;
        if (inPromptForEqType)
        {
            if (EquipClassEnum.CONTAINER.equals(inEqClass))
                _eqTypeWidget = ViewHelper.createDefaultWidget(ArgoRefField.EQ_EQUIP_TYPE);
            else if (EquipClassEnum.CHASSIS.equals(inEqClass))
                _eqTypeWidget = ViewHelper.createDefaultWidget(ArgoGuiMetafield.CHS_EQ_TYPE);
            else if (EquipClassEnum.ACCESSORY.equals(inEqClass))
                _eqTypeWidget = ViewHelper.createDefaultWidget(ArgoGuiMetafield.ACRY_EQ_TYPE);
        }
        if (inPromptForOperator)
            _eqOperatorWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EQUIPMENT_OPERATOR);
    }

    /**
     * Runs for each value change of the equipment id field and picks exactly one outcome from the
     * server's answer for the trimmed id. An empty or null value does nothing after trimming.
     */
    protected void safeValueChanged (FormValueEvent inEvent)
    {
        //Check for forward edit of Dbl blind and boolean so recursive
        //call doesnt happens.
        if (_isOwnEquipment)
        {
            // While the own-equipment flag is set, no trimming, lookup or dialog takes place.
            return;
        }
        _mainEqIdWidget = (inEvent.getFormWidgetSource());
        //Make sure single entries are properly caught.
        _mainEqIdWidget.setValue((_mainEqIdWidget.getValue() == null) ? null : ((String) _mainEqIdWidget.getValue()).trim(), true);

        // In case of a last-second selection, do not immediately obscure the prompt with
        // another prompt -- just finish the current prompt and set the field to what they've chosen
        if (_dialog != null && _dialog.isVisible())
        {
            // Hides the open dialog and returns without a lookup, so this event's value is not
            // validated here.
            _dialog.setVisible(false);
            return;
        }

        String eqId = (String) _mainEqIdWidget.getValue();
        if (eqId != null && eqId.length() != 0)
        {
            // Reads the first row of the server result; the fields below come from that row.
            ValueHolder vh = getEquipmentProperties(eqId);
            _isIdValid = (Boolean) vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_ID_VALID);
            String existingEqIdFull = (String) vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_EXISTING_EQ_ID_FULL);
            boolean isTypeValid = (vh.getFieldValue(ArgoRefField.EQ_EQUIP_TYPE) != null);
            Boolean isCheckDigitCorrectionOn = (Boolean) vh.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_CHECK_DIGIT_CORRECTION_ON);

            //Enforce check digit correction rule
            if (existingEqIdFull != null && !existingEqIdFull.equals(eqId) && !isCheckDigitCorrectionOn)
            {
                String title = ViewHelper.getTranslation(ArgoPropertyKeys.EQID_CHECK_DIGIT_MISMATCH_REJECTED, new String[]{
                        eqId, existingEqIdFull});
                existingEqIdFull = null;
                // Marking the id invalid sends showDialog down its invalid path, which blanks the
                // dialog id and records the rejected entry as both priors.
                _isIdValid = false;

                if (isCreateAllowed())
                {
                    // Passing true clears the type and operator widgets after the message is set.
                    showDialog(eqId, title, true);
                }
                else
                {
                    // Without dynamic create, the field is only coloured as an error and no hook
                    // runs.
                    _mainEqIdWidget.getComponent().setForeground(ViewHelper.ERROR_COLOR);
                }

            }
            else if (existingEqIdFull != null)
            {
                //Fix check digit recording in db if there is a discrepancy
                if (!existingEqIdFull.equals(eqId))
                {
                    // Everything from index 10 onwards is taken as the check digit. For example,
                    // "ABCU1234565" gives "5", and an id of 10 characters or fewer gives null.
                    String chk1 = (eqId.length() > 10) ? eqId.substring(10) : null;
                    String chk2 = (existingEqIdFull.length() > 10) ? existingEqIdFull.substring(10) : null;
                    // If the server deems the typed id valid, the stored record gets the typed
                    // check digit through "argFixMasterCheckDigit" and the field keeps the typed
                    // text. Otherwise a warning shows both digits and the field is replaced with
                    // the stored id.
                    if (_isIdValid)
                    {
                        BizRequest request = new BizRequest(getUserContext());
                        request.setParameter(ArgoRefField.EQ_ID_FULL.toString(), existingEqIdFull);
                        request.setParameter(ArgoRefField.EQ_ID_CHECK_DIGIT.toString(), chk1);
                        CrudDelegate.executeBizRequest(request, "argFixMasterCheckDigit");
                    }
                    else
                    {
                        String title = ViewHelper.getTranslation(ArgoPropertyKeys.EQID_FIXED_CHECK_DIGIT, new String[]{
                                chk1, chk2});
                        String message = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_FRAME_WARNING);
                        OptionDialog.showMessage(title, message, ButtonTypes.OK, MessageType.WARNING_MESSAGE, null);
                        _mainEqIdWidget.setValue(existingEqIdFull, true);
                    }
                }

                // Clears any error colour left by an earlier rejected entry.
                _mainEqIdWidget.getComponent().setForeground(Color.black);
                populateAdditionalFields(vh);
            }
            else if (!isCreateAllowed())
            {
                // Unknown id and creation not allowed for this class: red text, no dialog, no
                // hook.
                _mainEqIdWidget.getComponent().setForeground(ViewHelper.ERROR_COLOR);
            }
            else if (_isIdValid && isTypeValid)
            {
                // Unknown but valid id whose type is known: accepted straight away with the server
                // row.
                populateAdditionalFields(vh);
            }
            else if (_isIdValid && !isTypeValid && _eqTypeWidget == null)
            {
                // Valid id with no type, but there is no type widget to prompt for one, so it is
                // accepted with the type left empty.
                populateAdditionalFields(vh);
            }
            else
            {
                // The remaining cases are an invalid id, or a valid id missing its type while a
                // type widget exists. Prompt values are cleared, the subclass may prefill them,
                // and the dialog opens.
                resetWidget();
                populateWidgetValues(_eqTypeWidget, _eqOperatorWidget);
                showDialog(eqId, null, false);
            }

        }
    }

    /**
     * Builds the dialog on first use and then fills its id widget and message from the validity
     * state. inResetWidget clears the prompt widgets after the message is set.
     */
    private void showDialog (String inEqId, String inMsg, boolean inResetWidget)
    {
        if (_dialog == null)
        {
            // createView must run before configureView, because it assigns _submitButton, which
            // configureView attaches the handler to.
            ULCComponent component = createView();
            configureView();

            ULCRootPane rootPane = _mainEqIdWidget.getComponent().getRootPane();
            // The dialog's parent is the main widget's root pane when that pane is a window, and
            // the main frame otherwise.
            _dialog = ViewHelper.createDialog(
                    (rootPane instanceof ULCWindow) ? (ULCWindow) rootPane : ControllerHelper.getMainFrame(), component,
                    ArgoPropertyKeys.ACTION, true);
            _dialog.setName("equipmentDialog");
            _dialog.setVerticalAdjustment(0.3);
        }

        _dialog.addWindowListener(new AbstractCarinaWindowListener()
        {
            protected void safeWindowClosing (WindowEvent inEvent)
            {
                // Closing the window only hides it, so the same dialog and widgets are reused on
                // the next prompt.
                _dialog.setVisible(false);
            }

            protected void safeWindowClosed (WindowEvent inwindowevent)
            {
            }
        });

        if (!_isIdValid)
        {
            if (isDoubleBlindEntry())
            {
                // With the DOUBLEBLIND_NULL setting on, the rejected id is also removed from the
                // main field while the user re-enters it.
                _mainEqIdWidget.setValue(null, true);
            }
            _eqIdWidget.setValue(null, true);
            // Both priors start as the rejected entry, so retyping it unchanged is taken as
            // confirmation by the submit handler.
            _prior1Entry = _prior2Entry = inEqId;
            _eqIdWidget.setEnabled(true);

            if (inMsg == null)
            {
                if (_eqClass != null)
                {
                    // The message is filled with the equipment class key in lower case.
                    setMessage(ViewHelper.getTranslation(ArgoPropertyKeys.EQID_BAD_CHECK_DIGIT,
                            new String[]{_eqClass.getKey().toLowerCase()}));
                }
                else
                {
                    setMessage(ViewHelper.getTranslation(ArgoPropertyKeys.EQID_BAD_CHECK_DIGIT));
                }
            }
            else
            {
                setMessage(inMsg);
            }
        }
        else
        {
            // The id is already valid and only the type is missing, so the id is shown read-only
            // and the user supplies the type and operator.
            _eqIdWidget.setValue(inEqId, true);
            _eqIdWidget.setEnabled(false);
            if (inMsg == null)
            {
                setMessage(ViewHelper.getTranslation(ArgoPropertyKeys.EQID_LOW_QUALITY));
            }
            else
            {
                setMessage(inMsg);
            }
        }

        if (inResetWidget)
        {
            resetWidget();
        }
        // Lets Enter trigger the submit handler.
        _dialog.setDefaultButton(_submitButton);
        _dialog.setVisible(true);
    }

    private void resetWidget ()
    {
        // Only prompted widgets are cleared; null ones are skipped.
        if (_eqOperatorWidget != null)
            _eqOperatorWidget.setValue(null, true);
        if (_eqTypeWidget != null)
            _eqTypeWidget.setValue(null, true);
    }

    private ULCComponent createView ()
    {
        // A two-column grid with labels on the left and expanding components on the right;
        // optional rows appear only for non-null prompt widgets.
        ULCBoxPane pane = new ULCBoxPane(2, 5);

        _eqIdWidget = ViewHelper.createDefaultWidget(ArgoRefField.EQ_ID_FULL);
        pane.add(ULCBoxPane.BOX_LEFT_TOP, _eqIdWidget.getLabel());
        pane.add(ULCBoxPane.BOX_EXPAND_TOP, _eqIdWidget.getComponent());

        if (_eqTypeWidget != null)
        {
            pane.add(ULCBoxPane.BOX_LEFT_TOP, _eqTypeWidget.getLabel());
            pane.add(ULCBoxPane.BOX_EXPAND_TOP, _eqTypeWidget.getComponent());
        }

        if (_eqOperatorWidget != null)
        {
            pane.add(ULCBoxPane.BOX_LEFT_TOP, _eqOperatorWidget.getLabel());
            pane.add(ULCBoxPane.BOX_EXPAND_TOP, _eqOperatorWidget.getComponent());
        }

        // The message pane spans both columns.
        pane.add(2, ULCBoxPane.BOX_EXPAND_TOP, createMessagePane());

        _submitButton = ViewHelper.createSaveButton();
        // The filler takes the left cell, so the submit button sits in the right column.
        pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
        pane.add(ULCBoxPane.BOX_RIGHT_TOP, _submitButton);

        return ViewHelper.createTitledBorderPane(pane, "");
    }

    private void configureView ()
    {
        // The submit handler. Every success path puts the accepted id in the main widget (except
        // when the id was already valid), calls the hook, and hides the dialog.
        _submitButton.addActionListener(new AbstractCarinaActionListener()
        {
            protected void safeActionPerformed (ActionEvent actionevent)
            {
                String newEntry = (String) _eqIdWidget.getValue();

                // Valid is valid is valid is valid. Fine, go home.
                if (_isIdValid)
                {
                    // The id was valid and only the type or operator was asked for, so the hook
                    // gets the dialog values without a server row. mergeValues throws if the type
                    // is still empty, leaving the dialog open.
                    ValueHolder vh = mergeValues(null);
                    populateAdditionalFields(vh);
                    _dialog.setVisible(false);
                }
                // If different, do not allow repeat of same entry: return to
                // DoubleBlindEntry state N and prompt will be repeated
                else if (!(StringUtils.equals(newEntry, _prior1Entry) || StringUtils.equals(newEntry, _prior2Entry)))
                {
                    if (newEntry != null)
                    {
                        ValueHolder dbValues = getEquipmentProperties(newEntry);
                        boolean isNowValid = (Boolean) dbValues.getFieldValue(ArgoBizMetafield.DOUBLE_BLIND_IS_ID_VALID);
                        if (isNowValid)
                        {
                            _mainEqIdWidget.setValue(newEntry, true);
                            ValueHolder vh = mergeValues(dbValues);
                            populateAdditionalFields(vh);
                            // The new entry is valid; the hook gets the server row overlaid with
                            // the dialog values.
                            _dialog.setVisible(false);
                        }
                        else
                        {
                            // Shifts the history so that only the last two rejected entries are
                            // remembered.
                            _prior2Entry = _prior1Entry;
                            _prior1Entry = newEntry;
                            setMessage(ViewHelper.getTranslation(ArgoPropertyKeys.EQID_TYPO));
                            _eqIdWidget.setValue(null);
                            _eqIdWidget.getComponent().requestFocus();
                        }
                    }
                    else
                    {
                        // An empty entry that matches neither prior is rejected as a required
                        // field; the dialog stays up.
                        throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null,
                                ArgoRefField.EQ_ID_FULL);
                    }
                }
                else
                {
                    // In case the listener has been set up to reject invalid entries, even after prompting builds
                    // confidence. If the focus has left the dialog widget accept valid but uncommitted entry and seek
                    // no further confidence.
                    _mainEqIdWidget.setValue(null, true);
                    // The entry repeats an earlier attempt and is taken as confirmed without
                    // another server check. The hook gets only the dialog values.
                    _mainEqIdWidget.setValue(newEntry);
                    ValueHolder vh = mergeValues(null);
                    populateAdditionalFields(vh);
                    _dialog.setVisible(false);
                }
            }
        });
    }

    /**
     * Copies every field of the server row, if given, then overlays the chosen type and the
     * operator. This yields one ValueHolder for populateAdditionalFields.
     */
    private ValueHolder mergeValues (ValueHolder inDbValues)
    {
        ValueObject vao = new ValueObject("");
        if (inDbValues != null)
        {
            MetafieldIdList fields = inDbValues.getFields();
            Iterator iterator = fields.iterator();
            while (iterator.hasNext())
            {
                MetafieldId field = (MetafieldId) iterator.next();
                vao.setFieldValue(field, inDbValues.getFieldValue(field));
            }
        }

        if (_eqTypeWidget != null && _eqTypeWidget.getValue() != null)
        {
            vao.setFieldValue(_eqTypeWidget.getMetafieldId(), _eqTypeWidget.getValue());
            // The tare and safe weights are read from the EquipType entity of the chosen type and
            // added next to the type value.
            Double tareWt = (Double) ViewHelper.getEntityFieldValue("EquipType", (Serializable) _eqTypeWidget.getValue(),
                    ArgoRefField.EQTYP_TARE_WEIGHT_KG);
            vao.setFieldValue(ArgoRefField.EQTYP_TARE_WEIGHT_KG, tareWt);
            Double safeWt = (Double) ViewHelper.getEntityFieldValue("EquipType", (Serializable) _eqTypeWidget.getValue(),
                    ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
            vao.setFieldValue(ArgoRefField.EQTYP_SAFE_WEIGHT_KG, safeWt);
        }
        else if (_eqTypeWidget != null && _eqTypeWidget.getValue() == null)
        {
            // A type widget that is present but empty fails as a required field before the
            // operator is copied.
            throw BizFailure.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, ArgoRefField.EQ_EQUIP_TYPE);
        }

        if (_eqOperatorWidget != null && _eqOperatorWidget.getValue() != null)
        {
            vao.setFieldValue(_eqOperatorWidget.getMetafieldId(), _eqOperatorWidget.getValue());
        }
        return vao;
    }

    // **************************************************************************
    // Protected Methods
    // **************************************************************************
    protected void setMessage (String inMsg)
    {
        // Shows the text in red using the pane's font. It needs _htmlPane, which exists only after
        // createView has run.
        _htmlPane.setText(HTMLUtilities.convertToHtmlWithStyle(_htmlPane.getFont(), Color.red, inMsg));
    }

    // Implement this method with additional behavior
    protected void populateAdditionalFields (ValueHolder inEquipmentValues)
    {
    }

    // Implement this method if widget depends on context outside of the equipment identifier
    // It is called just prior to the pops visibility
    protected void populateWidgetValues (ICarinaWidget inEqTypeWidget, ICarinaWidget inEqOperatorWidget)
    {
    }

    // **************************************************************************
    // Protected Methods
    // **************************************************************************

    protected final ULCBoxPane createMessagePane ()
    {
        // A two-column spacer row of WIDTH by 10 sits above the message area.
        ULCBoxPane msgPane = new ULCBoxPane(2, 1);
        msgPane.add(2, ULCBoxPane.BOX_LEFT_TOP, new ULCFiller(WIDTH, 10));
        _htmlPane = new ULCHtmlPane();
        _htmlPane.setPreferredSize(new Dimension(WIDTH, DEPTH));
        // Non-opaque so the pane's background shows behind the message.
        _htmlPane.setOpaque(false);
        msgPane.add(ULCBoxPane.BOX_EXPAND_TOP, _htmlPane);
        return msgPane;
    }

    // **************************************************************************
    // Private Methods
    // **************************************************************************

    private ValueHolder getEquipmentProperties (String inId)
    {
        // Sends the equipment class and full id, and returns row 0 of the query result; both
        // validation paths read their flags from it.
        BizRequest request = new BizRequest(getUserContext());
        request.setParameter(ArgoRefField.EQ_CLASS.toString(), getEquipmentClass());
        request.setParameter(ArgoRefField.EQ_ID_FULL.toString(), inId);
        BizResponse response = CrudDelegate.executeBizRequest(request, "argGetEquipmentProperties");
        QueryResult queryResult = response.getQueryResult();
        return queryResult.getValueHolder(0);
    }

    protected EquipClassEnum getEquipmentClass ()
    {
        // Used both for the lookup request and for the dynamic-create check; subclasses may
        // override it.
        return _eqClass;
    }

    //Set Own Equipment flag
    @Override
    public void setIsOwnEquiment (Boolean inIsOwnEquipment)
    {
        // True makes safeValueChanged ignore all later value changes until it is reset.
        _isOwnEquipment = inIsOwnEquipment;
    }

    protected final UserContext getUserContext ()
    {
        // Taken from the current ULC request on each call rather than cached.
        return UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
    }

    private boolean isCreateAllowed ()
    {
        // True only when DYNAMIC_CREATE has a non-empty setting list that contains this class's
        // key; null or empty settings mean false.
        String[] settings = ArgoConfig.DYNAMIC_CREATE.getSettings(getUserContext());
        return (settings != null && settings.length != 0) ? ArgoUtils.getDynamicCreateAsSet(settings).contains(
                getEquipmentClass().getKey()) : false;
    }

    private boolean isDoubleBlindEntry ()
    {
        // When on, showDialog also clears the main field on an invalid id.
        return ArgoConfig.DOUBLEBLIND_NULL.isOn(getUserContext());
    }

    private Boolean                 _isOwnEquipment = false;
    private ULCHtmlPane             _htmlPane;
    private ULCCarinaButton         _submitButton;
    private ULCCarinaDialog         _dialog;
    /**
     * The most recent rejected dialog entry; _prior2Entry holds the one before it.
     */
    private String                  _prior1Entry;
    private String                  _prior2Entry;
    private EquipClassEnum          _eqClass;
    /**
     * Width of the message area and its spacer; DEPTH is its height.
     */
    private static final int WIDTH = 100;
    private static final int DEPTH = 50;
    /**
     * Set from the server on each change event, and read by showDialog and the submit handler to
     * choose their path.
     */
    private boolean                 _isIdValid;

}
