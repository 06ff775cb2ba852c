// Stand-in for the thin-client UI toolkit: test operator of a text area.
package com.solvozo.testframework.operator;

import com.solvozo.base.client.UITextArea;

import javax.swing.JTextArea;

import org.netbeans.jemmy.operators.JTextAreaOperator;

public class ULCTextAreaOperator extends ULCComponentOperator {

    public ULCTextAreaOperator(JTextAreaOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JTextAreaOperator) getJemmyOperator()).getText();
    }

    public void clearText() {
        ((JTextAreaOperator) getJemmyOperator()).clearText();
    }

    /**
     * The client half of the text area.
     */
    public UITextArea getUITextArea() {
        return UITextArea.forComponent((JTextArea) getSource());
    }
}
