/*
 * Static helpers that read the current request's navigation tree and open the target of a node.
 * Most lookups start from getCurrentNavigationTreeProvider, which yields a provider only when the
 * request's tree provider is mutable, and return null otherwise. Node ids convert both ways: nodes
 * become their id names, and id strings are resolved from the tree root, with ids that are not
 * found dropped. gotoNodeTab resolves a node and runs it in one of three ways: a command bean from
 * the session command manager, a new variform command, or the node's own command.
 */
package com.talbero.framework.presentation.navigation;

import com.talbero.framework.business.atoms.ResourceTypeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommandManager;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.ulc.server.application.navigation.BeanBasedMutableNavigation;
import com.talbero.framework.ulc.server.application.navigation.IMutableNavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.navigation.NavigationLevel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NavigationUtils {

    private NavigationUtils() {

    }

    /**
     * Returns the first child of the provider's root, or null when there is no mutable provider or
     * the root has no children.
     */
    public static
    @Nullable
    INavigation getApplicationNavigationRoot() {
        IMutableNavigationTreeProvider navigationTreeProvider = getCurrentNavigationTreeProvider();
        if (navigationTreeProvider == null)
        {
            return null;
        }
        INavigation navigationTreeRoot = navigationTreeProvider.getRoot();
        // Checked first so that get(0) is never called on an empty child list.
        if (navigationTreeRoot.getChildren().isEmpty()) {
            return null;
        }
        return (INavigation)  navigationTreeRoot.getChildren().get(0);
    }

    /**
     * Collects the FUNCTIONAL_SUB_MODULE level nodes found by traversing from the root, in
     * traversal order; returns null, not an empty list, when there is no mutable provider.
     */
    public static
    @Nullable
    List<INavigation> getOpenableNodes() {
        IMutableNavigationTreeProvider navigationTreeProvider = getCurrentNavigationTreeProvider();
        if (navigationTreeProvider == null) {
            return null;
        }

        INavigation navigationTreeRoot = navigationTreeProvider.getRoot();
        List<INavigation> nodes = getNodesOfLevel(navigationTreeRoot, NavigationLevel.FUNCTIONAL_SUB_MODULE);

        return nodes;
    }

    /**
     * Removes every node whose text already appeared earlier in the list.
     *
     * @param inOutNodes the list of nodes
     */
    public static void removeNodesWithSameText(List<INavigation> inOutNodes) {

        // Keeps the first node for each text and removes later ones in place through the iterator,
        // so the list must support removal; texts a, b, a become a, b. Texts are compared with
        // equals through the set, so two null texts also count as duplicates.
        Set<String> nodeTexts = new HashSet<>();
        Iterator<INavigation> iterator = inOutNodes.iterator();
        while (iterator.hasNext()) {
            INavigation node = iterator.next();
            String nodeText = node.getText();
            if (nodeTexts.contains(nodeText)) {
                iterator.remove();
                continue;
            }

            nodeTexts.add(nodeText);
        }
    }

    /**
     * The session bean named commandManager must implement ICommandManager, or the cast fails.
     */
    public static void closeAllOpenTabs() {
        ICommandManager commandManager = (ICommandManager) FrameworkPresentationUtils
                .getSessionLocalBean("commandManager");
        commandManager.closeAllOpenTabs();
    }

    public static List<INavigation> getNodesOfLevel(INavigation inRoot, final NavigationLevel inLevel) {
        // Final so that the anonymous visitor can append to it while the tree is traversed.
        final List<INavigation> nodes = new ArrayList<INavigation>();
        inRoot
                .traverse(
                        new INavigation.INavigationVistor() {
                            public void visit(INavigation inNavigation) {
                                // Matching uses equals on the node's level, so a node with a null
                                // level would throw here.
                                if (inNavigation.getLevel().equals(inLevel)) {
                                    nodes.add(inNavigation);
                                }
                            }
                        }
                );


        return nodes;
    }

    /**
     * Returns null when the request's provider is not mutable, including when it is null. Unlike
     * convertNodeIdsToNodes, the request context is cast without a check, so a non-rich context
     * throws.
     */
    public static
    @Nullable
    IMutableNavigationTreeProvider getCurrentNavigationTreeProvider() {

        IMutableNavigationTreeProvider mutableTreeProvider = null;
        IRichUiRequestContext requestContext = (IRichUiRequestContext) PresentationContextUtils.getRequestContext();
        INavigationTreeProvider navigationTreeProvider = requestContext.getNavigationTreeProvider();
        if (navigationTreeProvider instanceof IMutableNavigationTreeProvider) {
            mutableTreeProvider = (IMutableNavigationTreeProvider) navigationTreeProvider;
        }
        return mutableTreeProvider;
    }

    /**
     * Null when there is no mutable provider or when the id is not found under the root.
     */
    public static
    @Nullable INavigation getNode(NavigationId inNodeId) {
        INavigation node = null;
        IMutableNavigationTreeProvider treeProvider = getCurrentNavigationTreeProvider();
        if (treeProvider != null) {
            node = treeProvider.getRoot().find(inNodeId);
        }
        return node;
    }

    /**
     * Maps each node to its id name, keeping the array order; a null node throws here, whereas the
     * handler's private version skips null nodes.
     */
    public static List<String> convertNodesToNodeIds(INavigation[] inNodes) {

        List<String> nodeIds = new ArrayList(inNodes.length);

        for (int i = 0; i < inNodes.length; i++) {
            INavigation node = inNodes[i];
            String nodeId = node.getId().getName();
            nodeIds.add(nodeId);
        }
        return nodeIds;
    }

    /**
     * Resolves through the request's provider whether or not it is mutable. Null or empty ids, and
     * a context that is not a rich UI context, both give an empty list; the latter is also logged.
     */
    public static List convertNodeIdsToNodes(Serializable[] inNodeIds) {

        RequestContext context = PresentationContextUtils.getRequestContext();
        if (context instanceof IRichUiRequestContext) {
            IRichUiRequestContext richContext = (IRichUiRequestContext) context;
            INavigationTreeProvider navigationTreeProvider = richContext.getNavigationTreeProvider();

            if (inNodeIds == null || inNodeIds.length == 0) {
                return Collections.emptyList();
            }

            List<INavigation> favoriteNavigationNodes = getNavigationNodes(inNodeIds, navigationTreeProvider);
            return favoriteNavigationNodes;
        } else {
            LOGGER.error("Error getting the INavigationTreeProvider because the request context is not an instance " +
                    "of IRichUiRequestContext.");

            return Collections.emptyList();
        }
    }

    /**
     * Each id must be a String, or the cast throws, and the array must not be null. Ids not found
     * under the root are skipped, so the result keeps order but can be shorter: for "a", "x", "b"
     * with x unknown, it holds the nodes for a and b.
     */
    @NotNull
    public static List<INavigation> getNavigationNodes(Serializable[] inNodeIds, INavigationTreeProvider inNavigationTreeProvider) {
        List<INavigation> favoriteNavigationNodes = new ArrayList(inNodeIds.length);
        for (Serializable inNodeId : inNodeIds) {
            String nodeId = (String) inNodeId;
            NavigationId navigationId = NavigationId.valueOf(nodeId);
            INavigation navigationNode = inNavigationTreeProvider.getRoot().find(navigationId);

            if (navigationNode != null) {
                favoriteNavigationNodes.add(navigationNode);
            }
        }
        return favoriteNavigationNodes;
    }

    /**
     * Null for a null id, for a context that is not a rich UI context, or for an id not found in
     * the tree.
     */
    public static
    @Nullable
    INavigation convertNodeIdToNode(NavigationId inNavigationId) {

        INavigation node = null;

        if (inNavigationId != null) {

            RequestContext context = PresentationContextUtils.getRequestContext();
            if (context instanceof IRichUiRequestContext) {
                IRichUiRequestContext richContext = (IRichUiRequestContext) context;
                INavigationTreeProvider navigationTreeProvider = richContext.getNavigationTreeProvider();
                node = navigationTreeProvider.getRoot().find(inNavigationId);
            }
        }
        return node;
    }

    public static @Nullable String translateNodeText (NavigationId inNavigationId) {

        RequestContext context = PresentationContextUtils.getRequestContext();
        // The key is the node prefix, then the id name, then the node text suffix.
        String key = ResourceTypeEnum.NODE.getPropertyPrefix() + inNavigationId.getName() + ResourceTypeEnum.NODE_TEXT.getPropertySuffix();
        PropertyKey propertyKey = PropertyKeyFactory.valueOf(key);

        String translation = context.getMessageTranslator().getMessage(propertyKey);
        // A result equal to the key itself is taken to mean that no translation exists, and null
        // is returned instead of the key.
        if (StringUtils.equals(translation, propertyKey.getKey())) {
            LOGGER.trace(String.format("translation for node key: %s does not exist!", propertyKey.getKey()));
            return null;
        }
        return translation;
    }

    /**
     * True as soon as any direct child has children of its own; false when the node has no
     * children.
     */
    public static boolean topLevelHasLevel3Children(INavigation inTopLevelNode) {

        List level2Nodes = inTopLevelNode.getChildren();
        for (int i = 0; i < level2Nodes.size(); i++) {
            INavigation level2Node =  (INavigation) level2Nodes.get(i);
            if (level2HasLevel3Children(level2Node)) {
                return true;
            }
        }

        return false;
    }

    public static boolean level2HasLevel3Children(INavigation inLevel2Node) {

        List level3Nodes = inLevel2Node.getChildren();
        return !level3Nodes.isEmpty();
    }

    /**
     * Parses the string into a NavigationId and delegates; the overload below returns early when
     * the id is null.
     */
    public static void gotoNodeTab(final String inNodeIdStr)  {
        gotoNodeTab (NavigationId.valueOf(inNodeIdStr));
    }


    /**
     * Does nothing for a null id or an id not found in the tree. Otherwise a command bean
     * reference takes precedence over a variform id, which takes precedence over a command held by
     * the node.
     */
    public static void gotoNodeTab(final NavigationId inNodeId)  {
         if (inNodeId == null) {
            return;
        }

        INavigation navNode = getNode(inNodeId);
        String commandId = null;
        if (navNode == null) {
            return;
        }
        // Only bean-based nodes carry a command bean reference; other nodes fall through to the
        // variform and node command branches.
        if (navNode instanceof BeanBasedMutableNavigation) {
            commandId = ((BeanBasedMutableNavigation) navNode).getCommandBeanRef();
        }

        // The same arguments, the node id and its text as label, go to whichever command runs.
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("nodeNavigationId", inNodeId);
        args.put("label", navNode.getText());
        if (commandId != null) {
            AbstractCommandManager commandMgr = (AbstractCommandManager) FrameworkPresentationUtils.getSessionLocalBean("commandManager");
            IBaseCommand icommand = commandMgr.getCommand(commandId);
            // An id the command manager does not know leads to nothing being run and nothing being
            // logged.
            if (icommand != null) {
                // The node's destination only fills a missing one and is set on the command object
                // obtained from the manager, so any later use of that object sees it too.
                if (icommand.getDestination() == null && navNode.getDestination() != null) {
                    icommand.setDestination(navNode.getDestination());
                }
                FrameworkPresentationUtils.executeBaseCommand(icommand, args);
            }
        } else if (navNode.getVariformId() != null) {
            VariformUiCommand command = new VariformUiCommand(navNode.getVariformId());
            DestinationEnum destination = navNode.getDestination();
            if (destination == null) {
                // Fallback order: the node's destination, then the command's default, then TAB.
                destination = (command.getDefaultDestination() != null ? command.getDefaultDestination() : DestinationEnum.TAB);
            }
            // Go to tab mode
            args.put("modalDialog", Boolean.FALSE);
            command.setDestination(destination);
            // Failures are logged and passed to MessageUtils rather than thrown to the caller; the
            // command-bean branch above has no such handling.
            try {
                command.execute(args);
            } catch (Exception e) {
                // Handle any errors
                LOGGER.error("Command execution failed: " + e.getMessage(), e);
                MessageUtils.handleException(e);
            }
        } else if (navNode.getCommand() instanceof IBaseCommand) {
            try {
                IBaseCommand command = (IBaseCommand) navNode.getCommand();
                FrameworkPresentationUtils.executeBaseCommand(command, args);
            } catch (Exception e) {
                LOGGER.error(String.format("Command execution failed: %s ", e.getMessage()), e);
                MessageUtils.handleException(e);
            }
        }
    }


    private static final Logger LOGGER = Logger.getLogger(NavigationUtils.class);
}
