package com.talbero.framework.navigation.presentation;

import com.talbero.framework.CustomNodeField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.CustomNodePositionEnum;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.navigation.CustomNodeUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Before the normal submit, it fills in the menu context and a parent id derived from the position
 * and preceding node fields.
 */
public class CustomNavigationFormSubmitCommand extends SubmitFormCommand {

		/**
		 * Sets the menu context and the CustomNodeField.CUSTNODE_PARENT_ID field, derived from the
		 * CustomNodeField.CUSTNODE_POSITION and CustomNodeField.CUSTNODE_PRECEDING_ID fields, before submitting.
		 * @see com.talbero.framework.presentation.ui.command.SubmitFormCommand#submit(String, java.io.Serializable, com.talbero.framework.portal.FieldChanges)
		 */
		@Override
	    @NotNull
		public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
		    // set local navigation context
		    INavigationTreeProvider mutableTreeProvider = CustomNodeUtils.getCurrentNavigationTreeProvider();
		    String treePath = mutableTreeProvider.getPath();
		    // Same last-segment reduction as initForm, so "x/y" is stored as "y" and later
		    // compares equal there.
		    if (treePath != null) {
		    	treePath = treePath.substring((treePath.lastIndexOf('/') + 1), treePath.length());
		    }
			inOutFieldChanges.setFieldChange(CustomNodeField.CUSTNODE_MENU_CONTEXT, treePath);

			// set parentId on CustomNode if necessary
			String precedingNodeIdValue = (String) getFormController().getFormWidget(CustomNodeField.CUSTNODE_PRECEDING_ID).getValue();
			// Any position other than AS_FIRST_CHILD, including null, takes the preceding node's
			// parent as the parent.
			CustomNodePositionEnum currentPosition = (CustomNodePositionEnum) getFormController().getFormWidget(CustomNodeField.CUSTNODE_POSITION).getValue();
			String parentNodeValue = null;
			if (CustomNodePositionEnum.AS_FIRST_CHILD.equals(currentPosition)) {
				// parent id is the preceding id value, since the AS_FIRST_CHILD is a selection of
				// "Insert As First Child", the preceding value really refers to what the
				// user wants to use as a parent for the document
				parentNodeValue = precedingNodeIdValue;
			} else {
				// we must load the preceding node; it's parent will be the parent for our custom node
				NavigationId precedingNodeId = NavigationId.getInstance(precedingNodeIdValue);
				
			    // retrieve current treeNode
				INavigation precedingNode = mutableTreeProvider.getRoot().find(precedingNodeId);
				// An unknown preceding id returns a SEVERE response and the record is not
				// submitted.
				if (precedingNode == null) {
					BizResponse resp = new BizResponse();
					resp.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__CUSTOM_NAV_PRECEDING_NODE_BAD, null, new Object[] { precedingNodeIdValue });
					return resp;
				} else {
					// validate that our preceding selection is not the root since it will have no parent
					if (precedingNode.getParent() == null) {
						BizResponse resp = new BizResponse();
						resp.appendMessage(MessageLevel.SEVERE, FrameworkPropertyKeys.ERROR__CUSTOM_NAV_NODE_SELECTION_INVALID, null, new Object[] { precedingNodeIdValue });
						return resp;
					}
					// The new node becomes a sibling of the preceding node. For example, a
					// preceding node under "A" gives parent "A".
					parentNodeValue = precedingNode.getParent().getId().getName();
				}
			}
			
			// Always overwrites the parent id, whichever branch set it.
			inOutFieldChanges.setFieldChange(CustomNodeField.CUSTNODE_PARENT_ID, parentNodeValue);

			return super.submit(inEntityName, inEntityGkey, inOutFieldChanges);
		}
}
