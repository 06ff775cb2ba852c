/*
 * Builds a horizontal row of three radio buttons for a true / false / unset choice and reads back
 * the chosen value. newInstance creates the layout, stores the field usage on it, adds a
 * Radiogroup as its first child, and then adds three translated Radio options that join that group
 * by its id. getSelectedValue depends on that layout, so it works only on instances built by
 * newInstance.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;

import org.jetbrains.annotations.NotNull;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;

/**
 * ZK implementation of Boolean TriState, this class has three radiobuttons which represents ternary state of boolean
 */
public class ZBooleanTriStateRadio extends Hlayout {

  /** Create a boolean radiogroup, with TRUE, FALSE, and IGNORE radio-options.
   *
   * @param inFieldUsage Field usage to be associated with the control.
   */
  public static ZBooleanTriStateRadio newInstance(@NotNull FieldUsage inFieldUsage) {
    ZBooleanTriStateRadio hlayout = new ZBooleanTriStateRadio();
    // Keeps the field usage on the component under the FIELD_USAGE key, so the field can be found
    // from the component.
    hlayout.setAttribute("FIELD_USAGE",inFieldUsage);

    hlayout.setHflex("min");
    Radiogroup group = new Radiogroup();
    // The group takes the field id and is attached before the radios, because
    // setRadiogroup(String) at 523-525 looks the group up by that id among the component's
    // fellows.
    group.setId(inFieldUsage.getFieldId());
    group.setParent(hlayout);

    RequestContext rc = PresentationContextUtils.getRequestContext();
    String trueLabel = FrameworkPresentationUtils.getTranslation(rc, BooleanTriStateEnum.TRUE.getDescriptionPropertyKey());
    String falseLabel = FrameworkPresentationUtils.getTranslation(rc, BooleanTriStateEnum.FALSE.getDescriptionPropertyKey());
    String ignoreLabel = FrameworkPresentationUtils.getTranslation(rc, BooleanTriStateEnum.NULL.getDescriptionPropertyKey());
    Radio trueButton = new Radio(trueLabel);
    Radio falseButton = new Radio(falseLabel);
    Radio ignoreButton = new Radio(ignoreLabel);

    // The ignore radio gets no value, so selecting it makes getSelectedValue return null, which is
    // the third state.
    trueButton.setValue(Boolean.TRUE);
    falseButton.setValue(Boolean.FALSE);
    trueButton.setSclass("triRadioWidget");
    falseButton.setSclass("triRadioWidget");
    ignoreButton.setSclass("triRadioWidget");
    trueButton.setRadiogroup(inFieldUsage.getFieldId());
    falseButton.setRadiogroup(inFieldUsage.getFieldId());
    ignoreButton.setRadiogroup(inFieldUsage.getFieldId());
    trueButton.setId("true");
    falseButton.setId("false");
    ignoreButton.setId("ignore");

    hlayout.appendChild(trueButton);
    hlayout.appendChild(falseButton);
    hlayout.appendChild(ignoreButton);
    // A new control starts on the ignore option and reads as null until the user picks true or
    // false.
    group.setSelectedItem(ignoreButton);
    return hlayout;
  }

  Object getSelectedValue() {
    // Reads through the first child, which newInstance made the Radiogroup; the initial ignore
    // selection means a selected item is present.
    return ((Radiogroup)getFirstChild()).getSelectedItem().getValue();
  } 
}
