/*
 * Chooses and builds the widget for a text field usage: a multi-line text area when the effective
 * height is over one row, otherwise a read-only label in view-only mode or an editable text field.
 * The factory keeps one default letter case, set from a configuration string. Only the text fields
 * it builds receive that case; areas and labels do not.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.LabelFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.TextAreaFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.TextFieldFormWidget;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class TextFormWidgetFactory extends AbstractFormWidgetFactory {
  /**
   * Starts as MIXED and changes only when setDefaultLetterCaseMode receives a recognised string.
   */
  private LetterCase _defaultLetterCaseMode = LetterCase.MIXED;

  public static final String BEAN_ID = "textFormWidgetFactory";

  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {
    IFormWidget formWidget;
    // Effective height is the larger of the usage's height and its "height" attribute, with -1
    // passed as the attribute fallback. For example, a usage height of 1 and an attribute of 3
    // give 3, so a text area is built.
    int height = Math.max(inFieldUsage.getHeight(), AttributeUtils.getAttributeAsInteger(
        inFieldUsage.getAttribute("height"), Integer.valueOf(-1)).intValue());

    // Height is checked before display mode, so a tall view-only field still becomes a text area,
    // not a label.
    if (height > 1) {
      formWidget = new TextAreaFormWidget(inFieldUsage);
    } else {
      DisplayMode mode = inFieldUsage.getDisplayMode();
      if (mode == DisplayMode.VIEW_ONLY) {
        formWidget = new LabelFormWidget(inFieldUsage);
      } else {
        formWidget = new TextFieldFormWidget(inFieldUsage, _defaultLetterCaseMode);
      }
    }

    return formWidget;
  }

  /**
   * @param inLetterCaseMode The defaultLetterCaseMode to set.
   */
  @Deprecated
  public void setDefaultLetterCaseMode(String inLetterCaseMode) {
    // Matching is exact and case-sensitive against "UPPER", "Mixed" and "lower"; any other text,
    // null included, is logged and leaves the current default unchanged.
    if (StringUtils.equals(inLetterCaseMode, "UPPER")) {
      _defaultLetterCaseMode = LetterCase.UPPER;
    } else if (StringUtils.equals(inLetterCaseMode, "Mixed")) {
      _defaultLetterCaseMode = LetterCase.MIXED;
    } else if (StringUtils.equals(inLetterCaseMode, "lower")) {
      _defaultLetterCaseMode = LetterCase.LOWER;
    } else {
      LOGGER.error("Unknown letterCaseMode property: " + inLetterCaseMode);
    }
  }

  /**
   * @return Returns the defaultLetterCase.
   */
  @Deprecated
  public LetterCase getDefaultLetterCase() {
    return _defaultLetterCaseMode;
  }

  private static final Logger LOGGER = Logger.getLogger(TextFormWidgetFactory.class);
}
