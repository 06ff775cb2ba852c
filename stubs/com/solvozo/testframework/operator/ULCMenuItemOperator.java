// Stand-in for the thin-client UI toolkit: test operator of a menu item.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JMenuItemOperator;

public class ULCMenuItemOperator extends ULCAbstractButtonOperator {

    public ULCMenuItemOperator(JMenuItemOperator inJemmyOperator) {
        super(inJemmyOperator);
    }
}
