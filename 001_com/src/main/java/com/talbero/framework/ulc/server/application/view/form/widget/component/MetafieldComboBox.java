package com.talbero.framework.ulc.server.application.view.form.widget.component;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.predicates.MetafieldComboBoxUtil;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaComboBox;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.AbstractListModel;
import com.solvozo.base.application.IComboBoxModel;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jetbrains.annotations.Nullable;

/**
 * A ULC combo box that holds a list of metafield titles, and a parallel set of metaFieldIds.
 *
 */
public class MetafieldComboBox extends ULCCarinaComboBox {

    /**
     * Sets the fields that make up the combo box
     * @param inFields the list of metafieldIds to put in the combo box
     * @param inSortByLabel if true sort the combo contents by label, if false sort by the metafield's sortField
     */
    public void setChoicesByFieldList(MetafieldIdList inFields, boolean inSortByLabel) {
        // Choices come from the current ULC request context, so this has to run while a request is
        // being handled.
        List<FieldBean> fieldBeans = MetafieldComboBoxUtil.getChoicesByFieldList(getRequestContext(), inFields, inSortByLabel);
        setFieldBeans(fieldBeans);
    }

    /**
     * Sets the fields that make up the combo box
     * @param inFields             List of metafieldIds to put in the combo box
     * @param inAlternatelabels    Map of alternate labels for fields
     * @param inSortyByLabel       if true sort the combo contents by label, if false sort by the metafield's sortField
     */
    public void setChoicesByFieldListWithAlternateLabels(MetafieldIdList inFields,
                                                         Map<MetafieldId, PropertyKey> inAlternatelabels,
                                                         boolean inSortyByLabel) {
        List<FieldBean> fieldBeans = MetafieldComboBoxUtil.getChoicesByFieldListWithAlternateLabels(getRequestContext(), inFields, inAlternatelabels, inSortyByLabel);
        setFieldBeans(fieldBeans);
    }

    /**
     * Sets the fields that make up the combo box to ALL the metafields for this entity
     * plus all child fields of foreign key fields. This would be a very dangerous method for large entities
     * involving tables like inventory, so use with caution.
     * @param inEntityName the entity name for the combo box
     */
    public void setChoicesByEntityName(String inEntityName) {
        List<FieldBean> fieldBeans = MetafieldComboBoxUtil.getChoicesByEntityName(getRequestContext(), inEntityName);
        setFieldBeans(fieldBeans);
    }

    /**
     * Returns null if there is no list or no selection else the metafieldId corresponding to the selection
     * @return the selected metafieldId if any
     */
    @Nullable
    public MetafieldId getSelectedField() {
        IComboBoxModel model = getModel();
        // Before any setChoices call the model is not a FieldComboBoxModel, so the result is null
        // rather than a ClassCastException.
        FieldComboBoxModel fm = model instanceof FieldComboBoxModel ? (FieldComboBoxModel) model : null;
        FieldBean fb = fm == null ? null : fm.getSelectedBean();
        return fb == null ? null : fb.getMetafieldId();
    }

    private void setFieldBeans(List<FieldBean> inFieldBeans) {
        FieldComboBoxModel fm = new FieldComboBoxModel(inFieldBeans);
        setModel(fm);
        // Runs after setModel so the first field starts out selected. An empty list leaves nothing
        // selected.
        fm.setFirstItemAsSelectedItem();
    }

    private RequestContext getRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * Sets the combo box selection to the specified metafield
     * @param inMetafieldId the metafield to select
     */
    public void setSelectedMetafield(MetafieldId inMetafieldId) {
        IComboBoxModel model = getModel();
        FieldComboBoxModel fm = model instanceof FieldComboBoxModel ? (FieldComboBoxModel) model : null;
        if (fm != null) {
            fm.setSelectedMetafield(inMetafieldId);
        }
    }

    /**
     * Shows labels while the parallel FieldBeans carry the metafield ids. The selection is kept as
     * a bean, so getSelectedField can return its id without a lookup.
     */
    private static class FieldComboBoxModel extends AbstractListModel implements IComboBoxModel {

        private FieldBean _selectedBean;
        private final List<FieldBean> _comboFieldBeans;

        //Constructor
        FieldComboBoxModel(List<FieldBean> inFieldBeans) {
            // Keeps a reference to the caller's list, not a copy of it.
            _comboFieldBeans = inFieldBeans;
            _selectedBean = null;
        }


        @Override
        public Object getElementAt(int inIndex) {
            FieldBean fieldBean = _comboFieldBeans.get(inIndex);
            return fieldBean.getFieldLabel();
        }

        @Override
        public int getSize() {
            return _comboFieldBeans.size();
        }

        /**
         * Matches by label. An unknown label leaves the selection unchanged. If several beans
         * share a label, the last one wins and one change event fires for each match.
         */
        public void setSelectedItem(Object inItem) {
            for (FieldBean fieldBean: _comboFieldBeans) {
                if (ObjectUtils.equals(inItem, fieldBean.getFieldLabel())) {
                    _selectedBean = fieldBean;
                    // An index range of -1,-1 reports a change of selection rather than of the
                    // list entries.
                    fireContentsChanged(this, -1, -1);
                }
            }
        }

        /**
         * Matches by metafield id, so a label shared with other beans does not change which bean
         * is selected.
         */
        public void setSelectedMetafield(MetafieldId inMetafieldId) {
            for (FieldBean fieldBean: _comboFieldBeans) {
                if (ObjectUtils.equals(inMetafieldId, fieldBean.getMetafieldId())) {
                    _selectedBean = fieldBean;
                    fireContentsChanged(this, -1, -1);
                    return;
                }
            }
        }

        @Nullable
        public Object getSelectedItem() {
            return _selectedBean == null ? null : _selectedBean.getFieldLabel();
        }

        public FieldBean getSelectedBean() {
            return _selectedBean;
        }

        public void setFirstItemAsSelectedItem() {
            // Guards against an empty list, where get(0) would throw.
            if (getSize() > 0) {
                _selectedBean = _comboFieldBeans.get(0);
                fireContentsChanged(this, -1, -1);
            }
        }

    }

}
