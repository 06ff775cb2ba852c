package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZMessageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Bandpopup;
import org.zkoss.zul.Button;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vbox;

/**
 * Bandbox whose popup lets the user build a list of entries; the value is the list of entered strings.
 * When composed from a zul with a metafield id, the component is initialized and rendered after compose.
 */
public class ZOneOfInBandbox extends Bandbox implements AfterCompose {

    private String _metafieldId;
    private String  _createLabel; // when "force", the label is processed after compose
    /**
     * initialize creates _included and render creates _bandpopup. render uses _included, so
     * initialize must run first, as newInstance and afterCompose do.
     */
    protected Listbox _included;
    protected  Bandpopup _bandpopup;

    /**
     * Creates a new instance of {@code ZOneOfInBandbox}.
     *
     * @param inMetafieldId name from the label source
     * @param inInitialValue initial value (not applied)
     * @return a bandbox instance trimmed down for maintenance
     */
    public static ZOneOfInBandbox newInstance(@NotNull String inMetafieldId, @Nullable Object inInitialValue) {
        ZOneOfInBandbox oneOf = new ZOneOfInBandbox();
        oneOf.initialize(inMetafieldId);
        oneOf.render();
        return oneOf;
    }

    /**
     * Initializes and renders the component if a metafield id is set; a BizFailure is displayed as a message.
     */
    public void afterCompose() {
        // Without a metafield id nothing is built here, and _included stays null until initialize
        // is called.
        if (_metafieldId != null) {
            try {
                initialize(_metafieldId);
                if ("force".equals(_createLabel)) {
                    // This runs after initialize, so the component id is already the metafield id
                    // when the label is processed.
                    ZFrameworkUtils.processLabel(this,null, true);
                }
                render();
            } catch (BizFailure inBizViolation) {
                // A BizFailure is shown as a message rather than thrown, and if it comes from
                // initialize the popup is never rendered.
                ZMessageUtils.displayMessage(inBizViolation, true, this,null);
            }
        }
    }

    /**
     * to be evaluated
     * @param inMetafieldId - metadata
     */
    public void setMetafieldId(String inMetafieldId) {
      _metafieldId = inMetafieldId;
    }
    /**
     * if not implemented then by default after compose we initialize it
     * @param inMetafieldId - with this id
     */
    public void initialize(String inMetafieldId) {
        // The component id is the metafield id, so two of these with the same metafield id cannot
        // share one ID space.
        setId(inMetafieldId);
        _included = new Listbox();
        _included.setMultiple(true);
        _included.setFixedLayout(true);
        // The text is read-only, so the value changes only through the popup buttons or
        // setRawValue.
        setReadonly(true);
    }

    public void render() {
        _bandpopup = new Bandpopup();
        _bandpopup.setParent(this);

        Hbox hbox = new Hbox();
        hbox.setParent(_bandpopup);
        Hbox leftHbox = new Hbox();
        leftHbox.setParent(hbox);
        Hbox rightHbox = new Hbox();
        rightHbox.setParent(hbox);

        final Vbox leftVbox = new Vbox();
        leftVbox.setParent(leftHbox);
        final Vbox rightVbox = new Vbox();
        rightVbox.setParent(rightHbox);

        MessageTranslator translator =
                ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
        String excludedLabelStr =
                translator.getMessage(FrameworkUiPropertyKeys.LABEL__NEW_ENTRY);
        String includedLabelStr =
                translator.getMessage(FrameworkUiPropertyKeys.LABEL__ONE_OF_LIST);

        Label excludedLabel = new Label(excludedLabelStr);
        excludedLabel.setParent(leftVbox);

        Label includedLabel = new Label(includedLabelStr);
        includedLabel.setParent(rightVbox);

        final Textbox input = new Textbox();
        input.setParent(leftVbox);
        input.setWidth("90px");

        // Add
        Button add = new Button("Add to List");
        add.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                // Empty input is ignored and duplicates are kept. The text becomes both the label
                // and the value of the new item.
                if (input.getText().length() > 0) {
                    _included.appendItem(input.getText(), input.getText());
                    setValue(getIncludedLabelsString());
                    input.setText(null);
                    // Posted so listeners on this bandbox learn that the list changed after the
                    // value was set from the server.
                    org.zkoss.zk.ui.event.Events.postEvent(Events.ON_CHANGING, ZOneOfInBandbox.this, null);
                }
            }
        });
        add.setParent(leftVbox);

        // Remove Selected
        Button remove = new Button("Remove Selected");
        remove.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                if (_included.getSelectedCount() > 0) {
                    Set<Listitem> selection = _included.getSelectedItems();
                    // Copy the selection first, because removing items changes the live selected
                    // set while it is being iterated.
                    Set<Listitem> clone = new HashSet<Listitem>(selection);
                    for(Object aClone : clone) {
                        _included.removeChild((Listitem) aClone);
                    }
                    // When the last item is removed the value becomes null, not "[]".
                    setValue(getIncludedLabelsString());
                    Events.postEvent(Events.ON_CHANGING, ZOneOfInBandbox.this, null);
                }
            }
        });
        remove.setParent(leftVbox);

        // Included Listbox
        _included.setWidth("100px");
        _included.setHeight("100px");
        _included.setVflex(false);
        _included.setParent(rightVbox);
    }

    /**
     * The raw value is the array of the included item values, empty if there are none.
     *
     * @return {@code Object[]} of the included values
     */
    public Object getRawValue() {
        List<String> internalValues = new ArrayList<String>();
        // Values come back in list order, and each one is the text entered for that item.
        for(int i = 0; i < _included.getItemCount(); i++) {
            Listitem item = _included.getItemAtIndex(i);
            internalValues.add((String)item.getValue());
        }
        Object[] raws = new Object[internalValues.size()];
        internalValues.toArray(raws);
        return raws;
    }

    /**
     * An array value is appended to the included items and shown as a comma separated list;
     * null clears the included items.
     *
     * @param inValue nullable object, an array of strings
     */
    public void setRawValue(Object inValue) {
        // Array entries are appended to the existing items rather than replacing them. For
        // example, items [a] plus setRawValue({"b"}) give items a and b with text "[a,b]". Every
        // entry must be a String.
        if (inValue instanceof Object[]) {
            for(Object str : (Object[])inValue) {
                _included.appendItem((String)str, (String)str);
            }
            super.setRawValue(getIncludedLabelsString());
        } else if(inValue == null) {
            // Null empties both the list and the text.
            _included.getItems().clear();
            super.setRawValue(inValue);
        } else {
            // Any other value sets only the text and leaves the list unchanged.
            super.setRawValue(inValue);
        }
    }

    /**
     * Helper method to build the comma separated string.
     *
     * @return {@code String}
     */
    @Nullable
    public String getIncludedLabelsString() {
        List<Listitem> items = _included.getItems();
        if (!items.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            // For example, labels a and b give "[a,b]". Items with a null label are skipped.
            for (Iterator<Listitem> iter = items.iterator(); iter.hasNext();) {
                Listitem listitem = iter.next();
                if (listitem.getLabel() != null) {
                    sb.append(listitem.getLabel());

                    if (iter.hasNext()) {
                        sb.append(',');
                    }
                }
            }

            sb.append("]");
            return sb.toString();
        } else {
            return null;
        }
    }

}
