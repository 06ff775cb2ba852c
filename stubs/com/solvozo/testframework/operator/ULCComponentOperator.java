// Stand-in for the thin-client UI toolkit: test operator of a widget of the application.
package com.solvozo.testframework.operator;

import java.awt.Component;
import java.awt.Container;
import java.util.concurrent.Callable;

import org.netbeans.jemmy.operators.ComponentOperator;

public class ULCComponentOperator extends AWTContainerOperator {

    public ULCComponentOperator(ComponentOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public ComponentOperator getJemmyComponentOperator() {
        return getJemmyOperator();
    }

    /**
     * Scrolls and switches tabs (as the operator's visualizer says) so the component can be seen.
     */
    public void makeComponentVisible() {
        getJemmyOperator().makeComponentVisible();
    }

    /**
     * The first showing component in the container the chooser accepts; waits a little for it, then null.
     */
    public static ULCComponentOperator findULCComponent(AWTContainerOperator inContainer, IComponentChooser inChooser) {
        return (ULCComponentOperator) findShowing(inContainer, inChooser, 0);
    }

    static AWTComponentOperator findShowing(final AWTContainerOperator inContainer, final IComponentChooser inChooser,
                                            final int inIndex) {
        Component component = waitFor(new Callable<Component>() {
            public Component call() {
                return find((Container) inContainer.getSource(), inChooser, inIndex, true);
            }
        }, FIND_TIMEOUT_MILLIS);
        return component != null ? ComponentOperators.create(component) : null;
    }
}
