package com.talbero.carina.diagnostic.business;

import com.talbero.carina.diagnostic.portal.ISystemNodeBizFacade;
import com.talbero.carina.diagnostic.remote.INodeRemoteFacade;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.DiagnosticBizMetafield;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.business.atoms.RelativeTimeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Conjunction;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class contains methods which are involved in activation and deactivation of server nodes.
 * It also has methods which deal with other server node operations such as updating server node status and getting
 * the server node's ip address
 *
 */
public class DefaultSystemNodeAdmin implements ISystemNodeBizFacade {

  private final HibernateApi _hibernateApi = HibernateApi.getInstance();

  /**
   * Takes a node gkey and a node status as input and updates the status of the node in the db.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   * @param inGkey           pk of the node config record
   * @param inNewNodeStatus  the node status to change to
   */
  @Override
  public void changeNodeStatus(@NotNull UserContext inUserContext,
                               @NotNull MessageCollector inOutMessageCollector,
                               @NotNull Serializable inGkey,
                               NodeStatusTypeEnum inNewNodeStatus) {
    NodeConfig node = _hibernateApi.load(NodeConfig.class, inGkey);

    node.setNodecfgStatus(inNewNodeStatus);
  }

  /**
   * Takes a nodename and a node status as input and updates the status of the node in the db.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   * @param inNodeName       nodename of the node
   * @param inNewNodeStatus  the node status to change to
   */
  @Override
  public void findNodeAndUpdateStatus(@NotNull UserContext inUserContext,
                                      @NotNull MessageCollector inOutMessageCollector,
                                      @NotNull String inNodeName,
                                      NodeStatusTypeEnum inNewNodeStatus) {
    NodeConfig node = NodeConfig.findNode(inNodeName);
    if (node != null) {
      if (NodeStatusTypeEnum.SHUTDOWN == inNewNodeStatus) {
        node.setNodecfgLastShutdownTime(new Date(System.currentTimeMillis()));
      }
      node.setNodecfgStatus(inNewNodeStatus);
    }
  }

  /**
   * Takes a node gkey and determines whether the node can be deactivated or not. And marks warning and severe conditions if applicable.
   *
   * true - node can be deactivated - warning will be available in message collector if applicable.
   *
   * false - node cannot be deactivated - a warning or severe error will be in the message collector.
   *
   * @param inUserContext         logged in user context
   * @param inOutMessageCollector
   * @param inGkey                pk of the node config record
   * @return boolean              can/cannot be deactivated
   */
  @NotNull
  @Override
  public Boolean validateNodeDeactivation(@NotNull UserContext inUserContext,
                                          @NotNull MessageCollector inOutMessageCollector,
                                          @NotNull Serializable inGkey) {
    // Cannot deactivate when
    // 1. Node is already DEACTIVATED                    WARNING WARN__NODE_STATUS_CHANGE_TO_SAME
    // 2. Node is the local node
    // 3. Node is ACTIVE or STARTING and the remote node reports ACTIVE or STARTING
    // 4. Node is ACTIVE or STARTING and was started within the last 24 hours

    // Otherwise an ACTIVE or STARTING node is treated as abnormally shut down   WARNING WARN__NODE_STATUS_CHANGE

    NodeConfig node = _hibernateApi.load(NodeConfig.class, inGkey);

    NodeStatusTypeEnum currentStatus = node.getNodecfgStatus();

    if (currentStatus == NodeStatusTypeEnum.DEACTIVATED) {

      inOutMessageCollector.appendMessage(MessageLevel.WARNING,
                                          FrameworkPropertyKeys.WARN__NODE_STATUS_CHANGE_TO_SAME,
                                          null,
                                          new Object[]{node.getNodecfgNodeName(),
                                                       NodeStatusTypeEnum.DEACTIVATED});

      return false;
    }

    if (node.getNodeIsLocal()) {

      inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                                          FrameworkPropertyKeys.ERROR__LOCAL_NODE_STATUS_CHANGE,
                                          null,
                                          new Object[]{node.getNodecfgNodeName(),
                                                       NodeStatusTypeEnum.DEACTIVATED});
      return false;
    }

    if (currentStatus == NodeStatusTypeEnum.ACTIVE || currentStatus == NodeStatusTypeEnum.STARTING) {


      NodeStatusTypeEnum nonLocalNodeStatus = getCurrentNonLocalNodeStatus(inUserContext, node.getNodecfgNodeURL());
      if (nonLocalNodeStatus != null &&
          (NodeStatusTypeEnum.ACTIVE == nonLocalNodeStatus || NodeStatusTypeEnum.STARTING == nonLocalNodeStatus)) {
        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                                            FrameworkPropertyKeys.ERROR__NONLOCAL_NODE_STATUS_CHANGE,
                                            null,
                                            new Object[]{node.getNodecfgNodeName(),
                                                         NodeStatusTypeEnum.DEACTIVATED});
        return false;
      }

      // If the node was last started less than 24 hours from now. We cannot deactivate it.
      Date lastStartupTime = node.getNodecfgLastStartupTime();
      if (lastStartupTime != null && 24 * 3600 * 1000L >= (System.currentTimeMillis() - lastStartupTime.getTime())) {
        inOutMessageCollector.appendMessage(MessageLevel.SEVERE,
                                            FrameworkPropertyKeys.ERROR__NODE_STATUS_CHANGE,
                                            null,
                                            new Object[]{node.getNodecfgNodeName()});
        return false;
      }

      inOutMessageCollector.appendMessage(MessageLevel.WARNING,
                                          FrameworkPropertyKeys.WARN__NODE_STATUS_CHANGE,
                                          null,
                                          new Object[]{node.getNodecfgNodeName(),
                                                       NodeStatusTypeEnum.SHUTDOWN_ABNORMAL,
                                                       NodeStatusTypeEnum.DEACTIVATED});
    }

    return true;
  }

  /**
   * Takes a node gkey as input and returns true if the node is the local node.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   * @param inGkey           pk of the node config record
   * @return boolean
   */
  @NotNull
  @Override
  public Boolean isNodeLocal(@NotNull UserContext inUserContext,
                             @NotNull MessageCollector inOutMessageCollector,
                             Serializable inGkey) {

    NodeConfig node = _hibernateApi.load(NodeConfig.class, inGkey);
    return node.getNodeIsLocal();
  }

  /**
   * Takes a node gkey as input and returns the associated node url.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   * @param inGkey           pk of the node config record
   * @return String          node url
   */
  @Override
  public String getNodeUrl(@NotNull UserContext inUserContext,
                           @NotNull MessageCollector inOutMessageCollector,
                           Serializable inGkey) {
    NodeConfig node = _hibernateApi.load(NodeConfig.class, inGkey);

    String nodecfgNodeURL = node.getNodecfgNodeURL();
    if (StringUtils.isEmpty(nodecfgNodeURL)) {
      inOutMessageCollector.appendMessage(BizViolation.create(AllOtherFrameworkPropertyKeys.ERROR__NODEINFO_REQURIED_URL,
                                                              null,
                                                              node.getNodecfgNodeName()));
    }
    return nodecfgNodeURL;
  }

  /**
   * Takes a node name and returns the ip address of the node.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   * @param inNodeName       node name of the node
   * @return String          ipaddress
   */
  @NotNull
  @Override
  public String getNodeIPAddress(@NotNull UserContext inUserContext,
                                 @NotNull MessageCollector inOutMessageCollector,
                                 @NotNull String inNodeName) {

    NodeConfig node = NodeConfig.findNode(inNodeName);
    String nodecfgNodeIPAddr = "";

    if (node != null) {
      nodecfgNodeIPAddr = node.getNodecfgNodeIPAddress();
    }

    if (StringUtils.isEmpty(nodecfgNodeIPAddr)) {
      inOutMessageCollector.appendMessage(BizViolation.create(AllOtherFrameworkPropertyKeys.ERROR__NODEINFO_IP_ADDR_NOT_FOUND,
                                                              null,
                                                              inNodeName));
    }
    return nodecfgNodeIPAddr;
  }

  /**
   * Deletes the nodes other than the local one that are not in servlet or microservice mode and are either
   * deactivated, shut down or were last started more than a day ago.
   *
   * @param inUserContext    logged in user context
   * @param inOutMessageCollector
   */
  @Override
  public void deleteNonActiveNodes(@NotNull UserContext inUserContext,
                                   @NotNull MessageCollector inOutMessageCollector) {

    DomainQuery dq = QueryUtils.createDomainQuery("NodeConfig");
    Junction andCondition = new Conjunction();

    andCondition.add(PredicateFactory.ne(SystemField.NODECFG_NODE_NAME, ClusterNodeUtils.getUniqueNodeName()));

    andCondition.add(PredicateFactoryBase.not(
        PredicateFactory.in(SystemField.NODECFG_SERVER_MODE, ServerModeEnum.SERVLET, ServerModeEnum.MICROSERVICE)));

    Junction orCondition = new Disjunction();
    orCondition.add(PredicateFactory.in(SystemField.NODECFG_STATUS,
                                        new NodeStatusTypeEnum[]{NodeStatusTypeEnum.DEACTIVATED,
                                                                 NodeStatusTypeEnum.SHUTDOWN}
                    )
    );

    orCondition.add(PredicateFactory.createPredicate(inUserContext,
                                                     SystemField.NODECFG_LAST_STARTUP_TIME,
                                                     PredicateVerbEnum.TIME_IS,
                                                     RelativeTimeEnum.OLD_1D));

    andCondition.add(orCondition);

    dq.addDqPredicate(andCondition);
    _hibernateApi.deleteByDomainQuery(dq);
    _hibernateApi.flush();

  }

  /**
   * Get the node status of non local node by sending the remote call to the node
   *
   * @param inUserContext logged in user context
   * @param inNodeUrl     Node URL to be searched
   * @return {NodeStatusTypeEnum} Null if the url is empty or the remote call fails
   */
  @Nullable
  private NodeStatusTypeEnum getCurrentNonLocalNodeStatus(@NotNull UserContext inUserContext,
                                                          String inNodeUrl) {
    NodeStatusTypeEnum currentStatus = null;
    if (StringUtils.isNotEmpty(inNodeUrl)) {
      MessageCollector tempMc = MessageCollectorFactory.createMessageCollector();
      INodeRemoteFacade remoteNodeBizFacade;
      remoteNodeBizFacade = (INodeRemoteFacade) PortalApplicationContext.getBean("remoteNodeBizFacade");
      String remoteNodeStatusStr =
          remoteNodeBizFacade.getBeanAttributeByNodeURL(inUserContext, tempMc, inNodeUrl,
                                                        "systemDiagnosticMBean",
                                                        DiagnosticBizMetafield.NODE_STATUS);
      if (!tempMc.hasError()) {
        currentStatus = NodeStatusTypeEnum.getEnum(remoteNodeStatusStr);
      }
    }
    return currentStatus;
  }
}
