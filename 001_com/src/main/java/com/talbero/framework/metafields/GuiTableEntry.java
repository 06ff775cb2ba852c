package com.talbero.framework.metafields;

import com.talbero.framework.presentation.variforms.api.ColumnPlacementEnum;
import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

/**
 * How a field is shown in a table column: alignment, fraction digits, as image, and free attributes.
 */
public class GuiTableEntry extends DictionaryKeyedEntry {

  private ColumnPlacementEnum _horizontalAlignment;
  private Integer _maxFractionalDigits;
  private boolean _allowCustomDecimalRounding;
  private boolean _displayedAsImage;
  private final Map<String, String> _attributes = new HashMap<String, String>();
  private final Map<String, String> _imageAttributes = new HashMap<String, String>();

  public GuiTableEntry(MetafieldId inFieldId) {
    super(inFieldId);
  }

  public GuiTableEntry(String inFieldId) {
    super(inFieldId);
  }

  /**
   * Takes over everything the other entry sets; its attributes replace those of the same key.
   */
  public void merge(@Nullable GuiTableEntry inOther) {
    if (inOther == null || inOther == this) {
      return;
    }
    if (inOther._horizontalAlignment != null) {
      _horizontalAlignment = inOther._horizontalAlignment;
    }
    if (inOther._maxFractionalDigits != null) {
      _maxFractionalDigits = inOther._maxFractionalDigits;
    }
    _allowCustomDecimalRounding = _allowCustomDecimalRounding || inOther._allowCustomDecimalRounding;
    _displayedAsImage = _displayedAsImage || inOther._displayedAsImage;
    _attributes.putAll(inOther._attributes);
    _imageAttributes.putAll(inOther._imageAttributes);
  }

  @Nullable
  public ColumnPlacementEnum getHorizontalAlignment() {
    return _horizontalAlignment;
  }

  public void setHorizontalAlignment(@Nullable ColumnPlacementEnum inHorizontalAlignment) {
    _horizontalAlignment = inHorizontalAlignment;
  }

  @Nullable
  public Integer getMaxFractionalDigits() {
    return _maxFractionalDigits;
  }

  public void setMaxFractionalDigits(@Nullable Integer inMaxFractionalDigits) {
    _maxFractionalDigits = inMaxFractionalDigits;
  }

  public boolean isAllowCustomDecimalRounding() {
    return _allowCustomDecimalRounding;
  }

  public void setAllowCustomDecimalRounding(boolean inAllowCustomDecimalRounding) {
    _allowCustomDecimalRounding = inAllowCustomDecimalRounding;
  }

  public boolean isDisplayedAsImage() {
    return _displayedAsImage;
  }

  public void setDisplayedAsImage(boolean inDisplayedAsImage) {
    _displayedAsImage = inDisplayedAsImage;
  }

  /**
   * @return the free attributes of the column (the map itself, to be filled by the parser)
   */
  public Map<String, String> getAttributes() {
    return _attributes;
  }

  /**
   * @param inValue the value, or null to remove the attribute
   */
  public void setAttribute(String inKey, @Nullable String inValue) {
    if (inValue == null) {
      _attributes.remove(inKey);
    } else {
      _attributes.put(inKey, inValue);
    }
  }

  /**
   * @return the attributes of the image shown in the cell, e.g. "width" (the map itself)
   */
  public Map<String, String> getImageAttributes() {
    return _imageAttributes;
  }
}
