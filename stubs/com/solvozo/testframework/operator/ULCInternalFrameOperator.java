// Stand-in for the thin-client UI toolkit: test operator of an internal frame.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JInternalFrameOperator;

public class ULCInternalFrameOperator extends ULCComponentOperator {

    public ULCInternalFrameOperator(JInternalFrameOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public void close() {
        ((JInternalFrameOperator) getJemmyOperator()).close();
    }
}
