/*
 * Lazily builds a titled form for picking an event type and entering the event's details: service
 * order number, responsible party, quantity and unit, note and apply time. The first getComponent
 * call, or any getter that calls initIfNeeded, creates every widget and lays them out as
 * label/component pairs in one box pane. Later calls reuse that pane. The widget getters hand the
 * created widgets to callers, which read and set their values.
 */
package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCContainer;

import java.util.Date;

public class EventTypeSelectionPanel extends AbstractPanel {

    /**
     * Each widget field stays null until createEventTypeInfoPane runs, and is then set once for
     * the life of the panel.
     */
    private IFormWidget _serviceOrderNbrWidget;
    private ULCBoxPane _component;
    private IFormWidget _eventTypeWidget;
    private IFormWidget _descriptonWidget;
    private IFormWidget _eventIsBillable;
    private IFormWidget _eventQuantity;
    private IFormWidget _eventQuantityUnit;
    private IFormWidget _eventNote;
    private IFormWidget _eventResponsiblePartyWidget;
    private IFormWidget _eventApplyDate;

    @Override
    public ULCComponent getComponent() {
        initIfNeeded();
        return _component;
    }

    /**
     * The null check on _component makes building happen once. Repeated calls from getComponent or
     * the getters return without rebuilding, so the same widget instances are always handed out.
     */
    protected final void initIfNeeded() {
         if (_component == null){
             createComponents();
         }
    }

    private void createComponents(){
        _component = new ULCBoxPane();
        ULCContainer eventTypeInfoPane = createEventTypeInfoPane();
        _component.add(BOX_EXPAND_EXPAND, eventTypeInfoPane);
    }

    /**
     * Every widget is created before any is added, so the fields are all set by the time the pane
     * is filled. Each widget contributes its label, then its component, so the pane receives nine
     * pairs in display order.
     */
    private ULCContainer createEventTypeInfoPane(){
        ULCBoxPane pane = new ULCBoxPane(2,4);
        _eventTypeWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_TYPE_IDS);
        _descriptonWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_TYPE_DESCRIPTION);
        // Description and billable flag are disabled, so the user can see but not edit them.
        _descriptonWidget.setEnabled(false);
        _eventIsBillable = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_TYPE_IS_BILLABLE);
        _eventIsBillable.setEnabled(false);
        _eventQuantity = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_QUANTITY);
        _eventQuantityUnit = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_QUANTITY_UNIT);
        _serviceOrderNbrWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.SRV_ORDR_NBR);
        _eventResponsiblePartyWidget = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_RESPONSIBLE_PARTY);
        _eventNote = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_NOTE);
        _eventApplyDate = ViewHelper.createDefaultWidget(ArgoBizMetafield.EVENT_TIME);
        // The apply time defaults to the moment the panel is first built, not the moment it is
        // shown.
        _eventApplyDate.setValue(new Date());

        // Only the first three labels use BOX_LEFT_TOP; the labels from the service order number
        // onward use BOX_EXPAND_TOP.
        pane.add(BOX_LEFT_TOP, _eventTypeWidget.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventTypeWidget.getComponent());
        pane.add(BOX_LEFT_TOP, _descriptonWidget.getLabel());
        pane.add(BOX_EXPAND_TOP, _descriptonWidget.getComponent());
        pane.add(BOX_LEFT_TOP, _eventIsBillable.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventIsBillable.getComponent());


        pane.add(BOX_EXPAND_TOP, _serviceOrderNbrWidget.getLabel());
        pane.add(BOX_EXPAND_TOP, _serviceOrderNbrWidget.getComponent());
        pane.add(BOX_EXPAND_TOP, _eventResponsiblePartyWidget.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventResponsiblePartyWidget.getComponent());
        pane.add(BOX_EXPAND_TOP, _eventQuantity.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventQuantity.getComponent());
        pane.add(BOX_EXPAND_TOP, _eventQuantityUnit.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventQuantityUnit.getComponent());

        pane.add(BOX_EXPAND_TOP, _eventNote.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventNote.getComponent());
        pane.add(BOX_EXPAND_TOP, _eventApplyDate.getLabel());
        pane.add(BOX_EXPAND_TOP, _eventApplyDate.getComponent());

        ViewHelper.attachTitledBorder(pane, ArgoPropertyKeys.SELECT_EVENT_TYPE_TITLE);
        return pane;
    }



    public IFormWidget getEventTypesWidget() {
        initIfNeeded();
        return _eventTypeWidget;
    }

    public IFormWidget getDescriptionWidget() {
        initIfNeeded();
        return _descriptonWidget;
    }

    public IFormWidget getServiceOrderNbrWidget(){
        initIfNeeded();
        return _serviceOrderNbrWidget;
    }

    public IFormWidget getEventIsBillableWidget(){
        initIfNeeded();
        return _eventIsBillable;
    }

    /**
     * This getter does not call initIfNeeded, so it returns null until getComponent or an
     * initializing getter has built the pane.
     */
    public IFormWidget getEventQuantity() {
        return _eventQuantity;
    }

    /**
     * Returns null until the pane is built, because initIfNeeded is not called here.
     */
    public IFormWidget getEventQuantityUnit() {
        return _eventQuantityUnit;
    }

    public IFormWidget getEventResponsiblePartyWidget() {
        initIfNeeded();
        return _eventResponsiblePartyWidget;
    }

    /**
     * Returns null until the pane is built, because initIfNeeded is not called here.
     */
    public IFormWidget getEventNoteWidget() {
        return _eventNote;
    }

    /**
     * Returns null until the pane is built. After that it holds the current time set at build
     * unless changed.
     */
    public IFormWidget getEventApplyDate() {
        return _eventApplyDate;
    }
}
