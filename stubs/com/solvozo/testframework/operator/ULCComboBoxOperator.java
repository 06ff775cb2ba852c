// Stand-in for the thin-client UI toolkit: test operator of a combo box.
package com.solvozo.testframework.operator;

import org.netbeans.jemmy.operators.JComboBoxOperator;

public class ULCComboBoxOperator extends ULCComponentOperator {

    public ULCComboBoxOperator(JComboBoxOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public JComboBoxOperator getJemmyJComboBoxOperator() {
        return (JComboBoxOperator) getJemmyOperator();
    }

    public int getItemCount() {
        return getJemmyJComboBoxOperator().getItemCount();
    }

    public Object getItemAt(int inIndex) {
        return getJemmyJComboBoxOperator().getItemAt(inIndex);
    }

    public Object getSelectedItem() {
        return getJemmyJComboBoxOperator().getSelectedItem();
    }

    public void selectItem(String inItem) {
        getJemmyJComboBoxOperator().selectItem(inItem);
    }
}
