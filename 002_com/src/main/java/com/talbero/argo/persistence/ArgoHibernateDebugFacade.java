/*
 * Builds the scope text for Hibernate diagnostics. The entity scoper's debug string for the class
 * comes first, and the parent's description is appended after it.
 */
package com.talbero.argo.persistence;

import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.carina.diagnostic.persistence.HibernateDiagnosticsBizFacade;
import com.talbero.framework.business.Roastery;

import org.apache.commons.lang.StringUtils;
import org.hibernate.mapping.PersistentClass;

public class ArgoHibernateDebugFacade extends HibernateDiagnosticsBizFacade {

  /**
   * Prefixes the default scope description with the entity scoper's debug string.
   */
  @Override
  protected String getScopeDescription(PersistentClass inClassMapping, Class inClass) {
    StringBuilder buf = new StringBuilder();
    N4EntityScoper scoper = (N4EntityScoper) Roastery.getBean("entityScoper");
    String scopeStr = scoper.getScopingDebugString(inClass);
    buf.append(scopeStr);

    String defaultScopeDescription = super.getScopeDescription(inClassMapping, inClass);
    // The separator is added only when the parent returns text, so an empty default gives just "S"
    // rather than "S - ".
    if (StringUtils.isNotEmpty(defaultScopeDescription)) {
      buf.append(" - ");
      buf.append(defaultScopeDescription);

    }

    return buf.toString();
  }
}
