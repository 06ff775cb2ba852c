package com.talbero.framework.presentation;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.ITreeWidgetFactory;
import com.talbero.framework.util.ITreeObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static helpers for building tree widgets. Both factories are fetched as beans from the current
 * request context, so a context holding "treeNodeFactory" and "treeWidgetFactory" must be
 * available.
 */
public class TreeUtils {

  private TreeUtils() {
  }

  /**
   * Creates tree node from ITreeObject object
   * and delegates the creation of ITreeWidget to createTreeWidget().
   *
   * @return ITreeWidget
   */
  @Nullable
  public static ITreeWidget createTreeWidget(ITreeObject inRootTreeObject) {
    // If the node factory returns no root, no widget is created and null is returned.
    ITreeNode rootNode = createRootNode(inRootTreeObject);
    if (rootNode != null) {
      return createTreeWidget(rootNode);
    }
    return null;
  }

  /**
   * Creates tree node from ITreeObject object
   * and delegates the creation of ITreeWidget to createTreeWidget().
   * Then sets the default selected node based on the inDefaultSelection object
   * passed in.
   *
   * @return ITreeWidget
   */
  @Nullable
  public static ITreeWidget createTreeWidget(ITreeObject inRootTreeObject, Object inDefaultSelection) {
    ITreeNode rootNode = createRootNode(inRootTreeObject);
    if (rootNode != null) {
      return createTreeWidget(rootNode, inDefaultSelection);
    }
    return null;
  }


  /**
   * Creates the ITreeWidget from the given root ITreeNode, without a default selection
   *
   * @return ITreeWidget
   */
  @Nullable
  public static ITreeWidget createTreeWidget(@NotNull ITreeNode inRootNode) {
    // A null selection means no node is selected.
    return createTreeWidget(inRootNode, null);
  }

  /**
   * Delegates to the tree widget factory to create the widget
   * from the given root ITreeNode.
   * If the default selection is not null, sets the selected
   * node to the node found for it.
   *
   * @return ITreeWidget
   */
  @Nullable
  public static ITreeWidget createTreeWidget(@NotNull ITreeNode inRootNode, Object inDefaultSelection) {
    RequestContext context = PresentationContextUtils.getRequestContext();
    ITreeWidgetFactory treeWidgetFactory = (ITreeWidgetFactory) context.getBean("treeWidgetFactory");
    ITreeWidget treeWidget = treeWidgetFactory.createTreeWidget(inRootNode);
    // A selection is applied only when the factory returned a widget and a selection was given.
    // Whatever find returns is passed on without a check.
    if (treeWidget != null && inDefaultSelection != null) {
      treeWidget.setSelectedNode(inRootNode.find(inDefaultSelection));
    }
    return treeWidget;
  }

  /**
   * Delegates creation of root node to the tree node factory
   *
   * @return ITreeNode
   */
  public static ITreeNode createRootNode(ITreeObject inRootTreeObject) {
    ITreeNodeFactory treeNodeFactory = (ITreeNodeFactory) PresentationContextUtils.getRequestContext().getBean("treeNodeFactory");
    return treeNodeFactory.createRootNode(inRootTreeObject);
  }

}
