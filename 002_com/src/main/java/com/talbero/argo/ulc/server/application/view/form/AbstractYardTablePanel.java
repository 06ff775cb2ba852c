package com.talbero.argo.ulc.server.application.view.form;

import com.talbero.community.ulc.server.application.view.SimpleInspectorPaneBuilder;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Table panel with flex field support, exposed as an ULCComponent.
 */
public abstract class AbstractYardTablePanel extends AbstractPanel implements IYardTablePanel {

    private ULCComponent _innerComponent;
    private ULCBorderLayoutPane _component;
    private ValueHolder _flexFields;

    private SimpleInspectorPaneBuilder _flexPane;


    /**
     * Builds the wrapper only once. Flex fields are added just before the inner component goes in,
     * so the flex pane and flex fields must be set before the first call. Otherwise they only
     * appear after a refresh that swaps the inner component.
     */
    public final ULCComponent getComponent() {
        if (_component == null) {
            _component = new ULCBorderLayoutPane();
            _innerComponent = createComponent();
            addFlexFields();
            _component.add(_innerComponent, ULCBorderLayoutPane.CENTER);
        }
        return _component;
    }

    /**
     * {@inheritDoc}
     */
    public final void refresh() {
        // Does nothing until getComponent has built the wrapper.
        if (_component != null) {
            ULCComponent refreshedComponent = getRefreshedComponent();
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Request to refresh inspector panel: " + getClass());
            }
            // This compares instances, not contents. If the same inner component comes back, the
            // flex fields are not re-added and the wrapper is left untouched.
            if (refreshedComponent != _innerComponent) {
                _component.remove(_innerComponent);
                _innerComponent = refreshedComponent;
                addFlexFields();
                _component.add(_innerComponent);
            }
        }
    }

    /**
     * Derived classes should call this method to set the pane used to display
     * flex fields.
     *
     * @param inFlexFieldPane - pane for the flex fields
     */
    protected void setFlexFieldPane(SimpleInspectorPaneBuilder inFlexFieldPane) {
        _flexPane = inFlexFieldPane;
    }

    /**
     * Loops over all flex fields on the inFlexFields value holder, finds the flex fields
     * meta field, checks to see if its group key is the same as the passed in flex field
     * group key, and if so, adds it to a new value holder that will be given to the
     * derived class to draw the flex fields.
     *
     * @param inFlexFields - holder of flex field values
     * @param inGroupKey   - flex field group key
     */
    public void setFlexFieldsByGroup(ValueHolder inFlexFields, PropertyKey inGroupKey) {
        // Always replaces the held flex fields. If either argument is null, the result is an empty
        // holder rather than null, so refreshFlexFields still runs afterwards.
        ValueObject filteredByGroup = new ValueObject(null);
        if (inFlexFields != null && inGroupKey != null) {
            UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            IMetafieldDictionary iMetafieldDictionary = requestContext.getIMetafieldDictionary();
            Iterator iterator = inFlexFields.getFields().iterator();
            while (iterator.hasNext()) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                if (metafield != null && metafield.getGroupId() != null) {
                    // The group id is upper-cased and prefixed before matching. For example, group
                    // id "yard" matches only the key "FIELD_GROUP_YARD". Fields missing from the
                    // dictionary or lacking a group id are dropped.
                    if (inGroupKey.getKey().equals("FIELD_GROUP_" + metafield.getGroupId().toUpperCase())) {
                        filteredByGroup.setFieldValue(metafieldId, inFlexFields.getFieldValue(metafieldId));
                    }
                }
            }
        }
        _flexFields = filteredByGroup;
    }

    /**
     * For when flex fields have already been set, but need to be updated.
     *
     * @param inNewFlexFields - the potentially updated filtered flex fields by group
     */
    public void refreshFlexFields(ValueHolder inNewFlexFields) {
        // Does nothing until setFlexFieldsByGroup has run. After that, inNewFlexFields is read
        // once for every held field.
        if (_flexFields == null) {
            return;
        }
        ValueObject updatedFlexFields = new ValueObject(null);
        // Only the field ids chosen by the last group filter are kept. New fields in
        // inNewFlexFields are ignored.
        MetafieldIdList list = _flexFields.getFields();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            MetafieldId mf = (MetafieldId) it.next();
            Object newValue = inNewFlexFields.getFieldValue(mf);
            updatedFlexFields.setFieldValue(mf, newValue);
        }
        // Updated values show only when addFlexFields next runs, on first build or on a refresh
        // that swaps the inner component.
        _flexFields = updatedFlexFields;
    }

    private void addFlexFields() {
        // If either the pane or the fields are missing, nothing is added.
        if (_flexFields != null && _flexPane != null) {
            Iterator iterator = _flexFields.getFields().iterator();
            while (iterator.hasNext()) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                _flexPane.addFieldToPane(metafieldId, _flexFields);
            }
        }
    }

    /**
     * Create component to view in tab page.
     *
     * @return - The inspector business panel component.
     */
    protected abstract ULCComponent createComponent();

    /**
     * Default implementation simply calls createComponent(), deriving classes can
     * do something else here, for example refresh a ViewableCollectionComponent within
     * the inner component.
     *
     * @return - the refreshed inner component
     */
    protected ULCComponent getRefreshedComponent() {
        // Overrides that return the same instance stop refresh from re-adding the flex fields.
        return createComponent();
    }

    /**
     * logger
     */
    private static final Logger LOGGER = Logger.getLogger(AbstractYardTablePanel.class);
}
