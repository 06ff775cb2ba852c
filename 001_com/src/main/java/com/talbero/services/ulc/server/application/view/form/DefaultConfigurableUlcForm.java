/*
 * Lays out a list of configurable widgets inside a named grid of a ULC form. doPreCompose
 * registers the form as the custom UI processor of a DefaultConfigurableFormController.
 * addComponentsToConfiguredPanel finds the grid named FIELD_UPDATES_PANEL_GRID, caches it and adds
 * a pane from getMainPane. That pane splits the widgets into field-and-label sub-panels of up to
 * getDynamicFieldsPerColumnCount() entries. clearConfiguredPanelWidgets empties the same cached
 * grid.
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

/**
 * Form for holding configuration fields
 * 
 */
public abstract class DefaultConfigurableUlcForm extends UlcForm implements IArgoCustomUiProcessor
{
    /**
     * Preferred size of each pane built by getMainPane, 510 wide by 310 high unless changed; the
     * setters only affect panes built afterwards.
     */
    private int _configurablePaneHeight = 310;
    private int _configurablePaneWidth = 510;
    private static final int DYNAMIC_FIELDS_PER_COLUMN_COUNT = 11;
    protected static final int HSPACE = 20;
    protected static final int VSPACE = 5;

    /**
     * Stays null until a lookup by name succeeds, so a failed lookup is repeated on the next call.
     */
    private ULCContainer _configuredPane;
    public static final String FIELD_UPDATES_PANEL_GRID = "fieldUpdatesPanelGrid";


    @Override
    public void doPreCompose()
    {
        super.doPreCompose();

        // Other controller types get no custom UI processor, so this form is not registered with
        // them.
        if (getFormController() instanceof DefaultConfigurableFormController) {
            ((DefaultConfigurableFormController) getFormController()).setCustomUiProcessor(this);
        }
    }

    @Override
    public void addComponentsToConfiguredPanel(List<ICarinaWidget> inCarinaWidgetList)
    {
        // Fails with a BizFailure when the form has no grid of that name, rather than a null
        // pointer on add.
        initConfiguredPanelGridIfNeeded();
        getConfiguredPane().add(getMainPane(inCarinaWidgetList));
    }

    public ULCContainer getMainPane(List<ICarinaWidget> inCarinaWidgetList)
    {
        int rowCount = 2;
        int columnCount = 0;
        ULCBoxPane mainPane = new ULCBoxPane(rowCount, columnCount, HSPACE, VSPACE);
        mainPane.setPreferredSize(getPreferredDynamicPanelDimension());

        Map<MetafieldId, ICarinaWidget> metafieldWidgetMap = getMetafieldWidgetMap(inCarinaWidgetList);

        MultipleFieldLayoutPanel subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);
        int row = 0;
        int i = 0;
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            // Splits happen only at n and 2n: with n = 11, 25 widgets give sub-panels of 11, 11
            // and 3, and 40 widgets give 11, 11 and 18, since everything past 2n stays in the
            // third sub-panel.
            if (i == getDynamicFieldsPerColumnCount() || i == getDynamicFieldsPerColumnCount() * 2) {
                mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
                subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);
                row++;
            }
            subPanel.addFieldAndLabel(carinaWidget.getMetafieldId());
            // A change to any widget's value enables the EXECUTE button, when the controller has
            // one.
            carinaWidget.addFormValueListener(new AbstractCarinaFormValueListener()
            {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent)
                {
                    CarinaButton executeButton = DefaultConfigurableUlcForm.this.getFormController()
                            .getButton(FrameworkUserActions.EXECUTE);
                    if (executeButton != null) {
                        executeButton.setEnabled(true);
                    }
                }
            });
            i++;
        }
        // The last sub-panel is always added, even for an empty list, where it holds no fields.
        mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
        row++;
        // Pads with fillers up to rowCount cells: one sub-panel gets one filler, while two or
        // three get none.
        while (row < rowCount) {
            mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
            row++;
        }
        mainPane.add(rowCount, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        return mainPane;
    }

    public Map<MetafieldId, ICarinaWidget> getMetafieldWidgetMap(List<ICarinaWidget> inCarinaWidgetList)
    {
        // LinkedHashMap keeps widget order; a duplicate metafield id keeps its first position but
        // maps to the last widget with that id.
        Map<MetafieldId, ICarinaWidget> metafieldIdICarinaWidgetMap = new LinkedHashMap<MetafieldId, ICarinaWidget>();
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            metafieldIdICarinaWidgetMap.put(carinaWidget.getMetafieldId(), carinaWidget);
        }
        return metafieldIdICarinaWidgetMap;
    }

    @Override
    public void clearConfiguredPanelWidgets()
    {
        initConfiguredPanelGridIfNeeded();
        // Removes only the grid's children; the cached grid itself stays in use.
        _configuredPane.removeAll();
    }

    public Dimension getPreferredDynamicPanelDimension()
    {
        return new Dimension(getConfigurablePaneWidth(), getConfigurablePaneHeight());
    }

    public void initConfiguredPanelGridIfNeeded()
    {
        if (_configuredPane == null) {
            _configuredPane = getConfiguredPane();
            if (_configuredPane == null) {
                throw BizFailure.create("No grid with id '" + FIELD_UPDATES_PANEL_GRID + "' found in the form");
            }
        }
    }

    public ULCContainer getConfiguredPane()
    {
        if (_configuredPane == null) {
            try {
                // Takes the first child with that name; a match that is not a ULCContainer becomes
                // a BizFailure through the catch below, and a null result is returned as is.
                _configuredPane = (ULCContainer) ULCFrameworkUtils.getFirstChildByName(getComponent(), FIELD_UPDATES_PANEL_GRID);
            } catch (ClassCastException e) {
                throw BizFailure.create("The component with id '" + FIELD_UPDATES_PANEL_GRID + "' found in the form is not a grid");
            }
        }
        return _configuredPane;
    }

    public int getConfigurablePaneHeight()
    {
        return _configurablePaneHeight;
    }

    public int getConfigurablePaneWidth()
    {
        return _configurablePaneWidth;
    }

    public void setConfigurablePaneHeight(int inConfigurablePaneHeight)
    {
        _configurablePaneHeight = inConfigurablePaneHeight;
    }

    public void setConfigurablePaneWidth(int inConfigurablePaneWidth)
    {
        _configurablePaneWidth = inConfigurablePaneWidth;
    }

    public int getDynamicFieldsPerColumnCount()
    {
        // Subclasses may override this to move the split points used by getMainPane.
        return DYNAMIC_FIELDS_PER_COLUMN_COUNT;
    }

}
