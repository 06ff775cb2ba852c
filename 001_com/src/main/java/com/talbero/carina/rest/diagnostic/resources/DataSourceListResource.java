/*
 * Serves, as XML, the Tomcat or the UCP data source list of the local node through two GET
 * endpoints. Both first require node info from ClusterNodeUtils and answer 412 Precondition Failed
 * when it is null. After that they hand the work to the systemDiagnosticsBizFacade bean.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.business.NodeConfig;
import com.talbero.carina.diagnostic.portal.ISystemDiagnosticsBizFacade;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.rest.RestApplicationException;
import com.talbero.framework.rest.beans.TomcatDsList;
import com.talbero.framework.rest.beans.UcpDsList;
import com.talbero.framework.util.ClusterNodeUtils;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

@Path("diagnostics/datasourcelist")
public class DataSourceListResource {

  @GET
  @Path("tomcat")
  @Produces("application/xml")
  public TomcatDsList getTomcatDataSourceList() {
    NodeConfig nodeConfig = ClusterNodeUtils.getNodeInfo();
    // The node check runs before the facade lookup, so on an unregistered node the facade is never
    // called.
    if (nodeConfig == null) {
      throw new RestApplicationException(Response.Status.PRECONDITION_FAILED, "Node has not been " + "configured or has not been registered in the database.");
    }
    ISystemDiagnosticsBizFacade diagFacade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
    return diagFacade.getLocalNodeTomcatDatasources();
  }

  @GET
  @Path("ucp")
  @Produces("application/xml")
  public UcpDsList getUcpDataSourceList() {
    NodeConfig nodeConfig = ClusterNodeUtils.getNodeInfo();
    if (nodeConfig == null) {
      throw new RestApplicationException(Response.Status.PRECONDITION_FAILED, "Node has not been " + "configured or has not been registered in the database.");
    }
    // This is the same facade bean as in the Tomcat endpoint; only the method called differs.
    ISystemDiagnosticsBizFacade diagFacade = (ISystemDiagnosticsBizFacade) PortalApplicationContext.getBean("systemDiagnosticsBizFacade");
    return diagFacade.getLocalNodeUcpDatasources();
  }
}
