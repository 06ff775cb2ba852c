// Stand-in for the thin-client UI toolkit: test operator of a list.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JListOperator;

public class ULCListOperator extends ULCComponentOperator {

    public ULCListOperator(JListOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public int findItemIndex(String inItem) {
        return ((JListOperator) getJemmyOperator()).findItemIndex(inItem);
    }

    public Object clickOnItem(int inIndex, int inClickCount) {
        return ((JListOperator) getJemmyOperator()).clickOnItem(inIndex, inClickCount);
    }
}
