/*
 * Gives a form a configurable block of widgets, placed into a named grid component and split into
 * columns of labelled fields. doPreCompose hands the form to a DefaultConfigurableFormController
 * as its custom UI processor, and addComponentsToConfiguredPanel and clearConfiguredPanelWidgets
 * then fill or empty the grid. The grid is found by the name in FIELD_UPDATES_PANEL_GRID and
 * cached in _configuredPane. Both entry points fail with BizFailure if that grid is missing or is
 * not a container. Every placed widget also gets a listener that enables the controller's execute
 * button when its value changes.
 */
package com.talbero.billing.ulc.server.application.view.form;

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
 *  This will allow the user to have a configurable list of fields in a properly laid out pane,
 *  spanning the center portion of the form.
 */
public abstract class DefaultConfigurableUlcForm extends UlcForm implements IArgoCustomUiProcessor {


    /**
     * Column length used by getMainPane: a new column starts after 11 widgets and again after 22.
     * Because the method is public and non-final, a subclass can override it to change the split.
     */
    public int getDynamicFieldsPerColumnCount() {
        return DYNAMIC_FIELDS_PER_COLUMN_COUNT;
    }

    @Override
    public void doPreCompose() {
        super.doPreCompose();
        // Other controller types are left untouched, so the form is not registered as their
        // processor.
        if (getFormController() instanceof DefaultConfigurableFormController) {
            ((DefaultConfigurableFormController) getFormController()).setCustomUiProcessor(this);
        }
    }

    @Override
    public void addComponentsToConfiguredPanel(List<ICarinaWidget> inCarinaWidgetList) {
        // Makes sure the grid is found, or throws, before anything is added to it.
        initConfiguredPanelGridIfNeeded();
        getConfiguredPane().add(getMainPane(inCarinaWidgetList));
    }

    public ULCContainer getMainPane(List<ICarinaWidget> inCarinaWidgetList) {
        ULCBoxPane mainPane = new ULCBoxPane(2, 0, HSPACE, VSPACE);
        mainPane.setPreferredSize(getPreferredDynamicPanelDimension());

        // The map is built from the same list, so every widget can be looked up by its metafield
        // id; if two widgets share an id, the later one wins in the map.
        Map<MetafieldId, ICarinaWidget> metafieldWidgetMap = getMetafieldWidgetMap(inCarinaWidgetList);
        MultipleFieldLayoutPanel subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);


        int added = 0;
        int i = 0;
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            // There are only two break points. For 25 widgets this gives columns of 11, 11 and 3.
            // For 40 widgets the third column takes all 18 beyond the 22nd, because there is no
            // break at 33.
            if (i == getDynamicFieldsPerColumnCount() || i == getDynamicFieldsPerColumnCount() * 2) {
                mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
                subPanel = new MultipleFieldLayoutPanel(metafieldWidgetMap);
                added++;
            }
            subPanel.addFieldAndLabel(carinaWidget.getMetafieldId());

            // When a field is changed in the form enable the execute button
            carinaWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    // The button is looked up when the value changes, and the null check covers
                    // controllers that have no execute button.
                    CarinaButton executeButton = DefaultConfigurableUlcForm.this.getFormController()
                            .getButton(FrameworkUserActions.EXECUTE);
                    if (executeButton != null) {
                        executeButton.setEnabled(true);
                    }
                }
            });
            i++;
        }
        // The last panel is always added, even when the list was empty, so added is at least 1
        // after this.
        mainPane.add(ULCBoxPane.BOX_EXPAND_TOP, subPanel.getComponent());
        added++;
        // With a single column, for example 5 widgets, added is 1 here and one filler takes the
        // second slot.
        while (added < 2) {
            //Whenever there is less than 2 items on a column, this empty filler makes it easier to handle a flexible
            // field width in one column;
            mainPane.add(ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
            added++;
        }
        mainPane.add(2, ULCBoxPane.BOX_EXPAND_EXPAND, new ULCFiller());
        return mainPane;

    }

    public Map<MetafieldId, ICarinaWidget> getMetafieldWidgetMap(List<ICarinaWidget> inCarinaWidgetList) {
        Map<MetafieldId, ICarinaWidget> metafieldIdICarinaWidgetMap = new LinkedHashMap<MetafieldId, ICarinaWidget>();
        for (ICarinaWidget carinaWidget : inCarinaWidgetList) {
            metafieldIdICarinaWidgetMap.put(carinaWidget.getMetafieldId(), carinaWidget);
        }
        return metafieldIdICarinaWidgetMap;
    }

    @Override
    public void clearConfiguredPanelWidgets() {
        initConfiguredPanelGridIfNeeded();
        // Removes everything from the grid, including panels added by earlier
        // addComponentsToConfiguredPanel calls.
        _configuredPane.removeAll();
    }

    public Dimension getPreferredDynamicPanelDimension() {
        return new Dimension(getConfigurablePaneWidth(), getConfigurablePaneHeight());
    }

    public void initConfiguredPanelGridIfNeeded() {
        if (_configuredPane == null) {
            _configuredPane = getConfiguredPane();
            // getConfiguredPane returns null when no component has the name, so the missing grid
            // is reported here.
            if (_configuredPane == null) {
                throw BizFailure.create("No grid with id 'fieldUpdatesPanelGrid' found in the form");
            }
        }
    }

    public ULCContainer getConfiguredPane() {
        if (_configuredPane == null) {
            try {
                // The lookup runs only while nothing is cached, so a grid that has been found is
                // reused on later calls. A component with this name that is not a container
                // surfaces as BizFailure instead of ClassCastException.
                _configuredPane = (ULCContainer) ULCFrameworkUtils.getFirstChildByName(getComponent(), FIELD_UPDATES_PANEL_GRID);
            } catch (ClassCastException e) {
                throw BizFailure.create("The component with id 'fieldUpdatesPanelGrid'" +
                        " found in the form is not a grid");
            }
        }

        return _configuredPane;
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

    protected final static int HSPACE = 20;
    protected final static int VSPACE = 5;

    /**
     * The defaults of 310 by 510 feed getPreferredDynamicPanelDimension. The setters must run
     * before getMainPane for a new size to affect the next pane built.
     */
    private int _configurablePaneHeight = 310;
    private int _configurablePaneWidth = 510;
    private static final int DYNAMIC_FIELDS_PER_COLUMN_COUNT = 11;
    private ULCContainer _configuredPane;
    public static final String FIELD_UPDATES_PANEL_GRID = "fieldUpdatesPanelGrid";
}
