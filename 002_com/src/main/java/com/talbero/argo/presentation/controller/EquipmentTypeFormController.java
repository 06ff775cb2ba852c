/*
 * Drives the equipment type edit form. It wires listeners that keep the chassis flags, the reefer
 * sub-flags, the archetype choice and the slot and length widgets consistent with each other. It
 * also converts between one persisted comma-separated slot label string and five position toggles
 * with label fields. configure must run first, because initWidgetArrays fills the three widget
 * maps that the listeners, afterValuesAssigned, getFieldChanges and enableChassisWidgets all read.
 * On load, afterValuesAssigned splits the stored string into toggles and labels; on save,
 * getFieldChanges drops those GUI-only changes and rebuilds the string, and the save button checks
 * it against the chassis nominal length before submitting.
 */
package com.talbero.argo.presentation.controller;

import com.google.common.collect.Iterables;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoQueryUtils;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.EquipIsoGroupEnum;
import com.talbero.argo.business.atoms.EquipNominalHeightEnum;
import com.talbero.argo.business.atoms.EquipNominalLengthEnum;
import com.talbero.argo.business.atoms.EquipRfrTypeEnum;
import com.talbero.argo.web.ArgoGuiMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LengthUnitEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.BizWarning;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class EquipmentTypeFormController extends FormController {
    private static final Logger LOGGER = Logger.getLogger(EquipmentTypeFormController.class);

    /**
     * Fields read from the chosen archetype and copied into this form when the user accepts the
     * defaults prompt in createArcheTypeListener. Each must match a widget on this form, because
     * setFormWidgetValues sets every one without a null check.
     */
    private final
    MetafieldId[] _archetypeFields = {ArgoRefField.EQTYP_NOMINAL_LENGTH, ArgoRefField.EQTYP_NOMINAL_HEIGHT
            , ArgoRefField.EQTYP_LENGTH_MM, ArgoRefField.EQTYP_HEIGHT_MM, ArgoRefField.EQTYP_WIDTH_MM
            , ArgoRefField.EQTYP_MILLI_TEUS, ArgoRefField.EQTYP_TARE_WEIGHT_KG, ArgoRefField.EQTYP_SAFE_WEIGHT_KG
            , ArgoRefField.EQTYP_ISO_GROUP, ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY
            , ArgoRefField.EQTYP_RFR_TYPE, ArgoRefField.EQTYP_OOG_OK, ArgoRefField.EQTYP_IS_OPEN
            , ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED, ArgoRefField.EQTYP_IS_UNSEALABLE};

    /**
     * Archetype value saved when the is-archetype box is checked and restored when it is
     * unchecked. It is null until the box has been checked once, so unchecking before that sets
     * the archetype to null.
     */
    private Object _previousArchetypeValue;
    /**
     * Stays false until the archetype widget first reports a non-null value outside create mode.
     * That first event is taken without a prompt, and only later changes ask whether to copy
     * archetype defaults.
     */
    private boolean _submitUpdateState = false;

    /**
     * Filled by initWidgetArrays. EnumMap iterates in POS1 to POS5 order, which updateSlotsLabel
     * relies on to put each label at its slot index.
     */
    private Map<PosWidget, ICarinaWidget> _posWidgetMap = new EnumMap<PosWidget, ICarinaWidget>(PosWidget.class);
    /**
     * Keyed by the position toggle widget and giving the text field that holds that position's
     * label. The position listener looks up its event source here.
     */
    private Map<ICarinaWidget, ICarinaWidget> _labelWidgetMap = new HashMap<ICarinaWidget, ICarinaWidget>();
    /**
     * One checkbox per accepted length. fits20 and fitsOver20 read these to decide which positions
     * and whether the TEU capacity field are enabled.
     */
    private Map<AcceptWidget, ICarinaWidget> _acceptWidgetMap = new EnumMap<AcceptWidget, ICarinaWidget>(AcceptWidget.class);

    /**
     * Digits searched for as substrings of the whole slot label string in isSlotValid.
     */
    private static final String POS_1 = "1";
    private static final String POS_2 = "2";
    private static final String POS_3 = "3";
    private static final String POS_4 = "4";
    private static final String POS_5 = "5";
    /**
     * Two-digit lengths compared with the number that isConfigurationValid parses from an
     * eqtypFits field id, in isLengthAllowed.
     */
    private static final int ACCEPTS20 = 20;
    private static final int ACCEPTS24 = 24;
    private static final int ACCEPTS30 = 30;
    private static final int ACCEPTS40 = 40;
    private static final int ACCEPTS45 = 45;
    private static final int ACCEPTS48 = 48;
    private static final int ACCEPTS53 = 53;


    /**
     * Looks up the five position toggles, their five label fields and the seven fits checkboxes.
     * All of these widgets must exist on the form, because later code calls methods on the stored
     * entries without null checks.
     */
    private void initWidgetArrays() {
        _posWidgetMap.put(PosWidget.POS1, getFormWidget(ArgoGuiMetafield.EQTYP_POS1_ID));
        _posWidgetMap.put(PosWidget.POS2, getFormWidget(ArgoGuiMetafield.EQTYP_POS2_ID));
        _posWidgetMap.put(PosWidget.POS3, getFormWidget(ArgoGuiMetafield.EQTYP_POS3_ID));
        _posWidgetMap.put(PosWidget.POS4, getFormWidget(ArgoGuiMetafield.EQTYP_POS4_ID));
        _posWidgetMap.put(PosWidget.POS5, getFormWidget(ArgoGuiMetafield.EQTYP_POS5_ID));

        _labelWidgetMap.put(_posWidgetMap.get(PosWidget.POS1), getFormWidget(ArgoGuiMetafield.EQTYP_POS1_LABEL));
        _labelWidgetMap.put(_posWidgetMap.get(PosWidget.POS2), getFormWidget(ArgoGuiMetafield.EQTYP_POS2_LABEL));
        _labelWidgetMap.put(_posWidgetMap.get(PosWidget.POS3), getFormWidget(ArgoGuiMetafield.EQTYP_POS3_LABEL));
        _labelWidgetMap.put(_posWidgetMap.get(PosWidget.POS4), getFormWidget(ArgoGuiMetafield.EQTYP_POS4_LABEL));
        _labelWidgetMap.put(_posWidgetMap.get(PosWidget.POS5), getFormWidget(ArgoGuiMetafield.EQTYP_POS5_LABEL));

        _acceptWidgetMap.put(AcceptWidget.FITS20, getFormWidget(ArgoRefField.EQTYP_FITS20));
        _acceptWidgetMap.put(AcceptWidget.FITS24, getFormWidget(ArgoRefField.EQTYP_FITS24));
        _acceptWidgetMap.put(AcceptWidget.FITS30, getFormWidget(ArgoRefField.EQTYP_FITS30));
        _acceptWidgetMap.put(AcceptWidget.FITS40, getFormWidget(ArgoRefField.EQTYP_FITS40));
        _acceptWidgetMap.put(AcceptWidget.FITS45, getFormWidget(ArgoRefField.EQTYP_FITS45));
        _acceptWidgetMap.put(AcceptWidget.FITS48, getFormWidget(ArgoRefField.EQTYP_FITS48));
        _acceptWidgetMap.put(AcceptWidget.FITS53, getFormWidget(ArgoRefField.EQTYP_FITS53));

    }


    public void configure() {
        super.configure();

        // Must come before the listener setup. createEqtypAcceptListener and
        // createEqtypPosListener register one listener per map entry, so with empty maps they
        // would attach nothing.
        initWidgetArrays();
        // Two listeners end up on the has-wheels widget: this one acts for the chassis class, and
        // the next call adds the container-class variant.
        createWheelsListener();
        hasWheelsListener();
        createCassetteListener();
        createBombCartListener();
        createEqtypClassListener();
        createRfrTypListener();
        createEqtypNomLenListener();
        createEqtypNomHgtListener();
        createIsArchetypeListener();
        createArcheTypeListener();
        createEqtypAcceptListener();
        createEqtypPosListener();
    }

    /**
     * Calls the superclass, then removes the changes of the position toggles, their labels and the
     * two column headings, so none of them reaches the save command directly. If any toggle or
     * label changed, it rebuilds the slot label string and adds it as a change of the slot labels
     * field. updateSlotsLabel throws BizViolation when a label holds a comma. When nothing in the
     * slot area changed, no slot label change is added, and isConfigurationValid then has no slot
     * string to check.
     */
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {

        FieldChanges theFieldChanges = super.getFieldChanges(inValidate);

        boolean updatedLabel = false;

        // look for toggles and labels and re-build slot labels

        for (ICarinaWidget w : _posWidgetMap.values()) {

            // A change keyed by the toggle's own metafield id is dropped here; the rebuilt slot
            // labels change below stands in for it.
            MetafieldId posMetaId = w.getMetafieldId();
            if (theFieldChanges.hasFieldChange(posMetaId)) {
                theFieldChanges.removeFieldChange(posMetaId);
                updatedLabel = true;
            }

            ICarinaWidget labelWidget = _labelWidgetMap.get(w);
            if (labelWidget != null) {
                MetafieldId labelMetaId = labelWidget.getMetafieldId();
                if (theFieldChanges.hasFieldChange(labelMetaId)) {
                    theFieldChanges.removeFieldChange(labelMetaId);
                    updatedLabel = true;
                }
            }
        }

        // column heading label fields are not persisted

        if (theFieldChanges.hasFieldChange(ArgoGuiMetafield.EQTYP_COL20)) {
            theFieldChanges.removeFieldChange(ArgoGuiMetafield.EQTYP_COL20);
        }

        if (theFieldChanges.hasFieldChange(ArgoGuiMetafield.EQTYP_COL40)) {
            theFieldChanges.removeFieldChange(ArgoGuiMetafield.EQTYP_COL40);
        }

        // Only a change to a toggle or a label triggers the rebuild. The widget value read next is
        // the string that updateSlotsLabel has just written.
        if (updatedLabel) {
            updateSlotsLabel();
            ICarinaWidget widget = getFormWidget(ArgoGuiMetafield.EQTYP_SLOT_LABELS);
            if (widget != null) {
                FieldChange fc = new FieldChange(ArgoGuiMetafield.EQTYP_SLOT_LABELS, widget.getValue());
                theFieldChanges.setFieldChange(fc);
            }
        }

        return theFieldChanges;
    }

    /**
     * Fills the slot area from the stored slot label string once form values are loaded. Each
     * position gets its number as caption. Its toggle is set when a non-empty label exists at its
     * index. Its label field shows that label or the position number, and is enabled only for
     * existing labels.
     */
    @Override
    protected void afterValuesAssigned() {
        super.afterValuesAssigned();
        RequestContext rc = PresentationContextUtils.getRequestContext();
        assert (rc != null);

        ICarinaWidget slotLabelWidget = getFormWidget(ArgoGuiMetafield.EQTYP_SLOT_LABELS);
        // Hidden because it only carries the persisted string; the user edits the toggles and
        // label fields instead.
        slotLabelWidget.setVisible(false);

        String slotLabel = (String) slotLabelWidget.getValue();
        // With no stored string, five nulls are used, so every position starts unchecked with its
        // number as its label.
        String[] usedSlots = (slotLabel != null ? slotLabel.split(",") : new String[5]);

        for (PosWidget pos : PosWidget.values()) {

            int i = pos._ordinal;
            // String.split drops trailing empty strings, so the array can hold fewer than five
            // entries. Example: "A,,,4," splits into A, empty, empty, 4. Position 5 has index 4,
            // beyond the array length, so it counts as unlabelled, as do positions 2 and 3 with
            // their empty entries.
            boolean hasExistingLabel = (usedSlots.length > i && (usedSlots[i] != null && !usedSlots[i].isEmpty()));

            ICarinaWidget posWidget = _posWidgetMap.get(pos);
            posWidget.setWidgetLabelText(Integer.toString(i + 1));
            posWidget.setValue(Boolean.valueOf(hasExistingLabel));

            ICarinaWidget labelWidget = _labelWidgetMap.get(posWidget);

            labelWidget.setValue(hasExistingLabel ? usedSlots[i] : Integer.toString(i + 1));
            labelWidget.setEnabled(hasExistingLabel);
            labelWidget.setWidgetLabelText(null);
        }

        ICarinaWidget colHeading20 = getFormWidget(ArgoGuiMetafield.EQTYP_COL20);
        // Fixed heading texts. getFieldChanges removes any change to these two widgets, so they
        // are never submitted.
        colHeading20.setValue("    20' SLOTS");
        colHeading20.setWidgetLabelText(null);

        ICarinaWidget colHeading40 = getFormWidget(ArgoGuiMetafield.EQTYP_COL40);
        colHeading40.setValue("    40' SLOTS");
        colHeading40.setWidgetLabelText(null);
    }

    /**
     * Save runs the chassis length check before submitting. If isConfigurationValid returns a
     * warning, a yes/no question is shown and the form is submitted only on yes. The attributes
     * are gathered into one final local map, with userAction set to EXECUTE, so the direct submit
     * and the dialog callback pass the same map.
     */
    protected void addSaveButtonListener(CarinaButton inSaveButton) {
        inSaveButton.addListener(new AbstractCarinaEventListener() {

            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                final ISubmitFormCommand submitFormCommand = getCreateUpdateDataCommand();

                final Map<String, Object> attributes = new HashMap<String, Object>();
                attributes.putAll(getAttributes());
                attributes.put("userAction", FrameworkUserActions.EXECUTE);

                BizViolation warning = null;
                try {
                    // This also rebuilds the slot labels, so a comma in a label throws here. Any
                    // exception is logged with its detail, the warning stays null, and the form is
                    // submitted without the length check.
                    warning = isConfigurationValid(getFieldChanges(true));
                } catch (Exception e) {
                    LOGGER.error("Error encountered getting field changes", e);
                }

                if (warning != null) {
                    OptionDialog.showQuestion(ArgoPropertyKeys.EQTYP_CHASSIS_SLOT_LENGTH_DISCREPANCY, FrameworkLabelPropertyKeys.LABEL_FRAME_WARNING, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                        protected void safeExecute(ButtonType inOption) {
                            if (ButtonType.YES.equals(inOption)) {
                                submitFormCommand.execute(attributes);
                            } else {
                                // Declining clears the message window and leaves the form
                                // unsubmitted.
                                EquipmentTypeFormController.this.getFormUiProcessor().clearAndHideMessageWindow();
                            }
                        }
                    });
                } else {
                    submitFormCommand.execute(attributes);
                }
            }
        });
    }


    /**
     * On a class change, this enables or disables the chassis widgets and narrows the archetype
     * list to the selected class through a domain query LOV key. For the DUMMY class it also fills
     * placeholder values. A BizFailure in any step is logged and the steps after it are skipped.
     */
    private void createEqtypClassListener() {

        //eqTypClass
        final ICarinaWidget eqtypClassWidget = getFormWidget(ArgoRefField.EQTYP_CLASS);
        eqtypClassWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {


                try {
                    handleChassisPaneEnabling(eqtypClassWidget);

                    ICarinaLovWidget archeTypeWidget = (ICarinaLovWidget) getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
                    Object classGkey = eqtypClassWidget.getValue();
                    DomainQuery domainQuery = ArgoQueryUtils.archeTypeForSelectedClass(classGkey);

                    IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(domainQuery);

                    archeTypeWidget.setLovKey(lovKey);


                    // set dummy values
                    if (EquipClassEnum.DUMMY == (EquipClassEnum) eqtypClassWidget.getValue()) {
                        setDummyValues();
                    }
                } catch (BizFailure bf) {
                    LOGGER.error("createEqtypClassListener.actionPerformed failed with: ", bf);
                }
            }
        });
    }

    /**
     * used to set nominal height and length, MM length height width, ISO Group, tare weight, safe weight
     * to dummy values
     */
    private void setDummyValues() {
        Long dummyValue = 0L;
        Double dummyWeight = 0.0;

        // Nominal Height
        ICarinaWidget eqtyNomHeightWidget = getFormWidget(ArgoRefField.EQTYP_NOMINAL_HEIGHT);
        setDummyValues(eqtyNomHeightWidget, EquipNominalHeightEnum.NOMNA);

        // Nominal Length
        ICarinaWidget eqtypNomLengthWidget = getFormWidget(ArgoRefField.EQTYP_NOMINAL_LENGTH);
        setDummyValues(eqtypNomLengthWidget, EquipNominalLengthEnum.NOMXX);

        // length height width in MM
        ICarinaWidget eqtypHeightMMWidget = getFormWidget(ArgoRefField.EQTYP_HEIGHT_MM);
        setDummyValues(eqtypHeightMMWidget, dummyValue);

        ICarinaWidget eqtypLengthMMWidget = getFormWidget(ArgoRefField.EQTYP_LENGTH_MM);
        setDummyValues(eqtypLengthMMWidget, dummyValue);

        ICarinaWidget eqtypWidthMMWidget = getFormWidget(ArgoRefField.EQTYP_WIDTH_MM);
        setDummyValues(eqtypWidthMMWidget, dummyValue);

        // ISO Group
        ICarinaWidget eqtypWidthISOGroup = getFormWidget(ArgoRefField.EQTYP_ISO_GROUP);
        setDummyValues(eqtypWidthISOGroup, EquipIsoGroupEnum.NA);

        // Tare weight and safe weight
        ICarinaWidget eqtypTareWeightWidget = getFormWidget(ArgoRefField.EQTYP_TARE_WEIGHT_KG);
        setDummyValues(eqtypTareWeightWidget, dummyWeight);

        ICarinaWidget eqtypSafeWeightWigdet = getFormWidget(ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
        setDummyValues(eqtypSafeWeightWigdet, dummyWeight);
    }

    /**
     * Null widgets are skipped, so a form lacking one of these fields still gets the rest.
     */
    private void setDummyValues(ICarinaWidget inICarinaWidget, Object inValue) {
        if (inICarinaWidget != null) {
            inICarinaWidget.setValue(inValue);
        }
    }

    /**
     * Enables the five chassis-only flags for the CHASSIS class and disables them for any other,
     * then passes the slot and length area to enableChassisWidgets. For a chassis, has-wheels is
     * also set to the inverse of the cassette flag.
     */
    private void handleChassisPaneEnabling(ICarinaWidget inEqtypClassWidget) {

        ICarinaWidget widgets[] = new ICarinaWidget[5];
        widgets[0] = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK);
        widgets[1] = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE);
        widgets[2] = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
        widgets[3] = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
        widgets[4] = getFormWidget(ArgoRefField.EQTYPE_IS2X20_NOT_ALLOWED);

        // a chassis has wheels unless it is a cassette
        ICarinaWidget cassette = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
        // Computed before the class check, so it runs for every class. It requires the cassette
        // widget to hold a non-null value.
        Boolean hasWheels =
                cassette.getValue().equals(Boolean.FALSE) ? true : false;

        // Calling equals on the constant means a null class value takes the else branch.
        if (EquipClassEnum.CHASSIS.equals(inEqtypClassWidget.getValue())) {
            ICarinaWidget hasWheelsWidget = getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);

            hasWheelsWidget.setValue(hasWheels);
            for (ICarinaWidget widget : widgets) {
                widget.setEnabled(true);
            }
            enableChassisWidgets(true);
        } else {
            for (ICarinaWidget widget : widgets) {
                widget.setEnabled(false);
            }
            enableChassisWidgets(false);
        }

    }

    /**
     * The super-freeze and controlled-atmosphere flags are enabled for every refrigeration type
     * except NON_RFR. A null type also enables them, because NON_RFR.equals(null) is false.
     */
    private void createRfrTypListener() {
        final
        ICarinaWidget rfrTypWidget = getFormWidget(ArgoRefField.EQTYP_RFR_TYPE);
        rfrTypWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                ICarinaWidget widgets[] = new ICarinaWidget[2];

                widgets[0] = getFormWidget(ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER);
                widgets[1] = getFormWidget(ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER);
                if (EquipRfrTypeEnum.NON_RFR.equals(rfrTypWidget.getValue())) {
                    for (int i = 0; i < widgets.length; i++) {
                        widgets[i].setEnabled(false);
                    }
                } else {
                    for (int i = 0; i < widgets.length; i++) {
                        widgets[i].setEnabled(true);
                    }
                }

            }
        });
    }

    /**
     * For the chassis class only, keeps cassette the inverse of has-wheels. Turning wheels off on
     * a chassis that is not a cassette first shows the chassis-now-cassette warning and clears the
     * bomb cart flag. That matches the bomb cart listener, which turns wheels on. Any exception,
     * including one from a null class or wheels value, is logged and the event is otherwise
     * ignored.
     */
    private void createWheelsListener() {

    	//hasWheels
        final ICarinaWidget hasWheelsWidget = getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
        hasWheelsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                try {
                	ICarinaWidget isEqChassis = getFormWidget(ArgoRefField.EQTYP_CLASS);
                	if (isEqChassis.getValue().equals(EquipClassEnum.CHASSIS)) {
                		Boolean hasWheels = (Boolean) hasWheelsWidget.getValue();
	                    ICarinaWidget cassetteWidget = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
	                    if (hasWheels.equals(Boolean.FALSE) &&
	                            cassetteWidget.getValue().equals(Boolean.FALSE)) {
	                        OptionDialog.showMessage(getParentWindow(),
	                                                 ArgoPropertyKeys.CHASSIS_NOW_CASSETTE,
	                                                 FrameworkPropertyKeys.LABEL_FRAME_WARNING,
	                                                 "warningMessage",
	                                                 ButtonTypes.OK, null);
	                        ICarinaWidget bombcartWidget =
	                                getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
	                        bombcartWidget.setValue(Boolean.FALSE, true);
	
	                    }
	                    // Runs for both wheel states: wheels on sets cassette off, and wheels off
	                    // sets cassette on.
	                    cassetteWidget.setValue(Boolean.valueOf(! hasWheels), true);
                	}
                } catch (Exception ex) {
                    LOGGER.error("createWheelsListenerr.actionPerformed failed with: ", ex);
                }
            }
        });
    }

    /**
     * Applies the same wheel-to-cassette coupling as createWheelsListener, but for the CONTAINER
     * class and without the warning dialog. Both listeners sit on the has-wheels widget and each
     * acts only for its own class, so at most one of them changes anything per event.
     */
    private void hasWheelsListener() {

    	//hasWheels
        final ICarinaWidget hasWheelsWidget = getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
        hasWheelsWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                try {
                	ICarinaWidget isEqContainer = getFormWidget(ArgoRefField.EQTYP_CLASS);
                    if (isEqContainer.getValue().equals(EquipClassEnum.CONTAINER)) {
                        Boolean hasWheels = (Boolean) hasWheelsWidget.getValue();
	                    ICarinaWidget cassetteWidget = getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
	                    if (hasWheels.equals(Boolean.FALSE) &&
	                            cassetteWidget.getValue().equals(Boolean.FALSE)) {	
	                        ICarinaWidget bombcartWidget =
	                                getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
	                        bombcartWidget.setValue(Boolean.FALSE, true);
	
	                    }
	                    cassetteWidget.setValue(Boolean.valueOf(! hasWheels), true);
                    }
                } catch (Exception ex) {
                    LOGGER.error("createWheelsListenerr.actionPerformed failed with: ", ex);
                }
            }
        });
    }
    
    /**
     * Keeps has-wheels the inverse of cassette for any class, and clears the bomb cart flag when
     * cassette is set. A null cassette value fails on unboxing and is only logged.
     */
    private void createCassetteListener() {

        final ICarinaWidget cassetteWidget =
            getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
        cassetteWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                try {

                    Boolean isCassette = (Boolean) cassetteWidget.getValue();
                    //hasWheels and cassette are opposite of each other
                    ICarinaWidget hasWheelsWidget = getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
                    hasWheelsWidget.setValue(Boolean.valueOf(! isCassette), true);
                    if (isCassette.equals(Boolean.TRUE)) {
                        ICarinaWidget bombCartWidget =
                            getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
                        bombCartWidget.setValue(Boolean.FALSE, true);
                    }
                } catch (Exception ex) {
                    LOGGER.error("createCassetteListener.actionPerformed failed with: ",
                                 ex);
                }
            }
        });
    }

    /**
     * Setting bomb cart clears cassette and turns wheels on. Clearing bomb cart touches nothing
     * else, so the other two flags keep their values.
     */
    private void createBombCartListener() {

        final
        ICarinaWidget bombCartWidget =
            getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
        bombCartWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                try {
                    Boolean isBombCart = (Boolean) bombCartWidget.getValue();
                    ICarinaWidget hasWheelsWidget = getFormWidget(ArgoRefField.EQTYP_HAS_WHEELS);
                    if (isBombCart.equals(Boolean.TRUE)) {
                        ICarinaWidget cassetteWidget =
                            getFormWidget(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
                        cassetteWidget.setValue(Boolean.FALSE, true);
                        //BombCart implies wheels
                        hasWheelsWidget.setValue(Boolean.TRUE, true);

                    }
                } catch (Exception ex) {
                    LOGGER.error("createBombCartListener.actionPerformed failed with: ",
                                 ex);
                }
            }
        });
    }

    /**
     * The listener is added only when the nominal length widget exists. A non-null length re-runs
     * enableChassisWidgets, which recalculates the slot, fits and TEU enabling from the class
     * widget. A cleared length leaves the enabling as it was.
     */
    private void createEqtypNomLenListener() {

        //nominal length
        final ICarinaWidget nominalLengthWidget = getFormWidget(ArgoRefField.EQTYP_NOMINAL_LENGTH);
        final ICarinaWidget eqtypeClassWidget = getFormWidget(ArgoRefField.EQTYP_CLASS);
        if (nominalLengthWidget != null) {
            nominalLengthWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                public void safeValueChanged(CarinaFormValueEvent inEvent) {
                    try {

                        EquipNominalLengthEnum nomLength =
                            (EquipNominalLengthEnum) nominalLengthWidget.getValue();
                        getFormWidget(ArgoRefField.EQTYP_LENGTH_MM);
                           if (nomLength != null) {
                            enableChassisWidgets(EquipClassEnum.CHASSIS.equals(eqtypeClassWidget.getValue()));
                        }
                    } catch (BizFailure bf) {
                        LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ",
                                     bf);
                    }
                }
            });
        }
    }

    private void createEqtypNomHgtListener() {

        //nominal height
        final ICarinaWidget nominalHgtWidget = getFormWidget(ArgoRefField.EQTYP_NOMINAL_HEIGHT);
        nominalHgtWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                try {

                    EquipNominalHeightEnum nomHeight =
                        (EquipNominalHeightEnum) nominalHgtWidget.getValue();
                    if (nomHeight != null) {
                        getFormWidget(ArgoRefField.EQTYP_HEIGHT_MM);
                    }
                } catch (BizFailure bf) {
                    LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ",
                                 bf);
                }
            }
        });
    }

    /**
     * The user is asked whether to copy defaults when a non-null archetype is chosen in create
     * mode, or on any archetype event after the first one outside create mode. On yes, the
     * _archetypeFields values of that archetype are read from the EquipType entity and written
     * into the form. A runtime error is logged; fields written before the failure keep their new
     * values.
     */
    private void createArcheTypeListener() {

        final ICarinaWidget archeTypeWidget = getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
        archeTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                FormAction formAction = getFormAction();
                // The archetype value must be a Long key or null. Null, as set when the
                // is-archetype box clears it, skips everything below.
                final Serializable archeTypeGkey = (Long) archeTypeWidget.getValue();
                if (archeTypeGkey != null) {
                    if (_submitUpdateState ||
                        formAction.equals(FormAction.CREATE)) {
                        OptionDialog.showWarning(ArgoPropertyKeys.SET_DEFAULT_FROM_ARCHETYPE, FrameworkPropertyKeys.LABEL_FRAME_WARNING, ButtonTypes.YES_NO, new AbstractCarinaOptionCommand() {
                            protected void safeExecute(ButtonType inOption) {
                                if (inOption.equals(ButtonType.YES)) {
                                    try {
                                        final MetafieldIdList fieldList =
                                            new MetafieldIdList(_archetypeFields);
                                        ValueHolder vao =
                                            FrameworkPresentationUtils.getEntityFieldValues("EquipType",
                                                                                            archeTypeGkey,
                                                                                            fieldList,
                                                                                            false);
                                        setFormWidgetValues(vao, fieldList);
                                    } catch (RuntimeException re) {
                                        LOGGER.error("createEqtypNominalLength.actionPerformed failed with: ",
                                                     re);
                                    }
                                }
                            }
                        });
                    } else {
                        // Outside create mode, the first non-null value is accepted without a
                        // prompt and arms the prompt for every later change.
                        _submitUpdateState = true;
                    }
                }
            }
        });
    }

    /**
     * Checking is-archetype remembers the archetype reference, clears it and disables it.
     * Unchecking restores the remembered value and enables the widget again. A null or non-Boolean
     * value counts as unchecked.
     */
    private void createIsArchetypeListener() {
        final ICarinaWidget isArchetypeWidget = getFormWidget(ArgoRefField.EQTYP_IS_ARCHETYPE);
        isArchetypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                Object b = isArchetypeWidget.getValue();
                final boolean isArchetype = b instanceof Boolean && (Boolean) b;

                ICarinaWidget archeTypeWidget = getFormWidget(ArgoRefField.EQTYP_ARCHETYPE);
                if (isArchetype) {
                    _previousArchetypeValue = archeTypeWidget.getValue();
                    archeTypeWidget.setValue(null);
                    archeTypeWidget.setEnabled(false);
                } else {
                    archeTypeWidget.setValue(_previousArchetypeValue);
                    archeTypeWidget.setEnabled(true);

                }
            }
        });
    }

    /**
     * Each fits checkbox gets its own listener, which re-runs enableChassisWidgets so that the
     * position toggles and the TEU capacity field follow the accepted lengths. The outcome is
     * decided by the class widget, which enableChassisWidgets reads itself.
     */
    private void createEqtypAcceptListener() {
    	
    	for (ICarinaWidget w : _acceptWidgetMap.values()) {

	        w.addFormValueListener(new AbstractCarinaFormValueListener() {

	            public void safeValueChanged(CarinaFormValueEvent inEvent) {
	                try {

	                	enableChassisWidgets(true);

	                } catch (BizFailure bf) {
	                    LOGGER.error("ChassisWidgetListener.saveValueChanged failed with: ",
	                                 bf);
	                }
	            }
	        });
    	}
    }

 
    /**
     * Toggling a position enables its label field only while the toggle is TRUE. The event source
     * is the toggle itself, which is the key into _labelWidgetMap.
     */
    private void createEqtypPosListener() {

        for (ICarinaWidget w : _posWidgetMap.values()) {

            w.addFormValueListener(new AbstractCarinaFormValueListener() {

                public void safeValueChanged(CarinaFormValueEvent inEvent) {

                    try {

                        final ICarinaWidget sourceWidget = inEvent.getSourceCarinaWidget();
                        final ICarinaWidget labelWidget = _labelWidgetMap.get(sourceWidget);
                        if (labelWidget != null ) {
                            labelWidget.setEnabled(Boolean.TRUE.equals(sourceWidget.getValue()));
                        }

                    } catch (BizFailure bf) {
                        LOGGER.error("ChassisWidgetListener.saveValueChanged failed with: ",
                                     bf);
                    }
                }
            });

        }
    }


    /**
     * Sets the slot area's enabling from the class widget. For a chassis, it enables all fits
     * boxes, enables positions by the checked lengths, and enables TEU capacity when any length is
     * checked. For any other class, or with no class widget, it disables every toggle, label, fits
     * box and the TEU capacity. The column headings and the EQTYPE_EVENTS_TYPE_TO_RECORD_ENUM
     * widget follow the chassis state directly. These widgets and TEU capacity must exist, as they
     * are used without null checks.
     */
    protected final void enableChassisWidgets(boolean inEnable) {

        // enabled only when the class widget exists and is set to chassis

        ICarinaWidget classWidget = getFormWidget(ArgoRefField.EQTYP_CLASS);
        boolean enabled = classWidget != null && EquipClassEnum.CHASSIS.equals(classWidget.getValue());

        final
        ICarinaWidget teuWidget = getFormWidget(ArgoRefField.EQTYP_TEU_CAPACITY);

        // column heading widgets

        final
        ICarinaWidget col20Widget = getFormWidget(ArgoGuiMetafield.EQTYP_COL20);
        final
        ICarinaWidget col40Widget = getFormWidget(ArgoGuiMetafield.EQTYP_COL40);

        final
        ICarinaWidget recordEventsWidget = getFormWidget(ArgoRefField.EQTYPE_EVENTS_TYPE_TO_RECORD_ENUM);


        col20Widget.setEnabled(enabled);
        col40Widget.setEnabled(enabled);
        recordEventsWidget.setEnabled(enabled);

        if (enabled) {
        	enableFitsWidgets();
        	enablePosWidgets();
        	teuWidget.setEnabled(fits20() || fitsOver20());
        } else {
        	// Guava's Iterables.concat walks the three collections in turn without building a new
        	// list, so all seventeen widgets are disabled in one loop.
        	for(ICarinaWidget w : Iterables.concat(_posWidgetMap.values(), _acceptWidgetMap.values(), _labelWidgetMap.values())) {
        		w.setEnabled(false);
        	}
        	teuWidget.setEnabled(false);
        }

    }
    
    /**
     * True when the 20 or 24 box is checked. Each fits widget must hold a non-null Boolean,
     * because the cast value is unboxed for the || test.
     */
    private boolean fits20() {
    	return (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS20).getValue() ||
			   (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS24).getValue();
    }
    
    /**
     * True when any of the 30, 40, 45, 48 or 53 boxes is checked. The same non-null rule applies.
     */
    private boolean fitsOver20() {
    	return (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS30).getValue() ||
	   		   (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS40).getValue() ||
	   		   (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS45).getValue() ||
	   		   (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS48).getValue() ||
	   		   (Boolean) _acceptWidgetMap.get(AcceptWidget.FITS53).getValue();
	}    


    private void enableFitsWidgets() {
       	
    	for (ICarinaWidget widget : _acceptWidgetMap.values()) {
    		widget.setEnabled(true);
    	}
    }
    
	/**
	 * Positions 1, 3 and 5 follow the 20/24 boxes, and positions 2 and 4 follow the longer
	 * lengths. Each label field is enabled only when its position is both enabled and toggled on.
	 * Example: with only FITS40 checked, positions 2 and 4 are enabled, while positions 1, 3 and 5
	 * and their labels are disabled.
	 */
	private void enablePosWidgets() {
	    
	    Boolean fits20 = fits20();
	    Boolean fitsOver20 = fitsOver20();

		ICarinaWidget posWidget = _posWidgetMap.get(PosWidget.POS1);
	    posWidget.setEnabled(fits20);
	    _labelWidgetMap.get(posWidget).setEnabled(Boolean.TRUE.equals(posWidget.getValue()) && fits20);

	    posWidget = _posWidgetMap.get(PosWidget.POS2);
	    posWidget.setEnabled(fitsOver20);
	    _labelWidgetMap.get(posWidget).setEnabled(Boolean.TRUE.equals(posWidget.getValue()) && fitsOver20);

	    posWidget = _posWidgetMap.get(PosWidget.POS3);
	    posWidget.setEnabled(fits20);
	    _labelWidgetMap.get(posWidget).setEnabled(Boolean.TRUE.equals(posWidget.getValue()) && fits20);

	    posWidget = _posWidgetMap.get(PosWidget.POS4);
	    posWidget.setEnabled(fitsOver20);
	    _labelWidgetMap.get(posWidget).setEnabled(Boolean.TRUE.equals(posWidget.getValue()) && fitsOver20);

	    posWidget = _posWidgetMap.get(PosWidget.POS5);
	    posWidget.setEnabled(fits20);
	    _labelWidgetMap.get(posWidget).setEnabled(Boolean.TRUE.equals(posWidget.getValue()) && fits20);
	}

    // builds the comma separated slot label list from the enabled position widgets
    private void updateSlotsLabel() throws BizViolation {

        // Each of the five positions adds one field and one comma, so the string always has five
        // comma-separated fields. A disabled or unchecked position leaves its field empty, and a
        // checked position with a blank label uses its number. Example: POS1 checked with label A,
        // POS4 checked and blank, and the rest unchecked gives "A,,,4,".
        StringBuilder sb = new StringBuilder();
        int i = 1;

        for (ICarinaWidget posWidget : _posWidgetMap.values()) {

            if(posWidget.isEnabled()) {

                String labelValue = (String) _labelWidgetMap.get(posWidget).getValue();
                if (labelValue == null || labelValue.isEmpty()) {
                    labelValue = Integer.toString(i);
                }
                // The comma check covers every enabled position, checked or not. A comma would
                // shift every later field when afterValuesAssigned splits the string.
                if (labelValue.contains(",")) {
                    throw new BizViolation(ArgoPropertyKeys.EQTYP_BAD_SLOT_LABEL,null, null, null, new String[] {labelValue});
                }
                Boolean useValue = (Boolean) posWidget.getValue();
                if (useValue != null && useValue.equals(Boolean.TRUE)) {
                    sb.append(labelValue);
                }
            }
            sb.append(",");
            ++i;
        }

        ICarinaWidget slotWidget = getFormWidget(ArgoGuiMetafield.EQTYP_SLOT_LABELS);
        if (slotWidget != null) {
            // Drops the comma left by the fifth position. With five map entries, the builder
            // always holds at least five characters.
            slotWidget.setValue(sb.substring(0, sb.length() - 1));
        }

    }

    /**
     * Returns a warning when a chassis's nominal length conflicts with the submitted slot labels
     * or with a newly checked fits box, and null otherwise. Null is also returned for other
     * classes or when there is no nominal length. The class and length come from the field changes
     * when present, else from the widgets. The first conflicting change found ends the scan.
     */
    private BizViolation isConfigurationValid(FieldChanges inFieldChanges) {

        BizViolation warning = null;

        if (
             (inFieldChanges.hasFieldChange(ArgoGuiMetafield.EQTYP_CLASS) &&
              EquipClassEnum.CHASSIS.equals(
                inFieldChanges.getFieldChange(ArgoGuiMetafield.EQTYP_CLASS).getNewValue())
              ) ||
              (EquipClassEnum.CHASSIS.equals(getFormWidget(ArgoRefField.EQTYP_CLASS).getValue()))
             ) {


            EquipNominalLengthEnum chassisLength;
            if (inFieldChanges.hasFieldChange(ArgoGuiMetafield.EQTYP_NOMINAL_LENGTH)) {
                chassisLength = (EquipNominalLengthEnum)
                        inFieldChanges.getFieldChange(ArgoGuiMetafield.EQTYP_NOMINAL_LENGTH).getNewValue();
            } else {
                chassisLength = (EquipNominalLengthEnum) getFormWidget(ArgoRefField.EQTYP_NOMINAL_LENGTH).getValue();
            }
             Iterator fcIterator = inFieldChanges.getIterator();

            while (chassisLength != null && fcIterator.hasNext()) {
                FieldChange fieldchange = (FieldChange) fcIterator.next();
                String metafieldString = fieldchange.getMetafieldId().getFieldId();
                // Present only when getFieldChanges rebuilt the slot string, which means a toggle
                // or label changed in this edit.
                if (metafieldString.contains("eqtypSlotLabels")) {

                    // The whole comma-separated string, not one slot, is passed to isSlotValid.
                    String slotPosition = fieldchange.getNewValue().toString();
                    if (!isSlotValid(chassisLength, slotPosition)) {
                        warning = BizWarning.create(ArgoPropertyKeys.EQTYP_CHASSIS_SLOT_LENGTH_DISCREPANCY, null, null);
                        return warning;
                    }
                }
                // Only boxes changed to TRUE are checked, so unchecking a length never warns.
                if (metafieldString.contains("eqtypFits") && fieldchange.getNewValue().equals(Boolean.TRUE)) {
                    // Characters 9 and 10 follow the nine-letter prefix eqtypFits, so an id of
                    // eqtypFits45 yields 45.
                    int acceptsLength = Integer.parseInt(metafieldString.substring(9, 11));
                    if (!isLengthAllowed(chassisLength, acceptsLength)) {
                        warning = BizWarning.create(ArgoPropertyKeys.EQTYP_CHASSIS_SLOT_LENGTH_DISCREPANCY, null, null);
                        return warning;
                    }
                }
            }
        }

        return warning;
    }



    /**
     * Searches the whole slot label string for the digits 1 to 5 anywhere. A string with none of
     * them passes. NOM20, 22, 23 and 24 need a 1; NOM30 and 32 need a 1 or 2; NOM40, 42, 44, 45,
     * 48 and 51 need a 1, 2 or 3. NOM53 and 60 always pass, and any other length logs a warning
     * and fails. Example: NOM40 with "A,,,4," contains 4, so it skips the first branch, then holds
     * no 1, 2 or 3 and fails.
     */
    private boolean isSlotValid(EquipNominalLengthEnum inLengthEnum, String inSlot) {

    	// TODO: Shouldn't we be checking just the slot in question?

        if (!inSlot.contains(POS_1) && !inSlot.contains(POS_2) && !inSlot.contains(POS_3) && !inSlot.contains(POS_4) && !inSlot.contains(POS_5)) {
            return true;
        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM20) || inLengthEnum.equals(EquipNominalLengthEnum.NOM22) || inLengthEnum.equals(EquipNominalLengthEnum.NOM23) || inLengthEnum.equals(EquipNominalLengthEnum.NOM24)) {
            return inSlot.contains(POS_1);
        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM30) || inLengthEnum.equals(EquipNominalLengthEnum.NOM32)) {
            return (inSlot.contains(POS_1) || inSlot.contains(POS_2));
        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM40) || inLengthEnum.equals(EquipNominalLengthEnum.NOM42) || inLengthEnum.equals(EquipNominalLengthEnum.NOM44) || inLengthEnum.equals(EquipNominalLengthEnum.NOM45) || inLengthEnum.equals(EquipNominalLengthEnum.NOM48) || inLengthEnum.equals(EquipNominalLengthEnum.NOM51)) {
            return (inSlot.contains(POS_1) || inSlot.contains(POS_2) || inSlot.contains(POS_3));
        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM53) || inLengthEnum.equals(EquipNominalLengthEnum.NOM60)) {
           return true;
        } else {
            String eqLength = inLengthEnum.getName();
            LOGGER.warn("Unregonized Equipment Length: " + eqLength);
            return false;
        }
    }

    /**
     * NOM20, 22 and 23 allow only 20, and NOM24 allows 20 and 24. NOM30 and 32 allow 20, 24 and
     * 30. NOM40, 42 and 44 reject 45, 48 and 53; NOM45 rejects 48 and 53; NOM48 and 51 reject 53.
     * NOM53 and 60 allow all, and any other length rejects. Example: NOM45 with a newly checked 48
     * box returns false, and saving then shows the discrepancy question.
     */
    private boolean isLengthAllowed(EquipNominalLengthEnum inLengthEnum, int inFitsLength) {

    	// TODO: Shouldn't we be checking just the length in question?

        if (inLengthEnum.equals(EquipNominalLengthEnum.NOM20) || inLengthEnum.equals(EquipNominalLengthEnum.NOM22) || inLengthEnum.equals(EquipNominalLengthEnum.NOM23)) {
            return (inFitsLength == ACCEPTS20);

        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM24)) {
          return (inFitsLength == ACCEPTS20 || inFitsLength == ACCEPTS24);

        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM30) || inLengthEnum.equals(EquipNominalLengthEnum.NOM32)) {
        	return (inFitsLength == ACCEPTS20 || inFitsLength == ACCEPTS24 || inFitsLength == ACCEPTS30);

        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM40) || inLengthEnum.equals(EquipNominalLengthEnum.NOM42) || inLengthEnum.equals(EquipNominalLengthEnum.NOM44)) {
        	return (inFitsLength != ACCEPTS53 && inFitsLength != ACCEPTS48 && inFitsLength != ACCEPTS45);
            
        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM45)) {
        	return (inFitsLength != ACCEPTS53 && inFitsLength != ACCEPTS48);

        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM48) || inLengthEnum.equals(EquipNominalLengthEnum.NOM51)) {
        	return (inFitsLength != ACCEPTS53);

        } else if (inLengthEnum.equals(EquipNominalLengthEnum.NOM53) || inLengthEnum.equals(EquipNominalLengthEnum.NOM60)) {
            return true;

        } else {
            return false;
        }

    }


    /**
     * Converts a nominal length enum to millimetres through getValueInUnits; the argument must be
     * non-null.
     */
    private double guessLength(EquipNominalLengthEnum inEquipNomLen) {
        return inEquipNomLen.getValueInUnits(LengthUnitEnum.MILLIMETERS);
    }

    /**
     * Same conversion for a nominal height enum, also needing a non-null argument.
     */
    private double guessHeight(EquipNominalHeightEnum inEquipNomHgt) {
        
    	return inEquipNomHgt.getValueInUnits(LengthUnitEnum.MILLIMETERS);
    }

    /**
     * method used to set values in form fields from a ValueHolder object
     *
     * @param inVao
     * @param inFieldIds
     */
    private void setFormWidgetValues(ValueHolder inVao, MetafieldIdList inFieldIds) {

        // Every listed field must have a widget on this form, since the widget is used without a
        // null check. The holder's value replaces the current one, even when it is null.
        for (Iterator iterator = inFieldIds.iterator(); iterator.hasNext();) {
            final MetafieldId fieldId = (MetafieldId) iterator.next();
            Object value = inVao.getFieldValue(fieldId);
            ICarinaWidget fieldWidget = getFormWidget(fieldId);
            fieldWidget.setValue(value);
        }
    }


    /**
     * Each constant's number is the position's index in the comma-separated slot string, used by
     * afterValuesAssigned. The displayed position number is the index plus one.
     */
    private enum PosWidget {
        POS1(0), POS2(1), POS3(2), POS4(3), POS5(4);

        int _ordinal;

        PosWidget(int inOrdinal) {
            _ordinal = inOrdinal;
        }

        /**
         * Linear search by index; returns null for any number outside 0 to 4.
         */
        static PosWidget byOrdinal(int inOrd) {
            for (PosWidget m : values()) {
                if (m._ordinal == inOrd) {
                    return m;
                }
            }
            return null;
        }
    }

    /**
     * One constant per fits checkbox; these are the keys of _acceptWidgetMap.
     */
    private enum AcceptWidget {FITS20, FITS24, FITS30, FITS40, FITS45, FITS48, FITS53}
    
	private FormController getFormController(){
		return this;
	}
}
