/*
 * Builds the data behind a cluster live data cache view and the menu commands offered for a node.
 * getLiveDataCacheNodes joins active node configurations with cluster service records into
 * LiveDataCacheNode rows, asks each reachable node for its cache status and styles the row.
 * getNodeLiveDataCacheMetaInfo then takes one such node, fetches its per-cache metadata as JSON
 * and decorates the decoded entries in place. Remote calls are scoped to the yard keys derived
 * from the user context, and the instance keeps one piece of state, _currentYardName, which is
 * computed at construction and later used in command titles.
 */
package com.talbero.argo.presentation.service;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.portal.cache.IYardBasedCacheProvider;
import com.talbero.argo.portal.cache.IYardCustomCacheProvider;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.argo.util.GsonInterfaceAdapter;
import com.talbero.argo.zk.view.models.LiveDataCacheNode;
import com.talbero.carina.diagnostic.business.ClusterService;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.business.atoms.InboundMessageTypeEnum;
import com.talbero.framework.configuration.business.IMessageProcessingGroupBizFacade;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.AbstractBaseCommand;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.web.FrameworkGuiMetafield;
import com.talbero.xpscache.cache.NodeStatus;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each public method reads its user context, beans and translator fresh on every call, so the only
 * per-instance state is _currentYardName.
 */
public class ClusteredLiveDataCacheService implements IClusteredLiveDataCacheService {

  private static final Logger LOGGER = Logger.getLogger(ClusteredLiveDataCacheService.class);

  /**
   * Evaluated once when the instance is created, so a request context must be bound to the current
   * thread at that moment. The value stays fixed for the life of the instance. It is null unless a
   * facility is in scope and at least one yard key resolves.
   */
  protected String _currentYardName = getCurrentYardName(PresentationContextUtils.getRequestContext());
  /**
   * Entity name passed to the presentation helper when looking up the yard id of the current yard.
   */
  private static final String CLUSTERED_YARD_ENTITY = "Yard";

  /**
   * Fails fast on a null user context, then loads the active node configurations and the cluster
   * services, throwing as soon as either load records an error. Each cluster service is paired
   * with the first node configuration whose name and IP both match ignoring case. Services with no
   * match are dropped and produce no row. The result is keyed by the cluster service primary key
   * and iterates in the nodes' natural sort order.
   */
  @Override
  public Map<Serializable, LiveDataCacheNode> getLiveDataCacheNodes() {

    // Filled from inside the forEach lambdas below, which is why a mutable list is used rather
    // than collecting a stream.
    List<LiveDataCacheNode> liveDataCacheNodes = Lists.newArrayList();

    UserContext userContext = FrameworkPresentationUtils.getUserContext();

    if (userContext == null) {
      throw BizFailure.create("getLiveDataCacheNodes: Failed to get list of nodes as the thread user context is null");
    }

    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    INodeRemoteFacade nodeRemoteFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");

    List<NodeConfig> nodeConfigList = nodeRemoteFacade.getAllActiveNodes(userContext, messageCollector);

    // Checked before the cluster services are loaded, because the same collector is reused for
    // every later call in this method.
    if (messageCollector.hasError()) {
      LOGGER.error("Couldn't get active nodes");
      messageCollector.appendMessage(BizFailure.create("Couldn't get list of active nodes"));
      throw new MessageCollectorWrapperException(messageCollector);
    }

    IClusterServiceBizFacade clusterServiceBizFacade =
        (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
    List<ClusterService> clusterServices = clusterServiceBizFacade.findAllClusterNodes(userContext, messageCollector);

    if (messageCollector.hasError()) {
      LOGGER.error("Couldn't get cluster services");
      messageCollector.appendMessage(BizFailure.create("Couldn't get list of cluster services"));
      throw new MessageCollectorWrapperException(messageCollector);
    }

    IMessageTranslatorProvider messageTranslatorProvider =
        (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");

    Locale locale = userContext.getUserLocale();
    MessageTranslator messageTranslator = messageTranslatorProvider.getMessageTranslator(locale);

    clusterServices.forEach(inClusterService -> {
      // Both name and IP must match. For example, a service named NODE1 at the same address pairs
      // with a configuration named node1, but one at a different address does not.
      Optional<NodeConfig> nodeConfigOptional = nodeConfigList.stream().filter(inNodeConfig ->
          inClusterService.getClusterServiceName().equalsIgnoreCase(inNodeConfig.getNodecfgNodeName())
              && inClusterService.getClusterServiceIPAddress().equalsIgnoreCase(inNodeConfig.getNodecfgNodeIPAddress())

      ).findFirst();

      nodeConfigOptional.ifPresent(inNode -> {
        LiveDataCacheNode liveDataCacheNode = createLiveDataCacheNode(inNode, inClusterService);
        String nodeCacheStatus;
        // Only connectable nodes are asked for their cache status. Unreachable ones get the
        // unknown-status key directly, with no remote call.
        if (liveDataCacheNode.isConnectable()) {
          nodeCacheStatus = getNodeCacheStatus(inNode, inClusterService, nodeRemoteFacade, userContext, messageCollector);
        } else {
          if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format(
                "getLiveDataCacheNodes(): Couldn't connect to the remote node %s with url %s as the cluster node is not reachable.",
                liveDataCacheNode.getName(), liveDataCacheNode.getUrl()));
          }

          nodeCacheStatus = FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_UNKNOWN.getKey();
        }
        liveDataCacheNode.setCacheStatus(nodeCacheStatus);
        // The status is a property key. It is translated to the user's locale, and the raw key is
        // shown when the translator has no text for it.
        String localCacheStatus = messageTranslator.getMessage(PropertyKeyFactory.valueOf(nodeCacheStatus));
        liveDataCacheNode.setLocalCacheStatus(localCacheStatus == null ?  nodeCacheStatus : localCacheStatus);
        // Both style classes read statuses set just above, so they must run after setStatus
        // (inside createLiveDataCacheNode) and after setCacheStatus.
        setNodeStatusSClass(liveDataCacheNode);
        setCacheStatusSClass(liveDataCacheNode);
        liveDataCacheNodes.add(liveDataCacheNode);
      });
    });

    // sorted() relies on LiveDataCacheNode being Comparable. The LinkedHashMap keeps that sorted
    // order for the caller, and on a duplicate key the first node in sorted order wins.
    return liveDataCacheNodes.stream().sorted().collect(Collectors.toMap(LiveDataCacheNode::getKey, inLiveDataCacheNode -> inLiveDataCacheNode,
        (inV1, inV2) -> inV1, LinkedHashMap::new));
  }

  /**
   * Asks the remote node for its cache status using the node's name, IP and URL, limited to the
   * user's scoped yards. A null or empty reply becomes the unknown-status key, and the result is
   * upper-cased, so a reply of active comes back as ACTIVE.
   */
  @NotNull
  private static String getNodeCacheStatus(@NotNull NodeConfig inNodeConfig, @NotNull ClusterService inClusterService, @NotNull INodeRemoteFacade inNodeRemoteFacade,
                                          @NotNull UserContext inUserContext, @NotNull MessageCollector inMessageCollector) {

    String nodeCacheStatus = inNodeRemoteFacade.getNodeCacheStatus(inUserContext, inMessageCollector, inNodeConfig.getNodecfgNodeName(),
        inNodeConfig.getNodecfgNodeIPAddress(), inNodeConfig.getNodecfgNodeURL(), getScopedYardKeys(inUserContext));

    return StringUtils.defaultIfEmpty(nodeCacheStatus, FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_UNKNOWN.getKey()).toUpperCase();
  }

  /**
   * Returns an empty list without touching the user context when the node is not connectable.
   * Otherwise it fetches the node's cache metadata as JSON and decodes it into a
   * LiveDataCacheNode. The decoded cache list is then decorated and returned.
   */
  @Override
  public List<ValueHolder> getNodeLiveDataCacheMetaInfo(@NotNull LiveDataCacheNode inLiveDataCacheNode) {

    if (!inLiveDataCacheNode.isConnectable()) {
      LOGGER.debug(String.format("getNodeLiveDataCacheMetaInfo: Node %s with url %s isn't reachable ", inLiveDataCacheNode.getName(), inLiveDataCacheNode.getUrl()));
      return Collections.emptyList();
    }

    UserContext userContext = FrameworkPresentationUtils.getUserContext();

    if (userContext == null) {
      throw BizFailure.create(String.format("getLiveDataCacheNodes: Unable to get live data caches meta data for node %s as user context is null", inLiveDataCacheNode.getName()));
    }

    INodeRemoteFacade nodeRemoteFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    // Gson cannot instantiate interface types by itself. The adapters let it rebuild ValueHolder
    // entries and Serializable field values from the JSON.
    Gson gson = new GsonBuilder().registerTypeAdapter(ValueHolder.class, new GsonInterfaceAdapter<>())
        .registerTypeAdapter(Serializable.class, new GsonInterfaceAdapter<>()).create();

    List<Long> yardGkeys = getScopedYardKeys(userContext);
    String nodeMetaDataJSON = nodeRemoteFacade.getLiveDataCachesOfNode(userContext, messageCollector, inLiveDataCacheNode.getName(),
        inLiveDataCacheNode.getUrl(), yardGkeys);

    // A missing reply is treated like an unreachable node: it is logged at debug level and an
    // empty list is returned rather than an error.
    if (nodeMetaDataJSON == null) {
      LOGGER.debug(String.format("Unable to get live data caches meta data for node %s with Ip %s", inLiveDataCacheNode.getName(), inLiveDataCacheNode.getIp()));
      return Collections.emptyList();
    }

    // Gson returns null for empty input or a literal null document, which the next check turns
    // into an empty list.
    LiveDataCacheNode liveDataCacheNodeFromJson = gson.fromJson(nodeMetaDataJSON, LiveDataCacheNode.class);

    if (liveDataCacheNodeFromJson == null) {
      LOGGER.debug(String.format("Unable to get live data caches meta data for node %s with Ip %s", inLiveDataCacheNode.getName(), inLiveDataCacheNode.getIp()));
      return Collections.emptyList();
    }

    // The list is changed in place, so the same list object that was decorated is the one
    // returned.
    decorateLiveDataCacheMetaInfo(liveDataCacheNodeFromJson.getLiveDataCaches());

    return liveDataCacheNodeFromJson.getLiveDataCaches();
  }

  /**
   * Entries that are not ValueObject instances are left untouched. Each ValueObject gets a
   * composite primary key, and its object count and last built time are converted back from the
   * shapes JSON decoding leaves them in.
   */
  @Override
  public void decorateLiveDataCacheMetaInfo(@NotNull List<ValueHolder> inOutLiveDataCacheMetaInfo) {

    if (inOutLiveDataCacheMetaInfo.isEmpty()) {
      return;
    }

    for (ValueHolder vh : inOutLiveDataCacheMetaInfo) {

      if (vh instanceof ValueObject) {
        ValueObject vo = (ValueObject) vh;

        // The primary key is made of the yard id and the cache entity name
        Serializable[] primaryKey = new Serializable[2];
        // Key order is yard id first, then cache entity name. Both values are cast to
        // Serializable, so each must be null or serializable.
        primaryKey[0] = (Serializable) vo.getFieldValue(ArgoField.YRD_ID);
        primaryKey[1] = (Serializable) vo.getFieldValue(FrameworkGuiMetafield.CACHE_ENTITY_NAME);
        vo.setEntityPrimaryKey(primaryKey);

        Serializable objectCount = (Serializable) vo.getFieldValue(FrameworkGuiMetafield.CACHE_OBJECT_COUNT);

        // JSON numbers decoded without a declared type arrive as Double. The cast truncates toward
        // zero, so 42.0 becomes 42L; values already of another type are kept as they are.
        if (objectCount instanceof Double) {
          vo.setFieldValue(FrameworkGuiMetafield.CACHE_OBJECT_COUNT, (long) ((double) objectCount));
        }

        Object lastBuilt = vo.getFieldValue(FrameworkGuiMetafield.LAST_BUILT_TIME);

        // Dates travel as strings in the JSON. If parsing fails, the error is logged and the field
        // is overwritten with null rather than left as the unparsed string. Non-string values are
        // not changed.
        if (lastBuilt instanceof String) {
          Date lastBuiltDate = null;
          try {
            lastBuiltDate = DateUtil.dateStringToDate((String) lastBuilt);
          } catch (ParseException inE) {
            LOGGER.error("Error parsing Cache's last built date", inE);
          }
          vo.setFieldValue(FrameworkGuiMetafield.LAST_BUILT_TIME, lastBuiltDate);
        }
      }
    }
  }

  /**
   * Returns true if the settings result in no node being enabled for Live data cache processing.
   */
  @Override
  public boolean isDisablingTheOnlyIncludedNodeInLdcMessageProcessingGroup(@NotNull RequestContext inRequestContext, int inTotalAvailableNodes, int inCurrentlySelectedNodes) {
    // Counts how many nodes the LDC_ESB processing groups already exclude and throws if that
    // lookup records an error.
    IMessageProcessingGroupBizFacade processingGroupBizFacade =
        (IMessageProcessingGroupBizFacade) PortalApplicationContext.getBean("messageProcessingGroupBizFacade");
    // Get the number of currently excluded nodes in "LDC_ESB" message processing groups.
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    int currentlyExcludedNodesInAMessageGroup = processingGroupBizFacade.getCurrentlyExcludedNodeCountInAMessageGroup(inRequestContext.getUserContext(),
        messageCollector, InboundMessageTypeEnum.LDC_ESB);
    if (messageCollector.hasError()) {
      throw new MessageCollectorWrapperException(messageCollector);
    }
    // For example, with 4 nodes available and 1 excluded, 3 are included: selecting 3 nodes
    // returns true and selecting 2 returns false. With 4 available and 4 excluded, 0 are included,
    // so the result is true only when all 4 are selected.
    int currentlyIncludedNodesInAMessageGroup = inTotalAvailableNodes - currentlyExcludedNodesInAMessageGroup;

    // No node is included yet: only true when every node is selected
    if (currentlyIncludedNodesInAMessageGroup == 0) {
      return inTotalAvailableNodes == inCurrentlySelectedNodes;
    } else {
      // True when the selection covers all currently included nodes
      return inCurrentlySelectedNodes >= currentlyIncludedNodesInAMessageGroup;
    }
  }

  /**
   * Picks the narrowest scope present in the user context, in this order: yard, facility, complex,
   * operator. A yard key alone yields a one-element list. Every other scope needs a cache provider
   * to list that scope's active yards. With no provider, or no key at any level, the result is
   * empty.
   */
  @NotNull
  private static List<Long> getScopedYardKeys(@NotNull UserContext inUserContext) {
    Serializable yardKey = ContextHelper.getYardKey(inUserContext);

    if (yardKey != null) {
      return Collections.singletonList((Long) yardKey);
    }

    // Looked up before the facility check, so when no provider exists even a facility-scoped user
    // gets an empty list.
    IYardBasedCacheProvider cacheProvider = getCacheProvider();

    if (cacheProvider == null) {
      return Collections.emptyList();
    }

    Serializable facilityKey = ContextHelper.getFacilityKey(inUserContext);

    if (facilityKey != null) {
      return cacheProvider.getActiveYardKeys("Facility", (Long) facilityKey);
    }

    Serializable complexKey = ContextHelper.getComplexKey(inUserContext);
    if (complexKey != null) {
      return cacheProvider.getActiveYardKeys("Complex", (Long) complexKey);
    }

    Long operatorKey = (Long) ContextHelper.getOperatorKey(inUserContext);

    if (operatorKey == null) {
      return Collections.emptyList();
    }

    return cacheProvider.getActiveYardKeys("Operator", operatorKey);
  }

  /**
   * Returns the first IYardBasedCacheProvider bean that is not also an IYardCustomCacheProvider,
   * in the order the bean factory returns them, or null when there is none.
   */
  private static IYardBasedCacheProvider getCacheProvider() {
    return PortalApplicationContext.getBeanFactory().getBeansOfType(IYardBasedCacheProvider.class).values()
        .stream().filter(inIYardBasedCacheProvider -> !(inIYardBasedCacheProvider instanceof IYardCustomCacheProvider)).findFirst().orElse(null);
  }

  /**
   * Copies identity fields from the node configuration and runtime fields from the cluster
   * service. The cluster service primary key becomes the row key used by getLiveDataCacheNodes.
   */
  private static LiveDataCacheNode createLiveDataCacheNode(@NotNull NodeConfig inNodeConfig, @NotNull ClusterService inClusterService) {

    LiveDataCacheNode liveDataCacheNode = new LiveDataCacheNode();
    liveDataCacheNode.setName(inNodeConfig.getNodecfgNodeName());
    String nodecfgNodeIPAddress = inNodeConfig.getNodecfgNodeIPAddress();
    liveDataCacheNode.setIp(nodecfgNodeIPAddress);
    liveDataCacheNode.setUrl(inNodeConfig.getNodecfgNodeURL());
    liveDataCacheNode.setDescription(inNodeConfig.getNodecfgDescription());
    liveDataCacheNode.setLocalNode(inNodeConfig.getNodeIsLocal());

    // The comparison is exact and case-sensitive against the status names. Any other status,
    // including null, counts as not disconnected.
    boolean disconnected = NodeStatus.DISCONNECTED.getName().equals(inClusterService.getClusterServiceStatus()) ||
        NodeStatus.SHUTDOWN.getName().equals(inClusterService.getClusterServiceStatus());

    try {
      // The && short-circuits, so isNodeConnectable is not called for a disconnected node. Any
      // exception from that check marks the node as not connectable instead of failing the whole
      // list.
      liveDataCacheNode.setConnectable(!disconnected && inNodeConfig.isNodeConnectable());

    } catch (Exception inE) {
      liveDataCacheNode.setConnectable(false);
    }

    liveDataCacheNode.setKey(inClusterService.getPrimaryKey());
    liveDataCacheNode.setLastShutdown(inClusterService.getClusterServiceShutdownTime());
    liveDataCacheNode.setLastStartup(inClusterService.getClusterServiceStartupTime());
    liveDataCacheNode.setStatus(inClusterService.getClusterServiceStatus());

    // The flag is only ever set to true here. Other nodes keep the object's default value.
    if (isNodeCenterNode(inClusterService.getClusterServiceIPAddress())) {
      liveDataCacheNode.setCenterNode(true);
    }

    return liveDataCacheNode;
  }

  private static boolean isNodeCenterNode(String inNodeIpAddress) {
    // Only a TRUE answer makes a center node; FALSE and any other tri-state value count as false.
    return ESBServerHelper.isNodeCenterNode(ClusterNodeUtils.getHostNameAndIP(inNodeIpAddress)) == BooleanTriStateEnum.TRUE;
  }

  /**
   * Builds the five cluster-wide cache actions in a fixed order, followed by a separator entry. It
   * returns an empty list when the request has no translator.
   */
  protected List<IBaseCommand> getClusterUserActionCommands(@NotNull RequestContext inRequestContext) {
    MessageTranslator messageTranslator = inRequestContext.getMessageTranslator();

    if (messageTranslator == null) {
      LOGGER.error("Message translator for request context not found");
      return Collections.emptyList();
    }

    List<IBaseCommand> liveDataCacheUserActions = new ArrayList<>();

    liveDataCacheUserActions.add(addUserActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_START_BUILT_IN_CACHES,
        FrameworkUserActions.START_BUILT_IN_CACHES, inRequestContext));
    liveDataCacheUserActions.add(addUserActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_STOP_BUILT_IN_CACHES,
        FrameworkUserActions.STOP_BUILT_IN_CACHES, inRequestContext));
    liveDataCacheUserActions.add(addUserActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_ENABLE_LIVE_DATA_CACHING,
        FrameworkUserActions.ENABLE_LIVE_DATA_CACHING, inRequestContext));
    liveDataCacheUserActions.add(addUserActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_DISABLE_LIVE_DATA_CACHING,
        FrameworkUserActions.DISABLE_LIVE_DATA_CACHING, inRequestContext));
    liveDataCacheUserActions.add(addUserActionCommand(messageTranslator,
        FrameworkLabelPropertyKeys.LABEL_ACTION_PERFORM_NODE_CACHE_INTEGRITY_CHECK,
        FrameworkUserActions.PERFORM_LIVE_DATA_CACHE_INTEGRITY_CHECK, inRequestContext));

    // An anonymous empty command whose only role is to carry the createSeparator attribute.
    AbstractBaseCommand separtorCommand = new AbstractBaseCommand() {
    };
    separtorCommand.setAttribute("createSeparator", Boolean.TRUE);

    liveDataCacheUserActions.add(separtorCommand);

    return liveDataCacheUserActions;
  }

  /**
   * Each call looks up the resetNodesCacheCommand bean and configures it for one user action. The
   * label is empty when no translation exists. isClustered is true here, whereas addActionCommand
   * sets it to false for node-local commands.
   */
  private static IBaseCommand addUserActionCommand(@NotNull MessageTranslator inMessageTranslator, @NotNull PropertyKey inPropertyKey,
                                                   @NotNull UserAction inUserAction, @NotNull RequestContext inRequestContext) {
    String cachesCommandLabel = inMessageTranslator.getMessage(inPropertyKey);
    IBaseCommand newCachesCommand = (IBaseCommand) inRequestContext.getBean("resetNodesCacheCommand");
    newCachesCommand.setLabel(cachesCommandLabel != null ? cachesCommandLabel : "");
    newCachesCommand.setUserAction(inUserAction.getName());
    newCachesCommand.setAttribute("userActionId", inUserAction.getName());
    newCachesCommand.setAttribute("isClustered", true);

    return newCachesCommand;
  }

  /**
   * Starts from the cluster-wide commands plus separator and records their count. Only the
   * node-local commands added after that position are sorted, so the cluster actions stay on top
   * in their fixed order.
   */
  @Override
  public List<IBaseCommand> getLiveDataCacheUserActionCommands(@NotNull RequestContext inRequestContext,
                                                               @NotNull String inNodeName) {
    List<IBaseCommand> liveDataCacheUserActions = new ArrayList<>(getClusterUserActionCommands(inRequestContext));
    int clusteredActionCommandsSize = liveDataCacheUserActions.size();

    MessageTranslator messageTranslator = inRequestContext.getMessageTranslator();

    // Returns an empty list, not just the cluster commands, when no translator is available.
    if (messageTranslator == null) {
      LOGGER.error("Message translator for request context not found");
      return Collections.emptyList();
    }

    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_ALLOCATION_GROUPS,
            new VariformUiCommand("TABLE_ALLOCATION_GROUPS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_ALLOCATION_GROUPS,
            ArgoUserActions.OPEN_LIVE_ALLOCATION_GROUPS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_ALLOCATION_RANGES,
            new VariformUiCommand("TABLE_ALLOCATION_RANGES_LIVE"), ArgoPropertyKeys.LABEL_LIVE_ALLOCATION_RANGES,
            ArgoUserActions.OPEN_LIVE_ALLOCATION_RANGES, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_CHE_ZONES,
            new VariformUiCommand("TABLE_CHE_ZONES_LIVE"), ArgoPropertyKeys.LABEL_LIVE_CHE_ZONES,
            ArgoUserActions.OPEN_LIVE_CHE_ZONES, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_CHES,
            new VariformUiCommand("TABLE_CHES_LIVE"), ArgoPropertyKeys.LABEL_LIVE_CHES,
            ArgoUserActions.OPEN_LIVE_CHES, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_POWS,
            new VariformUiCommand("TABLE_POINTS_OF_WORK_LIVE"), ArgoPropertyKeys.LABEL_LIVE_POWS,
            ArgoUserActions.OPEN_LIVE_POWS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_UFV_ALLOCATION_GROUPS,
            new VariformUiCommand("TABLE_UFV_ALLOCATION_GROUPS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_UFV_ALLOCATION_GROUPS,
            ArgoUserActions.OPEN_LIVE_UFV_ALLOCATION_GROUPS, inNodeName));

    // Unlike the other entries, this command comes from a request bean and is added only when that
    // bean is available.
    IBaseCommand openLiveUnitsCommand = (IBaseCommand) inRequestContext.getBean("openYardUnitListInWindowCommand");
    if (openLiveUnitsCommand != null) {
      liveDataCacheUserActions
          .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_UNITS, openLiveUnitsCommand,
              ArgoPropertyKeys.LABEL_LIVE_UNITS, ArgoUserActions.OPEN_LIVE_UNITS, inNodeName));
    }

    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_WORK_QUEUES,
            new VariformUiCommand("TABLE_WORK_QUEUES_LIVE"), ArgoPropertyKeys.LABEL_LIVE_WORK_QUEUES,
            ArgoUserActions.OPEN_LIVE_WORK_QUEUES, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_WORK_SHIFTS,
            new VariformUiCommand("TABLE_WORK_SHIFTS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_WORK_SHIFTS,
            ArgoUserActions.OPEN_LIVE_WORK_SHIFTS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_CRANE_SLOT_OCCUPANTS,
            new VariformUiCommand("TABLE_CRANE_SLOT_OCCUPANTS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_CRANE_SLOT_OCCUPANTS,
            ArgoUserActions.OPEN_LIVE_CRANE_SLOT_OCCUPANTS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_EC_EVENTS,
            new VariformUiCommand("TABLE_EC_EVENTS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_EC_EVENTS,
            ArgoUserActions.OPEN_LIVE_EC_EVENTS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_WORK_ASSIGNMENTS,
            new VariformUiCommand("TABLE_WORK_ASSIGNMENTS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_WORK_ASSIGNMENTS,
            ArgoUserActions.OPEN_LIVE_WORK_ASSIGNMENTS, inNodeName));
    liveDataCacheUserActions
        .add(addActionCommand(messageTranslator, FrameworkLabelPropertyKeys.LABEL_ACTION_OPEN_LIVE_LANE_CHANGE_PLANS,
            new VariformUiCommand("TABLE_LANE_CHANGE_PLANS_LIVE"), ArgoPropertyKeys.LABEL_LIVE_LANE_CHANGE_PLAN,
            ArgoUserActions.OPEN_LIVE_LANE_CHANGE_PLANS, inNodeName));

    sortLocalUserActionCommands(liveDataCacheUserActions, clusteredActionCommandsSize);

    return liveDataCacheUserActions;
  }

  /**
   * subList is a view, so sorting it reorders the backing list in place. Only the range from
   * inStartingIndex to the end moves. Entries are ordered by their label attribute ignoring case,
   * so Live CHEs sorts before live POWs.
   */
  protected void sortLocalUserActionCommands(List<IBaseCommand> inLiveDataCacheUserActions, int inStartingIndex) {
    inLiveDataCacheUserActions.subList(inStartingIndex, inLiveDataCacheUserActions.size())
        .sort((inUserAction1, inUserAction2) -> ((String)inUserAction1.getAttribute("label"))
            .compareToIgnoreCase(((String)inUserAction2.getAttribute("label"))));
  }

  /**
   * Get the current yard name when a facility is in scope, otherwise null.
   */
  @Nullable
  public static String getCurrentYardName(@NotNull RequestContext inRequestContext) {

    // The parameter is not read; the request context is fetched again from the current thread.
    // With a facility in scope, the yard id field of the first scoped yard key is returned. A yard
    // key in the user context takes precedence over the facility's yards, because
    // getScopedYardKeys checks it first.
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    Serializable facilityKey = ContextHelper.getFacilityKey(requestContext.getUserContext());

    if (facilityKey == null) {
      return null;
    }

    List<Long> yardGkeys = getScopedYardKeys(requestContext.getUserContext());
    if (yardGkeys.isEmpty()) {
      return null;
    }

    // When several active yards belong to the facility, only the first one's id is used.
    Long currentYardGkey = yardGkeys.get(0); //get first
    IPresentationHelper presentationHelper =
        (IPresentationHelper) requestContext.getBean("presentationHelper");
    return (String) presentationHelper.getEntityFieldValue(CLUSTERED_YARD_ENTITY, currentYardGkey,
        ArgoField.YRD_ID);
  }

  /**
   * Returns null and leaves the command unchanged when the action label has no translation.
   * Otherwise it sets the label, builds a title from the translated title key, the node name and,
   * when present, _currentYardName, and joins them with the pipe separator. It then marks the
   * command as node-local and to be opened in an overlapped destination.
   */
  @Nullable
  protected IBaseCommand addActionCommand(@NotNull final MessageTranslator inMessageTranslator, @NotNull final PropertyKey inLabelAction,
                                          @NotNull final IBaseCommand inCommand, @NotNull final PropertyKey inLabelLiveUnits,
                                          @NotNull final UserAction inOpenLiveUnits, @NotNull final String inNodeName) {
    final String label = inMessageTranslator.getMessage(inLabelAction);
    if (label == null) {
      return null;
    }
    inCommand.setLabel(label);

    final List<String> cmdTitle = Lists.newArrayList();
    cmdTitle.add(inMessageTranslator.getMessage(inLabelLiveUnits));
    cmdTitle.add(inNodeName);
    // Blank or null yard names are left out, so the title then has only two parts.
    if (StringUtils.isNotBlank(_currentYardName)) {
      cmdTitle.add(_currentYardName);
    }
    inCommand.setTitle(PresentationViewHelper.getConcatValue(cmdTitle, "|"));
    inCommand.setUserAction(inOpenLiveUnits.getName());
    inCommand.setAttribute("isClustered", false);
    inCommand.setDestination(DestinationEnum.OVERLAPPED);

    return inCommand;
  }

  /**
   * ACTIVE and INACTIVE are matched ignoring case. Any other status, including null, gets the
   * error style.
   */
  private static void setNodeStatusSClass(LiveDataCacheNode inLiveDataCacheNode) {
    if (NodeStatus.ACTIVE.getName().equalsIgnoreCase(inLiveDataCacheNode.getStatus())) {
      inLiveDataCacheNode.setNodeStatusSclass("chip success");
    } else if (NodeStatus.INACTIVE.getName().equalsIgnoreCase(inLiveDataCacheNode.getStatus())) {
      inLiveDataCacheNode.setNodeStatusSclass("chip inactive");
    } else {
      inLiveDataCacheNode.setNodeStatusSclass("chip error");
    }
  }

  /**
   * A cache status equal to the active key, ignoring case, gets the success style, and any other
   * non-blank status gets the error style. A blank status leaves the style class unset.
   */
  private static void setCacheStatusSClass(LiveDataCacheNode inLiveDataCacheNode) {
    if (FrameworkUiPropertyKeys.LABEL_NODE_CACHE_STATUS_ACTIVE.getKey().equalsIgnoreCase(inLiveDataCacheNode.getCacheStatus())) {
      inLiveDataCacheNode.setCacheStatusSclass("chip success");
    } else if (StringUtils.isNotBlank(inLiveDataCacheNode.getCacheStatus())) {
      inLiveDataCacheNode.setCacheStatusSclass("chip error");
    }
  }
}
