// Stand-in for the thin-client UI toolkit: test operator of a label.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JLabelOperator;

public class ULCLabelOperator extends ULCComponentOperator {

    public ULCLabelOperator(JLabelOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getText() {
        return ((JLabelOperator) getJemmyOperator()).getText();
    }

    /**
     * The index-th showing component in the container the chooser accepts, waiting a little; null if none.
     */
    public static ULCLabelOperator findULCLabel(AWTContainerOperator inContainer, IComponentChooser inChooser, int inIndex) {
        return (ULCLabelOperator) findShowing(inContainer, inChooser, inIndex);
    }
}
