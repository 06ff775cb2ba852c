// Stand-in for the thin-client UI toolkit: test operator of a Swing container; finds components inside it.
package com.solvozo.testframework.operator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JMenu;
import javax.swing.JWindow;

import org.netbeans.jemmy.operators.ComponentOperator;

public class AWTContainerOperator extends AWTComponentOperator {

    public AWTContainerOperator(ComponentOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    /**
     * The first component inside (hidden ones included) that the chooser accepts, or null.
     */
    public AWTComponentOperator findSubComponent(IComponentChooser inChooser) {
        return findSubComponent(inChooser, 0);
    }

    /**
     * The matching component of the given index (0 is the first), hidden ones included, or null.
     */
    public AWTComponentOperator findSubComponent(final IComponentChooser inChooser, final int inIndex) {
        Component component = onEventThread(new Callable<Component>() {
            public Component call() {
                return find((Container) getSource(), inChooser, inIndex, false);
            }
        });
        return component != null ? ComponentOperators.create(component) : null;
    }

    /**
     * The index-th component below the container accepted by the chooser, depth first.
     */
    static Component find(Container inContainer, IComponentChooser inChooser, int inIndex, boolean inShowingOnly) {
        List<Component> matches = new ArrayList<Component>();
        collect(inContainer, inChooser, inShowingOnly, matches, inIndex + 1);
        return matches.size() > inIndex ? matches.get(inIndex) : null;
    }

    private static void collect(Container inContainer, IComponentChooser inChooser, boolean inShowingOnly,
                                List<Component> inMatches, int inLimit) {
        Component[] children = inContainer instanceof JMenu ? ((JMenu) inContainer).getMenuComponents()
            : inContainer.getComponents();
        for (Component child : children) {
            if (inMatches.size() >= inLimit) {
                return;
            }
            if (inShowingOnly && !child.isShowing()) {
                continue;
            }
            if (inChooser.checkComponent(child)) {
                inMatches.add(child);
            }
            if (child instanceof Container) {
                collect((Container) child, inChooser, inShowingOnly, inMatches, inLimit);
            }
        }
        // a menu that does not fit into its window opens in a window of its own, owned by it
        if (inContainer instanceof Window) {
            for (Window owned : ((Window) inContainer).getOwnedWindows()) {
                if (owned instanceof JWindow && (!inShowingOnly || owned.isShowing())) {
                    collect(owned, inChooser, inShowingOnly, inMatches, inLimit);
                }
            }
        }
    }
}
