// Stand-in for the thin-client UI toolkit: test operator of a dialog of the application.
package com.solvozo.testframework.operator;

import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.JDialog;

import org.netbeans.jemmy.operators.JDialogOperator;

public class ULCDialogOperator extends AWTWindowOperator {

    public ULCDialogOperator(JDialogOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getTitle() {
        return ((JDialogOperator) getJemmyOperator()).getTitle();
    }

    public static ULCDialogOperator findULCDialog(IComponentChooser inChooser) {
        return findULCDialog(null, inChooser, 0);
    }

    public static ULCDialogOperator findULCDialog(IComponentChooser inChooser, int inIndex) {
        return findULCDialog(null, inChooser, inIndex);
    }

    public static ULCDialogOperator findULCDialog(AWTWindowOperator inParent, IComponentChooser inChooser) {
        return findULCDialog(inParent, inChooser, 0);
    }

    /**
     * The index-th showing dialog (owned by the parent window, when given) the chooser accepts,
     * waiting a little; null if none.
     */
    public static ULCDialogOperator findULCDialog(final AWTWindowOperator inParent, final IComponentChooser inChooser,
                                                  final int inIndex) {
        JDialog dialog = waitFor(new Callable<JDialog>() {
            public JDialog call() {
                int found = 0;
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()
                        && (inParent == null || isOwnedBy(window, inParent.getWindow()))
                        && inChooser.checkComponent(window)) {
                        if (found++ == inIndex) {
                            return (JDialog) window;
                        }
                    }
                }
                return null;
            }
        }, FIND_TIMEOUT_MILLIS);
        return dialog != null ? new ULCDialogOperator(new JDialogOperator(dialog)) : null;
    }

    private static boolean isOwnedBy(Window inWindow, Window inOwner) {
        for (Window owner = inWindow.getOwner(); owner != null; owner = owner.getOwner()) {
            if (owner == inOwner) {
                return true;
            }
        }
        return false;
    }

    static boolean matches(String inActual, String inWanted, boolean inCompareExactly, boolean inCaseSensitive) {
        if (inActual == null || inWanted == null) {
            return inActual == inWanted;
        }
        String actual = inCaseSensitive ? inActual : inActual.toLowerCase();
        String wanted = inCaseSensitive ? inWanted : inWanted.toLowerCase();
        return inCompareExactly ? actual.equals(wanted) : actual.contains(wanted);
    }
}
