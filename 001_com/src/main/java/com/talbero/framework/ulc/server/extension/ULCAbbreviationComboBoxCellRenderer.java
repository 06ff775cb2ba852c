package com.talbero.framework.ulc.server.extension;

import com.solvozo.base.application.DefaultComboBoxCellRenderer;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.server.ICellComponent;

/**
 * Server-side counterpart of the client UIAbbreviationComboBoxCellRenderer.
 *
 */
public class ULCAbbreviationComboBoxCellRenderer extends DefaultComboBoxCellRenderer {

  /**
   * Sent to the client as the "delimiter" state. It may be null.
   */
  private String _delimiter;

  private final DefaultComboBoxCellRenderer _defaultCellRenderer;

  public ULCAbbreviationComboBoxCellRenderer() {
    this(null);
  }

  public ULCAbbreviationComboBoxCellRenderer(String inDelimiter) {
    _delimiter = inDelimiter;
    // A separate plain renderer is used for list rows, so only the selected value uses this
    // class's client type.
    _defaultCellRenderer = new DefaultComboBoxCellRenderer();
  }

  @Override
  protected void uploadStateUI() {
    super.uploadStateUI();
    // Compared against null, the default assumed for the client.
    setStateUI("delimiter", null, _delimiter);
  }

  public String getDelimiter() {
    return _delimiter;
  }

  public void setDelimiter(String inDelimiter) {
    _delimiter = setStateUI("delimiter", _delimiter, inDelimiter);
  }

  @Override
  public void copyAttributes(ICellComponent inSource) {
    super.copyAttributes(inSource);
    // Assumes the source is this same class; any other renderer throws ClassCastException.
    ULCAbbreviationComboBoxCellRenderer sourceRenderer = (ULCAbbreviationComboBoxCellRenderer) inSource;
    setDelimiter(sourceRenderer.getDelimiter());
  }

  @Override
  public boolean areAttributesEqual(ICellComponent inComponent) {
    ULCAbbreviationComboBoxCellRenderer otherRenderer = (ULCAbbreviationComboBoxCellRenderer) inComponent;
    // The delimiter takes part in both equality and attributesHashCode, so the two stay
    // consistent.
    return super.areAttributesEqual(inComponent) && equals(getDelimiter(), otherRenderer.getDelimiter());
  }

  @Override
  public int attributesHashCode() {
    int result = super.attributesHashCode();
    // A null delimiter contributes 0.
    result = 37 * result + (getDelimiter() == null ? 0 : getDelimiter().hashCode());
    return result;
  }

  /**
   * Uses this renderer for the selected value (row -1) and a plain default renderer for the rows of the list.
   *
   * @param inUlcComboBox - the combo box
   * @param inObject      - the value to render
   * @param inIsSelected  - true if the cell is to be displayed highlighted and false otherwise
   * @param inRow         - the row of the cell to render, or -1 for the selected value
   * @return the renderer component for the cell
   */
  @Override
  public IRendererComponent getComboBoxCellRendererComponent(ULCComboBox inUlcComboBox,
                                                             Object inObject,
                                                             boolean inIsSelected,
                                                             int inRow) {
    // Row -1 is the selected value shown in the combo box itself.
    if (inRow == -1) {
      return super.getComboBoxCellRendererComponent(inUlcComboBox, inObject, inIsSelected, inRow);
    } else {
      return _defaultCellRenderer.getComboBoxCellRendererComponent(inUlcComboBox, inObject, inIsSelected, inRow);
    }
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UIAbbreviationComboBoxCellRenderer";
  }
}
