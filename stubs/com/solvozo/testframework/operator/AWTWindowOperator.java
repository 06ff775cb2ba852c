// Stand-in for the thin-client UI toolkit: test operator of a window of the application.
package com.solvozo.testframework.operator;

import java.awt.Container;
import java.awt.Window;

import javax.swing.RootPaneContainer;

import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.WindowOperator;

public class AWTWindowOperator extends AWTContainerOperator {

    public AWTWindowOperator(WindowOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public Window getWindow() {
        return (Window) getSource();
    }

    /**
     * Closes the window as the user would (window closing event).
     */
    public void close() {
        ((WindowOperator) getJemmyOperator()).close();
    }

    /**
     * The operator of the content pane of the window.
     */
    public AWTContainerOperator getContentPane() {
        Container contentPane = getSource() instanceof RootPaneContainer
            ? ((RootPaneContainer) getSource()).getContentPane() : (Container) getSource();
        return new AWTContainerOperator(new ContainerOperator(contentPane));
    }
}
