/*
 * Operations one node offers for working with the nodes of the cluster: finding, filtering,
 * zipping and downloading log and event log files, reading bean attributes of a node, self
 * diagnosis, server time, network and database throughput tests, switching caches on chosen nodes,
 * and listing data sources, caches, active nodes and job executions. Most take a UserContext and a
 * MessageCollector; depending on the method a node is named by a String name, a URL or a
 * Serializable id.
 */
package com.talbero.carina.diagnostic.remote;

import com.talbero.framework.rest.beans.ExecutionsOfNode;
import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.rest.diagnostic.resources.SNTPResource;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.rest.beans.NodeFiles;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.EventLogDetails;
import com.talbero.framework.util.io.FileTransferObject;
import com.talbero.framework.util.message.MessageCollector;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * The node remote facade.
 */
public interface INodeRemoteFacade {

	/**
	 * The time window is given as boxed Long milliseconds here, unlike the primitive longs of
	 * filterLogs.
	 */
	NodeFiles getLogList(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, Long inFromMillis, Long inToMillis);

	/**
	 * The caller supplies the output file; an I/O failure surfaces as IOException.
	 */
	File createZipFile(List<File> inLogFiles, File inOutputZipFile) throws IOException;

	/**
	 * The log is picked by file name and the window is given as primitive longs, so neither bound
	 * can be null here.
	 */
	File filterLogs(String inLogFileName, long inFromMillis, long inToMillis);

	/**
	 * inNamedLogs selects which logs of the named node go into the returned FileTransferObject.
	 */
	FileTransferObject downloadNamedLogs(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, Long inFromMillis, Long inToMillis, List<String> inNamedLogs);

	void checkAndThrowNodeErrors(MessageCollector inResponse);

	FileTransferObject extractEventLogsFromNode(EventLogDetails inEventLogs, UserContext inUserContext, MessageCollector inNodeResponse);

	String getTempFolderPath();

	String getNodeFileName(EventLogDetails inEventLogs, String inFileIdx);

	/**
	 * Works on a whole list of EventLogDetails and reports only through inResponse, since nothing
	 * is returned.
	 */
	void copyNodeLogsToTempDirectory(List<EventLogDetails> inEventLogList, MessageCollector inResponse);

	/**
	 * The request index is an int here, while getNodeFileName takes its index as the String
	 * inFileIdx.
	 */
	File processEventLogs(EventLogDetails inEventLogs, int inRequestIdx, MessageCollector inNodeResponse);

	void downloadLogZipFile(String inFileName, File inZipFile);

	/**
	 * The attribute comes back as a String, the form ICarinaMBean.getAttributeAsString gives;
	 * inBeanId names the bean, e.g. CarinaSystemDiagnosticsMBean.BEAN_ID.
	 */
	String getBeanAttribute(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable inNodeId, String inBeanId, MetafieldId inFieldId);

	/**
	 * Same lookup as getBeanAttribute, but the node is addressed by a URL string instead of a
	 * Serializable id.
	 */
	String getBeanAttributeByNodeURL(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeURL, String inBeanId, MetafieldId inFieldId);

	/**
	 * Takes an array of node ids and returns one list of strings for all of them.
	 */
	List<String> getSelfDiagnosis(UserContext inUserContext, MessageCollector inOutMessageCollector, Serializable[] inNodeIds);

	List<SNTPResource> getServerTime(UserContext inUserContext, MessageCollector inOutMessageCollector);

	void updateNodeStatus(UserContext inUserContext, MessageCollector inOutMessageCollector);

	/**
	 * The node running the test is picked by name; target host, port, timeout and measure time are
	 * boxed Integers or strings passed as given.
	 */
	void startNetworkTest(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, Integer inMeasureTime, String inTargetHostName, Integer inPortNumber, Integer inTimeout);

	void startDbThroughputMeasurements(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, Integer inMeasureTime);

	/**
	 * The four methods from here take a list of Serializable node URLs, have no MessageCollector
	 * and return nothing.
	 */
	void startAllSystemCachesOnSpecificNodes(List<Serializable> inSelectedNodeURLs, UserContext inUserContext);

	void stopAllSystemCachesOnSpecificNodes(List<Serializable> inSelectedNodeURLs, UserContext inUserContext);

	void startAllCustomCachesOnSpecificNodes(List<Serializable> inSelectedNodeURLs, UserContext inUserContext);

	void stopAllCustomCachesOnSpecificNodes(List<Serializable> inSelectedNodeURLs, UserContext inUserContext);

	/**
	 * Acts on one node given as a URL string, unlike the list forms above.
	 */
	void enableCacheOnSpecificNode(String inSelectedNodeURL, UserContext inUserContext);

	void disableCacheOnSpecificNode(String inSelectedNodeURL, UserContext inUserContext);

	void disableCacheAndStopConsumerOnSpecificNode(String inSelectedNodeURL, UserContext inUserContext);

	/**
	 * Overload of the previous method that also takes a timeout in seconds as a boxed Integer.
	 */
	void disableCacheAndStopConsumerOnSpecificNode(String inSelectedNodeURL, UserContext inUserContext, Integer inTimeoutInSec);

	UcpDsList getUcpDataSourceList(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName);

	TomcatDsList getTomcatDataSourceList(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName);

	/**
	 * The node is given by name and URL, with its yard gkeys as Longs; the result is a String.
	 */
	String getLiveDataCachesOfNode(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, String inNodeUrl, List<Long> inNodeYardGkeys);

	/**
	 * Like getLiveDataCachesOfNode, but the node's IP address is passed as well.
	 */
	String getNodeCacheStatus(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName, String inNodeIpAddress, String inNodeUrl, List<Long> inNodeYardGkeys);

	/**
	 * Takes a list of node URLs like the cache switching methods, but returns a String and reports
	 * through a collector.
	 */
	String getLiveDataCacheIntegrityCheckLogsFromSpecificNodes( UserContext inUserContext, MessageCollector inOutMessageCollector, List<Serializable> inSelectedNodeURLs);

	List<NodeConfig> getAllActiveNodes(UserContext inUserContext, MessageCollector inOutMessageCollector);

	ExecutionsOfNode getExecutionsOfNode(UserContext inUserContext, MessageCollector inOutMessageCollector, String inNodeName);
}
