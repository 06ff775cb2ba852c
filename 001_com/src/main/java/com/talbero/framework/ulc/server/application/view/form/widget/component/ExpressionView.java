/*
 * Builds a one-row editor for a single predicate: a field combo, a verb combo and a card pane that
 * shows whichever registered value widget matches the selected card. Callers register value
 * widgets by card name with setValueEntryWidget and switch between them with setSelectedCard.
 * getValue, getUiValue and setValue then act on the widget of the currently selected card. The map
 * from card name to widget is the only link between cards and widgets. The components exist only
 * after prepareComponent has run.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCCardPane;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UI for a predicate expression: field, verb and value entry.
 */
public class ExpressionView extends AbstractLazyPanel {

    private MetafieldComboBox _attributeCombo;
    private PredicateVerbComboBox _predicateVerbCombo;
    private ULCCardPane _valueEntryPane;
    private Map<String, IFormWidget> _valueWidgetMap;

    /**
     * Card that holds only an empty filler and maps to null, so while it is selected getValue and
     * getUiValue return null and setValue does nothing.
     */
    public static final String NOCARD = "NOCARD";

    @Override
    protected void prepareComponent() {
        // The combos and card pane must exist before layoutComponents places them into the box
        // pane, so these two calls cannot be swapped.
        initComponents();
        layoutComponents();
    }

    /**
     * Loads the components.
     */
    private void initComponents() {
        _attributeCombo = new MetafieldComboBox();
        _attributeCombo.setName("expressionFieldName");
        _attributeCombo.setMaximumRowCount(25);
        _predicateVerbCombo = new PredicateVerbComboBox();
        _predicateVerbCombo.setName("expressionVerb");
        _valueEntryPane = new ULCCardPane();
        _valueEntryPane.addCard(NOCARD, new ULCFiller());
        _valueWidgetMap = new HashMap<String, IFormWidget>();
        _valueWidgetMap.put(NOCARD, null);
    }

    /**
     * Lays out the loaded components.
     */
    private void layoutComponents() {
        ULCBoxPane editorPane = new ULCBoxPane(4,   1);
        editorPane.add(ULCBoxPane.BOX_LEFT_CENTER, _attributeCombo);
        editorPane.add(ULCBoxPane.BOX_LEFT_CENTER, _predicateVerbCombo);
        editorPane.add(ULCBoxPane.BOX_LEFT_CENTER, _valueEntryPane);
        editorPane.add(ULCBoxPane.BOX_EXPAND_CENTER,   new ULCFiller()); // filler to absorb extra space
        editorPane.setPreferredSize(new Dimension(600, 30));
        // Assigning _component makes this box pane the root component of the view.
        _component = editorPane;
    }

    public MetafieldComboBox getAttributeCombo() {
        return _attributeCombo;
    }

    public PredicateVerbComboBox getVerbCombo() {
        return _predicateVerbCombo;
    }

    /**
     * Registers {@link IFormWidget} for use in the provided {@link #_valueEntryPane}.
     *
     * @param inCardName Name of the card to align with {@link IFormWidget}
     * @param inValueEntryWidget {@link IFormWidget} to register
     */
    public void setValueEntryWidget(String inCardName, IFormWidget inValueEntryWidget) {
        // Registering a card name that is already used replaces its map entry, so value lookups go
        // to the newest widget, and the card pane receives another addCard for that name. A null
        // widget throws NullPointerException at getComponent, after the map entry has already been
        // written.
        _valueWidgetMap.put(inCardName, inValueEntryWidget);
        _valueEntryPane.addCard(inCardName, inValueEntryWidget.getComponent());
    }

    /**
     * Returns expression font
     * 
     * @return {@link Font}
     */
    public Font getExpressionFont() {
        return _predicateVerbCombo.getFont();
    }
     
    /**
     * Gets widget by the key from widgets map
     * 
     * @param inCardName String
     * @return {@link IFormWidget}
     */
    public IFormWidget getWidgetByKey(String inCardName) {
        return _valueWidgetMap.get(inCardName);
    }

    /**
     * To select one card value entry pane.
     * @param inCardName card to select
     */
    public void setSelectedCard(String inCardName) {
        _valueEntryPane.setSelectedName(inCardName);
    }

    @Nullable
    public Object getValue() {
         // The widget is looked up by the card pane's selected name, so the value always comes
         // from the card currently shown. A name that was never registered also yields null.
         IFormWidget widget = getWidgetByKey(_valueEntryPane.getSelectedName());
         return widget == null ? null : widget.getValue();
    }

    @Nullable
    public Object getUiValue() {
        IFormWidget widget = getWidgetByKey(_valueEntryPane.getSelectedName());
        if (widget == null) {
            return null;
        }
        // For dialog-opening wrappers, the UI value comes from the wrapped widget when the field
        // is a foreign key or a synthetic field, and from the wrapper otherwise.
        // Objects.requireNonNull throws NullPointerException if no metafield is found for the
        // widget's id.
        if (widget instanceof OpenInDialogFormWidget) {
            Metafield widgetField = FrameworkPresentationUtils.getMetafield(widget.getMetafieldId());
            return isReferencedField(Objects.requireNonNull(widgetField)) ? ((OpenInDialogFormWidget) widget).getWrappedWidget().getUiValue() : widget.getUiValue();
        }
        
        return widget.getUiValue();
    }

    private boolean isReferencedField(@NotNull Metafield inWidgetField) {
        return inWidgetField.isForeignKey() || inWidgetField.isSyntheticField();
    }

    public void setValue(Object inValue) {
        // Like getValue, this writes only to the widget of the selected card. With NOCARD or an
        // unregistered name selected, the value is dropped.
        IFormWidget widget = getWidgetByKey(_valueEntryPane.getSelectedName());
        if (widget != null) {
            widget.setValue(inValue);
        }
    }
}
