/*
 * Shows a caller-supplied list of form widgets as label/component rows inside a border-layout
 * container, built lazily on the first getComponent call. resetUpdateFields swaps in a new list by
 * replacing only the inner content pane, so the outer component that callers hold stays the same.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.util.Dimension;

import java.util.Iterator;
import java.util.List;

public class FieldUpdatePanel extends AbstractPanel {

    private List _updateFieldWidgets;
    private ULCContainer _component;
    private ULCContainer _contentPane;
    private Dimension _dimension;

    public FieldUpdatePanel(List inUpdateFieldWidgets){
        _updateFieldWidgets = inUpdateFieldWidgets;
    }

    /**
     * The dimension becomes the outer container's preferred size when it is built. With the
     * one-argument constructor it stays null.
     */
    public FieldUpdatePanel(List inUpdateFieldWidgets, Dimension inPanelDimension){
        this(inUpdateFieldWidgets);
        _dimension = inPanelDimension;
    }

    @Override
    public ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }

    protected final void initIfNeeded() {
        if(_component == null) {
            createComponents();
        }
    }

    private void createComponents() {
        _component = new ULCBorderLayoutPane();
        _component.setPreferredSize(_dimension);

        _contentPane = createContentPane();

        _component.add(_contentPane);
    }

    /**
     * This uses _component directly, so getComponent must have been called first. The new list
     * replaces the old one, and a fresh content pane is built from it.
     */
    public void resetUpdateFields(List inUpdateFieldWidgets){
        _updateFieldWidgets = inUpdateFieldWidgets;
        _component.remove(_contentPane);
        _contentPane = createContentPane();
        _component.add(_contentPane);
        _component.repaint();

    }

    /**
     * Each list element is cast to IFormWidget. A null list yields a pane holding only the
     * trailing filler.
     */
    private ULCContainer createContentPane(){
        ULCBoxPane pane = new ULCBoxPane(2, 0);
        pane.setAutoscrolls(true);
        if (_updateFieldWidgets != null) {
            Iterator widgets = _updateFieldWidgets.iterator();
            while (widgets.hasNext()) {
                IFormWidget widget = (IFormWidget) widgets.next();
                pane.add(BOX_LEFT_TOP, widget.getLabel());
                pane.add(BOX_EXPAND_TOP, widget.getComponent());
            }
        }
        // The filler is added last with BOX_EXPAND_EXPAND, so it takes the leftover space below
        // the rows.
        pane.add(BOX_EXPAND_EXPAND,new ULCFiller());

        return pane;
    }

    public List getUpdateFieldWidgets(){
        return _updateFieldWidgets;
    }




}
