// Stand-in for the thin-client UI toolkit: test operator of a button-like widget (button, check box, menu item).
package com.solvozo.testframework.operator;

import java.awt.Component;

import javax.swing.AbstractButton;

import org.netbeans.jemmy.operators.AbstractButtonOperator;

public class ULCAbstractButtonOperator extends ULCComponentOperator {

    public ULCAbstractButtonOperator(AbstractButtonOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public AbstractButtonOperator getJemmyAbstractButtonOperator() {
        return (AbstractButtonOperator) getJemmyOperator();
    }

    public String getText() {
        return getJemmyAbstractButtonOperator().getText();
    }

    public boolean isSelected() {
        return getJemmyAbstractButtonOperator().isSelected();
    }

    /**
     * Clicks the button when its selection differs from the wanted one.
     */
    public void changeSelection(boolean inSelected) {
        if (isSelected() != inSelected) {
            getJemmyAbstractButtonOperator().push();
        }
    }

    public void push() {
        getJemmyAbstractButtonOperator().push();
    }

    /**
     * The first showing button in the container with the text (exactly, or as part; case as asked),
     * waiting a little for it; null when there is none.
     */
    public static ULCAbstractButtonOperator findAbstractButton(AWTContainerOperator inContainer, final String inText,
                                                               final boolean inCompareExactly, final boolean inCaseSensitive) {
        return (ULCAbstractButtonOperator) findShowing(inContainer, new IComponentChooser() {
            public boolean checkComponent(Component inComponent) {
                if (!(inComponent instanceof AbstractButton)) {
                    return false;
                }
                String text = ((AbstractButton) inComponent).getText();
                if (text == null || inText == null) {
                    return text == inText;
                }
                String actual = inCaseSensitive ? text : text.toLowerCase();
                String wanted = inCaseSensitive ? inText : inText.toLowerCase();
                return inCompareExactly ? actual.equals(wanted) : actual.contains(wanted);
            }

            public String getDescription() {
                return "Button with text " + inText;
            }
        }, 0);
    }
}
