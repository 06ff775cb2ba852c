/*
 * Declares three event type identifiers on top of those inherited from ClusterableEvents, each a
 * DefaultEventId whose id string repeats its constant name, so code that logs or compares an id
 * sees the same text as the field.
 */
package com.talbero.argo.events;

import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.events.type.ComponentEventTypeIdFactory;
import com.talbero.framework.events.type.IEventTypeId;

public interface ArgoClusterableEvents extends ClusterableEvents {
//===================================================================== EVENT ID STATIC DEFINITIONS ==========================================================================
  IEventTypeId CLUSTERABLE_REPORT_ENTITY_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_REPORT_ENTITY_REFRESH");
  IEventTypeId CLUSTERABLE_EDI_POSTING_RULE_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_EDI_POSTING_RULE_REFRESH");
  IEventTypeId CLUSTERABLE_DATA_QUALITY_RULE_REFRESH = new ComponentEventTypeIdFactory.DefaultEventId("CLUSTERABLE_DATA_QUALITY_RULE_REFRESH");
}
