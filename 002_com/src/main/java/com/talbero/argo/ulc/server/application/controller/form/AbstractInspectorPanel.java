/*
 * Wraps a subclass-built component in a border-layout container and adds flexible fields to a
 * subclass-supplied pane. The inner component is created when getComponent is first called.
 * refresh swaps in a new inner component when getRefreshedComponent returns a different instance.
 * Flexible fields are held either as a single set filtered to one group or as a map of sets per
 * group. Group filtering looks up each field's metafield and matches its group id against the
 * group's property key. refreshFlexFields keeps the chosen fields but takes their values from a
 * new holder. The pane receives fields from the single set each time the inner component is built
 * or replaced.
 */
package com.talbero.argo.ulc.server.application.controller.form;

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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractInspectorPanel extends AbstractPanel implements IInspectorPanel {

    private ULCComponent _innerComponent;

    /**
     * Outer container returned to callers; it stays the same instance across refreshes, and only
     * its inner component is swapped.
     */
    private ULCBorderLayoutPane _component;

    private ValueHolder _flexFields;
    private SimpleInspectorPaneBuilder _flexPane;

    /**
     * Per-group filtered fields, kept across calls of the set-based setter and overwritten group
     * by group.
     */
    private Map<PropertyKey, ValueHolder> _flexFieldsByGroup;

    /**
     * Flex fields are added before the inner component is placed, so they must already be set when
     * this first runs.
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
     * Has no effect until getComponent has built the container. The default getRefreshedComponent
     * creates a new component each time, so by default every refresh replaces the inner component.
     */
    public final void refresh() {
        if (_component != null) {
            ULCComponent refreshedComponent = getRefreshedComponent();

            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Request to refresh inspector panel: " + getClass());
            }

            if (refreshedComponent != _innerComponent) {
                _component.remove(_innerComponent);
                _innerComponent = refreshedComponent;
                addFlexFields();
                _component.add(_innerComponent);
            }

        }
    }

    protected void setFlexFieldPane(SimpleInspectorPaneBuilder inFlexFieldPane) {
        _flexPane = inFlexFieldPane;
    }

    /**
     * Keeps only fields whose metafield group id, upper-cased and prefixed, equals the key. For
     * example, group id "cargo" matches key "FIELD_GROUP_CARGO". Fields missing from the
     * dictionary or without a group are dropped. A null holder or key yields an empty set, which
     * still replaces the previous one.
     */
    public void setFlexFieldsByGroup(ValueHolder inFlexFields, PropertyKey inGroupKey) {

        ValueObject filteredByGroup = new ValueObject(null);

        if (inFlexFields != null && inGroupKey != null) {
            UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
            IMetafieldDictionary iMetafieldDictionary = requestContext.getIMetafieldDictionary();
            for (Iterator iterator = inFlexFields.getFields().iterator(); iterator.hasNext(); ) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                if (metafield != null) {
                    if (metafield.getGroupId() != null &&
                            inGroupKey.getKey().equals("FIELD_GROUP_" + metafield.getGroupId().toUpperCase())) {
                        filteredByGroup.setFieldValue(metafieldId, inFlexFields.getFieldValue(metafieldId));
                    }
                }
            }
        }

        _flexFields = filteredByGroup;
    }

    /**
     * Applies the same group filter once per key in the set and stores each result under its key.
     * Groups not in the set keep their earlier entries.
     */
    public void setFlexFieldsByGroup(ValueHolder inFlexFields, Set<PropertyKey> inGroupSet) {
        if (_flexFieldsByGroup == null) {
            _flexFieldsByGroup = new HashMap<PropertyKey, ValueHolder>();
        }
        for (PropertyKey groupKey : inGroupSet) {
            ValueObject filteredByGroup = new ValueObject(null);

            if (inFlexFields != null && groupKey != null) {
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                IMetafieldDictionary iMetafieldDictionary = requestContext.getIMetafieldDictionary();
                for (Iterator iterator = inFlexFields.getFields().iterator(); iterator.hasNext(); ) {
                    MetafieldId metafieldId = (MetafieldId) iterator.next();
                    Metafield metafield = iMetafieldDictionary.findMetafield(metafieldId);
                    if (metafield != null) {
                        if (metafield.getGroupId() != null &&
                                groupKey.getKey().equals("FIELD_GROUP_" + metafield.getGroupId().toUpperCase())) {
                            filteredByGroup.setFieldValue(metafieldId, inFlexFields.getFieldValue(metafieldId));
                        }
                    }
                }
            }

            _flexFieldsByGroup.put(groupKey, filteredByGroup);

        }

    }

    /**
     * The single set wins when both forms are held; the per-group map is only updated when no
     * single set exists. With neither held, nothing happens.
     */
    public void refreshFlexFields(ValueHolder inNewFlexFields) {
        if (_flexFields == null && _flexFieldsByGroup == null) {
            return;
        }

        if (_flexFields != null) {
                _flexFields = getUpdatedFlexFields(inNewFlexFields, _flexFields);
        } else {
            for (PropertyKey groupKey : _flexFieldsByGroup.keySet()) {
                _flexFieldsByGroup.put(groupKey,getUpdatedFlexFields(inNewFlexFields, _flexFieldsByGroup.get(groupKey)));
            }
        }

    }

    @Nullable
    private ValueObject getUpdatedFlexFields(ValueHolder inNewFlexFields, ValueHolder inOldFlexFields) {
        if(inOldFlexFields==null){
            return null;
        }
        ValueObject updatedFlexFields = new ValueObject(null);

        MetafieldIdList list = inOldFlexFields.getFields();

        MetafieldId mf;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            mf = (MetafieldId) it.next();

            Object newValue = inNewFlexFields.getFieldValue(mf);
            updatedFlexFields.setFieldValue(mf,newValue);
        }

        return updatedFlexFields;
    }

    /**
     * Uses only the single filtered set; per-group fields are not added to the pane here.
     */
    private void addFlexFields() {
        if (_flexFields != null && _flexPane != null) {
            for (Iterator iterator = _flexFields.getFields().iterator(); iterator.hasNext(); ) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                _flexPane.addFieldToPane(metafieldId, _flexFields);
            }
        }
    }

    /**
     * Adds every field of the given holder to the pane. Nothing happens without a pane or a
     * holder.
     */
    public void addFlexFields(ValueHolder inFlexFields) {
        if (inFlexFields != null && _flexPane != null) {
            for (Iterator iterator = inFlexFields.getFields().iterator(); iterator.hasNext(); ) {
                MetafieldId metafieldId = (MetafieldId) iterator.next();
                _flexPane.addFieldToPane(metafieldId,inFlexFields);
            }
        }
    }

    @Nullable
    public ValueHolder getFlexFieldsByGroup(PropertyKey inGroupKey) {
        if (_flexFieldsByGroup == null) {
            return null;
        }
        return _flexFieldsByGroup.get(inGroupKey);
    }

    protected abstract ULCComponent createComponent();

    /**
     * Called by refresh; overriding it to return the same instance keeps the current inner
     * component in place.
     */
    protected ULCComponent getRefreshedComponent() {
        return createComponent();
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractInspectorPanel.class);

}
