// Stand-in for the thin-client UI toolkit: test operator of an editor (HTML) pane.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JEditorPaneOperator;

public class ULCEditorPaneOperator extends ULCComponentOperator {

    public ULCEditorPaneOperator(JEditorPaneOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JEditorPaneOperator) getJemmyOperator()).getText();
    }
}
