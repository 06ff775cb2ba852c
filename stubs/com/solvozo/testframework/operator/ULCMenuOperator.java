// Stand-in for the thin-client UI toolkit: test operator of a menu.
package com.solvozo.testframework.operator;

import java.awt.Component;

import javax.swing.JMenuItem;

import org.netbeans.jemmy.operators.JMenuOperator;
import org.netbeans.jemmy.operators.JPopupMenuOperator;

public class ULCMenuOperator extends ULCMenuItemOperator {

    public ULCMenuOperator(JMenuOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public JMenuOperator getJemmyJMenuOperator() {
        return (JMenuOperator) getJemmyOperator();
    }

    public int getItemCount() {
        return getJemmyJMenuOperator().getItemCount();
    }

    /**
     * The operator of the menu entry at the index (null for a separator).
     */
    public AWTComponentOperator getItem(int inIndex) {
        JMenuItem item = getJemmyJMenuOperator().getItem(inIndex);
        return item != null ? ComponentOperators.create(item) : null;
    }

    public AWTComponentOperator[] getMenuComponents() {
        Component[] components = getJemmyJMenuOperator().getMenuComponents();
        AWTComponentOperator[] operators = new AWTComponentOperator[components.length];
        for (int i = 0; i < components.length; i++) {
            operators[i] = ComponentOperators.create(components[i]);
        }
        return operators;
    }

    public ULCPopupMenuOperator getPopupMenu() {
        return new ULCPopupMenuOperator(new JPopupMenuOperator(getJemmyJMenuOperator().getPopupMenu()));
    }
}
