/*
 * Backs the cluster services table. Before each refresh it asks the cluster service facade to
 * update batch node status and logs any errors in the response. It then refreshes message consumer
 * statistics unless the current node is known not to be running as center. Selecting rows enables
 * the delete action only when the Argo facade allows deleting the selected clusters. The
 * auto-refresh period comes from a configuration setting read for the user context.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.carina.diagnostic.remote.IClusterServiceBizFacade;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.esb.listeners.callback.NavisActiveMQConsumerStatistics;
import com.talbero.framework.esb.server.ESBServerHelper;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ClusterServicesSharedUiTableManager extends DefaultSharedUiTableManager {

	public void beforeTableRefresh() {
		super.beforeTableRefresh();
		BizResponse br = new BizResponse();
		IClusterServiceBizFacade clusterServiceBizFacade = (IClusterServiceBizFacade) PortalApplicationContext.getBean("clusterServiceBizFacade");
		clusterServiceBizFacade.updateBatchNodeStatus(FrameworkPresentationUtils.getUserContext(), br);
		if(br.hasError()) LOGGER.error(br.getMessageCollector());
		//Update the stats only if the current node is running as center. Otherwise stats will fail for this node and will raise error.
		if(!BooleanTriStateEnum.FALSE.equals(ESBServerHelper.isCurrentNodeAsCenter())) {
			NavisActiveMQConsumerStatistics consumerStatistics = (NavisActiveMQConsumerStatistics) PortalApplicationContext.getBean("consumerStatistics");
			consumerStatistics.refreshConsumerStats();
		}
	}

	public void onSelectionChanged(List<Serializable> inSerializableList) {
		// An empty selection leaves the delete action in whatever state it already had.
		if(inSerializableList.isEmpty()) return;
		Long[] clusterKeys = new Long[inSerializableList.size()];
		for (int index = 0; index < inSerializableList.size(); index++){
			// Each selected key must be a Long, or the cast throws ClassCastException.
			clusterKeys[index] = (Long) inSerializableList.get(index);
		}
		if(clusterKeys.length > 0) {
			IArgoBizFacade argoBizFacade = (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
			Boolean canEnable = argoBizFacade.isClusterServicesDeleteAllowed(FrameworkPresentationUtils.getUserContext(), MessageCollectorFactory.createMessageCollector(), clusterKeys);
			enableActionElements(FrameworkUserActions.DELETE, canEnable);
		}
	}

	protected void setAutoRefreshIntervalInSecs(){
		Long repeatSecs = ArgoConfig.CLUSTER_SERVICE_REFRESH_FREQUENCY_IN_SECONDS.getValue(FrameworkPresentationUtils.getUserContext());
		// Converts the configured Long to an int number of seconds, stored in the inherited
		// refresh field.
		_autoRefreshIntervalInSecs = repeatSecs.intValue();
	}

	private static final Logger LOGGER = LogManager.getLogger(ClusterServicesSharedUiTableManager.class);
}
