// Stand-in for the thin-client UI toolkit: test operator of a menu bar.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JMenuBarOperator;

public class ULCMenuBarOperator extends ULCComponentOperator {

    public ULCMenuBarOperator(JMenuBarOperator inJemmyOperator) {
        super(inJemmyOperator);
    }
}
