/*
 * Builds tree widgets from a tree node, or scope tree widgets from a scope tree node and a scope
 * level field, and either factory method may return null.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.carina.configuration.presentation.ScopeTreeNode;
import com.talbero.framework.metafields.MetafieldId;

import org.jetbrains.annotations.Nullable;

public interface ITreeWidgetFactory {
  String BEAN_ID = "treeWidgetFactory";

  @Nullable
  ITreeWidget createTreeWidget(ITreeNode inTreeNode);

  @Nullable
  IScopeTreeWidget createScopeTreeWidget(ScopeTreeNode inScopeTreeNode, MetafieldId inScopeLevelField);
}
