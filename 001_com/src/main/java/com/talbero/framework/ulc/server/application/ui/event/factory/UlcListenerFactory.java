/*
 * Adapts events from the com.solvozo UI listener interfaces into framework-level listener calls.
 * Each factory method returns an anonymous listener that captures the given framework listener.
 * When an event arrives, that listener wraps it in a CarinaUIEvent or CarinaFormValueEvent,
 * keeping the source and the original event, and forwards it. Nothing is shared between the
 * listeners it creates, so each call yields an independent adapter.
 */
package com.talbero.framework.ulc.server.application.ui.event.factory;

import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.factory.IUiListenerFactory;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeModelListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.FocusEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.IEventListener;
import com.solvozo.base.application.event.IFocusListener;
import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.ITreeSelectionListener;
import com.solvozo.base.application.event.TreeModelEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;

public class UlcListenerFactory implements IUiListenerFactory{

    public UlcListenerFactory() {
    }

    /**
     * Picks the adapter by comparing inEventName with fixed names using equals, so matching is
     * case-sensitive: "onclick" or a null name matches nothing. Every branch forwards to
     * inListener.actionPerformed, whatever the kind of source event.
     */
    public IEventListener createListener(String inEventName, final ICarinaEventListener inListener) {
        IEventListener listener = null;
        if ("onClick".equals(inEventName)) {
            listener = new IActionListener() {
                public void actionPerformed(ActionEvent inEvent) {
                    // The action command is carried as the third constructor argument, so the
                    // receiver can tell which action fired.
                    CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getSource(), inEvent, inEvent.getActionCommand());
                    inListener.actionPerformed(carinaUIEvent);
                }
            };
        } else if ("onFocus".equals(inEventName)) {
            listener = new IFocusListener() {

                // Left empty so that an "onFocus" listener reports only focus gains; the "onBlur"
                // branch below is the mirror image and reports only losses.
                public void focusLost(FocusEvent event) {
                }

                public void focusGained(FocusEvent inEvent) {
                    CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getSource(), inEvent);
                    inListener.actionPerformed(carinaUIEvent);
                }
            };
        } else if ("onBlur".equals(inEventName)) {
            listener = new IFocusListener() {

                public void focusLost(FocusEvent inEvent) {
                    CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getSource(), inEvent);
                    inListener.actionPerformed(carinaUIEvent);
                }

                public void focusGained(FocusEvent inEvent) {
                }
            };
        } else if ("onTreeNodeSelect".equals(inEventName)) {
            listener = new ITreeSelectionListener() {
                public void valueChanged(TreeSelectionEvent inEvent) {
                    // The selected tree paths travel as the payload, so the receiver reads the
                    // selection without going back to the tree.
                    CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getSource(), inEvent, inEvent.getPaths());
                    inListener.actionPerformed(carinaUIEvent);
                }

            };
        } else if ("onPollingTimerExpired".equals(inEventName)) {
            // Built exactly like the "onClick" adapter, because timer expiry is delivered as an
            // action event with an action command.
            listener = new IActionListener() {
                public void actionPerformed(ActionEvent inEvent) {
                    CarinaUIEvent carinaUIEvent = new CarinaUIEvent(inEvent.getSource(), inEvent, inEvent.getActionCommand());
                    inListener.actionPerformed(carinaUIEvent);
                }
            };
        }
        // Stays null for any unrecognised name, so callers must check the result before
        // registering it.
        return listener;
    }

    public IFormValueListener createListener(final ICarinaFormValueListener inListener) {
        return new IFormValueListener() {

            public void valueChanged(FormValueEvent event) {
                CarinaFormValueEvent carinaFormValueEvent = new CarinaFormValueEvent(event.getSource(), event);
                inListener.valueChanged(carinaFormValueEvent);
            }
        };
    }

    /**
     * The declared return type is Object, so a caller must cast the result to ITreeModelListener
     * before registering it on a tree model.
     */
    public Object createListener(final ICarinaTreeModelListener inListener) {
        return new ITreeModelListener() {
            public void treeStructureChanged(TreeModelEvent e) {
                // All four callbacks follow one pattern: wrap the event with its tree path, then
                // call the method of the same name on inListener.
                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(e.getSource(), e, e.getTreePath());
                inListener.treeStructureChanged(carinaUIEvent);
            }

            public void treeNodesChanged(TreeModelEvent e) {
                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(e.getSource(), e, e.getTreePath());
                inListener.treeNodesChanged(carinaUIEvent);
            }

            public void treeNodesInserted(TreeModelEvent e) {
                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(e.getSource(), e, e.getTreePath());
                inListener.treeNodesInserted(carinaUIEvent);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                CarinaUIEvent carinaUIEvent = new CarinaUIEvent(e.getSource(), e, e.getTreePath());
                inListener.treeNodesRemoved(carinaUIEvent);
            }
        };
    }
}
