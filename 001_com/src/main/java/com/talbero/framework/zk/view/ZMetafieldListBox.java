package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.presentation.predicates.FieldBean;
import com.talbero.framework.presentation.predicates.MetafieldComboBoxUtil;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;

/**
 * Combobox offering a choice of metafields by their labels.
 *
 */
public class ZMetafieldListBox extends Combobox {

    /**
     * Set an initial default value
     *
     * @param inFields         all fields
     * @param inAlternateLabels labels
     * @param inSortByLabel   sort
     */
    public ZMetafieldListBox(MetafieldIdList inFields, Map<MetafieldId, PropertyKey> inAlternateLabels, boolean inSortByLabel) {
        // Choices are filled before setRows, and with an empty field list the box stays empty.
        setChoicesByFieldList(inFields, inAlternateLabels, inSortByLabel);
        setRows(1);
    }

    /**
     * Accepts the MetafieldIdList in the inFields param, creates a list of field beans, then calls setFieldBeans() to fill the select options.
     *
     * @param inFields - list of MetafieldId
     * @param inAlternateLabels - Map of MetafieldId to Property Key value.  This mapping can be used to provide
     * alternate labels for MetafieldIds.
     * @param inSortByLabel - whether to sort the fields by label
     */
    public final void setChoicesByFieldList(MetafieldIdList inFields, Map<MetafieldId, PropertyKey> inAlternateLabels, boolean inSortByLabel) {
        List<FieldBean> fieldBeans = MetafieldComboBoxUtil.getChoicesByFieldListWithAlternateLabels(ZkRequestContextFactory.currentZkRequestContext(),inFields, inAlternateLabels, inSortByLabel);
        setFieldBeans(fieldBeans);
     }


    /**
     * Fills the choices with given beans and
     * selects first option if beans are provided.
     *
     * @param inFieldBeans is checked that it is not empty.
     */
    public void setFieldBeans(List<FieldBean> inFieldBeans) {
        // An empty list leaves the current items and selection untouched rather than clearing
        // them.
        if (inFieldBeans.isEmpty()) {
            return;
        }

        getChildren().clear();
        for (FieldBean fb : inFieldBeans) {
            Comboitem item = appendItem(fb.getFieldLabel());
            // Each item value is its FieldBean, and getSelectedMetafieldId and
            // setSelectedMetafield cast it back.
            item.setValue(fb);
        }
        setSelectedIndex(0); // keep first value selected by default
    }

    /**
     * Returns null is nothing is selected.
     *
     * @return MetafieldId for the value.
     */
    @Nullable
    public MetafieldId getSelectedMetafieldId() {
        Comboitem selected = getSelectedItem();
        if (selected == null) {
            return null;

        } else {
            return ((FieldBean) selected.getValue()).getMetafieldId();
        }
    }

    /**
     * Set selected metafield by metafieldId
     * @param inMetafieldId compare key
     */
    public void setSelectedMetafield(@NotNull MetafieldId inMetafieldId) {
        List items = getItems();
        // index tracks the item position while the loop walks the item list. With no matching item
        // the selection stays as it was.
        int index = 0;
        for (Object item1 : items) {
            Comboitem item = (Comboitem) item1;
            FieldBean fb = (FieldBean) item.getValue();
            if (inMetafieldId.equals(fb.getMetafieldId())) {
                setSelectedIndex(index);
                break;
            }
            index++;
        }
    }
}
