/*
 * Chooser panel that shows a tree widget, taken from the "treeWidget" attribute, under an optional
 * preface. It reports the selected node's value as the chosen value. The widget must be the ULC
 * implementation, because its component is embedded directly.
 */
package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCTreeWidget;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;

import java.util.Map;

@SuppressWarnings({"UnusedDeclaration"})
public class ULCTreeNodePickerFormPanel extends AbstractULCChooserFormPanel {

    public ULCTreeNodePickerFormPanel(Map<String, Object> inAttributes) {
        super(inAttributes);
        // Assigned after super; this is safe because the content is built later, in
        // layoutComponents.
        _treeWidget = (ITreeWidget) inAttributes.get("treeWidget");
    }

    @Override
    protected ULCComponent createContentComponent() {
        ULCBoxPane pane = new ULCBoxPane(1, 10);
        addPrefaceDescription(pane);
        ULCContainer treeWidgetPane = ViewHelper.createEmptyBorderPane(((ULCTreeWidget) _treeWidget).getComponent());
        pane.add(ULCBoxPane.BOX_EXPAND_CENTER, treeWidgetPane);
        return pane;
    }

    @Override
    protected Object internalGetValue() {
        // The value is read from the widget at each button press.
        return _treeWidget.getSelectedNodeValue();
    }

    private ITreeWidget _treeWidget;
}
