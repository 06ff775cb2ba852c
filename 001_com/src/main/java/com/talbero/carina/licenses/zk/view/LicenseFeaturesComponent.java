/*
 * A ZK Hbox that wraps a Listbox of license features and also renders that Listbox's rows.
 * setValue converts a Feature array to value objects, rebuilds the column header and installs a
 * new model, after which ZK calls render for each row. Both the header and the cells follow
 * getFeatureFieldsForTable, so columns and cells line up. getValue returns null, so form reads get
 * no value back. The listener methods map framework listeners onto the ZK events "onChange" and
 * "onOK".
 */
package com.talbero.carina.licenses.zk.view;

import com.talbero.carina.licenses.DbLicenseModelHelper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.view.ZViewHelper;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.ListModel;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;
import org.zkoss.zul.SimpleListModel;

public class LicenseFeaturesComponent extends Hbox  implements IAdapterWidget, ListitemRenderer {

    /**
     * Holds the field id, which also becomes the component's id and appears in the setValue error
     * log.
     */
    private String _metafieldId;
    private Listbox _listbox;

    private static final Logger LOGGER = Logger.getLogger(LicenseFeaturesComponent.class);
    private ICarinaWidget _carinaWidget;
    /**
     * Stored by setEnabled and returned by isEnabled.
     */
    private boolean _enabled;

    /**
     * Creates a LicenseFeaturesComponent Hbox with an embedded Listbox
     * @param inFieldUsage - FieldUsage for the MetafieldId
     * @param inInitalValue - initial features to show, may be null
     * @return - Hbox aka LicenseFeaturesComponent
     */
    public static LicenseFeaturesComponent newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitalValue) {

        // The Listbox must be set before setValue runs, because setValue dereferences it. A null
        // initial value just installs an empty model.
        LicenseFeaturesComponent licenseComponent = new LicenseFeaturesComponent();
        Listbox lBox = new Listbox();     // empty listbox
        licenseComponent.setListbox(lBox);
        lBox.setAttribute("FIELD_USAGE", inFieldUsage);
        licenseComponent.setMetafieldId(inFieldUsage.getFieldId());
        licenseComponent.setId(inFieldUsage.getFieldId());
        licenseComponent.setValue(inInitalValue);
        // The Listbox is attached as the Hbox's child only after its model is set.
        lBox.setParent(licenseComponent);
        return licenseComponent;
    }


    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    public Listbox getListbox() {
        return _listbox;
    }

    public void setListbox(Listbox inListbox) {
        this._listbox = inListbox;
        return;
    }

    /**
     * Because this returns null, getConvertedValue and getUiValue also return null.
     */
    public Object getValue() {
       return null;
    }

    public void setValue(Object inValue) {


      // A non-array value throws ClassCastException. The two-argument setValue catches it and logs
      // it.
      Serializable[] features = (Serializable[])inValue;
      // Null or empty input empties the model and returns before the header is touched.
      if(features == null || features.length == 0) {
        // This path keeps whatever header and renderer an earlier call installed.
        _listbox.setModel(new SimpleListModel(new Object[0]));
        return;
      }

      // Rows appear in the order of the returned list.
      List<ValueHolder> list = DbLicenseModelHelper.getLicenseFeaturesVO(features);
        /**
         * Adding values to Listbox
         */
        ListModel listModel = new SimpleListModel(list);
        // The header is rebuilt before the model is set, so the columns exist when rows are
        // rendered.
        createTableColumnHeader();
        _listbox.setModel(listModel);
        _listbox.setItemRenderer(this);

    }


    /**
     * Adding columns to header for Listbox
     */
    private void createTableColumnHeader() {
        Listhead listhead = new Listhead();;
        listhead.setPopup("auto");
        listhead.setSizable(true);
        Listheader listHeader;

        Map<MetafieldId,String> columns = getVisibleColumnShortLabels();

        for(Map.Entry<MetafieldId,String> metafieldIdStringEntry :columns.entrySet() ) {
           listHeader = new Listheader(metafieldIdStringEntry.getValue());
           listHeader.setParent(listhead);
        }
        // Removing the old header keeps repeated setValue calls from stacking several headers on
        // the Listbox.
        if (_listbox.getListhead() != null) {
            _listbox.getListhead().detach();
        }
        listhead.setParent(_listbox);
    }


    protected Map<MetafieldId, String> getVisibleColumnShortLabels() {

        // LinkedHashMap preserves the field order from getFeatureFieldsForTable, matching the cell
        // order in render.
        Map<MetafieldId, String> headers = new LinkedHashMap<MetafieldId, String>();
        MetafieldIdList list = DbLicenseModelHelper.getFeatureFieldsForTable();

        int size = list.getSize();
        for (int i = 0; i < size; i++) {
            headers.put(list.get(i), FrameworkPresentationUtils.getFieldShortLabel(list.get(i)));
        }

        return headers;
    }

    /**
     * Method call back for each row creation
     */
    @Override
    public void render(Listitem inItem, Object inRow, int inIndex) throws Exception {

        // Each row must be a ValueObject, which is what getLicenseFeaturesVO produces.
        ValueObject vo = (ValueObject)inRow;
        Listcell cell;
        Object mfidValue;
        MetafieldIdList mlist = DbLicenseModelHelper.getFeatureFieldsForTable();
        for(MetafieldId mfid : mlist) {
            mfidValue = vo.getFieldValue(mfid);
            // A null field value becomes an empty cell, so every row has one cell per field and
            // stays aligned with the header.
            if(mfidValue != null) {
               cell = new Listcell(mfidValue.toString());
            } else {
               cell = new Listcell("");
            }
            cell.setParent(inItem);
        }

    }

    @Override
    public Object getConvertedValue() {
        return getValue();
    }

    @Override
    public String getUiValue() {
        if (getValue() != null) {
            return getValue().toString();
        } else {
            return null;
        }
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        // The onChange event is sent only after a successful set. If the cast fails, the error is
        // logged with the metafield id and no event fires.
        try{
            setValue(inValue);
            if(!inSuppressNotification) {
                Event event = new Event("onChange", this, null);
                // Events.sendEvent delivers the event to listeners at once, before this method
                // returns.
                Events.sendEvent(event);
            }
        } catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
        }
    }

    @Override
    public void setCssClass(String inCssClass) {
       setSclass(inCssClass);
    }

    @Override
    public void setEnabled(boolean inEnable) {
       _enabled = inEnable;
    }

    @Override
    public void setRequired(boolean inRequired) {
    }

    @Override
    public void validate() throws BizViolation {
    }

    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
       // The native listener must be a ZK EventListener, or this cast throws.
       addEventListener("onChange", (EventListener)inListener.getNativeListener());
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
      addEventListener("onOK", (EventListener)inListener.getNativeListener());
    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener){
      removeEventListener("onChange", (EventListener)inListener.getNativeListener());
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget){
      _carinaWidget = inCarinaWidget;
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        // A null listener is ignored, and event types without a ZK name are skipped.
        if(inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null){
                addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        // Event types without a ZK name are skipped.
        if(convertedEventName != null){
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    @Override
    public boolean isEnabled() {
       return _enabled;
    }

    @Override
    public boolean requestFocus() {
        setFocus(true);
        // Reports success unconditionally after asking for focus.
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void handleEvent(String inEventName) {
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        // Unknown event names fall back to "onChange".
        if (convertedEventName == null){
            convertedEventName = "onChange";
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }
    @Override
    public void addChangeEnablerFunctionality() {
    }

    @Override
    public void setTheToolTipText(String inText) {
        // The tooltip text is shown as a help popup attached to this component.
        ZFrameworkUtils.addHelpPopup(this, inText);
    }
}
