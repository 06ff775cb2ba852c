/*
 * Focus traversal policy that skips every NonKeyBoardFocusableComponent and otherwise uses the
 * layout-based default rules; install puts a new instance on the given frame.
 */
package com.talbero.framework.ulc.client.extension;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.LayoutFocusTraversalPolicy;

public final class MyLayoutFocusTraversalPolicy extends LayoutFocusTraversalPolicy {


    public static void install(final JFrame inFrame) {
        final LayoutFocusTraversalPolicy defaultPolicy = new MyLayoutFocusTraversalPolicy();
        inFrame.setFocusTraversalPolicy(defaultPolicy);
    }

    protected boolean accept(final Component inComponent) {
        return !(inComponent instanceof NonKeyBoardFocusableComponent) && super.accept(inComponent);
    }

}
