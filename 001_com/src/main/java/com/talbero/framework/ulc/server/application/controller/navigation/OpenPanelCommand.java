package com.talbero.framework.ulc.server.application.controller.navigation;

import com.valnevo.ulc.community.lookup.application.AbstractLookupTextFieldModel;
import com.valnevo.ulc.community.lookup.application.ULCLookupTextField;
import com.valnevo.ulc.community.lookup.application.event.LookupTextFieldSelectionEvent;
import com.valnevo.ulc.community.lookup.application.event.serializable.ILookupTextFieldSelectionListener;
import com.valnevo.ulc.community.lookup.application.filter.GlobRegExpStringFilter;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.util.Color;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Provides a navigation chooser.  The user can type a partial match and the
 * the lookup text field will auto complete with possible matches.
 */
public final class OpenPanelCommand implements ICommand {

  private ULCDialog _dialog;

  /**
   * init() must run before the deferred upload is queued, so _dialog is already built when the
   * upload runs after the current request work.
   */
  public OpenPanelCommand() {
    init();
    UlcUtilities.invokeLater(new Runnable() {
      public void run() {
        _dialog.upload();
      }
    });
  }

  /**
   * The same dialog is reused on every call and recentred on the main frame each time it is shown.
   */
  public void execute() {
    _dialog.setLocationRelativeTo(ControllerHelper.getMainFrame());
    _dialog.setVisible(true);
  }

  private void init() {
    final ULCLookupTextField lookupComponent = new ULCLookupTextField();
    lookupComponent.setName("navigationChooserLookupField");
    lookupComponent.setColumns(20);
    // With the glob filter, a partial entry narrows the list to matching node texts. Show 5 rows
    // at once, and at most 12 matches.
    lookupComponent.setFilter(new GlobRegExpStringFilter());
    lookupComponent.setVisibleLookupRowCount(5);
    lookupComponent.setMaxLookupRowCount(12);
    lookupComponent.setErrorForeground(Color.red);

    List nodes = getOpenableNodes();
    // Duplicates are dropped before the model is built, because a selection is mapped back to a
    // node by its text alone.
    removeNodesWithSameText(nodes);
    final NavigationLookupTextFieldModel model = new NavigationLookupTextFieldModel(nodes);
    lookupComponent.setModel(model);

    _dialog = ViewHelper.createOverlayDialog(lookupComponent, FrameworkUiPropertyKeys.DIALOG__OPEN_TAB);
    // Close and resize behaviour matches the node selection dialog.
    _dialog.setDefaultCloseOperation(1);
    _dialog.setResizable(false);

    // The text is cleared and the dialog hidden before any panel opens, so the next execute()
    // starts with an empty field.
    lookupComponent.addSelectionListener(new ILookupTextFieldSelectionListener() {
      public void valueChanged(LookupTextFieldSelectionEvent inEvent) {
        String selectedValue = inEvent.getSelectedValue();

        lookupComponent.setText(null);
        _dialog.setVisible(false);

        // A null selection only closes the dialog.
        if (selectedValue != null) {
          // The match is unique because duplicate texts were removed in init().
          INavigation selectedNode = model.findNavigationWithText(selectedValue);
          if (selectedNode != null) {
            INavigator navigator = ControllerHelper.getNavigator();
            navigator.openPanel(selectedNode, true);
          }
        }
      }
    });
  }

  /**
   * Get all the nodes that can be opened via the chooser.
   *
   * @return List
   */
  private List getOpenableNodes() {
    INavigationTreeProvider navigationTreeProvider = getNavigationTreeProvider();
    INavigation navigationRoot = navigationTreeProvider.getRoot();
    // Only FUNCTIONAL_SUB_MODULE nodes are offered; higher levels cannot be opened from the
    // chooser.
    List nodes = NavigationUtils.getNodesOfLevel(navigationRoot, NavigationLevel.FUNCTIONAL_SUB_MODULE);
    return nodes;
  }

  /**
   * Will remove all nodes from the input nodeList that have the exact same
   * text. If there are 2 nodes with text "Container Management" it
   * leaves the first one encountered in the list.
   *
   * @param inOutNodes List of node
   */
  private static void removeNodesWithSameText(List inOutNodes) {
    // This is a single pass that keeps list order. The first node with a given text stays and
    // later ones are removed in place, so [A, B, A] becomes [A, B].
    Set nodeTexts = new HashSet();

    for (Iterator iterator = inOutNodes.iterator(); iterator.hasNext();) {
      INavigation node = (INavigation) iterator.next();
      String nodeText = node.getText();
      if (nodeTexts.contains(nodeText)) {
    	iterator.remove();
      } else {
    	nodeTexts.add(nodeText);
      }
    }
  }

	/**
	 * @return INavigationTreeProvider
	 */
	private INavigationTreeProvider getNavigationTreeProvider() {
		INavigationTreeProvider navigationTreeProvider = getUlcRequestContext()
				.getNavigationTreeProvider();
		return navigationTreeProvider;
	}

	protected UlcRequestContext getUlcRequestContext() {
		return UlcRequestContextFactory.currentUlcRequestContext();
	}

  /**
   * Model to provide navigation nodes to users.
   */
  private static class NavigationLookupTextFieldModel extends AbstractLookupTextFieldModel {
    private final List _nodes;

    /**
     * Ctor
     *
     * @param inNodes List of navigation nodes
     */
    NavigationLookupTextFieldModel(List inNodes) {
      _nodes = inNodes;
    }

    public int getSize() {
      return _nodes.size();
    }

    public String getEntryAt(int inIndex) {
      INavigation navigation = (INavigation) _nodes.get(inIndex);
      return navigation.getText();
    }

    /**
     * Find the navigation node with the given text.  Returns null if there
     * is no match.
     *
     * @param inText text to find
     * @return INavigation
     */
    @Nullable
    public INavigation findNavigationWithText(String inText) {
      for (int i = 0; i < _nodes.size(); i++) {
        INavigation node = (INavigation) _nodes.get(i);
        String nodeText = node.getText();
        // Exact, case-sensitive comparison; the first match in list order wins.
        if (nodeText.equals(inText)) {
          return node;
        }
      }
      return null;
    }
  }
}
