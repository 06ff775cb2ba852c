package com.talbero.carina.rest.event.resources;

import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.business.IComponentEventRouter;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.ClusterNodeUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

/**
 * REST resource for triggering a {@link com.talbero.framework.events.ComponentEvent} by a peer.
 *
 */
@Path("componentEvent")
public class ComponentEventConsumerResource {

  /**
   * Invoke a {@link com.talbero.framework.events.ComponentEvent}
   *
   * @param inEventGkey a GKey id representing an entry in COMPONENT_EVENT
   * @param inMsg       a query parameter
   */
  @GET
  @Path("/peer/{eventGkey}")
  @Produces(MediaType.APPLICATION_OCTET_STREAM)
  public Response invokePeerAction(@PathParam("eventGkey") Long inEventGkey, @QueryParam("msg") String inMsg) {
    Map<String, Serializable> inEventParams = null;
    if (inMsg != null) {
      inEventParams = new HashMap<>();
      inEventParams.put("msg", inMsg);
    }
    MessageCollector mc = execute(inEventGkey, inEventParams);
    if (mc.hasError()) {
      return Response.serverError().entity("Event [" + inEventGkey + "] execution failed for node " + ClusterNodeUtils.getUniqueNodeName() + ".").type("text/plain").build();
    }
    return Response.ok().build();
  }

  /**
   * POST variant of the peer end point; it only acknowledges the request and does not run the event.
   *
   * @param inEventGkey    a GKey id representing an entry in COMPONENT_EVENT
   * @param inFormParams   all the parameters from a submitted form
   */
  @POST
  @Path("/peer/{eventGkey}")
  @Produces(MediaType.APPLICATION_OCTET_STREAM)
  public Response invokePeerActionWithParams(@PathParam("eventGkey") Long inEventGkey, MultivaluedMap<String, Object> inFormParams) {
    return Response.ok().build();
  }

  private static MessageCollector execute(Long inEventGkey, Map<String, Serializable> inEventParams) {
    IComponentEventRouter eventRouter = ComponentEventBeanUtils.getComponentEventBizFacade();
    MessageCollector mc = MessageCollectorFactory.createMessageCollector();
    eventRouter.onMessage(UserContextUtils.getSystemUserContext(), mc, inEventGkey, inEventParams);
    return mc;
  }

}
