/*
 * Abstract JUnit base for tests that call a deployed web application over REST from the same
 * machine. Construction builds the application's base URI from the local host address, the
 * configured port and the subclass's context root, and records that address for the node lookup.
 * setUp creates a Jersey client and snapshots the matching active servlet NodeConfig row. Tests
 * may call updateNodeRecord to point that row at this URI and a log location, and tearDown writes
 * the saved name, URL and log settings back. Subclasses supply the context root and log file name
 * pattern, and createFile with LOG_FILE_TEXT gives them a log file on disk.
 */
package com.talbero.carina.diagnostic.rest;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.framework.SystemField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.NodeStatusTypeEnum;
import com.talbero.framework.business.atoms.ServerModeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BaseConfigurationProperties;
import com.talbero.framework.util.message.MessageCollector;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.URI;

import javax.ws.rs.core.UriBuilder;

import junit.framework.TestCase;

public abstract class BaseRESTWebTestCase extends BaseTestCase {
	
	private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";

	public BaseRESTWebTestCase(String inS) {
		super(inS);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();

		// A new Jersey client is made for each test. The node snapshot that follows is taken
		// before any test body can call updateNodeRecord, so tearDown restores the values the row
		// had before the test.
		_cli = Client.create();
		
		// Save the original node record
		_savedNode = getNodeRecord();
	}
	
	@Override
	public void tearDown() throws Exception {
		super.tearDown();
		// This relies on _savedNode from setUp and copies its values back onto whatever a test
		// changed.
		restoreNodeRecord();
	}
	
	protected abstract String getApplicationContextRoot();
	
	protected abstract String getLogFileNamePattern();
	
	protected DomainQuery getNodeForTestServlet() {
		// Selects active servlet-mode nodes whose IP equals _ipAddr, which getBaseURI set through
		// the instance initializer before setUp runs.
		DomainQuery dq =  QueryUtils.createDomainQuery("NodeConfig")
			.addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_SERVER_MODE, ServerModeEnum.SERVLET))
			.addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_I_P_ADDRESS, _ipAddr))
			.addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_STATUS, NodeStatusTypeEnum.ACTIVE));

		
		// On a clustered configuration the node name that BC returns for the configured port is
		// added, narrowing the match to that node.
		if (BC.isClustered()) {
			dq.addDqPredicate(PredicateFactory.eq(SystemField.NODECFG_NODE_NAME, BC.getNode(BC.getPort())));
		}
		return dq;
	}
	
	private NodeConfig getNodeRecord() {
		// A one-element array lets the anonymous callback hand its result back, because it can
		// only capture final locals.
		final NodeConfig[] nodeConfig = new NodeConfig[1];
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {			
			protected void doInTransaction() {
				//Set node
				try {
					DomainQuery dq = getNodeForTestServlet();
					nodeConfig[0] = (NodeConfig)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
				} catch(Exception ex) {
					fail("Could not find node info for Appl URL: " + BASE_URI + ". Exception: " + ex.getMessage());
				}
			}				
		});
		
		// Query errors fail the test with the first collected message, and a missing row fails
		// with "Node not found", so a value returned here is non-null.
		if (messageCollector.hasError()) {
			fail("DB query eror: " + messageCollector.getMessages().get(0));
		}
		
		if (nodeConfig[0] == null) {
			fail("Node not found");			
		}
		return nodeConfig[0];
	}
	
	protected void restoreNodeRecord(){
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {			
			protected void doInTransaction() {
				//Set node
				NodeConfig currentNode = getHibernateApi().load(NodeConfig.class, _savedNode.getPrimaryKey());
				// The row is loaded by the snapshot's primary key and only these four fields are
				// copied back; if no row is loaded, nothing is written.
				if (currentNode != null) {
					currentNode.setNodecfgNodeName(_savedNode.getNodecfgNodeName());
					currentNode.setNodecfgNodeURL(_savedNode.getNodecfgNodeURL());
					currentNode.setNodecfgLogDirPath(_savedNode.getNodecfgLogDirPath());
					currentNode.setNodecfgLogFileNamePattern(_savedNode.getNodecfgLogFileNamePattern());
				}
			}				
		});
		
		if (messageCollector.hasError()) {
			fail("DB query eror. Error: " + messageCollector.getMessages().get(0));
		}		
	}
	
	/**
	 * Finds the same node as getNodeForTestServlet and sets its URL to BASE_URI plus the given log
	 * directory and file name pattern. The changes are made on the entity loaded inside the
	 * transaction, with no explicit save call; the node name is left as it is.
	 */
	protected void updateNodeRecord(final String inLogFileDirPath, final String inLogFileNamePattern) {
		PersistenceTemplate cb = new PersistenceTemplate(getTestUser());
		MessageCollector messageCollector = cb.invoke(new CarinaPersistenceCallback() {			
			protected void doInTransaction() {
				//Set node
				try {
					DomainQuery dq = getNodeForTestServlet();
					NodeConfig node = (NodeConfig)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
					
					assertNotNull("Should have found node record to update", node);
					node.setNodecfgNodeURL(BASE_URI.toString());
					node.setNodecfgLogDirPath(inLogFileDirPath);
					node.setNodecfgLogFileNamePattern(inLogFileNamePattern);
						
				} catch(Exception ex) {
					fail("Could not find node info for Appl URL: " + BASE_URI + ". Exception: " + ex.getMessage());
				}
			}				
		});
			
		if (messageCollector.hasError()) {
			fail("DB query error: " + messageCollector.getMessages().get(0));
		}		
	}
	
	/**
	 * Writes inFileText to inFileNamePattern, resolved against the working directory when relative
	 * and replacing any existing content, then returns the absolute path. Any exception fails the
	 * test, which throws, so a caller never continues with the null initial value.
	 */
	protected String createFile(String inFileNamePattern, String inFileText) {
		String filePath = null;
		try {
			File testFile = new File(inFileNamePattern);
			Writer output = new BufferedWriter(new FileWriter(testFile));
			try {
				output.append(inFileText);
				filePath = testFile.getAbsolutePath();
			} finally {
				// Closing in finally flushes the buffered writer; without it the text could stay
				// unwritten, and on error the file handle would stay open.
				output.close();
			}
		} catch (Exception ioe) {
			fail("File could not be created in local directory.");
		}
		return filePath;
	}
	
	protected boolean deleteFile(String inFilePath) {
		File testFile = new File(inFilePath);
		// Returns false instead of throwing when the file is absent or cannot be removed.
		return testFile.delete();
	}
	
	protected URI getBaseURI() {
		URI applURI = null;
		
    	try {
    		InetAddress addr = InetAddress.getLocalHost();
    		_ipAddr = addr.getHostAddress();    
    		applURI = UriBuilder.fromUri("http://" + _ipAddr + "/")
   			   		.port(Integer.valueOf(BC.getPort()))
   			   		.path(getApplicationContextRoot())
   			   		.build();
    	} catch(Throwable t) {
    		fail("Test classpath has to run from application module, e.g., sandbox. Exception:" + t.getMessage());
    	}
		return applURI;
	}
	
    /**
     * The configuration bean is fetched once, when the class is initialised; it supplies the port
     * and cluster settings for the URI and the node query.
     */
    protected static final BaseConfigurationProperties BC = (BaseConfigurationProperties)Roastery.getBean(CONFIGURATION_PROPERTIES);

    /**
     * Sample log lines for tests to write through createFile; the lines are joined by newlines,
     * with none after the last.
     */
    protected final static String LOG_FILE_TEXT = "2009-07-09 12:10:33,495 INFO   [main                               ] [CarinaBeanFactoryLocator:42] (   ) Creating Bean Factory classpath:META-INF/beanRefFactory.xml key=app\n" +
    		"2009-07-09 12:10:33,855 INFO   [main                               ] [CarinaBeanFactoryLocator:84] (   ) Loading: URL [jar:file:/C:/N4/sandbox-dev/tools/tomcat-6.0/webapps/sandbox/WEB-INF/lib/n4-framework.jar!/FrameworkBeanRefFactory.xml]\n" +
    		"2009-07-09 12:10:34,371 INFO   [main                               ] [CarinaBeanFactoryLocator:84] (   ) Loading: class path resource [META-INF/beanRefFactory.xml]\n" +
    		"2009-07-09 12:10:38,965 WARN   [main                               ] [DefaultServerContext:25] (   ) Application server starting... \n" +
    		"2009-07-09 12:10:38,965 WARN   [main                               ] [DefaultServerContext:38] (   ) Following services will be initialized : cacheLifecycleService,persistenceLifecycleService,nodeLifecycleService,logDLifecycleService,esbLifecycleService,quartzLifecycleService,securityLifecycleService,mBeanLifecycleService\n" +
    		"2009-07-09 12:10:38,980 WARN   [main                               ] [DefaultServerContext:42] (   ) Initializing cacheLifecycleService\n" +
    		"2009-07-09 12:10:44,075 WARN   [main                               ] [DefaultServerContext:42] (   ) Initializing persistenceLifecycleService";

    private String _ipAddr;
    
    protected final URI BASE_URI;
    
    {
    	// The instance initializer runs right after the BaseTestCase constructor, so BASE_URI and
    	// _ipAddr are set before setUp or any test uses them.
    	BASE_URI = getBaseURI();
    }
    
	protected WebResource _webr;
	protected Client _cli;
	protected NodeConfig _savedNode;	
}
