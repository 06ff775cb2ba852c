package com.talbero.framework.presentation.ui.event.listener;

/**
 * Listener for the selection of nodes in a tree.
 */
public interface ICarinaTreeNodeSelectionListener extends ICarinaEventListener {
}
