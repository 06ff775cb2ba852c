// Stand-in for the thin-client UI toolkit: test operator of a radio button.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JRadioButtonOperator;

public class ULCRadioButtonOperator extends ULCAbstractButtonOperator {

    public ULCRadioButtonOperator(JRadioButtonOperator inJemmyOperator) {
        super(inJemmyOperator);
    }
}
