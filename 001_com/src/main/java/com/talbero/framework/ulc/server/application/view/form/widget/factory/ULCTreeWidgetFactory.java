/*
 * Supplies the ULC implementations of the tree widget interfaces: a plain tree built from a root
 * node, and a scope tree built from a scope node plus a metafield id. Both methods pass their
 * arguments straight to the widget constructors and keep no state.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.carina.configuration.presentation.ScopeTreeNode;
import com.talbero.carina.configuration.ulc.server.application.scope.view.ULCScopeTreeWidget;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCTreeWidget;

public class ULCTreeWidgetFactory implements ITreeWidgetFactory {

  public ITreeWidget createTreeWidget(final ITreeNode inTreeNode) {
    return new ULCTreeWidget(inTreeNode);
  }

  public IScopeTreeWidget createScopeTreeWidget(final ScopeTreeNode inScopeTreeNode, final MetafieldId inMetafieldId) {
    return new ULCScopeTreeWidget(inScopeTreeNode, inMetafieldId);
  }

}
