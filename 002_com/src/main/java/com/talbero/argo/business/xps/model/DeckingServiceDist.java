/*
 * Persists a decking service distribution and gives it a yard-scoped pkey on its first yard
 * assignment. When a change set brings a yard and the entity has no pkey yet, a pkey generated for
 * that yard is added to the same change set before the superclass applies it.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.xpscache.XpsDbManagerId;
import com.talbero.xpscache.util.XpsPkeyGenerator;

import org.apache.log4j.Logger;

public class DeckingServiceDist extends DeckingServiceDistHbr implements Auditable {
  private static final Logger LOGGER = Logger.getLogger(DeckingServiceDist.class);

  public AuditEvent vetAuditEvent(AuditEvent inAuditEvent) {
    return inAuditEvent;
  }

  public void applyFieldChanges(FieldChanges fieldChanges) {
    // Only the first yard assignment produces a pkey; an existing pkey is kept if the yard changes
    // later.
    if (fieldChanges.hasFieldChange(ArgoField.DSD_YARD) && getDsdPkey() == null) {
      // The yard gkey is read from the change set, because super.applyFieldChanges has not applied
      // the new yard yet.
      Long yardkey = (Long) fieldChanges.getFieldChange(ArgoField.DSD_YARD).getNewValue();
      fieldChanges.setFieldChange(ArgoField.DSD_PKEY, generateXpePkey(yardkey));
    }
    super.applyFieldChanges(fieldChanges);
  }

  static Long generateXpePkey(Long inYrdGkey) {
    XpsDbManagerId.registerEntity(DeckingServiceDist.class, 124);
    return XpsPkeyGenerator.generate("DeckingServiceDist", ArgoField.DSD_PKEY, ArgoField.DSD_YARD, inYrdGkey);
  }
}
