/*
 * Drives the reportable-entity configuration form. Choosing a base entity rebuilds a field tree
 * rooted at that entity. Selecting a leaf in the tree asks the node factory to expand it, then
 * fills or clears the joined entity, path and prefix widgets from the Hibernate type of the chosen
 * field. Three fields carry state between these steps: `_rootNode`, `_refreshNode` and
 * `_nodeToProcess`. When an existing entity's values are fetched, its key widgets are disabled if
 * the entity is marked built-in.
 */
package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.presentation.ArgoLovFactory;
import com.talbero.argo.presentation.ui.ConfigReportableEntityTreeNodeFactory;
import com.talbero.argo.presentation.ui.ReportableEntityTreeNode;
import com.talbero.argo.ulc.server.application.ui.IReportableEntitiesUiProcessor;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.TreeUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.ITreeWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.Type;

public class ConfigReportableEntityFormController extends AbstractTreeAwareFormController {
    protected static final String JOINED_LABLE = "Joined Entity Field";
    /**
     * When false, `createNodeTree` builds a fresh tree from the node factory.
     * `handleNodeSelection` sets it true after expanding a node, so `createNodeTree` then returns
     * `_rootNode` as it stands. A base-entity change and every tree selection reset it to false
     * first.
     */
    protected boolean _refreshNode;
    protected ICarinaWidget _pathWidget;
    protected ICarinaWidget _prefixWidget;
    protected ICarinaWidget _entityWidget;
    protected ICarinaWidget _metaFieldIdWidget;
    protected boolean _isJoinedEntityTree;
    /**
     * Root of the field tree. It is replaced on each non-blank base-entity choice, and the new
     * root keeps the previous root's node UI value.
     */
    protected ReportableEntityTreeNode _rootNode;
    protected String _selectedEntityId;
    protected IReportableEntitiesUiProcessor _getReportableEntitiesUiProcessor;
    protected ConfigReportableEntityFormController _formController;
    /**
     * Last node handed to selection handling; `onTreeNodeSelected` compares against it so that
     * picking the same node again does nothing.
     */
    ReportableEntityTreeNode _nodeToProcess;

    private List<ICarinaWidget> _metafieldWidgetList = new ArrayList<ICarinaWidget>();

    @Override
    protected void configure() {


        // The joined-entity-fields metafield supplies the root label. If the dictionary lacks it,
        // `configure` returns before `super.configure()`, so no widget setup or listener below
        // takes place.
        Metafield mfId =
            PresentationContextUtils.getRequestContext().getIMetafieldDictionary().findMetafield(
                ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS);
        if (mfId == null) {
            return;
        }

        // Placeholder root built before any base entity is chosen. The base-entity listener reads
        // its node UI value when it builds the real root, so it must exist before that listener
        // runs.
        _rootNode = new ReportableEntityTreeNode(FrameworkPresentationUtils.getTranslation(mfId.getShortLabelKey()),
                                                 false, FrameworkPresentationUtils.getTranslation(mfId.getShortLabelKey()),
                                                 null, mfId);

        super.configure();

        ICarinaWidget configFieldTableWidget = getFormWidget(ArgoBizMetafield.REPENT_CONFIG_FIELDS_TABLE_KEY);
        if (configFieldTableWidget != null) {
            configFieldTableWidget.setEnabled(true);
        }

        //--Report Entity Field Tree
        final ICarinaLovWidget baseEntityWidget = (ICarinaLovWidget) getFormWidget(ArgoReportsField.REPENT_BASE_ENTITY);
        if(baseEntityWidget != null) {
            // On every base-entity change the tree is rebuilt from scratch. A blank value leaves
            // the current tree, root and name LOV untouched.
            baseEntityWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    _refreshNode = Boolean.valueOf(false);
                    _selectedEntityId = baseEntityWidget.getUiValue();
                    if (StringUtils.isNotBlank(_selectedEntityId)) {
                        _rootNode = new ReportableEntityTreeNode(_selectedEntityId, _rootNode.getNodeUiValue(), false,
                                FrameworkPresentationUtils.getTranslation(mfId.getShortLabelKey()), null);
                        // `_refreshNode` was just set to false, so `createNodeTree` asks the
                        // factory for a new tree under the new root rather than reusing the old
                        // one.
                        ITreeWidget treeWidget = TreeUtils.createTreeWidget(createNodeTree());
                        setTreeWidget(treeWidget);
                        ///Disabling the tree in edit mode
                        getTreeWidget().setEnabled(getEntityGkey() == null);
                        // Each rebuild installs a new tree widget, so the selection listener has
                        // to be attached again here.
                        getTreeWidget().addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                            @Override
                            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                                onTreeNodeSelected(inCarinaUIEvent);
                            }
                        });

                        // The repaint is requested only when the form's UI processor is a
                        // reportable-entities processor.
                        if (getFormUiProcessor() instanceof IReportableEntitiesUiProcessor) {
                            ((IReportableEntitiesUiProcessor) getFormUiProcessor()).repaintTreeComponent();
                        }

                        //UpdateEntity Name widget
                        ICarinaLovWidget entityNameWidget = (ICarinaLovWidget) getFormWidget(ArgoReportsField.REPENT_NAME);
                        if (entityNameWidget != null) {
                            // The name widget's LOV is narrowed to the chosen base entity through
                            // a parent-dependent key. If the base entity value is null, the
                            // previous LOV key stays in place.
                            Serializable baseEntity = (Serializable) baseEntityWidget.getValue();
                            if(baseEntity != null) {
                                ParentDependentLovKey lovKey = new ParentDependentLovKey(ArgoLovFactory.REPORT_ENTITY_NAME.getKey(), baseEntity);
                                entityNameWidget.setLovKey(lovKey);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles a click in the field tree. It ignores empty selections and a repeat of the node
     * already processed, records the new node, and expands it only if it has no children yet.
     */
    protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
        _refreshNode = Boolean.valueOf(false);
        try {
            ITreeNode treeNode = getTreeWidget().getSelectedNode();
            if (treeNode != null && treeNode.getValue() != null) {
                ReportableEntityTreeNode selectedNode = (ReportableEntityTreeNode) treeNode;
                if(getNodeToProcess() != null && getNodeToProcess().equals(selectedNode)) {
                    return;
                }
                setNodeToProcess(selectedNode);
                // Only leaf nodes are expanded
                if (getTreeWidget().getSelectedNode().getChildren().isEmpty()) {
                    handleNodeSelection(selectedNode);
                }
            }
        }
        catch (Exception e) {
            // Any failure, including a cast error from a node of another tree-node type, is
            // rethrown as a `BizFailure` carrying a compact stack trace.
            throw BizFailure.create(CarinaUtils.getCompactStackTrace(e));
        }
    }

    @Override
    public ITreeWidget getTreeWidget() {
        ITreeWidget treeWidget = super.getTreeWidget();
        if (!treeWidget.isEnabled()) {
            treeWidget.setEnabled(false);
        }
        return treeWidget;
    }

    /**
     * While `_refreshNode` is true, this returns the in-memory `_rootNode` with its expansions.
     * Otherwise it has the factory build a root around `_rootNode`.
     */
    protected ITreeNode createNodeTree() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (_refreshNode) {
            return _rootNode;
        }
        ITreeNode rootNode = getNodeFactory().createRootNode(_rootNode);

        // The factory root is skipped when it has children. For example, if the factory root has
        // children [A, B], the tree is shown from A; with no children, the factory root itself is
        // used.
        return rootNode.getChildren() != null && !rootNode.getChildren().isEmpty() ? rootNode.getChildren().get(0) : rootNode;
    }

    @Override
    protected void afterValuesAssigned() {
        // After values are loaded, the existing tree widget gets the selection listener and a
        // title.
        if (getTreeWidget() != null) {
            getTreeWidget().addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    onTreeNodeSelected(inCarinaUIEvent);
                }
            });
            getTreeWidget().setTitle(createTreeWidgetTitle());
        }
    }

    @Override
    public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
        // The base class loads the values first; the built-in check then disables widgets on the
        // form that was just filled.
        ValueHolder vh = super.fetchCurrentValues(inEntityGkey);

        disableRepoprtableEntityFormWidgets(inEntityGkey);
        return vh;
    }

    protected ConfigReportableEntityTreeNodeFactory getNodeFactory() {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // The node factory is looked up from the request context's bean factory on every call, by
        // the bean name `configReportableEntityTreeNodeFactory`.
        return (ConfigReportableEntityTreeNodeFactory) requestContext.getListableBeanFactory().getBean("configReportableEntityTreeNodeFactory");
    }

    /**
     * Expands the selected node under its parent through the factory, marks the tree for reuse,
     * and triggers a repaint. It then derives the joined widgets' values from the field's
     * Hibernate type and reselects the node. A null node does nothing.
     */
    protected void handleNodeSelection(ReportableEntityTreeNode inSelectedNode) {
        ReportableEntityTreeNode selectedNode = inSelectedNode;
        if (inSelectedNode != null) {
            getNodeFactory().createChildEntityNode((ReportableEntityTreeNode) inSelectedNode.getParent(), inSelectedNode);
            _refreshNode = Boolean.valueOf(true);

            if (getFormUiProcessor() instanceof IReportableEntitiesUiProcessor) {
                // The widget is cleared before the repaint. Because `_refreshNode` is now true, a
                // later `createNodeTree` call returns the expanded `_rootNode` instead of a new
                // factory tree.
                setTreeWidget(null);
                getReportableEntitiesUiProcessor().repaintTreeComponent();

                //Also Auto Set the Joined Entity fields to - Entity, Path and Prefix fields
                ClassMetadata classMetadata = HiberCache.getClassMetadata(getEntityName());
                if (classMetadata != null) {
                    Roastery.getMetafieldDictionary().getEntityEntry(
                        EntityIdFactory.valueOf(classMetadata.getEntityName()));
                    // The field type is looked up by the node's name. A null result ends up in the
                    // else branch of `handleFieldsTreeNodeSelection`, which leaves the joined
                    // widgets unchanged.
                    Type t = HiberCache.getFieldType(inSelectedNode.getNodeName());
                    handleFieldsTreeNodeSelection(t, inSelectedNode);
                }
            }
            // The selected node is reselected on the current tree widget. If this fires the
            // selection listener, the `_nodeToProcess` guard stops a second expansion.
            getTreeWidget().setSelectedNode(inSelectedNode);
        }
    }

    /**
     * Processor used by `handleNodeSelection` to repaint the tree. It stays null until the setter
     * is called.
     */
    public IReportableEntitiesUiProcessor getReportableEntitiesUiProcessor() {
        return _getReportableEntitiesUiProcessor;
    }

    public void setReportableEntitiesUiProcessor(IReportableEntitiesUiProcessor inReportableEntitiesUiProcessor) {
        _getReportableEntitiesUiProcessor = inReportableEntitiesUiProcessor;
    }

    /**
     * Re-reads the three joined widgets from the form on each call. It clears them all for an
     * entity or component field and delegates every other type. It then fires `onChange` on the
     * entity widget in both cases so that its listeners see the result.
     */
    private void handleFieldsTreeNodeSelection(Type inType, ReportableEntityTreeNode inSelectedNode) {

        _entityWidget = getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY);
        _pathWidget = getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY_PATH);
        _prefixWidget = getFormWidget(ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX);

        // An entity or component type, such as a single-valued association, is a plain join
        // target, so any earlier joined entity, prefix and path are wiped.
        if (inType != null && (inType.isEntityType() || inType.isComponentType())) {
            setWidgetValueIfNotNull(_entityWidget, null);
            setWidgetValueIfNotNull(_prefixWidget, null);
            setWidgetValueIfNotNull(_pathWidget, null);
        } else {
            setValuesToJoinedWidgets(inType, inSelectedNode);
        }
        _entityWidget.fireEvent("onChange");
    }

    private void setValuesToJoinedWidgets(Type inType, ReportableEntityTreeNode inSelectedNode) {
        // A null or non-collection type leaves the joined widgets as they are.
        if(inType == null || !inType.isCollectionType()) {
            return;
        }
        SessionFactoryImplementor hiberFactory = (SessionFactoryImplementor) PersistenceUtils.getSessionFactory();
        CollectionType ctype = (CollectionType) inType;
        // Hibernate resolves the collection's element entity through the session factory. The
        // qualified name is then turned into a short entity name for the entity widget and into an
        // alias for the prefix widget.
        String qualifiedEntityName = ctype.getAssociatedEntityName(hiberFactory);
        String entityShortName = HiberCache.getEntityNameFromClassName(qualifiedEntityName);
        setWidgetValueIfNotNull(_entityWidget, entityShortName);

        String entityaliesName = HiberCache.getEntityAliasUsedForAuditFields(qualifiedEntityName);
        setWidgetValueIfNotNull(_prefixWidget, entityaliesName);

        // The path comes from the selected node's metafield path, so it matches where the node
        // sits in the tree.
        setWidgetValueIfNotNull(_pathWidget, inSelectedNode.getSelectedNodeMetafieldPath());
    }

    public ReportableEntityTreeNode getNodeToProcess() {
        return _nodeToProcess;
    }

    public void setNodeToProcess(ReportableEntityTreeNode inNodeToProcess) {
        _nodeToProcess = inNodeToProcess;
    }

    /**
     * Widgets missing from the form are skipped, so callers can pass any lookup result.
     */
    private void setWidgetValueIfNotNull(ICarinaWidget inWidget, Object inValue) {
        if (inWidget != null) {
            inWidget.setValue(inValue);
        }
    }

    /**
     * For a built-in reportable entity, locks the nine fields that define it. A null key, meaning
     * a new record, leaves `isBuiltIn` false.
     */
    private void disableRepoprtableEntityFormWidgets(Serializable inEntityGkey) {
        Boolean isBuiltIn = false;
        if(inEntityGkey != null) {
            isBuiltIn = (Boolean) FrameworkPresentationUtils.getEntityFieldValue("ReportableEntity", inEntityGkey, ArgoReportsField.REPENT_IS_BUILT_IN);
        }
        // A null built-in flag from the lookup is treated as not built-in.
        if(isBuiltIn != null && isBuiltIn) {
            MetafieldId[] metaFields = new MetafieldId[]{ArgoReportsField.REPENT_BASE_ENTITY, ArgoReportsField.REPENT_IS_ENABLED,
                                                         ArgoReportsField.REPENT_NAME, ArgoReportsField.REPENT_DESCRIPTION, ArgoReportsField.REPENT_DISPLAY_NAME,
                                                         ArgoReportsField.REPENT_JOINED_ENTITY, ArgoReportsField.REPENT_JOINED_ENTITY_PATH,
                                                         ArgoReportsField.REPENT_JOINED_ENTITY_PREFIX, ArgoBizMetafield.REPENT_JOINED_ENTITY_FIELDS,};
            disableWidgets(metaFields);
        }
    }

    private void disableWidgets(MetafieldId[] inMetaFields) {
        // Null or empty input disables nothing. Fields without a widget on this form are passed
        // over in the loop.
        if(inMetaFields == null || inMetaFields.length == 0) {
            return;
        }
        for(MetafieldId fieldId : inMetaFields) {
            ICarinaWidget widget = getFormWidget(fieldId);
            if(widget != null) {
                widget.setEnabled(false);
            }

        }
    }
}
