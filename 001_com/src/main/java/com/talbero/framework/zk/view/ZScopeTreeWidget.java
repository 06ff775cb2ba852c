package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IScopeTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.DefaultTreeNode;
import org.zkoss.zul.Treecell;

/**
 * {@link ZScopeTreeWidget} provides ZK's scope adapted implementation of tree widget.
 */
public class ZScopeTreeWidget extends ZTreeWidget implements IScopeTreeWidget {

	/**
	 * CSS class marking a cell whose node has no value of its own for the value metafield. It is
	 * added when the value is null and removed otherwise.
	 */
	private static final String CSS_TREECELL_DEFAULT_VALUE = "default-treecell-value";

	@SuppressWarnings({"UnusedDeclaration"})
	private static final Logger LOGGER = Logger.getLogger(ZScopeTreeWidget.class);

	private MetafieldId _valueMetafieldId;

	/**
	 * Creates a scope tree widget with treeNode being the root ITreeNode and the value holding metafield.
	 * @param inTreeNode           Root node for the tree widget.
	 * @param inEnablingMetafieldId Metafield-Id holding the value of each node.
	 */
	public ZScopeTreeWidget(ITreeNode inTreeNode, @NotNull MetafieldId inEnablingMetafieldId) {
		super();
		_valueMetafieldId = inEnablingMetafieldId;
		init(inTreeNode);
		setName(_valueMetafieldId.getFieldId());
		setInitialSelectedNode();
	}

	/**
	 * Returns the space-separated class list with inNewClass added once. For example, "a b" plus
	 * "x" gives "a b x", and "a x" plus "x" stays "a x". A blank current list gives just
	 * inNewClass.
	 */
	private static String addCssClass(String inCurrentClass, String inNewClass) {
		if (StringUtils.isNotBlank(inCurrentClass)) {
			String[] split = StringUtils.defaultString(inCurrentClass).split(" ");
			List<String> currentClasses = new ArrayList<String>(Arrays.asList(split));
			if (!currentClasses.contains(inNewClass)) {
				currentClasses.add(inNewClass);
			}
			return StringUtils.join(currentClasses, " ");
		}
		return inNewClass;
	}

	/**
	 * Removes only the first occurrence of inNewClass and rejoins with single spaces, so "a x b"
	 * gives "a b". A null input is treated as empty and yields "".
	 */
	private static String removeCssClass(String inCurrentClass, String inNewClass) {
		String[] split = StringUtils.defaultString(inCurrentClass).split(" ");
		List<String> currentClasses = new ArrayList<String>(Arrays.asList(split));
		currentClasses.remove(inNewClass);
		return StringUtils.join(currentClasses, " ");
	}

	private void setInitialSelectedNode() {
		ScopeCoordinates scopeCoordinates = PresentationContextUtils.getRequestContext().getUserContext()
				.getScopeCoordinate();
		int levels = scopeCoordinates.getDepth();
		// A Java int array starts as all zeros, so the path selects the first child at each level,
		// levels + 1 steps deep from the root. The event is posted, so selection happens after the
		// constructor returns, not during it.
		int[] path = new int[levels + 1];
		Events.postEvent("onTreeSelection", getTree(), path);
	}


	/**
	 * Returns the metafield id's value for the selected node in the tree widget.
	 *
	 * @return ValueObject containing metafield ids and their corresponding values for the selected node.
	 */
	@Override
	@Nullable
	public ValueObject getSelectedNodeVao() {
		// Null when nothing is selected or the selected node carries no value.
		if(getSelectedNodeValue() !=null){
		return (ValueObject) getSelectedNodeValue();
		}
		else {
			return null;
		}
	}

	/**
	 * Returns the metafield id's value for the inherited node from selected node in the widget.
	 *
	 * @return ValueObject containing metafield ids and their corresponding values for the inherited node from selected node.
	 */
	@Override
	@Nullable
	public ValueObject getInheritedNodeVao() {
		ValueObject returnVao = null;
		if (getTree().getSelectedItem() != null) {
			ZTreeNode zTreeNode = (ZTreeNode) getTree().getSelectedItem().getValue();
			int[] path = getTree().getModel().getPath(zTreeNode);
			//pick the root node
			DefaultTreeNode parentNode = (DefaultTreeNode) getTree().getModel().getRoot();
			// inherited node is determined based on path *except the parent* node because parent can only be at height of selected node -1
			// hence for n size path, n-1 indices are checked to determine the inherited node value
			for (int i = 0; i < path.length - 1; i++) {
				int nodeIndex = path[i];
				ZTreeNode currentNode = (ZTreeNode) getTree().getModel().getChild(parentNode, nodeIndex);
				// A missing child leaves parentNode unchanged, so the next index is resolved
				// against the last node found.
				if(currentNode !=null){
					ValueObject vao = (ValueObject) currentNode.getITreeNode().getValue();
					if (vao != null && vao.getFieldValue(_valueMetafieldId) != null) {
						// Deeper ancestors overwrite earlier matches, so the nearest ancestor with
						// its own value wins. The selected node itself is never considered.
						returnVao = vao;
					}
					parentNode = currentNode;
				}
			}
		}
		return returnVao;
	}


	/**
	 * Updates the metafield id's value for the selected node in the tree widget.
	 *
	 * @param inValue New values for the metafield
	 */
	@Override
	public void updateSelectedNodeValue(Object inValue) {
		if (getTree().getSelectedItem() != null) {
			ZTreeNode zTreeNode = (ZTreeNode) getTree().getSelectedItem().getValue();
			if (zTreeNode != null) {
				ValueObject vao = (ValueObject) zTreeNode.getITreeNode().getValue();
				if (vao != null) {
					vao.setFieldValue(_valueMetafieldId, inValue);
					// An explicit value replaces any default, so the default-value flag on the
					// node is cleared.
					vao.setFieldValue(FrameworkBizMetafield.SCOPE_NODE_DEFAULT_VALUE_FLAG, null);
					// Restyles only the selected row. A null value marks it as default.
					decorateTreeNode(inValue);
				}
			}
		}
	}

	private void decorateTreeNode(Object inValue) {
		// A styling failure is only logged. The value set on the node is kept.
		try {
			// Expects the first child of the selected row to be the Treecell.
			Treecell treecell = (Treecell) getTree().getSelectedItem().getTreerow().getFirstChild();
			decorateTreeNode(treecell, inValue);
		} catch (Exception e) {
			LOGGER.warn("Unable to apply style to item after update : " + e.getMessage());
		}
	}

	private static void decorateTreeNode(Treecell inTreecell, Object inValue) {
		if (inValue == null) {
			inTreecell.setSclass(addCssClass(inTreecell.getSclass(), CSS_TREECELL_DEFAULT_VALUE));
		} else {
			inTreecell.setSclass(removeCssClass(inTreecell.getSclass(), CSS_TREECELL_DEFAULT_VALUE));
		}
	}

	/**
	 * Returns value holding metafield id for the scope tree node.
	 *
	 * @return - Returns value metafield id
	 */
	public MetafieldId getValueMetafieldId() {
		return _valueMetafieldId;
	}

	/**
	 * Decorate node for tree component while rendering ITreeNode, also recursively called if cell contents change
	 *
	 * @param inTreeNode ITreeNode for a tree node
	 * @param inCell     TreeItem for a tree node columns
	 */
	@Override
	protected void decorateTreeNode(ITreeNode inTreeNode, Object inCell) {
		// Only Treecell cells are styled. A node without a ValueObject counts as having a null
		// value and gets the default class.
		ValueObject nodeVao = (ValueObject)inTreeNode.getValue();
		if (inCell instanceof Treecell) {
			Treecell treeCell = (Treecell) inCell;
			Object value = null;
			if (nodeVao != null) {
				value = nodeVao.getFieldValue(_valueMetafieldId);
			}

			decorateTreeNode(treeCell, value);
		}
	}

}
