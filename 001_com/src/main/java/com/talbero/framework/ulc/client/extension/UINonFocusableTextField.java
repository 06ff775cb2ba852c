/*
 * Creates a text field whose Swing component implements NonKeyBoardFocusableComponent and reports
 * as its minimum size its default minimum width with its preferred height, so layouts may narrow
 * it but not shorten it.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UITextField;

import java.awt.Dimension;

public final class UINonFocusableTextField extends UITextField {
  protected Object createBasicObject(Object[] inArgs) {
    UITextField.BasicTextField textField = new MyNonFocusableBasicTextField();
    return textField;
  }

  public class MyNonFocusableBasicTextField extends UITextField.BasicTextField implements NonKeyBoardFocusableComponent {
    public MyNonFocusableBasicTextField() {
      super(UINonFocusableTextField.this);
    }

    public Dimension getMinimumSize() {
      Dimension defaultPreferredSize = getPreferredSize();
      Dimension defaultMinimumSize = super.getMinimumSize();
      // For example, a default minimum of 4 by 10 and a preferred size of 120 by 22 give a minimum
      // of 4 by 22.
      Dimension customMinimumSize = new Dimension((int)defaultMinimumSize.getWidth(), (int)defaultPreferredSize.getHeight());
      return customMinimumSize;
    }
  }
}
