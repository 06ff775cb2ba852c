// Stand-in for the thin-client UI toolkit: test operator of a text field.
package com.solvozo.testframework.operator;

import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.client.UITextField;

import javax.swing.JTextField;

import org.netbeans.jemmy.operators.JTextFieldOperator;

public class ULCTextFieldOperator extends ULCComponentOperator {

    public ULCTextFieldOperator(JTextFieldOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JTextFieldOperator) getJemmyOperator()).getText();
    }

    public void clearText() {
        ((JTextFieldOperator) getJemmyOperator()).clearText();
    }

    /**
     * The client half of the text field.
     */
    public UITextField getUITextField() {
        return UITextField.forComponent((JTextField) getSource());
    }

    /**
     * The server half of the text field (null when it is not known).
     */
    public ULCTextField getULCTextField() {
        Object serverObject = getServerSideCallable();
        return serverObject instanceof ULCTextField ? (ULCTextField) serverObject : null;
    }
}
