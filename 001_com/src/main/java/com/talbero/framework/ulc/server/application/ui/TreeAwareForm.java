/*
 * Form that places the tree widget of its controller in a titled pane on the west side of the main
 * component. layoutComponents first runs the inherited layout and then fails with a BizFailure
 * unless the controller is an AbstractTreeAwareFormController. repaintTreeComponent rebuilds the
 * pane from the widget's current component and title. The pane's preferred size comes from the
 * "treeWidgetWidth" and "treeWidgetHeight" attributes, with 300 passed as the fallback for each.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.ITreeAwareFormUiProcessor;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCTreeWidget;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.util.Dimension;

/**
 * Form that shows the tree widget of its tree aware form controller at the west side of the form.
 */
public class TreeAwareForm extends UlcForm implements ITreeAwareFormUiProcessor {

	@Override
	public void layoutComponents() {
		super.layoutComponents();

		// The type check runs after the inherited layout, so a wrong controller type is caught
		// before the cast in addTreeWidgetPane.
		if (!(getFormController() instanceof AbstractTreeAwareFormController)) {
			throw BizFailure.create("Form controller is not of the type AbstractTreeAwareFormController");
		}
		addTreeWidgetPane();

	}

	@Override
	public void repaintTreeComponent() {
		// The old pane must be removed first, or the rebuilt pane would be added alongside it.
		_component.remove(_treeWidgetPane);
		addTreeWidgetPane();
	}


	protected void addTreeWidgetPane() {
		// The cast requires the controller's tree widget to be the ULC implementation.
		ULCTreeWidget treeWidget = (ULCTreeWidget) ((AbstractTreeAwareFormController) getFormController()).getTreeWidget();
		_treeWidgetPane = ViewHelper.createTitledBorderPane(treeWidget.getComponent(), treeWidget.getTitle());

		Integer treeWidgetWidth = AttributeUtils.getAttributeAsInteger(getAttribute("treeWidgetWidth"), 300);
        Integer treeWidgetHeight = AttributeUtils.getAttributeAsInteger(getAttribute("treeWidgetHeight"), 300);
        _treeWidgetPane.setPreferredSize(new Dimension(treeWidgetWidth, treeWidgetHeight));
		addTreeWidgetComponent();
	}

	/**
	 * Subclasses may override this to place the pane elsewhere in the form.
	 */
	protected void addTreeWidgetComponent() {
		_component.add(_treeWidgetPane, ULCBorderLayoutPane.WEST);
	}

	protected boolean allowSearch() {
		return true;
	}


	protected ULCContainer _treeWidgetPane;

}
