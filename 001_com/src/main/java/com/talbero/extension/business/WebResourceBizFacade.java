/*
 * Looks up the web resources that a user's effective scope path exposes for a given type and name,
 * and picks the first enabled one. getEffectiveScopedWebResourceCandidates builds a scoped domain
 * query, runs it through the shared Hibernate API and copies each returned entity into a detached
 * transfer object. getEffectiveScopedWebResource then scans that list in the order the query
 * returned it. The message collector is passed along, but this code never writes to it.
 */
package com.talbero.extension.business;

import com.talbero.extension.invocation.dynamiccode.IWebResource;
import com.talbero.extension.portal.IWebResourceBizFacade;
import com.talbero.extension.portal.WebResourceImpl;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebResourceBizFacade implements IWebResourceBizFacade {

  private final HibernateApi _hibernateApi = HibernateApi.getInstance();

  @NotNull
  @Override
  public List<IWebResource> getEffectiveScopedWebResourceCandidates(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                                                    @Nullable WebResourceTypeEnum inWebResourceType, @NotNull String inWebResourceName) {
    // A null type is passed to the query builder as it is, and the order of the query result
    // decides which candidate wins later.
    DomainQuery dq = ScopedQueryUtils.getEffectiveScopedWebResource(inUserContext, inWebResourceType, inWebResourceName);
    return getTransferObjects(_hibernateApi.findEntitiesByDomainQuery(dq));
  }

  @Override
  public IWebResource getEffectiveScopedWebResource(@NotNull UserContext inUserContext, @NotNull MessageCollector inOutMc,
                                                    @Nullable WebResourceTypeEnum inWebResourceType, @NotNull String inWebResourceName) {
    // Returns null when there is no candidate or when every candidate is disabled; for example,
    // candidates [disabled A, enabled B, enabled C] yield B.
    List<IWebResource> matches = getEffectiveScopedWebResourceCandidates(inUserContext, inOutMc, inWebResourceType, inWebResourceName);
    IWebResource webResource = null;
    if (!matches.isEmpty()) {
      // the first enabled candidate wins
      for (IWebResource ext : matches) {
        if (ext.isEnabled()) {
          LOGGER.info("Selecting webResource " + ext);
          webResource = ext;
          break;
        }
      }
      // Reached only for a non-empty list whose entries are all disabled, so an empty result logs
      // nothing.
      if (webResource == null) {
        LOGGER.info("All webResources '" + inWebResourceName + "' within the user effective path are disabled.");
      }
    }

    return webResource;
  }

  @Nullable
  private static IWebResource getTransferObject(@Nullable WebResource inWebResource){
    if(inWebResource==null){
      return null;
    }
    // Copies only the name, type, unique key, internal version, contents and enabled flag; no
    // other entity field reaches the caller.
    WebResourceImpl webResourceImpl = new WebResourceImpl();
    webResourceImpl.setWebResourceName(inWebResource.getWebResourceName());
    webResourceImpl.setWebResourceType(inWebResource.getWebResourceType());
    webResourceImpl.setUniqueKey(inWebResource.getUniqueKey());
    webResourceImpl.setInternalVersion(inWebResource.getInternalVersion());
    webResourceImpl.setContents(inWebResource.getContents());
    webResourceImpl.setEnabled(inWebResource.isEnabled());
    return webResourceImpl;
  }

  @NotNull
  private static List<IWebResource> getTransferObjects(@Nullable List<WebResource> inWebResourceList) {
    // Null or empty input yields an immutable empty list, so callers never receive null.
    if(inWebResourceList ==null || inWebResourceList.isEmpty()){
      return Collections.emptyList();
    }
    // Null entries are dropped before mapping, so getTransferObject's null branch is never taken
    // from here, and the query order is kept.
    return inWebResourceList.stream().filter(Objects::nonNull).map(WebResourceBizFacade::getTransferObject).collect(Collectors.<IWebResource>toList());
  }


  private static final Logger LOGGER = Logger.getLogger(WebResourceBizFacade.class);

}
