package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Provides behavior for form controllers that include Equipment, EquipType data.
 * This controller provides an EquipType listener which is wired up on form
 * creation. The EquipType listener populates the fields on the Equipment tab
 * base on the selected EquipType.
 */
public abstract class AbstractEquipmentFormController extends FormController {

    /**
     * Equipment field ids are the EquipType field ids with the "eqTyp" prefix replaced by "eq".
     */
    private static final String EQUIPMENT_PREFIX    = "eq";
    private static final String EQUIP_TYPE_PREFIX   = "eqTyp";

    private ICarinaWidget _equipTypeWidget;

    /**
     * Default no-arg constructor.
     */
    public AbstractEquipmentFormController() {
        super();
    }

    /**
     * Constructor accepting a RequestContext and a presentation helper
     * @param inRequestContext instance of RequestContext
     */
    public AbstractEquipmentFormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
        super(inRequestContext, inPresentationHelper);
    }

    /*
    * (non-Javadoc)
    *
    * @see com.talbero.framework.presentation.ui.FormController#getFieldChanges(boolean)
    */
    @SuppressWarnings({"deprecation"})
    @Override
    public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
        FieldChanges fieldChanges = super.getFieldChanges(inValidate);
        // New equipment (no gkey yet) with no explicit data source is marked USER_LCL; existing
        // records and explicit values are left alone.
        if (getEntityGkey() == null && !fieldChanges.hasFieldChange(ArgoRefField.EQ_DATA_SOURCE)) {
            fieldChanges.setFieldChange(ArgoRefField.EQ_DATA_SOURCE, DataSourceEnum.USER_LCL);
        }
        return fieldChanges;
    }

    /**
     * Subclasses should call super.configure() first, then perform their specific configuration steps.
     */
    @Override
    protected void configure() {
        super.configure();
        // Added after the base configuration; if the form has no EquipType widget, no listener is
        // attached.
        createEquipTypeListener(getEquipTypeField());
    }

    /**
     * Subclasses should identify their EquipType field.
     * @return MetafieldId representing their EquipType field.
     */
    protected abstract MetafieldId getEquipTypeField();


    private void createEquipTypeListener(MetafieldId inEquipTypeField) {
        _equipTypeWidget = getFormWidget(inEquipTypeField);
        if (_equipTypeWidget != null) {
            setEquipTypeValues(_equipTypeWidget);
        }
    }

    @SuppressWarnings("serial")
    private void setEquipTypeValues(ICarinaWidget inWidget) {
        inWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            public void safeValueChanged(CarinaFormValueEvent inEvent) {
                // The widget is read on every change. Clearing the type leaves the equipment
                // fields holding their previous values.
                Serializable equipTypeGkey = (Serializable) inWidget.getValue();
                if (equipTypeGkey == null) {
                    LOGGER.info("no equip type selected");
                    return;
                }
                    ValueHolder vao = getValueHolder(equipTypeGkey);
                    setFormWidgetValues(vao);
            }
        });
    }

    /**
     * For testability
     * @param inEquipTypeGkey equip type gkey
     * @return a value object containing data from the EquipType entity
     */
    ValueHolder getValueHolder(@NotNull Serializable inEquipTypeGkey) {
        // Fetches only the fields from getEquipTypeFields(), with display-only formatting turned
        // off.
        MetafieldIdList fieldList = new MetafieldIdList(getEquipTypeFields());
        ValueHolder vo = getPresentationHelper().getEntityFieldValues(
                "EquipType", inEquipTypeGkey, fieldList, false);
        return vo;
    }

    private void setFormWidgetValues(ValueHolder inVao) {
        MetafieldId[] equipTypeFields = getEquipTypeFields();
        // A field whose mapped equipment widget is not on the form is skipped.
        for (int i = 0; i < equipTypeFields.length; i++) {
            MetafieldId eqTypFieldId = equipTypeFields[i];
            Object value = inVao.getFieldValue(eqTypFieldId);
            MetafieldId eqFieldId = getMappedEquipField(eqTypFieldId);
            ICarinaWidget fieldWidget = getFormWidget(eqFieldId);
            if (fieldWidget != null) {
                fieldWidget.setValue(value);
            }
        }
    }

    /**
     * It assumes that the Equipment and EquipType fields have the same field name
     * appended to "eq" and "eqTyp" respectively.
     * @param inEqTypFieldId EquipType field
     * @return Equipment field
     */
    private MetafieldId getMappedEquipField(MetafieldId inEqTypFieldId) {
        // Example: "eqTypFoo" becomes "eqFoo". Any id loses its first five characters whatever
        // they are, and a shorter id throws StringIndexOutOfBoundsException.
        String fieldId = EQUIPMENT_PREFIX +
            inEqTypFieldId.getFieldId().substring(EQUIP_TYPE_PREFIX.length());
        MetafieldId eqFieldId = MetafieldIdFactory.valueOf(fieldId);
        return eqFieldId;
    }

    /**
     * Subclasses identify which fields belong to the EquipType
     * @return MetafieldId array
     */
    protected abstract MetafieldId[] getEquipTypeFields();

    private static final Logger LOGGER = Logger.getLogger(AbstractEquipmentFormController.class);

}
