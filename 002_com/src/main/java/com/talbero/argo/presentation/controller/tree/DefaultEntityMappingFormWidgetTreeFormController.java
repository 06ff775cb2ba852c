/*
 * Base for a form that pairs an entity mapping tree with a mapping widget, which edits the rule of
 * the selected leaf. The tree comes from an injected tree provider. The mapping widget and its
 * apply button are captured when the form widget for the configured mapping field is built.
 * Selecting a leaf loads its rule through the retrieve API. The apply button, or a yes in the save
 * prompt, writes the rule back through the submit API. API names, the mapping field and message
 * keys come from form attributes. Subclasses supply the selected node's values and may add request
 * parameters.
 */
package com.talbero.argo.presentation.controller.tree;

import com.talbero.argo.business.atoms.PropertyGroupEnum;
import com.talbero.argo.presentation.IEntityMappingWidgetAware;
import com.talbero.argo.presentation.ui.IEntityMappingWidget;
import com.talbero.argo.util.ArgoUiHelper;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Tuple;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.AbstractTreeAwareFormController;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Default abstract form controller for an entity mapping tree with a mapping form widget.
 */
public abstract class DefaultEntityMappingFormWidgetTreeFormController extends AbstractTreeAwareFormController
		implements IEntityMappingConstants, IEntityMappingWidgetAware {
	/**
	 * Set from outside through setTreeProvider; createNodeTree reads it, so it must be set before
	 * the tree is built.
	 */
	private IEntityTreeProvider _treeProvider;
	/**
	 * Both fields stay null until buildMappingWidget runs for the mapping field, and methods such
	 * as disableSaveButton use them without a null check.
	 */
	private IAdapterButton _filterSaveButton;
	private IEntityMappingWidget _mappingWidget;
	/**
	 * A copy of the tree widget's selection, taken in changeSelectedNode. While the save prompt is
	 * open it still holds the node being left.
	 */
	private ITreeNode _currentNode;
	private final static Logger LOGGER = Logger.getLogger(DefaultEntityMappingFormWidgetTreeFormController.class);

	/**
	 * Sends a request carrying the user context, plus anything augmentRequest adds, to the API
	 * named by the retrieveApiName attribute, and returns the response's return value.
	 */
	protected Object getMappingRule(final AtomizedEnum inMessageClass, final PropertyGroupEnum inPropertyGroup) {
		BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
		augmentRequest(request);
		BizResponse response = CrudDelegate.executeBizRequest(request, AttributeUtils.getAttributeAsString(getAttribute("retrieveApiName")));
		return response.getReturnValue();
	}

	/**
	 * The rule is sent as a parameter keyed by the mapping field's id, so it must be serializable
	 * or null. Severe messages in the response are shown to the user.
	 */
	protected void saveMappingRule(final AtomizedEnum inMappingEnum, final PropertyGroupEnum inPropertyGroup,
								   @Nullable final Object inRuleDto) {
		BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
		augmentRequest(request);
		request.setParameter(getMappingField().getFieldId(), (Serializable) inRuleDto);
		final BizResponse bizResponse = CrudDelegate.executeBizRequest(request, AttributeUtils.getAttributeAsString(getAttribute("submitApiName")));
		FrameworkPresentationUtils.displayMessagesIfNeeded(bizResponse, MessageLevel.SEVERE, null, null);
	}

	protected abstract Tuple<? extends AtomizedEnum, ? extends PropertyGroupEnum> getSelectedNodeValues();

	/**
	 * A leaf here is a node whose value is a PropertyGroupEnum, not a node without children.
	 */
	public boolean isLeaf() {
		return getCurrentNode() != null && getCurrentNode().getValue() instanceof PropertyGroupEnum;
	}

	@Override
	protected ITreeNode createNodeTree() {
		return getTreeProvider().createNodeTree();
	}

	/**
	 * Hook for subclasses. The default adds nothing to either the retrieve request or the submit
	 * request.
	 */
	protected void augmentRequest(BizRequest inBizRequest) {

	}

	/**
	 * The widget is cleared and disabled before the new selection is read, so a non-leaf or root
	 * selection never shows the previous rule. The save button always ends disabled.
	 */
	protected void changeSelectedNode() {
		getMappingWidget().setValue(null);
		getMappingWidget().setEnabled(false);
		setCurrentNode(getTreeWidget().getSelectedNode());

		if (Objects.nonNull(getCurrentNode())) {
			if (isLeaf() && getCurrentNode().getParent() != null) {
				//Only set properties if leaf is selected
				setMappingWidgetValue(getSelectedNodeValues().getFirst(), getSelectedNodeValues().getSecond());
			} else {
				getMappingWidget().setVisibility(false);
			}
			setMetafields();
		}
		disableSaveButton();
	}

	/**
	 * Saves only when both a node and the widget exist, but disables the save button in every
	 * case, so handleNodeSelection does not prompt again until the button is re-enabled.
	 */
	public void saveCurrentNode() {
		if (getCurrentNode() != null && getMappingWidget() != null) {
			saveMappingRule(getSelectedNodeValues().getFirst(), getSelectedNodeValues().getSecond(), getMappingWidget().getValue());
		}
		disableSaveButton();
	}

	public MetafieldId getMappingField() {
		return AttributeUtils.getAttributeAsMetafieldId(getAttribute("mappingField"));
	}

	@Override
	protected void configure() {
		super.configure();
		ArgoUiHelper.processAnnotations(this);
	}

	@Override
	protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
		MetafieldId metafieldId = inFieldUsage.getMetafieldId();
		ICarinaWidget formWidget = super.createFormWidget(inFieldUsage);
		// Only the widget for the mapping field becomes the mapping widget; any other widget is
		// returned as built.
		if (getMappingField().equals(metafieldId)) {
			buildMappingWidget(formWidget);
		}
		return formWidget;
	}

	@Override
	protected void afterValuesAssigned() {
		super.afterValuesAssigned();
		// Keeps the mapping widget hidden once values are assigned, until a leaf is selected.
		getMappingWidget().setVisibility(false);
	}

	@Override
	protected void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent) {
		try {
			ITreeNode treeNode = getTreeWidget().getSelectedNode();
			// A selection with no node, or with a node whose value is null, is ignored. Any
			// failure is rethrown as a BizFailure carrying a compact stack trace.
			if (treeNode != null && treeNode.getValue() != null) {
				handleNodeSelection();
			}
		} catch (Exception e) {
			throw BizFailure.create(CarinaUtils.getCompactStackTrace(e));
		}
	}

	public String getCurrentNodeLabel() {
		return FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf(
						AttributeUtils.getAttributeAsString(getAttribute("nodeLabelPropertyKey"))),
				new Object[]{getSelectedNodeValues().getFirst(), getSelectedNodeValues().getSecond()});
	}

	public IAdapterButton getFilterSaveButton() {
		return _filterSaveButton;
	}

	public IEntityMappingWidget getMappingWidget() {
		return _mappingWidget;
	}

	public void setCurrentNode(final ITreeNode inCurrentNode) {
		_currentNode = inCurrentNode;
	}

	public ITreeNode getCurrentNode() {
		return _currentNode;
	}

	public IEntityTreeProvider getTreeProvider() {
		return _treeProvider;
	}

	public void setTreeProvider(final IEntityTreeProvider inTreeProvider) {
		_treeProvider = inTreeProvider;
	}

	@Override
	public IEntityMappingWidget getEntityMappingWidget() {
		return _mappingWidget;
	}

	private void disableSaveButton() {
		getFilterSaveButton().setEnabled(false);
	}

	private void setMappingWidgetValue(final AtomizedEnum inMappingEnum, final PropertyGroupEnum inPropertyGroup){
		getMappingWidget().setValue(getMappingRule(inMappingEnum, inPropertyGroup));
		getMappingWidget().setEnabled(true);
		getMappingWidget().setVisibility(true);
	}

	private void handleNodeSelection() {
		// An enabled save button is taken as pending changes. The user is asked whether to save
		// the node being left, and the new selection is applied after either answer.
		if (getFilterSaveButton().isEnabled()) {
			String msg = FrameworkPresentationUtils.getTranslation(PropertyKeyFactory.valueOf(
					AttributeUtils.getAttributeAsString(getAttribute("messagePropertyKey"))), new Object[]{getCurrentNodeLabel()});
			OptionDialog.showMessage(msg, null, ButtonTypes.YES_NO, "questionMessage", new AbstractCarinaOptionCommand() {
				@Override
				protected void safeExecute(ButtonType inOption) {
					if (ButtonType.YES.equals(inOption)) {
						saveCurrentNode();
					}
					changeSelectedNode();
				}
			});
		} else {
			changeSelectedNode();
		}
	}

	private void buildMappingWidget(final ICarinaWidget inFormWidget) {
		// castToMappingWidget may return null. In that case only an error is logged and both
		// fields stay null.
		_mappingWidget = IEntityMappingWidget.castToMappingWidget(inFormWidget);
		if (Objects.nonNull(_mappingWidget)) {
			_filterSaveButton = _mappingWidget.getApplyAdaptorButton();
			_filterSaveButton.addEventListener(new AbstractCarinaEventListener() {
				@Override
				protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
					saveCurrentNode();
				}
			});
			_mappingWidget.setEnabled(false);
			setMetafields();
			disableSaveButton();
		} else {
			LOGGER.error("EntityMappingWidget is not mapping widget or returned null.");
		}
	}
}
