package com.talbero.argo.presentation;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.presentation.controller.tree.IEntityTreeProvider;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;

import java.util.function.Supplier;

/**
 * Builds a tree with a translated root and one node per data source. Each data source node gets
 * the same eight property group children.
 */
public class DataQualityTreeProvider implements IEntityTreeProvider {
    public static final String BEAN_ID = "dataQualityTreeProvider";

    public DataQualityTreeProvider() {
        //The node factory bean is looked up from the request context on first use
    }

    /**
     * Uses the given node factory directly, with no request context lookup.
     */
    public DataQualityTreeProvider(DefaultTreeNodeFactory inTreeNodeFactory) {
        _treeNodeFactory = inTreeNodeFactory;
    }

    /**
     * Builds the tree of data sources, each with its property group nodes.
     *
     * @return the root node
     */
    @Override
    public EntityMappingEnumNode createTreeNodeModel() {
        String rootName = FrameworkPresentationUtils.getTranslation(
                ArgoPropertyKeys.DATAQUALITY_DATASOURCE);
        // The translated text is used for both root arguments.
        EntityMappingEnumNode root = new EntityMappingEnumNode(rootName, rootName);

        // The order of these calls sets the order of the data source nodes under the root. Adding
        // or removing a line here changes which sources appear.
        appendDataSourceNode(root, DataSourceEnum.AUTO_GEN);
        appendDataSourceNode(root, DataSourceEnum.TESTING);
        appendDataSourceNode(root, DataSourceEnum.UNKNOWN);
        appendDataSourceNode(root, DataSourceEnum.REFCON);
        appendDataSourceNode(root, DataSourceEnum.SPARCS_IMPORT);
        appendDataSourceNode(root, DataSourceEnum.BUILT_IN);
        appendDataSourceNode(root, DataSourceEnum.EDI_ACTIVITY);
        appendDataSourceNode(root, DataSourceEnum.EDI_BKG);
        appendDataSourceNode(root, DataSourceEnum.EDI_LDLT);
        appendDataSourceNode(root, DataSourceEnum.EDI_CNST);
        appendDataSourceNode(root, DataSourceEnum.EDI_HAZRD);
        appendDataSourceNode(root, DataSourceEnum.EDI_MNFST);
        appendDataSourceNode(root, DataSourceEnum.EDI_RELS);
        appendDataSourceNode(root, DataSourceEnum.EDI_TRNPT);
        appendDataSourceNode(root, DataSourceEnum.EDI_STOW);
        appendDataSourceNode(root, DataSourceEnum.EDI_DCLT);
        appendDataSourceNode(root, DataSourceEnum.EDI_PREADVISE);
        appendDataSourceNode(root, DataSourceEnum.EDI_SNX);
        appendDataSourceNode(root, DataSourceEnum.USER_WEB);
        appendDataSourceNode(root, DataSourceEnum.EQ_SERIAL_RANGE);
        appendDataSourceNode(root, DataSourceEnum.SNX);
        appendDataSourceNode(root, DataSourceEnum.EDI_INVT);
        appendDataSourceNode(root, DataSourceEnum.USER_LCL);
        appendDataSourceNode(root, DataSourceEnum.USER_DBA);
        appendDataSourceNode(root, DataSourceEnum.IN_GATE);
        appendDataSourceNode(root, DataSourceEnum.UI_DISCHARGELIST);
        appendDataSourceNode(root, DataSourceEnum.UI_LOADLIST);
        appendDataSourceNode(root, DataSourceEnum.EDI_VERMAS);
        appendDataSourceNode(root, DataSourceEnum.EDI_APPOINTMENT);
        appendDataSourceNode(root, DataSourceEnum.EDI_INVENTORYUPDATES);
        return root;
    }

    /**
     * Appends a node for the data source, with its property nodes, to the root node.
     *
     * @param inRootNode the node the data source node is added to
     * @param inSourceEnum the data source
     */
    private static void appendDataSourceNode(BaseTreeNode inRootNode, DataSourceEnum inSourceEnum) {
        // Every data source gets the same property groups in the same order. Each subtree
        // therefore has exactly eight children, whatever the source.
        EntityMappingEnumNode node = new EntityMappingEnumNode(inSourceEnum);
        appendProperty(node, PropertyGroupEnum.BUILD_DATE);
        appendProperty(node, PropertyGroupEnum.CSC_EXPIRATION);
        appendProperty(node, PropertyGroupEnum.HEIGHT_MM);
        appendProperty(node, PropertyGroupEnum.STRENGTH_CODE);
        appendProperty(node, PropertyGroupEnum.SAFE_WEIGHT_KG);
        appendProperty(node, PropertyGroupEnum.TARE_WEIGHT_KG);
        appendProperty(node, PropertyGroupEnum.EQUIP_TYPE);
        appendProperty(node, PropertyGroupEnum.CTR_OPERATOR);
        // The data source node is attached only after its property children are in place.
        inRootNode.addChild(node);
    }

    /**
     * Helper method for creating property nodes.
     *
     * @param inMessageClassNode The parent node this property node should be appended to.
     * @param inPropertyEnum The property group the node represents.
     * @return A node with the given parent node that represents a property in the property tree.
     */
    private static EntityMappingEnumNode appendProperty(EntityMappingEnumNode inMessageClassNode, PropertyGroupEnum inPropertyEnum) {
        // The new node is built with its parent and then added to that parent's children, so the
        // parent link and the child link are both set here.
        EntityMappingEnumNode node = new EntityMappingEnumNode(inPropertyEnum, inMessageClassNode);
        inMessageClassNode.addChild(node);
        // The node is returned for callers that want it. appendDataSourceNode ignores the result.
        return node;
    }

    @Override
    public DefaultTreeNodeFactory getTreeNodeFactory() {
        if (_treeNodeFactory == null) {
            _treeNodeFactory = (DefaultTreeNodeFactory) getRequestContextSupplier().get().getBean("dataQualityTreeNodeFactory");
        }
        return _treeNodeFactory;
    }

    //Private data members
    private DefaultTreeNodeFactory _treeNodeFactory;

    public void setRequestContextSupplier(Supplier<RequestContext> inRequestContextSupplier) {
        _requestContextSupplier = inRequestContextSupplier;
    }

    public final Supplier<RequestContext> getRequestContextSupplier() {
        return _requestContextSupplier;
    }

    //Data members
    private Supplier<RequestContext> _requestContextSupplier;
}
