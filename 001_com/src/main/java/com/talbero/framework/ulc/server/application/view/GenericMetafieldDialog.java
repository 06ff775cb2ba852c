package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.form.TwoColumnLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.factory.IFormWidgetFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.finder.IFormWidgetFactoryFinder;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.FieldValue;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.event.ActionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Shows a dialog that accepts an entered value for each of a given list
 * of Metafields. NOTE: this class does not update a target system in
 * any way. It is just a simple Data Entry Modal Dialog.
 */
public class GenericMetafieldDialog {

    //Visual Components
    private final ULCDialog _dialog;
    private final Map _widgetMap;
    private final ULCButton _cancelButton;
    private final ULCButton _okButton;

    public GenericMetafieldDialog(MetafieldIdList inFields, PropertyKey inDialogTitle) {
        // LinkedHashMap keeps the order of inFields, so the two-column layout and
        // getEnteredFieldValues both follow that order. A repeated id keeps its first position,
        // but its widget is replaced by the one created later, so each id ends up with one widget.
        _widgetMap = new LinkedHashMap(inFields.getSize());
        for (Iterator iterator = inFields.iterator(); iterator.hasNext();) {
            MetafieldId mfid = (MetafieldId) iterator.next();
            _widgetMap.put(mfid, createFormWidget(mfid)); 
        }

        TwoColumnLayoutStrategy strategy = new TwoColumnLayoutStrategy();
        ULCComponent fieldComponent = strategy.layout(_widgetMap);

        _cancelButton = ViewHelper.createCancelButton();
        _okButton = ViewHelper.createOkButton();

        // Three columns: the expanding filler takes the spare width, which pushes OK and Cancel to
        // the right edge.
        ULCBoxPane buttonComponent = new ULCBoxPane(3, 0);
        buttonComponent.add(ULCBoxPane.BOX_EXPAND_CENTER, new ULCFiller());
        buttonComponent.add(ULCBoxPane.BOX_RIGHT_CENTER, _okButton);
        buttonComponent.add(ULCBoxPane.BOX_RIGHT_CENTER, _cancelButton);

        ULCBorderLayoutPane pane = new ULCBorderLayoutPane();
        pane.add(fieldComponent, ULCBorderLayoutPane.CENTER);
        pane.add(buttonComponent, ULCBorderLayoutPane.SOUTH);

        _dialog = ViewHelper.createDialog(pane, inDialogTitle, true);
        // Pressing Enter in the dialog fires OK.
        _dialog.setDefaultButton(_okButton);

        // OK and Cancel both only hide the dialog. Callers that need to tell them apart add their
        // own listeners through getOkButton and getCancelButton.
        _okButton.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                hide();
            }
        });

        _cancelButton.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                hide();
            }
        });
    }

    /**
     * Shows the dialog.
     */
    public void show(FieldValue[] inValues) {

        //Show the values springing from the given entity
        if (inValues != null) {
            // Values whose id has no widget in this dialog are skipped. Widgets are never cleared
            // here, so fields missing from inValues keep whatever they held before. A null array
            // shows the dialog with its current values unchanged.
            for (int i = 0; i < inValues.length; i++) {
                FieldValue fv = inValues[i];
                MetafieldId mfid = fv.getFieldId();

                IFormWidget widget = (IFormWidget)_widgetMap.get(mfid);
                if (widget != null) {
                    widget.setValue(fv.getValue());
                }
            }
        }

        _dialog.setVisible(true);
    }

    /**
     * Hides the Dialog.
     */
    public void hide() {
        _dialog.setVisible(false);
    }

    public ULCButton getCancelButton() {
        return _cancelButton;
    }

    public ULCButton getOkButton() {
        return _okButton;
    }

    /**
     * Returns all the FieldValues entered in the current Dialog.
     */
    public FieldValue[] getEnteredFieldValues() {
        // A new array is built on each call, with one entry per widget, including fields the user
        // never touched. Widget values stay readable after hide, whichever button closed the
        // dialog.
        Collection widgets = _widgetMap.values();
        List result = new ArrayList(widgets.size());
        for (Iterator iterator = widgets.iterator(); iterator.hasNext();) {
            IFormWidget widget = (IFormWidget) iterator.next();
            if (widget != null) {
                result.add(new FieldValue(widget.getMetafieldId(), widget.getValue(), widget.getUiValue()));
            }
        }
        return (FieldValue[]) result.toArray(new FieldValue[result.size()]);
    }

    /**
     * Create a form widget using an associated factory. A widget is a component with a metafield value
     * that can be sent to the server.
     * @param inMetafieldId The associated metafield id for which a widget will be created.
     * @return Generated widget, or null if the factory creates none for the specified metafield id.
     */
    @Nullable
    private IFormWidget createFormWidget(MetafieldId inMetafieldId) {
        // The factory finder and field usage come from the request context that is current while
        // the constructor runs.
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        FieldUsage fu = new FieldUsageImp(inMetafieldId, requestContext);
        IFormWidgetFactoryFinder finder = (IFormWidgetFactoryFinder)requestContext.getBean("formWidgetFactoryFinder");
        IFormWidgetFactory factory = finder.findFactory(fu);
        return factory.createFormWidget(fu);
    }

    public IFormWidget getFormWidget(MetafieldId inMetafieldId) {
        // Returns null for an id that was not passed to the constructor.
        return (IFormWidget) _widgetMap.get(inMetafieldId);
    }
}
