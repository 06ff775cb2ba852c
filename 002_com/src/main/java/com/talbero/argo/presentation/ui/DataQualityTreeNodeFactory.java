/*
 * Decorates data-quality tree nodes with an export context menu and, when that command runs,
 * exports the data-quality rules that match the selected node. decorateNode attaches the menu from
 * getContextMenu, whose command reads the selected node from its arguments and calls
 * exportDataQualityRules. That method derives a data source and/or property group from the node
 * and its parent. It then queries DataQuality primary keys with matching filters and passes them
 * to the exportSnxCommand bean.
 */
package com.talbero.argo.presentation.ui;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.presentation.EntityMappingEnumNode;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class DataQualityTreeNodeFactory extends DefaultTreeNodeFactory {

    public static final String BEAN_ID = "dataQualityTreeNodeFactory";

    @Override
    protected void decorateNode(ITreeNode inNode) {
        super.decorateNode(inNode);
        inNode.setContextMenu(getContextMenu());
    }

    /**
     * The menu list is built on first use and reused for every later node of this factory
     * instance. If the user lacks the export permission, nothing is added and the list stays
     * empty, so the command is rebuilt and the permission rechecked on each call.
     */
    private List<IBaseCommand> getContextMenu() {

        if (!_contextMenu.isEmpty()) {
            return _contextMenu;
        }

        IBaseCommand exportSnxCommand = new AbstractBaseCommand() {
            @Override
            public Object execute(@Nullable Map<String, Object> inArguments) {
                // Relies on the caller passing the clicked node under the key selectedTreeNode.
                ITreeNode treeNode = (ITreeNode) inArguments.get("selectedTreeNode");
                exportDataQualityRules(treeNode);
                return null;
            }
        };

        exportSnxCommand.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARG_EXPORT_SNX));
        exportSnxCommand.setUserAction("ARG_EXPORT_SNX");

        if (FrameworkPresentationUtils.isGrantedBySecurity(ArgoUserActions.ARG_EXPORT_SNX, null))
            _contextMenu.add(exportSnxCommand);
        return _contextMenu;

    }

    /**
     * A data source alone, a property group alone, or both become equality filters. When neither
     * is found, the query has no predicate and the key of every DataQuality record is exported.
     */
    private static void exportDataQualityRules(ITreeNode inTreeNode) {
        ITreeNode parentNode = inTreeNode.getParent();
        Object selectedNodeValue = inTreeNode.getValue();
        DataSourceEnum dataSourceEnum = null;
        PropertyGroupEnum propertyGroup = null;
        // At the root, the value is either a data source or a mapping node wrapping one of the two
        // enums. Example: a root mapping node wrapping a property group exports only the rules of
        // that group.
        if (parentNode == null) {
            if (selectedNodeValue instanceof DataSourceEnum){
                 dataSourceEnum = (DataSourceEnum) selectedNodeValue;
            } else if (selectedNodeValue instanceof EntityMappingEnumNode){
                Object currentChild = ((EntityMappingEnumNode) selectedNodeValue).getValue();
                if (currentChild instanceof DataSourceEnum) {
                    dataSourceEnum = (DataSourceEnum) currentChild;
                } else if (currentChild instanceof PropertyGroupEnum) {
                    propertyGroup = (PropertyGroupEnum) currentChild;
                }
            }
        } else {
            // Below the root, a mapping node not wrapping a data source is taken as a property
            // group, and its data source comes from the parent when the parent is also a mapping
            // node. Any other value is expected to be a property group, or the cast throws.
            if (selectedNodeValue instanceof DataSourceEnum){
                dataSourceEnum = (DataSourceEnum) selectedNodeValue;
            } else if (selectedNodeValue instanceof EntityMappingEnumNode){
                EntityMappingEnumNode node = (EntityMappingEnumNode) selectedNodeValue;
                if (node.getValue() instanceof DataSourceEnum) {
                    dataSourceEnum = (DataSourceEnum) node.getValue();
                } else {
                    propertyGroup = (PropertyGroupEnum) node.getValue();
                    if (propertyGroup != null && parentNode.getValue() instanceof EntityMappingEnumNode) {
                        EntityMappingEnumNode parentNodeValue = (EntityMappingEnumNode) parentNode.getValue();
                        dataSourceEnum = (DataSourceEnum) parentNodeValue.getValue();
                    }
                }
            } else {
                propertyGroup = (PropertyGroupEnum) selectedNodeValue;
            }
        }

        DomainQuery dq = QueryUtils.createDomainQuery("DataQuality")
                .addDqField(ArgoField.DQ_GKEY);
        if(propertyGroup == null && dataSourceEnum != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, dataSourceEnum));
        }
        else if(propertyGroup != null && dataSourceEnum == null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_PROPERTY_GROUP, propertyGroup));
        }
        else if (propertyGroup != null){
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.DQ_DATA_SOURCE, dataSourceEnum))
                    .addDqPredicate(PredicateFactory.eq(ArgoField.DQ_PROPERTY_GROUP, propertyGroup));
        }
        BizResponse response = CrudDelegate.doDomainQuery(FrameworkPresentationUtils.getUserContext(), dq);
        QueryResult result = response.getQueryResult();

        // Keys are read row by row, over the total result count, into a fixed-size array.
        Serializable[] primaryKeys = new Serializable[result.getTotalResultCount()];
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            primaryKeys[i] = (Serializable) result.getValue(i, ArgoField.DQ_GKEY);
        }

        // The export command is looked up on each call; if the bean is missing, nothing is
        // exported.
        IBaseCommand exportSnxCommand = (IBaseCommand) PresentationContextUtils.getRequestContext().getBean("exportSnxCommand");
        if (exportSnxCommand != null) {
            exportSnxCommand.setAttribute("enable", "oneOrMoreSources");
            exportSnxCommand.setLabel(FrameworkPresentationUtils.getTranslation(ArgoPropertyKeys.ARG_EXPORT_SNX));
            exportSnxCommand.setUserAction(Objects.requireNonNull(ArgoUserActions.ARG_EXPORT_SNX).getName());
            exportSnxCommand.execute("DataQuality", primaryKeys);
        }
    }

    private List<IBaseCommand> _contextMenu = new LinkedList<IBaseCommand>();
}
