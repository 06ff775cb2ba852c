/*
 * Radio-button widget whose buttons come from a lov. getValueLabelMap fetches the lov for the
 * current lov key and records whether it is an AtomizedEnum lov. internalGetValue and
 * internalSetValue then convert between the selected button's string key and either that string or
 * the matching AtomizedEnum. Replacing the lov key rebuilds the buttons, and extra entries and
 * single-choice selection are not supported.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.LovValue;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.presentation.lovs.list.DomainQueryLov;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCRadioButton;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class LovRadioButtonFormWidget extends RadioButtonFormWidget implements ICarinaLovWidget {

    @SuppressWarnings("unchecked")
    public Class[] getSupportedValueClasses() {
        return new Class[]{String.class, Long.class, AtomizedEnum.class};
    }

    /**
     * The _lovKey initializer runs after the superclass constructor returns, so this check sees
     * the key read from the field usage; a missing key fails with a BizFailure naming the field
     * id.
     */
    public LovRadioButtonFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
        if (_lovKey == null) {
            throw BizFailure.create("No lov key defined for the widget for metafield[" + getFieldUsage().getFieldId() + "]");
        }
    }

    /**
     * Fetches the lov anew on every call and keeps it in _lov for getLov. The LinkedHashMap keeps
     * the lov's order of values. A null lov yields an empty map and leaves the enum class and flag
     * unchanged.
     */
    protected Map<Object, String> getValueLabelMap() {
        Map<Object, String> valueLabelMap = new LinkedHashMap<Object, String>();
        RequestContext rc = PresentationContextUtils.getRequestContext();
        final LovFactory lf = rc.getLovFactory();
        _lov = lf.fetchLov(_lovKey, rc);
        if (_lov != null) {
            // A DomainQueryLov has caching switched off while its values are read and switched
            // back on afterwards, so this read does not come from its cache.
            if (_lov instanceof DomainQueryLov) {
                ((DomainQueryLov) _lov).setCached(false);
            }
            // The flag and enum class decide whether internalGetValue returns an AtomizedEnum or
            // the raw string key.
            if (_lov instanceof AtomizedEnumLov) {
                setEnumClass(((AtomizedEnumLov) _lov).getEnumClass());
                _isAtomizedEnum = true;
            } else {
                setEnumClass(null);
                _isAtomizedEnum = false;
            }
            Collection<LovValue> lovValueCollection = _lov.getCollection(rc, null);
            for (LovValue lovValue : lovValueCollection) {
                valueLabelMap.put(lovValue.getValue(), lovValue.getLabel(rc));
            }
            if (_lov instanceof DomainQueryLov) {
                ((DomainQueryLov) _lov).setCached(true);
            }
        }
        return valueLabelMap;
    }

    /**
     * Returns the value of the first selected button found in map order, or null when none is
     * selected; the map keys are cast to String.
     */
    @SuppressWarnings("unchecked")
	@Nullable
    protected Object internalGetValue()
    {
        for (Object key : _enumRadioButtonMap.keySet()) {
            String value = (String) key;
            ULCRadioButton button = getRadioButton(value);
            if (button != null && button.isSelected()) {
                if (_isAtomizedEnum) {
                    Object atomizedEnum = AtomizedEnumUtils.safeGetEnum(getEnumClass(), value);
                    return atomizedEnum;
                } else {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * An AtomizedEnum is looked up by its key and anything else by toString, so Long 7 selects the
     * button for "7". Null deselects every button, while a value with no button leaves the
     * selection as it was.
     */
    @SuppressWarnings("unchecked")
	protected void internalSetValue(Object inValue) {
        String value = null;
        if (inValue instanceof AtomizedEnum) {
            AtomizedEnum ae = (AtomizedEnum) inValue;
            value = ae.getKey();
        } else if (inValue != null) {
            value = inValue.toString();
        }
        if (value != null) {
            ULCRadioButton button = getRadioButton(value);
            if (button != null) {
                button.setSelected(true);
            }
        } else {
            _enumRadioButtonMap.values().forEach(radioButton -> radioButton.setSelected(false));
        }
    }

    // For Boolean values, fall back to the upper-case key
    @SuppressWarnings("unchecked")
	@Nullable
    private ULCRadioButton getRadioButton(String inValue)
    {
      ULCRadioButton radioButton = _enumRadioButtonMap.get(inValue);
      // With a BooleanEnum lov key, a lookup of "true" that misses is retried as "TRUE".
      if (radioButton == null && inValue != null && _lovKey.represents(BOOLEAN_ENUM))
      {
        return _enumRadioButtonMap.get(inValue.toUpperCase());
      }
      return radioButton;
  }

  @SuppressWarnings("unchecked")
  public LovKey getLovKey()
    {
        return _lovKey;
    }

    /**
     * Replacing the key rebuilds the buttons first and then refreshes the component.
     */
    @SuppressWarnings("unchecked")
    public void setLovKey(LovKey inLovKey)
    {
        _lovKey = inLovKey;
        createRadioButtons();
        updateComponent();
    }

    /**
     * Extra entries are not supported: the getter returns null and the setter ignores its
     * argument.
     */
    public LovExtraEntry getLovExtraEntry()
    {
        return null;
    }

    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry)
    {
    }

    /**
     * Null until getValueLabelMap has run; after that, the lov from its latest fetch.
     */
    @SuppressWarnings("unchecked")
	public Lov getLov()
    {
        return _lov;
    }

    public boolean selectSingleChoiceElement() {
        // no support for single choice
        return false;
    }

    //------------------------------------------------------------------------
    // Private members
    //------------------------------------------------------------------------

    private boolean _isAtomizedEnum;
    /**
     * Initialised from the field usage; setLovKey can replace it later.
     */
    private LovKey _lovKey = getFieldUsage().getLovKey();
    private Lov _lov;

    private static final org.apache.log4j.Logger LOGGER = org.apache.log4j.Logger.getLogger(LovRadioButtonFormWidget.class);
    
    /**
     * Lov key name checked by getRadioButton to enable the upper-case retry.
     */
    private static final String BOOLEAN_ENUM = "BooleanEnum";
}
