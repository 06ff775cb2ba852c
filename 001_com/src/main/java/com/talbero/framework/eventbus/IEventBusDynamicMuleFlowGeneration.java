package com.talbero.framework.eventbus;

/**
 * An event bus processor whose Mule flow is generated at start-up rather than written by hand.
 */
public interface IEventBusDynamicMuleFlowGeneration {

  /**
   * XML of the threading profile of the generated flow; empty for the default profile.
   */
  String getMuleFlowThreadingProfileXMLSnippet();

  /**
   * True to leave this processor out of flow generation (and of the event type registry).
   */
  boolean inhibitDynamicMuleFlowGeneration();

  /**
   * Bean id of a test component placed before the processor in the flow; empty for none.
   */
  String getBeforeTestComponentBeanId();

  /**
   * Bean id of a test component placed after the processor in the flow; empty for none.
   */
  String getAfterTestComponentBeanId();
}
