package com.talbero.framework.presentation.navigation;

import com.talbero.framework.CustomNodeField;
import com.talbero.framework.business.atoms.CustomNodePositionEnum;
import com.talbero.framework.business.atoms.DestinationTypeEnum;
import com.talbero.framework.navigation.business.ICustomNodeBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.ulc.server.application.navigation.AnchorEnum;
import com.talbero.framework.ulc.server.application.navigation.DynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.IDynamicNavigationTemplate;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class represents a SessionLifeCycleListener that can be used in customization logics.
 */
public final class CustomNavigationSessionLifecycleListener extends AbstractSessionLifeCycleListener {

  /**
   * This implementation obtains the path to the nodes to be added and creates them dynamically
   * respecting their destination and position relative to their parent node and siblings.
   */
  @Override
  public void navigationTreeParsed() {
    // Any exception ends processing of the remaining nodes. Nodes already added stay in the tree.
    // A null provider from getCurrentNavigationTreeProvider also lands here.
    try {

    // Get the navigation tree provider.
      IMutableNavigationTreeProvider mutableTreeProvider = CustomNodeUtils.getCurrentNavigationTreeProvider();

    // Get the path where the nodes will be added.
      String path = mutableTreeProvider.getPath();
      // Keep only the part of the path after the last '/'.
      path = path.substring(path.lastIndexOf('/') + 1, path.length());

    // Get the nodes for this path.
      MessageCollector mc = MessageCollectorFactory.createMessageCollector();
      ICustomNodeBizFacade facade = (ICustomNodeBizFacade) PortalApplicationContext.getBean("customNodeBizFacade");
      // The map is keyed by string. The keys are sorted next so that a node's parent or
      // predecessor is added before the node itself.
      Map<String, ValueObject> vaoList = facade.getScopedCustomNodes(FrameworkPresentationUtils.getUserContext(), mc, path);

    // At this point, the list of nodes must be sorted before proceeding.
      List<String> list = CustomNodeUtils.getSortedKeyList(vaoList);

    // Add a node for each of the retrieved ones.
      for (String voKey : list) {

      // Obtain all the elements representing the current node.
        ValueObject vo = vaoList.get(voKey);
        String label = vo.getFieldAsString(CustomNodeField.CUSTNODE_LABEL);
        NavigationId parentNode = NavigationId.getInstance(vo.getFieldAsString(CustomNodeField.CUSTNODE_PARENT_ID));
        String precedingNodeValue = vo.getFieldAsString(CustomNodeField.CUSTNODE_PRECEDING_ID);
        NavigationId precedingNode = NavigationId.getInstance(precedingNodeValue);
        // A null position fails at the equals call below, which ends the whole loop through the
        // outer catch.
        CustomNodePositionEnum position = (CustomNodePositionEnum) vo.getFieldValue(CustomNodeField.CUSTNODE_POSITION);
        String variformId = vo.getFieldAsString(CustomNodeField.CUSTNODE_VARIFORM_ID);
        String nodeId = vo.getFieldAsString(CustomNodeField.CUSTNODE_ID);
        DestinationTypeEnum destination = (DestinationTypeEnum) vo.getFieldValue(CustomNodeField.CUSTNODE_DESTINATION);
        DestinationEnum destinationEnum = null;
        // The destination key must match a DestinationEnum constant name; otherwise valueOf throws
        // and the loop ends.
        if (destination != null && destination.getKey() != null) {
          destinationEnum = DestinationEnum.valueOf(destination.getKey());
        }

        // Some initialization.
        Boolean addAfterNewSeparator = false;
        Boolean addAfterExistingSeparator = false;
        Boolean isFirstChildNode = false;
        // Initialize the booleans used to indicate how the new node shall be added.
        if (position.equals(CustomNodePositionEnum.AS_FIRST_CHILD)) {
          // AS_FIRST_CHILD ignores the preceding node entirely.
          isFirstChildNode = true;
        } else if (position.equals(CustomNodePositionEnum.AFTER_EXISTING_SEP)) {
          addAfterExistingSeparator = true;
        } else if (position.equals(CustomNodePositionEnum.AFTER_NEW_SEP)) {
          addAfterNewSeparator = true;
        }

        // Find the parent node in the current navigation tree.
        INavigation parent = mutableTreeProvider.getRoot().find(parentNode);
        // The lookup runs against the tree as already modified by earlier iterations, so an
        // earlier custom node can be the parent of a later one.
        if (parent == null) {
          // Parent node not found. Skip this custom node.
          LOGGER.error("Unable to add node with id " + nodeId + " because its parent node " + parentNode + " was not found.");
          continue;
        }
        // The new node sits one level below its parent.
        NavigationLevel level = parent.getLevel().getSubLevel();
        boolean addAtEnd = false;
        // Verify if the predecessor of the new node was found in the current tree.
        if (null != precedingNode && !isFirstChildNode) {
          // The predecessor is searched in the whole tree, not only among the parent's children.
          INavigation sibling = mutableTreeProvider.getRoot().find(precedingNode);
          if (sibling == null) {
            // The new node will be added as the last child at the end of the children list.
            addAtEnd = true;
            LOGGER.warn("Node with id " + nodeId + " will be added at the end of the list because its sibling node " +
                        precedingNode + " was not found.");
          }
        }
        // Create the new node.
        NavigationId nodeNavId = NavigationId.getInstance(nodeId);
        IDynamicNavigationTemplate dynaNode = new DynamicNavigationTemplate(
                  nodeNavId, // Id
                  label,  // Label
                  null, // Description
                  null, // Action
                  null, // Resource
                  level, // Level
                  null, // Category
                  null, // Archetype
                  variformId,   // Variform
                  destinationEnum);

        // Now add the new node in the appropriate position.
        if (isFirstChildNode) {
          mutableTreeProvider.addNavigation(dynaNode, parentNode, AnchorEnum.FIRST,
                  null);
        } else {
          // When there is no preceding node and the node is not a first child, it is added at the
          // end of the children list.
          if (precedingNode != null && !addAtEnd) {
            if (addAfterExistingSeparator) {
              mutableTreeProvider.addNavigation(dynaNode, parentNode, AnchorEnum.AFTER_SEPARATOR,
                      precedingNode);
            } else if (addAfterNewSeparator) {
              // The separator is inserted after the preceding node first, so the AFTER_SEPARATOR
              // anchor then places the new node after it.
              addSeparator(mutableTreeProvider, parentNode, precedingNode);
              mutableTreeProvider.addNavigation(dynaNode, parentNode, AnchorEnum.AFTER_SEPARATOR,
                      precedingNode);
            } else {
              mutableTreeProvider.addNavigation(dynaNode, parentNode, AnchorEnum.AFTER,
                      precedingNode);
            }
          } else {
            if (addAtEnd || precedingNode == null) {
              // A null anchor and null sibling are used for the "add at the end" case reported in
              // the warning above.
              mutableTreeProvider.addNavigation(dynaNode, parentNode, null, null);
            }
          }
        }
      }
    } catch (Exception e) {
      LOGGER.error("Error creating custom menu node:", e);
    }
  }

  /**
   * Every separator created here uses the same id "SEPARATOR".
   */
  private static void addSeparator(IMutableNavigationTreeProvider inMutableTreeProvider, NavigationId inParentNode, NavigationId inPrecedingNode) {
    // Insert a separator node right after the preceding node.
    NavigationId idSeparatorNode = NavigationId.getInstance("SEPARATOR");
    IDynamicNavigationTemplate node = new DynamicNavigationTemplate(
            idSeparatorNode, // Id
            "separator", // Label
            null, // Description
            null, // Action
            null, // Resource
            NavigationLevel.SEPARATOR, // Level
            null, // Category
            null); // Archetype
    // The separator is placed directly after the preceding node under the given parent.
    inMutableTreeProvider.addNavigation(node, inParentNode, AnchorEnum.AFTER, inPrecedingNode);
  }

  // ----------------------------------------------
  // Members
  // ----------------------------------------------

  private static final Logger LOGGER = Logger.getLogger(CustomNavigationSessionLifecycleListener.class);
}
