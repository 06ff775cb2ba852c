/*
 * A form that builds part of its body at run time. Before composing, it registers itself as the
 * custom UI processor of a configurable form controller, whose callbacks then add or clear the
 * configured widgets inside the grid named by FIELD_UPDATES_PANEL_GRID. The widgets are split into
 * columns: the first two take eleven fields each and a third takes the rest. Any value change
 * enables the execute button. The grid is found once by name and cached in _configuredPane, and
 * the pane size comes from a width and height that callers can change through the setters.
 */
package com.talbero.services.ulc.server.application.view.form;

import com.talbero.argo.presentation.controller.DefaultConfigurableFormController;
import com.talbero.argo.presentation.view.IArgoCustomUiProcessor;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.ui.UlcForm;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.util.ULCFrameworkUtils;
import com.talbero.framework.util.BizFailure;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.util.Dimension;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServiceEventEffectUlcForm extends UlcForm implements IArgoCustomUiProcessor {

    /**
     * Registers only when the controller is a DefaultConfigurableFormController. With any other
     * controller, this method wires no callbacks.
     */
    @Override
    public void doPreCompose() {
        super.doPreCompose();
        if (getFormController() instanceof DefaultConfigurableFormController) {
            ((DefaultConfigurableFormController) getFormController()).setCustomUiProcessor(this);
        }
    }

    /**
     * The grid is resolved first, so a form without the named grid fails with a BizFailure before
     * anything is added.
     */
    @Override
    public void addComponentsToConfiguredPanel(List<ICarinaWidget> inCarinaWidgetList) {
        initConfiguredPanelGridIfNeeded();
        getConfiguredPane().add(getMainPane(inCarinaWidgetList));
    }

    /**
     * Builds one sub-panel per column, then pads to rowCount entries with fillers. With 25
     * widgets, panels start at i = 11 and i = 22, so the columns hold 11, 11 and 3 fields and
     * added ends at 3, which means no padding filler. With 5 widgets there is one panel, added is
     * 1, and one filler is added.
     */
    public ULCContainer getMainPane(List<ICarinaWidget> inCarinaWidgetList) {
        final int rowCount = 2;
        final ULCBoxPane mainPane = new ULCBoxPane(rowCount, 0, HSPACE, VSPACE);
        mainPane.setPreferredSize(getPreferredDynamicPanelDimension());
        Map<MetafieldId, ICarinaWidget> metafieldWidgetMap = getMetafieldWidgetMap(inCarinaWidgetList);
        MultipleFieldLayoutPanel subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);
        int i = 0;
        int added = 0;
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            // A column closes only at exactly one or two times the per-column count. After the
            // second break no further split happens, so every remaining widget goes into the third
            // panel.
            if (i == getDynamicFieldsPerColumnCount() || i == getDynamicFieldsPerColumnCount() * 2) {
                mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
                subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);
                added++;
            }
            subPanel.addFieldAndLabel(carinaWidget.getMetafieldId());

            // A fresh listener is attached to each widget. Any change enables the execute button,
            // and the null check covers a controller that has no such button.
            carinaWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    final CarinaButton executeButton =
                            getFormController().getButton(FrameworkUserActions.EXECUTE);
                    if (executeButton != null) {
                        executeButton.setEnabled(true);
                    }
                }
            });

            i++;
        }

        // The last open panel is always added, even when the list is empty and the panel holds no
        // fields.
        mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
        added++;

        // Fills the remaining slots up to rowCount with expanding fillers when fewer panels were
        // added.
        for (; added < rowCount; added++) {
            mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        }

        // A final filler is added with rowCount as its first argument, after the panels and
        // padding.
        mainPane.add(rowCount, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        return mainPane;
    }

    /**
     * A LinkedHashMap keeps the list order. If two widgets share a metafield id, the later widget
     * replaces the earlier one but keeps the earlier position.
     */
    public Map<MetafieldId, ICarinaWidget> getMetafieldWidgetMap(List<ICarinaWidget> inCarinaWidgetList) {
        Map<MetafieldId, ICarinaWidget> metafieldIdICarinaWidgetMap = new LinkedHashMap<MetafieldId, ICarinaWidget>();
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            metafieldIdICarinaWidgetMap.put(carinaWidget.getMetafieldId(), carinaWidget);
        }
        return metafieldIdICarinaWidgetMap;
    }

    @Override
    public void clearConfiguredPanelWidgets() {
        // Makes sure the grid is resolved, then removes every child, so the next add starts from
        // an empty grid.
        initConfiguredPanelGridIfNeeded();
        _configuredPane.removeAll();
    }

    public Dimension getPreferredDynamicPanelDimension(){
        return new Dimension(getConfigurablePaneWidth(), getConfigurablePaneHeight());
    }

    /**
     * Throws a BizFailure when no component with the grid name is found. Once found, the container
     * stays cached and is not looked up again.
     */
    public void initConfiguredPanelGridIfNeeded() {
        if (_configuredPane == null) {
            _configuredPane = getConfiguredPane();
            if (_configuredPane == null) {
                throw BizFailure.create("No grid with id 'fieldUpdatesPanelGrid' found in the form");
            }
        }
    }

    /**
     * Looks the container up by name on first use and caches it. A ClassCastException, raised when
     * the named component is not a container, becomes a BizFailure.
     */
    public ULCContainer getConfiguredPane() {
        if (_configuredPane == null) {
            try {
                _configuredPane = (ULCContainer) ULCFrameworkUtils.getFirstChildByName(getComponent(), FIELD_UPDATES_PANEL_GRID);
            } catch (ClassCastException e) {
                throw BizFailure.create("The component with id 'fieldUpdatesPanelGrid' found in the form is not a grid");
            }
        }
        return _configuredPane;
    }

    /**
     * Overriding this changes where columns break in getMainPane.
     */
    public int getDynamicFieldsPerColumnCount() {
        return DYNAMIC_FIELDS_PER_COLUMN_COUNT;
    }

    public int getConfigurablePaneHeight() {
        return _configurablePaneHeight;
    }

    public int getConfigurablePaneWidth() {
        return _configurablePaneWidth;
    }

    public void setConfigurablePaneHeight(int inConfigurablePaneHeight) {
        _configurablePaneHeight = inConfigurablePaneHeight;
    }

    public void setConfigurablePaneWidth(int inConfigurablePaneWidth) {
        _configurablePaneWidth = inConfigurablePaneWidth;
    }

    /**
     * Default size of the dynamic pane. getMainPane reads it through
     * getPreferredDynamicPanelDimension, so the setters must run before that call to take effect.
     */
    private int _configurablePaneHeight = 310;
    private int _configurablePaneWidth =  510;


    protected static final int HSPACE = 20;
    protected static final int VSPACE = 5;

    /**
     * Column break size. With 11, the breaks fall at indexes 11 and 22.
     */
    private static final int DYNAMIC_FIELDS_PER_COLUMN_COUNT = 11;

    private ULCContainer _configuredPane;
    public static final String FIELD_UPDATES_PANEL_GRID = "fieldUpdatesPanelGrid";
}
