/*
 * Supplies a recap-panel cell action that toggles whether a custom value is shown. execute flips
 * _doShowValue and asks the panel controller passed in the arguments to refresh, and getLabel
 * names the opposite action. Subclasses provide the short label, the values for a query, and the
 * conversion of a cell string to a number.
 */
package com.talbero.framework.presentation.command;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RecapContext;
import com.talbero.framework.zk.controller.ZPanelRecapController;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractRecapCustomCellActionCommand extends AbstractNoUiCommand {

  /**
   * With a null map nothing happens. Otherwise the controller is also stored as the command's
   * "controller" attribute before the flip and the refresh.
   */
  @Override
  public Object execute(@Nullable Map<String, Object> inArguments) {
    if (inArguments == null) {
      return null;
    }

    ZPanelRecapController.ZRecapComposer controller = (ZPanelRecapController.ZRecapComposer) inArguments.get("controller");
    this.setAttribute("controller", controller);

    this.setDoShowValue(!doShowValue());
    controller.refresh();


    return null;
  }

  @Override
  public String getLabel() {
    if (this.doShowValue()) {
      return getHideLabel();

    }

    return getShowLabel();
  }

  public abstract String getShortLabel();


  /**
   * The translated word is fetched once per instance and cached. The label is that word, a space,
   * then getShortLabel(), which is called afresh each time.
   */
  public String getShowLabel() {
    if (_showLabel == null) {
      _showLabel = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.SHOW);
    }

    return _showLabel + " " + this.getShortLabel();
  }

  public String getHideLabel() {
    if (_hideLabel == null) {
      _hideLabel = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.HIDE);
    }

    return _hideLabel + " " + this.getShortLabel();
  }

  public boolean doShowValue() {
    return _doShowValue;
  }

  public void setDoShowValue(boolean inShowValue) {
    _doShowValue = inShowValue;
  }

  public abstract List<Object[]> generateValues(DomainQuery inDq, RecapContext inContext);

  public abstract Number convertValue(String inValue);


  public String getTextColor() {
    return null;
  }

  public String getBackgroundColor() {
    return null;
  }

  public String getAbbreviation() {
    return null;
  }

  /**
   * Joins every element except the last, with nulls as empty text and no separator. For example,
   * {"A", null, 7, 42} gives "A7", and a one-element or empty row gives "".
   */
  protected static String generateKeyForRow(Object[] inRow) {
    StringBuilder key = new StringBuilder();
    for (int i = 0; i < inRow.length - 1; i++) {
      Object value = inRow[i];
      if (value == null) {
        value = "";
      }

      key.append(value.toString());
    }

    return key.toString();
  }

  private boolean _doShowValue;
  private String _showLabel;
  private String _hideLabel;
}
