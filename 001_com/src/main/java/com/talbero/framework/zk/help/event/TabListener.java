package com.talbero.framework.zk.help.event;

import com.talbero.framework.zk.help.ZkHelp;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Tree;

/**
 * Listens to clicks on the navigator tabs of the help window. When the user comes back to a tab with a content tree
 * (contents, index), the page of the node selected in that tree is shown again in the contents frame.
 */
public class TabListener implements EventListener<Event> {

    @Override
    public void onEvent(Event inEvent) throws Exception {
        Component tab = inEvent.getTarget();
        if (tab == null) {
            return;
        }
        Object contentTree = tab.getAttribute(ZkHelp.CONTENT_TREE);
        if (contentTree instanceof Tree) {
            Tree tree = (Tree) contentTree;
            // The selection listeners of the tree load the page of the selected node into the frame.
            if (tree.getSelectedItem() != null) {
                Events.postEvent(new Event(Events.ON_SELECT, tree, null));
            }
        }
    }
}
