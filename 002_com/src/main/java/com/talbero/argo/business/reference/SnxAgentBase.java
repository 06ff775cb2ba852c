package com.talbero.argo.business.reference;

/**
 * A base XML for SnxAgent
 *
 */
public interface SnxAgentBase {


    /**
     * Alias attribute name shared by the agent exporter and the agent importer.
     */
    String A_AGENT_ALIAS_ID = "alias-id";



}
