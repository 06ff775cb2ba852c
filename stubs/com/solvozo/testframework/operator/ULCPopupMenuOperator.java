// Stand-in for the thin-client UI toolkit: test operator of a popup menu.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JPopupMenuOperator;

public class ULCPopupMenuOperator extends ULCComponentOperator {

    public ULCPopupMenuOperator(JPopupMenuOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    /**
     * The operator of the entry at the index.
     */
    public AWTComponentOperator getComponent(int inIndex) {
        return ComponentOperators.create(((JPopupMenuOperator) getJemmyOperator()).getComponent(inIndex));
    }
}
