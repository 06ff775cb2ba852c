/*
 * Keeps an ordered list of navigation nodes for a list view and shows each node's text as its
 * element. Each change to the list fires the matching interval event, so listeners see removals
 * and additions with the indices they had at the time.
 */
package com.talbero.framework.ulc.server.application.model.navigation.shields;

import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.solvozo.base.application.AbstractListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mutable leaf-only navigation model. Backed by a list of {@link com.talbero.framework.ulc.server.application.navigation.INavigation}s.
 *
 */
public class NavigationNodeListModel extends AbstractListModel {

    public NavigationNodeListModel()    {
        this(new INavigation[0]);
    }

    public NavigationNodeListModel(INavigation[] inNodes) {
        // The array is wrapped in a new ArrayList so that later adds and removes work;
        // Arrays.asList alone has a fixed size.
        _nodes = new ArrayList(Arrays.asList(inNodes));
    }


    public INavigation[] getNavigationNodes() {
        return (INavigation[]) _nodes.toArray(new INavigation[_nodes.size()]);
    }


    /**
     * Fires the removal of all old rows before the addition of the new ones, and skips either
     * event when that side is empty. Going from 3 nodes to 2 fires removed 0..2, then added 0..1.
     */
    public void setNavigationNodes(INavigation[] inNodes) {
        int oldSize = _nodes.size();
        _nodes.clear();
        if (oldSize > 0) {
            fireIntervalRemoved(this, 0, oldSize - 1);
        }

        _nodes.addAll(Arrays.asList(inNodes));
        if (!_nodes.isEmpty()) {
            fireIntervalAdded(this, 0, _nodes.size() - 1);
        }
    }


    /**
     * A node already present by equals is ignored and fires no event, so the list holds no
     * duplicates added this way.
     */
    public void addNavigationNode(INavigation inNode) {
        int index = _nodes.indexOf(inNode);
        if (index == -1) {
            _nodes.add(inNode);
            fireIntervalAdded(this, _nodes.size() - 1, _nodes.size() - 1);
        }
    }

    /**
     * The index is read before removal so the event can report where the node was.
     */
    public void removeNavigationNode(INavigation inNode) {
        int index = _nodes.indexOf(inNode);
        if (index != -1) {
            _nodes.remove(inNode);
            fireIntervalRemoved(this, index, index);
        }
    }


    public INavigation getNavigationNodeAt(int inIndex) {
        return (INavigation) _nodes.get(inIndex);
    }

    @Override
    public Object getElementAt(int inIndex) {
        INavigation navigation = getNavigationNodeAt(inIndex);
        String text = navigation.getText();
        return text;
    }

    @Override
    public int getSize() {
        return _nodes.size();
    }


    private List _nodes;
}
