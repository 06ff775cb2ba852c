/*
 * Returns one attribute of a named management bean as plain text. Both ids come from query
 * parameters; the bean is fetched from PortalApplicationContext, must be an ICarinaMBean, and
 * formats the attribute itself.
 */
package com.talbero.carina.rest.diagnostic.resources;

import com.talbero.carina.diagnostic.management.ICarinaMBean;
import com.talbero.framework.portal.context.PortalApplicationContext;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Path("diagnostics/beanAttribute")
public class BeanAttributeResource {
  @GET
  @Produces("text/plain")
  public String getBeanAttribute(@QueryParam("beanId") String inBeanId, @QueryParam("attributeId") String inAttributeId) {
    ICarinaMBean bean = (ICarinaMBean) PortalApplicationContext.getBean(inBeanId);
    return bean.getAttributeAsString(inAttributeId);
  }
}
