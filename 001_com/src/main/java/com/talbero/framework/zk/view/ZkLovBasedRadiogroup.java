package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ILovAdapterWidget;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Radio;

@SuppressWarnings({"deprecation"})
public class ZkLovBasedRadiogroup extends ZRadiogroup implements AfterCompose, ILovAdapterWidget {

    public ZkLovBasedRadiogroup(@NotNull final FieldUsage inFieldUsage) {
        setAttribute("FIELD_USAGE", inFieldUsage);
        String fieldId = inFieldUsage.getMetafieldId().getFieldId();
        setMetafieldId(fieldId);
        setId(fieldId);
        _lovKey = inFieldUsage.getLovKey();

        // A LOV key is required, because the buttons are built from it right away below.
        if (_lovKey == null) {
            throw BizFailure.create("No lov key defined for the widget for metafield[" + inFieldUsage.getFieldId() + "]");
        }

        // Buttons are laid out horizontally unless the field usage attribute
        // orientRadioButtonsVertically is true.
        boolean isOrientationVertical = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute("orientRadioButtonsVertically"), false);

        if (isOrientationVertical) {
            setOrient("vertical");
        } else {
            setOrient("horizontal");
        }
        // The LOV key's emptyLovMessage parameter is passed on to createRadioButtons.
        createRadioButtons((String) _lovKey.getParameterMap().get("emptyLovMessage"));
    }

    @Override
    protected Map<Object, String> getValueLabelMap() {
        // LinkedHashMap keeps the buttons in the order the LOV returns its values.
        Map<Object, String> valueLabelMap = new LinkedHashMap<>();
        RequestContext rc = PresentationContextUtils.getRequestContext();
        LovFactory lf = rc.getLovFactory();
        _lov = lf.fetchLov(_lovKey, rc);
        if (_lov != null) {
            // A query LOV is read with caching turned off and set back to cached once its values
            // have been copied.
            if (_lov instanceof DomainQueryLov) {
                ((DomainQueryLov) _lov).setCached(false);
            }
            // The enum class and flag set here decide whether getValue turns the selected key back
            // into an AtomizedEnum.
            if (_lov instanceof AtomizedEnumLov) {
                setEnumClass(((AtomizedEnumLov) _lov).getEnumClass());
                _isAtomizedEnum = true;
            } else {
                setEnumClass(null);
                _isAtomizedEnum = false;
            }
            Collection<LovValue> lovValueCollection = _lov.getCollection(rc, null);
            for (LovValue lovValue : lovValueCollection) {
                // A duplicate value keeps its first position but takes the later label.
                valueLabelMap.put(lovValue.getValue(), lovValue.getLabel(rc));
            }
            if (_lov instanceof DomainQueryLov) {
                ((DomainQueryLov) _lov).setCached(true);
            }
        }
        return valueLabelMap;
    }

    /**
     * Gets the selected value.
     *
     * @return Return a String or AtomizedEnum. If this component is not an AtomizedEnum component then the value returned will be a String.If this component is an AtomizedEnum component then the value returned will be the AtomizedEnum for the enumClass.
     * @throws BizViolation Throws a BizViolation if there is a problem attempting to retrieve either the String value or the AtomizedEnum.
     */
    @Override
    @Nullable
    public Object getValue() throws BizViolation {
        Object compValue = null;
        Radio radio = getSelectedItem();
        if (radio != null) {
            //if selectedItem type is AtomizedEnum then get the Enum.
            if (_isAtomizedEnum) {
                // The radio value is treated as the enum key and looked up in the current enum
                // class.
                Object atomizedEnum = AtomizedEnumUtils.safeGetEnum(getEnumClass(), (String) radio.getValue());
                return atomizedEnum;
            } else {
                return radio.getValue();
            }
        }
        return compValue;
    }

    /**
     * Sets the selected value in the radio group.
     *
     * @param inValue The value to select, either an AtomizedEnum or a value whose string form matches a radio button; null clears the selection.
     */
    @Override
    public void setValue(Object inValue) {
        String value = null;
        if (inValue instanceof AtomizedEnum) {
            AtomizedEnum ae = (AtomizedEnum) inValue;
            // Enums are matched by key, other values by their toString form.
            value = ae.getKey();
        } else if (inValue != null) {
            value = inValue.toString();
        }
        if (value != null) {
            Radio radio = getRadioButton(value);
            // A value with no matching button leaves the current selection unchanged.
            if (radio != null) {
                setSelectedItem(radio);
            }
        } else {
            setSelectedItem(null);
        }
    }

    @Nullable
    private Radio getRadioButton(String inValue) {
        Radio radioButton = _enumRadioButtonMap.get(inValue);
        // For the BooleanEnum LOV, a miss is retried in upper case, so "true" matches a "TRUE"
        // button.
        if (radioButton == null && inValue != null && _lovKey.represents(BOOLEAN_ENUM)) {
            return _enumRadioButtonMap.get(inValue.toUpperCase());
        }
        return radioButton;
    }

    @Override
    public LovKey getLovKey() {
        return _lovKey;
    }

    @Override
    public void setLovKey(LovKey inLovKey) {
        _lovKey = inLovKey;
        // Replacing the key rebuilds the buttons, and invalidate makes ZK redraw the group.
        createRadioButtons((String) _lovKey.getParameterMap().get("emptyLovMessage"));
        invalidate();
    }

    @Override
    public LovExtraEntry getLovExtraEntry() {
        return null;
    }

    @Override
    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry) {
        // todo: check api and correct the method implementation
    }

    @Override
    public Lov getLov() {
        return _lov;
    }

    @Override
    public boolean selectSingleChoiceElement() {
        // todo: check api and correct the method implementation
        return false;
    }

    private boolean _isAtomizedEnum;
    private LovKey _lovKey;
    private Lov _lov;
    private static final String BOOLEAN_ENUM = "BooleanEnum";
    private static final Logger LOGGER = Logger.getLogger(ZkLovBasedRadiogroup.class);
}
