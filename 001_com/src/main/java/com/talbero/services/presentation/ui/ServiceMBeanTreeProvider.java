/*
 * Builds a browsable tree of JMX MBean attributes from each cluster node plus the local one. The
 * root carries the translated MBeans label, level 1 holds domains, level 2 holds bean canonical
 * names and level 3 holds only numeric or boolean attributes, each tagged with description, type
 * and cluster node name. Nodes from different servers merge by label, and a bean or domain whose
 * node has no children when pruned is removed. Connection and read failures are collected per node
 * and shown together in one dialog, so one unreachable node does not stop the others.
 */
package com.talbero.services.presentation.ui;

import com.talbero.framework.health.mbean.BeanKey;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.BaseTreeNode;
import com.talbero.framework.presentation.ui.DefaultTreeNodeFactory;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.TreeNode;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.services.ServicesPropertyKeys;
import com.talbero.services.business.event.HealthInstrumentHelper;
import com.talbero.services.portal.IServicesBizFacade;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.jetbrains.annotations.NotNull;

public class ServiceMBeanTreeProvider {

	public static final String BEAN_ID = "srvMBeanTreeProvider";
	/**
	 * Keys of the values stored on each level-3 attribute node.
	 */
	public static final String NODE = "Node";
	public static final String TYPE = "Type";
	public static final String DESCRIPTION = "Description";


    /**
     * The %s receives the host, or host:port when a local JMX port is configured.
     */
    private static final String SERVICE_JMX_RMI_JNDI_RMI_S_S_JMXRMI = "service:jmx:rmi:///jndi/rmi://%s/jmxrmi";

    /**
     * Root label and value are both the translated MBEANS text; appendDomainNodes fills in
     * everything beneath it.
     */
    @NotNull
	public TreeNode createTreeNodeModel() throws BizViolation {
        // Build top of tree.
		String rootName = FrameworkPresentationUtils.getTranslation(ServicesPropertyKeys.MBEANS);
        FrameworkPresentationUtils.getTranslation(ServicesPropertyKeys.MBEAN_DOMAINS);
		TreeNode root = new TreeNode(rootName, rootName);
        appendDomainNodes(root);
		return root;
	}

	@NotNull
	public ITreeNode createNodeTree() throws BizViolation {
		// The request-scoped treeNodeFactory bean wraps the plain model into a root ITreeNode.
		DefaultTreeNodeFactory treeNodeFactory = (DefaultTreeNodeFactory) PresentationContextUtils.getRequestContext().getBean("treeNodeFactory");
		return treeNodeFactory.createRootNode(createTreeNodeModel());
	}

    /**
     * Returns an existing child whose label equals the name instead of adding a duplicate, so a
     * domain or bean reported by several servers shares one node; the search is linear over the
     * children.
     */
    private static ITreeNode addTreeNode(@NotNull String inName, int inLevel, @NotNull ITreeNode inTreeNode) {
        List<ITreeNode> existingDomains = inTreeNode.getChildren();
        for (ITreeNode existingDomain : existingDomains) {
            if (existingDomain.getLabel().equals(inName)) {
                return existingDomain;
            }
        }
        ITreeNode newNode = new TreeNode(inName, inLevel, inTreeNode);
        inTreeNode.addChild(newNode);
        return newNode;
    }

    private static void addServerBeansToRoot(@NotNull String inClusterNodeName, @NotNull MBeanServerConnection inServer, @NotNull ITreeNode inRoot)
            throws MalformedObjectNameException, IntrospectionException, ReflectionException, InstanceNotFoundException, IOException
    {
        String[] domains = inServer.getDomains();
        for (String domain : domains) {
            ITreeNode domainNode = addTreeNode(domain, 1, inRoot);
            // The pattern domain:* matches every bean registered in that domain.
            Set<ObjectName> names = inServer.queryNames(new ObjectName(domain + ":*"), null);
            if (names != null) {
                for (ObjectName name : names) {
                    ITreeNode beanNode = addTreeNode(name.getCanonicalName(), 2, domainNode);
                    MBeanInfo info = inServer.getMBeanInfo(name);
                    MBeanAttributeInfo[] attrInfoArray = info.getAttributes();
                    for (MBeanAttributeInfo attrInfo : attrInfoArray) {
                        String type = attrInfo.getType();
                        // show only numeric or boolean type attributes
                        if (HealthInstrumentHelper.isNumberTypeString(type)|| HealthInstrumentHelper.isBooleanTypeString(type)) {
                            String attrName = attrInfo.getName();
                            // A reused attribute node has Description, Type and Node set again by
                            // this server.
                            ITreeNode attrNode = addTreeNode(attrName, 3, beanNode);
                            String description = attrInfo.getDescription();
                            attrNode.setAttribute(DESCRIPTION, description);
                            attrNode.setAttribute(TYPE, type);
                            attrNode.setAttribute(NODE, inClusterNodeName);
                        }
                    }
                    // remove it, if no attributes found.
                    if (beanNode.getChildren().isEmpty()) {
                        // Removal happens only when the bean node has no children at all, so a
                        // merged bean already holding another server's attributes stays.
                        domainNode.getChildren().remove(beanNode);
                    }
                }
            }
            // remove it, if no beans found.
            if (domainNode.getChildren().isEmpty()) {
                inRoot.getChildren().remove(domainNode);
            }
        }

    }

	/**
	 * append all MBean domains as nodes to the tree model
	 */
	protected void appendDomainNodes(@NotNull BaseTreeNode inRootNode) throws BizViolation {

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();

		UserContext userContext = FrameworkPresentationUtils.getUserContext();

        // The facade returns a map from cluster node name to IP; lookup errors go into the
        // collector rather than being thrown.
        IServicesBizFacade servicesBizFacade = (IServicesBizFacade) PortalApplicationContext.getBean("servicesBizFacade");

        Map<String, String> clusterIpMap = servicesBizFacade.findAllClusterNodeIps(userContext, mc);

        if (mc.hasError()) {
            MessageDialog.showMessageDialog(mc, ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS, ServicesPropertyKeys.COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS);
            // Lookup errors are shown at once, and a fresh collector keeps them out of the later
            // connection-error dialog.
            mc = MessageCollectorFactory.createMessageCollector();
        }

        // add the local node
        clusterIpMap.put("localhost", "127.0.0.1");

        // The localhost entry was added to the returned map itself, replacing any entry already
        // named localhost.
        for (Map.Entry<String, String> entry : clusterIpMap.entrySet()) {
            String name = entry.getKey();
            String ip = entry.getValue();

            MBeanServerConnection server = null;
            JMXConnector jmxConnector = null;
            try {
                // Establish jmx server connection
                JMXServiceURL jmxServiceURL;
                // The same local port is used for every node; with port 9999 the host becomes
                // ip:9999, and with no port the bare IP is used.
                Long port = BeanKey.getLocalJMXRemotePort();
                String host = (port != null) ? String.join(":", ip, port.toString()) : ip;
                String jmxServiceUrlString = String.format(SERVICE_JMX_RMI_JNDI_RMI_S_S_JMXRMI, host);
                jmxServiceURL = new JMXServiceURL(jmxServiceUrlString);
                // Establish connection
                jmxConnector = JMXConnectorFactory.connect(jmxServiceURL);
                server = jmxConnector.getMBeanServerConnection();

            } catch (Exception e) {
                // A connection failure is recorded under the node name; server stays null, so this
                // node is skipped and the loop moves on.
                BizViolation bizviolation = BizViolation.create(ServicesPropertyKeys.COULD_NOT_CONSTRUCT_MBEANS, e, null, null, new String[]{name});
                mc.appendMessage(bizviolation);
            }

            if (server != null) {
                try {
                    // A failure partway through is recorded, but nodes already added from this
                    // server stay in the tree.
                    addServerBeansToRoot(name, server, inRootNode);
                } catch (Exception e) {
                    BizViolation bizviolation = BizViolation.create(ServicesPropertyKeys.COULD_NOT_CONSTRUCT_MBEANS, e, null, null, new String[]{name});
                    mc.appendMessage(bizviolation);
                }
            }
            // The connector is closed whether or not reading succeeded.
            if (jmxConnector != null) {
                try {
                    jmxConnector.close();
                } catch (IOException e) {
                    // the connection is gone either way
                }
            }
        }

        // Failures from all nodes are reported together in a single dialog after every node has
        // been tried.
        if (mc.hasError()) {
            MessageDialog.showMessageDialog(mc, ServicesPropertyKeys.COULD_NOT_CONSTRUCT_MBEANS, ServicesPropertyKeys.COULD_NOT_CONSTRUCT_MBEANS);
        }
	}

}
