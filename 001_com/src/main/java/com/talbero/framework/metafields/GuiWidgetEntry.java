package com.talbero.framework.metafields;

import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * How a field is shown and edited: widget type and subtype, size, list of values, fraction digits,
 * chart, and free attributes.
 */
public class GuiWidgetEntry extends DictionaryKeyedEntry {

  private GuiWidgetType _type;
  private GuiWidgetSubtype _subType;
  private int _widthInChars;
  private int _height;
  private String _lovCollectionKey;
  private String _lovExtraEntry;
  private Integer _fractionalDigitsMin;
  private Integer _fractionalDigitsMax;
  private String _imagePath;
  private String _bean;
  private String _variformId;
  private ChartInfo _chartInfo;
  private final Map<String, String> _attributes = new HashMap<String, String>();

  public GuiWidgetEntry(MetafieldId inFieldId) {
    super(inFieldId);
  }

  public GuiWidgetEntry(String inFieldId) {
    super(inFieldId);
  }

  /**
   * Takes over everything the other entry sets; its attributes replace those of the same key.
   */
  public void merge(@Nullable GuiWidgetEntry inOther) {
    if (inOther == null || inOther == this) {
      return;
    }
    if (inOther._type != null) {
      _type = inOther._type;
    }
    if (inOther._subType != null) {
      _subType = inOther._subType;
    }
    if (inOther._widthInChars > 0) {
      _widthInChars = inOther._widthInChars;
    }
    if (inOther._height > 0) {
      _height = inOther._height;
    }
    if (inOther._lovCollectionKey != null) {
      _lovCollectionKey = inOther._lovCollectionKey;
    }
    if (inOther._lovExtraEntry != null) {
      _lovExtraEntry = inOther._lovExtraEntry;
    }
    if (inOther._fractionalDigitsMin != null) {
      _fractionalDigitsMin = inOther._fractionalDigitsMin;
    }
    if (inOther._fractionalDigitsMax != null) {
      _fractionalDigitsMax = inOther._fractionalDigitsMax;
    }
    if (inOther._imagePath != null) {
      _imagePath = inOther._imagePath;
    }
    if (inOther._bean != null) {
      _bean = inOther._bean;
    }
    if (inOther._variformId != null) {
      _variformId = inOther._variformId;
    }
    if (inOther._chartInfo != null) {
      _chartInfo = inOther._chartInfo;
    }
    _attributes.putAll(inOther._attributes);
  }

  //~ type -----------------------------------------------------------------------------------------

  public GuiWidgetType getType() {
    return _type;
  }

  public void setType(GuiWidgetType inType) {
    _type = inType;
  }

  public GuiWidgetSubtype getSubType() {
    return _subType;
  }

  public void setSubType(GuiWidgetSubtype inSubType) {
    _subType = inSubType;
  }

  public int getWidthInChars() {
    return _widthInChars;
  }

  public void setWidthInChars(int inWidthInChars) {
    _widthInChars = inWidthInChars;
  }

  public int getHeight() {
    return _height;
  }

  public void setHeight(int inHeight) {
    _height = inHeight;
  }

  //~ list of values -------------------------------------------------------------------------------

  public String getLovCollectionKey() {
    return _lovCollectionKey;
  }

  public void setLovCollectionKey(String inLovCollectionKey) {
    _lovCollectionKey = inLovCollectionKey;
  }

  /**
   * @return the key of the list of values of this field, or null if it has none
   */
  @Nullable
  public LovKey getLovKey() {
    return StringUtils.isEmpty(_lovCollectionKey) ? null : LovKeyFactory.valueOf(_lovCollectionKey, getMetafieldId());
  }

  /**
   * @return the extra entry of the list of values as written in the metafield XML (see LovExtraEntry.getExtraEntry)
   */
  @Nullable
  public String getLovExtraEntry() {
    return _lovExtraEntry;
  }

  public void setLovExtraEntry(@Nullable String inLovExtraEntry) {
    _lovExtraEntry = inLovExtraEntry;
  }

  public void setLovExtraEntry(@Nullable LovExtraEntry inLovExtraEntry) {
    _lovExtraEntry = inLovExtraEntry == null ? null : inLovExtraEntry.getName();
  }

  //~ numbers --------------------------------------------------------------------------------------

  /**
   * @return the minimum number of fraction digits, 0 if not set
   */
  public int getFractionalDigitsMin() {
    return _fractionalDigitsMin == null ? 0 : _fractionalDigitsMin.intValue();
  }

  /**
   * @return the maximum number of fraction digits, 0 if not set
   */
  public int getFractionalDigitsMax() {
    return _fractionalDigitsMax == null ? 0 : _fractionalDigitsMax.intValue();
  }

  public void setFractionalDigitsMin(@Nullable Integer inFractionalDigitsMin) {
    _fractionalDigitsMin = inFractionalDigitsMin;
  }

  public void setFractionalDigitsMax(@Nullable Integer inFractionalDigitsMax) {
    _fractionalDigitsMax = inFractionalDigitsMax;
  }

  /**
   * Sets both the minimum and the maximum number of fraction digits.
   */
  public void setFractionalDigits(@Nullable Integer inFractionalDigits) {
    _fractionalDigitsMin = inFractionalDigits;
    _fractionalDigitsMax = inFractionalDigits;
  }

  public void setFractionalDigits(int inFractionalDigits) {
    setFractionalDigits(Integer.valueOf(inFractionalDigits));
  }

  //~ others ---------------------------------------------------------------------------------------

  public String getImagePath() {
    return _imagePath;
  }

  public void setImagePath(String inImagePath) {
    _imagePath = inImagePath;
  }

  public String getBean() {
    return _bean;
  }

  public void setBean(String inBean) {
    _bean = inBean;
  }

  public String getVariformId() {
    return _variformId;
  }

  public void setVariformId(String inVariformId) {
    _variformId = inVariformId;
  }

  @Nullable
  public ChartInfo getChartInfo() {
    return _chartInfo;
  }

  public void setChartInfo(@Nullable ChartInfo inChartInfo) {
    _chartInfo = inChartInfo;
  }

  //~ attributes -----------------------------------------------------------------------------------

  /**
   * @return the attributes (the map itself)
   */
  public Map<String, String> getAttributes() {
    return _attributes;
  }

  @Nullable
  public String getAttribute(String inKey) {
    return _attributes.get(inKey);
  }

  public void setAttribute(String inKey, @Nullable String inValue) {
    if (inValue == null) {
      _attributes.remove(inKey);
    } else {
      _attributes.put(inKey, inValue);
    }
  }

  /**
   * @return the attribute as a boolean ("true", "yes", "on" ...), or the default if it is not set
   */
  public boolean getAttributeAsBoolean(String inKey, boolean inDefault) {
    String value = getAttribute(inKey);
    if (StringUtils.isBlank(value)) {
      return inDefault;
    }
    Boolean b = org.apache.commons.lang.BooleanUtils.toBooleanObject(value.trim());
    return b == null ? inDefault : b.booleanValue();
  }

  /**
   * @return the attribute as an int, or the default if it is not set or not a number
   */
  public int getAttributeAsInt(String inKey, int inDefault) {
    String value = getAttribute(inKey);
    if (StringUtils.isBlank(value)) {
      return inDefault;
    }
    try {
      return Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return inDefault;
    }
  }

  /**
   * @return the attribute read as a field id, or null if it is not set
   */
  @Nullable
  public MetafieldId getAttributeAsMetafield(String inKey) {
    String value = getAttribute(inKey);
    return StringUtils.isBlank(value) ? null : MetafieldIdFactory.valueOf(value.trim());
  }

  @Override
  public String toString() {
    return "GuiWidgetEntry[" + getFieldId() + " type=" + (_type == null ? null : _type.getName()) + " subType="
            + (_subType == null ? null : _subType.getName()) + " lov=" + _lovCollectionKey + " attributes=" + _attributes + "]";
  }

  /**
   * The chart shown for an image field of subtype chart: the variform that defines it, the filter
   * mapping row values onto its query, its size and attributes.
   */
  public static class ChartInfo implements Serializable {

    private final String _variformId;
    private Map<MetafieldId, MetafieldId> _filter;
    private Integer _width;
    private Integer _height;
    private final Map<String, String> _attributes = new HashMap<String, String>();

    public ChartInfo(String inVariformId) {
      _variformId = inVariformId;
    }

    public String getVariformId() {
      return _variformId;
    }

    @Nullable
    public Map<MetafieldId, MetafieldId> getFilter() {
      return _filter;
    }

    public void setFilter(@Nullable Map<MetafieldId, MetafieldId> inFilter) {
      _filter = inFilter;
    }

    public Integer getWidth() {
      return _width;
    }

    public void setWidth(Integer inWidth) {
      _width = inWidth;
    }

    public Integer getHeight() {
      return _height;
    }

    public void setHeight(Integer inHeight) {
      _height = inHeight;
    }

    /**
     * @return the attributes (the map itself)
     */
    public Map<String, String> getAttributes() {
      return _attributes;
    }
  }
}
