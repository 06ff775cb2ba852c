package com.talbero.framework.presentation.metafields;

import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.Measured;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FormModel;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.framework.util.unit.AreaUnit;
import com.talbero.framework.util.unit.DataStorageUnit;
import com.talbero.framework.util.unit.LengthUnit;
import com.talbero.framework.util.unit.MassUnit;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.TemperatureUnit;
import com.talbero.framework.util.unit.TimeUnit;
import com.talbero.framework.util.unit.VolumeUnit;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Field usage that defaults its widget and validation information from the metafield dictionary.
 */

public class FieldUsageImp implements FieldUsage {

  /////////////////////////////////////////
  // Constructors
  /////////////////////////////////////////

    /**
     * Construct a FieldUsage which defaults metafield information from the Metafield Dictionary.
     * If no dictionary is available, useful attributes will be missing on this usage.
     *
     * @param inFieldId
     * @param inMFD
     * @deprecated use the more explicit constructor {@link #FieldUsageImp(MetafieldId, RequestContext)}
     */
    @Deprecated
    public FieldUsageImp(String inFieldId, IMetafieldDictionary inMFD) {
        _fieldId = MetafieldIdFactory.valueOf(inFieldId);
        _metafieldDictionary = inMFD;
        // The dictionary must not be null here, since it is dereferenced immediately. A usage
        // built without a dictionary cannot be created through this constructor.
        _metafieldEntry = _metafieldDictionary.findMetafield(MetafieldIdFactory.valueOf(inFieldId));
    }

    /**
     * @param inFieldId
     * @param inMFD
     * @deprecated use the more explicit constructor {@link #FieldUsageImp(MetafieldId, RequestContext)}
     */
    @Deprecated
    public FieldUsageImp(MetafieldId inFieldId, IMetafieldDictionary inMFD) {
        _fieldId = inFieldId;
        _metafieldDictionary = inMFD;
        _metafieldEntry = _metafieldDictionary.findMetafield(_fieldId);
    }

    public FieldUsageImp(MetafieldId inFieldId, RequestContext inContext) {
        _fieldId = inFieldId;
        // The metafield is resolved once, at construction. Later dictionary changes are not seen
        // by _metafieldEntry, although other getters still query _metafieldDictionary on each
        // call.
        _metafieldDictionary = inContext.getIMetafieldDictionary();
        IMetafieldDictionary scopedDictionary = inContext.getIMetafieldDictionary();
        _metafieldEntry = scopedDictionary.findMetafield(_fieldId);
    }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName() + " id=" + _fieldId);
        // getWidgetType never returns null here, since its inference always ends in some type, so
        // no null check is needed.
        builder.append(" widget=" + getWidgetType().getName());

        if (getWidgetSubType() != null) {
            builder.append("-" + getWidgetSubType().getName());
        }

        LovKey key = getLovKey();
        if (key != null) {
            builder.append(", " + key);
            builder.append(", lovExtraEntry=" + getLovExtraEntry());
        }
        if (_value != null) {
          builder.append(" value=" + _value);
        }

        return builder.toString();
    }

    // --------------------------------------------------------------------------
  /**
   * Get the field id.
   *
   * @return the bean property name that this control is bound to.
   */
    @Override
    public String getFieldId() {
        return _fieldId.getQualifiedId();
    }
    // --------------------------------------------------------------------------
  /**
   * Get the field id.
   *
   * @return the bean property name that this control is bound to.
   */
    @Override
    public MetafieldId getMetafieldId() {
        return _fieldId;
    }

    public void setLovKey(LovKey inLovKey) {
        _lovKey = inLovKey;
    }

    // ---------------------------------------------------------------
    /**
     * This should return the explicitly set LovKey, else the LovKey in the GuiWidgetEntry if it exists.
     * Otherwise a key is built for enum valued metafields.
     *
     * @return the key associated with lov information for this field, if any.
     */
    @Override
    @Nullable
    public LovKey getLovKey() {
        if (_lovKey != null) {
            return _lovKey;
        }
        // This asks the dictionary directly rather than using the cached getGuiWidgetEntry(), so
        // the two sources can differ. The order is explicit key, widget entry key, then a key
        // built from the enum class name and field id.
        GuiWidgetEntry e = _metafieldDictionary.findGuiWidgetEntry(getMetafieldId());
        if (e != null) {
            LovKey key = e.getLovKey();
            if (key != null) {
                return key;
            }
        }
        if (_metafieldEntry == null) {
            return null;
        }
        Class clazz = _metafieldEntry.getValueClass();
        if (clazz != null && org.apache.commons.lang.enums.Enum.class.isAssignableFrom(clazz)) {
            LovKey key = LovKeyFactory.valueOf(clazz.getName(), getMetafieldId());
            return key;
        }
        return null;
    }

    // ---------------------------------------------------------------
    /**
     * This should return the explicitly set LovExtraEntry if it exists. Otherwise this should try the
     * metafield dictionary.
     *
     * @return the LovExtraEntry associated with lov information for this field, if any.
     */
    @Override
    @Nullable
    public LovExtraEntry getLovExtraEntry() {
        // Once an empty string has been passed to the String setter, this flag forces null. That
        // overrides the dictionary until a real entry is set later, which clears the flag.
        if(_lovExtraEntryNull){
          return null;
        }
        // With no explicit entry, the dictionary is asked on every call; the result is not stored
        // in _lovExtraEntry.
        if(_lovExtraEntry == null){
          if (_metafieldDictionary != null) {
            return _metafieldDictionary.findFieldLovExtraEntry(getMetafieldId());
          }
          return null;
        }
        return _lovExtraEntry;
    }

    public void setLovExtraEntry(String inLovExtraEntry){
      // An empty or null name does not mean "use the default": it records an explicit "no extra
      // entry", which suppresses the dictionary lookup in getLovExtraEntry.
      if(StringUtils.isEmpty(inLovExtraEntry)){
        _lovExtraEntryNull = true;
        _lovExtraEntry = null;
        return;
      }
      _lovExtraEntryNull = false;
      _lovExtraEntry = LovExtraEntry.getExtraEntry(inLovExtraEntry);
    }

    public void setLovExtraEntry(LovExtraEntry inLovExtraEntry){
      _lovExtraEntryNull = false;
      _lovExtraEntry = inLovExtraEntry;
    }

  /**
   * Get the value assigned to this control.
   *
   * @return the value of this control.
   */
    @Override
    @Nullable
    public Object getValue() {
        // A null value falls back to the metafield's default, which is a String. Calling
        // setValue(null) restores that default.
        if (_value == null) {
            if (_metafieldDictionary != null) {
                String d = null;
                if (_metafieldEntry != null) {
                    d = _metafieldEntry.getDefaultValue();
                }

                if (d != null) {
                    return d;
                }
            }
            return null;
        }
        return _value;
    }

  /**
   * Set the value assigned to this control. The program logic should convert any value into a string before transmitting
   * to the display layer.
   *
   *
   * @param inValue the value to display in this control.
   */
    @Override
    public void setValue(Object inValue) {
        _value = inValue;
    }


  /**
   *
   * @return the subtype after doing a reasonable calculation of its probable value.
   */
    @Override
    @Nullable
    public GuiWidgetSubtype getWidgetSubType() {
        if (_widgetSubType != null) {
            return _widgetSubType;
        }

        // For enum-valued fields the widget entry's subtype is honoured only when it is
        // LOV_RADIOS. Any other configured subtype becomes LOV_SINGLE_POPUP.
        if (_metafieldEntry != null && _metafieldEntry.getValueClass() != null && org.apache.commons.lang.enums.Enum.class.isAssignableFrom(_metafieldEntry.getValueClass())) {
            GuiWidgetEntry entry = getGuiWidgetEntry();
            if (entry != null && GuiWidgetSubtype.LOV_RADIOS.equals(entry.getSubType())) {
                return GuiWidgetSubtype.LOV_RADIOS;
            } else {
                return GuiWidgetSubtype.LOV_SINGLE_POPUP;
            }
        } else {
            GuiWidgetEntry entry = getGuiWidgetEntry();
            GuiWidgetSubtype subType = null;
            if (entry != null) {
                subType = entry.getSubType();
            } else {
                // The subtype is inferred only when there is no widget entry at all. An entry with
                // a null subtype yields null here.
                GuiWidgetType type = getWidgetType();
                if (GuiWidgetType.TEXT_MEASUREMENT.equals(type)) {
                  Measured m = _metafieldEntry != null ? _metafieldEntry.getMeasured() : null;
                  if (m != null) {
                    // The subtype follows the class of the data unit. A unit outside these seven
                    // families leaves the subtype null.
                    MeasurementUnit unit = m.getDataUnit();
                    if (unit instanceof LengthUnit) {
                      subType = GuiWidgetSubtype.LENGTH;
                    } else if (unit instanceof MassUnit) {
                      subType = GuiWidgetSubtype.MASS;
                    } else if (unit instanceof TimeUnit) {
                      subType = GuiWidgetSubtype.TIME;
                    } else if (unit instanceof TemperatureUnit) {
                      subType = GuiWidgetSubtype.TEMPERATURE;
                    } else if (unit instanceof DataStorageUnit) {
                      subType = GuiWidgetSubtype.STORAGE;
                    } else if (unit instanceof AreaUnit) {
                      subType = GuiWidgetSubtype.AREA;
                    } else if (unit instanceof VolumeUnit) {
                      subType = GuiWidgetSubtype.VOLUME;
                    }
                  }
                }
            }
            return subType;
        }
    }

    public void setWidgetSubType(GuiWidgetSubtype inWidgetSubType) {
        _widgetSubType = inWidgetSubType;
    }

  /**
   * Get the logical type of this control. The control type determines what visual component will be used
   * to render the control.
   *
   * @return the control type.
   */
    @Override
    public GuiWidgetType getWidgetType() {
        if (_widgetType != null) {
            return _widgetType;
        }

        GuiWidgetEntry entry = getGuiWidgetEntry();
        GuiWidgetType type = null;

        if (entry != null) {
            type = entry.getType();
        }

        if (type == null) {
            // An explicitly set LOV key wins over any metafield inference. A key that comes only
            // from the widget entry or an enum value class does not take this shortcut.
            if (_lovKey != null) {
                return GuiWidgetType.LOV;
            }
            // Measured is checked before the value class, so a measured Long or Double field gets
            // TEXT_MEASUREMENT, not INTEGER or DECIMAL.
            if (_metafieldEntry != null && _metafieldEntry.getMeasured() != null) {
                type = GuiWidgetType.TEXT_MEASUREMENT;
            } else if (_metafieldEntry != null && _metafieldEntry.getValueClass() != null) {
                Class valueClass = _metafieldEntry.getValueClass();
                if (org.apache.commons.lang.enums.Enum.class.isAssignableFrom(valueClass)) {
                    type = GuiWidgetType.LOV;
                } else if (Long.class.isAssignableFrom(valueClass)) {
                    type = GuiWidgetType.INTEGER;
                } else if (Boolean.class.isAssignableFrom(valueClass)) {
                    type = GuiWidgetType.CHECKBOX;
                } else if (Double.class.isAssignableFrom(valueClass)) {
                    type = GuiWidgetType.DECIMAL;
                } else if (Date.class.isAssignableFrom(valueClass)) {
                    type = GuiWidgetType.DATE_TIME;
                } else {
                    type = GuiWidgetType.TEXT;
                }
            } else {
                type = GuiWidgetType.TEXT;
            }
        }
        return type;
    }

    /** returns the related gui widget entry.
     */
    @Nullable
    public GuiWidgetEntry getGuiWidgetEntry() {
        // The metafield's widget entry is looked up lazily and kept. A null result is not
        // remembered, so the lookup repeats on each call.
        if (_guiWidgetEntry == null && _metafieldEntry != null) {
            _guiWidgetEntry = _metafieldEntry.getGuiWidget();
        }
        return _guiWidgetEntry;
    }

    public void setWidgetType(GuiWidgetType inWidgetType) {
        _widgetType = inWidgetType;
    }

  /**
   * @return the widget bean name if specified.
   */
    @Override
    public String getWidgetBean() {
        // The entry's bean is copied into _widgetBean on first read. After that only the setter
        // changes it, and setting null re-enables the lookup.
        if (_widgetBean == null) {
            GuiWidgetEntry entry = getGuiWidgetEntry();
            if (entry != null) {
                _widgetBean = entry.getBean();
            }
        }

        return _widgetBean;
    }

    public void setWidgetBean(String inWidgetBean) {
        _widgetBean = inWidgetBean;
    }

    /**
     *
     * @return variform id set in metafield unsecured if it exists. May be null
     */
    @Override
    @Nullable
    public String getWidgetVariformId() {
        GuiWidgetEntry entry = getGuiWidgetEntry();
        if (entry != null) {
            return entry.getVariformId();
        }
        return null;
    }

  /**
   * @return the image path for the control if specified.
   */
    @Override
    public String getWidgetImagePath() {
        // Same lazy copy as getWidgetBean: a null image path makes the next call consult the
        // widget entry again.
        if (_widgetImagePath == null) {
            GuiWidgetEntry entry = getGuiWidgetEntry();
            if (entry != null) {
                _widgetImagePath = entry.getImagePath();
            }
        }

        return _widgetImagePath;
    }

    public void setWidgetImagePath(String inWidgetImagePath) {
        _widgetImagePath = inWidgetImagePath;
    }

  /**
   * Is this control required? Controls marked as required should indicate this visually and prevent the page from
   * being saved if there is no value specified for the control.
   *
   * @return true if the control is required for submission.
   */
    @Override
    public boolean isRequired() {
        // _required starts UNSPECIFIED. Until setRequired is called, the metafield's
        // validation-required flag is the value used, and false when there is no metafield.
        return FuzzyBoolean.getValue(_required, _metafieldEntry != null && _metafieldEntry.isValidationRequired());
    }

    public void setRequired(boolean inRequired) {
        _required = FuzzyBoolean.getFuzzyBoolean(inRequired);
    }

  /**
   * The default is the width of the field in chars from the metafield dictionary.
   *
   * @return the display width in characters.
   */
    @Override
    public int getWidth() {
        // -1 means "not set"; passing -1 to setWidth restores the dictionary width.
        if(_width == -1){
          return _metafieldDictionary.findFieldGuiWidgetWidthInChars(getMetafieldId());
        }
        return _width;
    }

    public void setWidth(int inWidth) {
      _width = inWidth;
    }

    public void setHeight(int inHeight) {
        _height = inHeight;
    }

    /**
     * For fields the usages default is to look for the config properties.
     * @return the height
     */
    @Override
    public int getHeight() {
        if (_height == -1) {
            int h = -1;
            // Like getLovKey, this reads the dictionary's widget entry, not the metafield's. With
            // no entry, -1 is returned.
            GuiWidgetEntry e = _metafieldDictionary.findGuiWidgetEntry(getMetafieldId());
            if (e != null) {
                h = e.getHeight();
            }
            return h;
        }
        return _height;
    }

  /**
   * The default is the defined length as well as the desired length to enter as well as the
   * physical size of the fields.
   *
   * @return the display length in characters.
   */
    @Override
    public int getMaxLength() {
        // There is no per-usage override; the dictionary's validation max length is always
        // returned.
        int maxChars = _metafieldDictionary.findFieldValidationMaxLength(getMetafieldId());
        return maxChars;
    }

  /**
   * In case client side JavaScript is needed.
   *
   * @return the name of the on change handler.
   */
    @Override
    @Nullable
    public String getOnChange() {
        return _onChange;
    }

    public void setOnChange(String inOnChange) {
        _onChange = inOnChange;
    }

  /**
   * @return the display mode of the control.
   */
    @Override
    public DisplayMode getDisplayMode() {
        return _displayMode;
    }

    public void setDisplayMode(DisplayMode inDisplayMode) {
        _displayMode = inDisplayMode;
    }

  /**
   * Get the control id. This might not map 1 to 1 with the field id.
   *
   * @return the control id of this control.
   */
    @Override
    @Nullable
    public String getControlId() {
        // The control, GUI id and GUI name all return the same qualified field id in this class.
        return _fieldId.getQualifiedId();
    }

  /**
   * Get the gui id analog name. This might not map 1 to 1 with the field id.
   *
   * @return the control id of this control.
   */
    @Override
    @Nullable
    public String getGuiId() {
        return _fieldId.getQualifiedId();
    }

  /**
   * Get the gui name analog name. This might not map 1 to 1 with the field id.
   *
   * @return the control id of this control.
   */
    @Override
    @Nullable
    public String getGuiName() {
        return _fieldId.getQualifiedId();
    }

  /**
   * Get the error associated with the control if it has been set.
   *
   * @return the localized error.
   */
    @Override
    public String getLocalizedError() {
        return _localizedError;
    }

    public void setLocalizedError(String inLocalizedError) {
        _localizedError = inLocalizedError;
    }

  /**
   * Get the form model used by the page.
   *
   * @return the form model used by the page.
   */
    @Override
    public FormModel getFormModel() {
        return _formModel;
    }

    public void setFormModel(FormModel inFormModel) {
        _formModel = inFormModel;
    }

  /**
   * Get a control attribute.
   *
   * @param inKey  the id of the attribute.
   * @return value of the attribute key.
   */
    @Override
    @Nullable
    public Object getAttribute(String inKey) {
        // This builds the full merged map just to read one key.
        return getAttributes().get(inKey);
    }

  /**
   * Add or set an attribute key value pair.
   *
   * @param inKey attribute key.
   * @param inValue attribute value object.
   */
    @Override
    public void setAttribute(String inKey, Object inValue) {
        if (_attributes == null) {
            _attributes = new HashMap<String, Object>();
        }

        _attributes.put(inKey, inValue);
    }

  /**
   * Returns a new map of the widget entry attributes overlaid with the attributes set on this control.
   *
   * @return Map of attributes for the control.
   */
  @Override
  @NotNull
  public Map<String, Object> getAttributes() {
        if (_attributes == null) {
            _attributes = new HashMap<String, Object>();
        }
        // Get the GuiWidgetEntry Attributes then add any form attributes.
        GuiWidgetEntry entry = getGuiWidgetEntry();
        // A fresh map is built on every call, so changes to the returned map do not reach this
        // control. Attributes set on the control replace widget-entry attributes with the same
        // key.
        Map<String, Object> returnAttributes = new HashMap<String, Object>();
        if (entry != null) {
            returnAttributes.putAll(entry.getAttributes());
        }
        returnAttributes.putAll(_attributes);
        return returnAttributes;
    }


  /**
   * Formats the value according to the widget type and the locale attribute.
   *
   * @return text which should display in the control.
   */
    @Override
    public String getDisplayValue() {
        Object value = getValue();
        String result;
        if (value != null) {
            GuiWidgetType type = getWidgetType();
            GuiWidgetSubtype subtype = getWidgetSubType();
            Object locObj = getAttribute("locale");
            Locale locale;
            // Only a real Locale instance in the "locale" attribute is used. Any other object, or
            // none, means the JVM default locale.
            if (locObj instanceof Locale) {
              locale = (Locale) locObj;
            } else {
              locale = Locale.getDefault();
            }
            if (type.equals(GuiWidgetType.DATE)) {
                if (value instanceof Calendar) {
                    result = OutputFormatter.calendarToDateString((Calendar) value, locale, subtype);
                } else if (value instanceof Date) {
                    // For DATE, DATE_TIME and TIME a Calendar or a Date is formatted; any other
                    // class, including the String default from getValue, is shown as its text.
                    result = OutputFormatter.dateToDateString((Date) value, locale, subtype);
                } else {
                    result = value.toString();
                }
            } else if (type.equals(GuiWidgetType.DATE_TIME)) {
                if (value instanceof Calendar) {
                    result = OutputFormatter.calendarToDateTimeString((Calendar) value, locale, subtype);
                } else if (value instanceof Date) {
                    result = OutputFormatter.dateToDateTimeString((Date) value, locale, subtype);
                } else {
                    result = value.toString();
                }
            } else if (type.equals(GuiWidgetType.TIME)) {
                if (value instanceof Calendar) {
                    // The Calendar time path takes neither locale nor subtype, unlike the Date
                    // path below.
                    result = OutputFormatter.calendarToTimeString((Calendar) value);
                } else if (value instanceof Date) {
                    result = OutputFormatter.dateToTimeString((Date) value, locale, subtype);
                } else {
                    result = value.toString();
                }
            } else {
                result = value.toString();
            }
        } else {
            // A null value, with no metafield default, displays as an empty string rather than
            // "null".
            result = "";
        }
        return result;
    }

    /**
     * Get any dependencies the value of this field has on other fields.
     * @return a collection of field dependency objects.
     */
    @Override
    public Collection<FieldDependence> getFieldDependencies() {
        return _fieldDependencies;
    }
    public void setFieldDependencies(Collection<FieldDependence> inFieldDependencies) {
        _fieldDependencies = inFieldDependencies;
    }

  /////////////////////////////////////////
  // Private Internal Attributes
  /////////////////////////////////////////

    private final MetafieldId _fieldId;
    protected final IMetafieldDictionary _metafieldDictionary;
    private final Metafield _metafieldEntry;
    private LovExtraEntry _lovExtraEntry;
    /**
     * True after an empty string was given to setLovExtraEntry(String); see getLovExtraEntry.
     */
    private boolean  _lovExtraEntryNull;
    private LovKey _lovKey;
    private Object _value;
    private GuiWidgetType _widgetType;
    private GuiWidgetSubtype _widgetSubType;
    private Map<String, Object> _attributes;
    /**
     * UNSPECIFIED lets isRequired fall back to the metafield's validation flag.
     */
    private FuzzyBoolean _required                                        = FuzzyBoolean.UNSPECIFIED;
    /**
     * -1 marks width and height as unset, so the dictionary supplies the value.
     */
    private int _width                                                    = -1;
    private int _height                                                   = -1;
    private String _onChange;
    private DisplayMode _displayMode                                      = DisplayMode.EDITABLE;
    private String _localizedError;
    private FormModel _formModel;
    private String _widgetBean;
    private String _widgetImagePath;
    /**
     * Holds the metafield's widget entry once found; see getGuiWidgetEntry.
     */
    private GuiWidgetEntry _guiWidgetEntry;
    private Collection<FieldDependence> _fieldDependencies;
}
