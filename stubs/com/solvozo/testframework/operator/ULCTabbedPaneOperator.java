// Stand-in for the thin-client UI toolkit: test operator of a tabbed pane.
package com.solvozo.testframework.operator;

import java.awt.Component;

import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class ULCTabbedPaneOperator extends ULCComponentOperator {

    public ULCTabbedPaneOperator(JTabbedPaneOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public int findPage(String inTitle) {
        return ((JTabbedPaneOperator) getJemmyOperator()).findPage(inTitle);
    }

    public Component selectPage(int inIndex) {
        return ((JTabbedPaneOperator) getJemmyOperator()).selectPage(inIndex);
    }
}
