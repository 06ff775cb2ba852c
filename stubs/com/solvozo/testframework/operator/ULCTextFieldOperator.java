// Stand-in for the thin-client UI toolkit: test operator of a text field.
package com.solvozo.testframework.operator;

import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.client.UITextField;

import java.util.concurrent.Callable;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.netbeans.jemmy.operators.JTextFieldOperator;

public class ULCTextFieldOperator extends ULCComponentOperator {

    public ULCTextFieldOperator(JTextFieldOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JTextFieldOperator) getJemmyOperator()).getText();
    }

    /** Empties the text on the Swing event thread (as a user's select-all and delete would). */
    public void clearText() {
        final JTextComponent text = (JTextComponent) getSource();
        onEventThread(new Callable<Object>() {
            public Object call() {
                text.setText("");
                return null;
            }
        });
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
