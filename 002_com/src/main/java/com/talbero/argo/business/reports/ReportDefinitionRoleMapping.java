/*
 * Creates and looks up entities that link one report definition to one security role, with both
 * steps going through the shared Hibernate API.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.security.business.user.SecRole;

import org.jetbrains.annotations.Nullable;

public class ReportDefinitionRoleMapping extends ReportDefinitionRoleMappingHbr {

  public ReportDefinitionRoleMapping() {
    super();
  }

  /**
   * Saves the new mapping at once, before any report definition or role has been attached to it.
   */
  public static ReportDefinitionRoleMapping createReportDefinitionRoleMapping() {
    ReportDefinitionRoleMapping map = new ReportDefinitionRoleMapping();
    HibernateApi.getInstance().save(map);
    return map;
  }
  
  @Nullable
  public static ReportDefinitionRoleMapping findRoleMapping(ReportDefinition inRepdef, SecRole inRole) {
    // Filters on both the report definition gkey and the role gkey, so a match must agree on both;
    // when nothing matches the result is null, as the Nullable mark allows.
    DomainQuery dq = QueryUtils.createDomainQuery("ReportDefinitionRoleMapping")
    .addDqPredicate(PredicateFactory.eq(ArgoReportsField.MAPPING_REPORT_DEFINITION_GKEY, inRepdef.getRepdefGkey()))
    .addDqPredicate(PredicateFactory.eq(ArgoReportsField.MAPPING_ROLE_GKEY, inRole.getRoleGkey()));
    return (ReportDefinitionRoleMapping)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }
  
  
}
