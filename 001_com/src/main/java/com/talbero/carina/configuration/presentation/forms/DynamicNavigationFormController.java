/*
 * Shows the application navigation tree, parsed by the request context's XML navigation provider,
 * as a browser with no saving: the save button is disabled and no entity values are loaded.
 * Selecting a node copies its text, its parent's text and its target into display widgets. The
 * tree is built by an inner node factory that gives every node the same context menu list and, in
 * UPDATE mode, preselects the node labelled "Agnostic Foos".
 */
package com.talbero.carina.configuration.presentation.forms;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeNodeFactory;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.AbstractMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.XMLNavigationTreeProvider;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ITreeObject;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class DynamicNavigationFormController extends AbstractTreeAwareFormController {

  /**
   * The execute button is disabled rather than removed, and only when the form has one.
   */
  @Override
  protected void configure() {
    super.configure();
    //disable the save button
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if(saveButton!=null) {
      saveButton.setEnabled(false);
    }
  }

  /**
   * Nodes without a value are ignored. Any exception, including a ClassCastException when a node
   * value is not an INavigation, is logged and swallowed, so a bad node never escapes the UI
   * event.
   */
  @Override
  protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
    try {
      ITreeNode treeNode = getTreeWidget().getSelectedNode();
      if (treeNode == null || treeNode.getValue()==null) {
        return;
      }

      INavigation navigation = (INavigation) treeNode.getValue();
      INavigation parentNavigation = null;
      // The root node has no parent, so the parent label widget is cleared to null for it.
      if (treeNode.getParent() != null) {
        parentNavigation = (INavigation) treeNode.getParent().getValue();
      }


      ICarinaWidget widget = getFormWidget(FrameworkGuiMetafield.NAVIGATION_LABEL);
      if(widget!=null) {
        widget.setValue(navigation.getText());
      }

      widget = getFormWidget(FrameworkGuiMetafield.NAVIGATION_LABEL_PARENT);
      if(widget!=null) {
        widget.setValue(parentNavigation != null ? parentNavigation.getText() : null);
      }

      // The target shown is picked in order: variform id, then command, then controller. A node
      // with both a variform id and a command shows only the variform id; a node with none of the
      // three clears the widget.
      widget = getFormWidget(FrameworkGuiMetafield.NAVIGATION_COMMAND);
      if (widget != null) {
        String value = null;
        if (navigation.getVariformId() != null) {
          value = navigation.getVariformId();
        } else if (navigation.getCommand() != null) {
          value = navigation.getCommand().toString();
        } else if (navigation.getController() != null) {
          value = navigation.getController().toString();
        }
        widget.setValue(value);
      }


    } catch (Exception e) {
      LOGGER.error("Error while processing node selection: ", e);
    }
  }




  /**
   * No entity backs this form, so every gkey yields a ValueObject built with a null entity name.
   */
  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    return new ValueObject(null);
  }



  /**
   * The cast requires the provider to be an XMLNavigationTreeProvider; its parsed root becomes the
   * root tree node through the custom factory.
   */
  @Override
  protected ITreeNode createNodeTree() {
    XMLNavigationTreeProvider treeProvider = (XMLNavigationTreeProvider) getNavigationTreeProvider();
    INavigation navigationRoot = treeProvider.parseTree();
    ITreeNodeFactory treeNodeFactory = new MyNavigationTreeNodeFactory();
    return treeNodeFactory.createRootNode(navigationRoot);
  }

  private class MyNavigationTreeNodeFactory extends DefaultTreeNodeFactory {

    /**
     * In UPDATE mode a node whose label equals "Agnostic Foos" exactly is passed to
     * setInitialSelection; other labels and other modes leave the selection alone.
     */
    @Override
    protected void decorateNode(ITreeNode inNode) {
      super.decorateNode(inNode);
      inNode.setContextMenu(getContextMenu());

      if(FormAction.UPDATE==getFormAction()) {
        if ("Agnostic Foos".equals(inNode.getLabel())) {
          setInitialSelection((ITreeObject) inNode.getValue());
        }
      }
    }

    private List<IBaseCommand> getContextMenu() {
      return _contextMenu;
    }

    /**
     * One list per factory instance, so every node decorated by a factory shares the same context
     * menu list object.
     */
    private List<IBaseCommand> _contextMenu = new LinkedList<IBaseCommand>();
  }

  /**
   * The current request context must be an IRichUiRequestContext, otherwise the cast throws.
   */
  private static INavigationTreeProvider getNavigationTreeProvider() {
     return ((IRichUiRequestContext)PresentationContextUtils.getRequestContext()).getNavigationTreeProvider();
  }


  private class MyNavigation extends AbstractMutableNavigation {

    protected IPanelController loadController() {
      return null;
    }

    protected ICommand loadCommand() {
      return null;
    }

    @Override
    public INavigation duplicate() {
      return null;
    }

    @Override
    public INavigation transfer() {
      return null;
    }
  }


  private static final Logger LOGGER = Logger.getLogger(DynamicNavigationFormController.class);
}
