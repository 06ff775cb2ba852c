// Stand-in for the thin-client UI toolkit: test operator of a text area.
package com.solvozo.testframework.operator;

import com.solvozo.base.client.UITextArea;

import java.util.concurrent.Callable;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import org.netbeans.jemmy.operators.JTextAreaOperator;

public class ULCTextAreaOperator extends ULCComponentOperator {

    public ULCTextAreaOperator(JTextAreaOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JTextAreaOperator) getJemmyOperator()).getText();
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
     * The client half of the text area.
     */
    public UITextArea getUITextArea() {
        return UITextArea.forComponent((JTextArea) getSource());
    }
}
