// Stand-in for the thin-client UI toolkit: test operator of a check box.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JCheckBoxOperator;

public class ULCCheckBoxOperator extends ULCAbstractButtonOperator {

    public ULCCheckBoxOperator(JCheckBoxOperator inJemmyOperator) {
        super(inJemmyOperator);
    }
}
