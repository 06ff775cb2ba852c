/*
 * Works out which data source and property group the selected tree node stands for and passes both
 * on every request, with DQ_EXISTING_DATA_SOURCE as the only predicate field. Both values are
 * resolved by looking at the current node's value and at its parent's value.
 */
package com.talbero.argo.presentation.controller;

import com.google.common.base.Preconditions;
import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.presentation.EntityMappingEnumNode;
import com.talbero.argo.presentation.annotation.RemoveButton;
import com.talbero.argo.presentation.controller.tree.DefaultEntityMappingFormWidgetTreeFormController;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.Tuple;

import java.io.Serializable;

@RemoveButton({"EXECUTE", "CANCEL"})
public class DataQualityFormController extends DefaultEntityMappingFormWidgetTreeFormController {
    @Override
    protected void augmentRequest(BizRequest inBizRequest) {
        // getSelectedNodeValues is evaluated separately for each parameter. Each value is keyed by
        // the fully qualified name of its enum class.
        inBizRequest.setParameter(DataSourceEnum.class.getName(), getSelectedNodeValues().getFirst());
        inBizRequest.setParameter(PropertyGroupEnum.class.getName(), getSelectedNodeValues().getSecond());
    }

    @Override
    public MetafieldIdList getPredicateFields() {
        return new MetafieldIdList(new MetafieldId[] {ArgoBizMetafield.DQ_EXISTING_DATA_SOURCE});
    }

    // Both parts of the tuple must resolve; if either is still null at the end, checkNotNull
    // throws NullPointerException.
    @Override
    protected Tuple<DataSourceEnum, PropertyGroupEnum> getSelectedNodeValues() {
        PropertyGroupEnum propertyGroup = null;
        // The parent's value only supplies a default data source. For example, a property-group
        // node under a data-source node gets its data source here.
        final EntityMappingEnumNode parentNode = (EntityMappingEnumNode) getCurrentNode().getParent();
        DataSourceEnum dataSource = parentNode.getValue() instanceof DataSourceEnum? (DataSourceEnum) parentNode.getValue(): null;

        final Object currentNodeValue = getCurrentNode().getValue();
        // A data source on the current node, or inside an EntityMappingEnumNode value, overrides
        // the parent's data source. A property group can only come from the current node.
        if (currentNodeValue instanceof DataSourceEnum) {
            dataSource = (DataSourceEnum) currentNodeValue;
        } else if (currentNodeValue instanceof EntityMappingEnumNode) {
            final Object currentChild = ((EntityMappingEnumNode) currentNodeValue).getValue();
            if(currentChild instanceof DataSourceEnum) {
                dataSource = (DataSourceEnum) currentChild;
            } else if (currentChild instanceof PropertyGroupEnum) {
                propertyGroup = (PropertyGroupEnum) currentChild;
            }
        } else if (currentNodeValue instanceof PropertyGroupEnum) {
            propertyGroup = (PropertyGroupEnum) currentNodeValue;
        }

        return Tuple.create(Preconditions.checkNotNull(dataSource), Preconditions.checkNotNull(propertyGroup));
    }
}
