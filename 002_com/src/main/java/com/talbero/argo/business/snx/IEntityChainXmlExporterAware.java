package com.talbero.argo.business.snx;

/**
 * An exporter whose entity elements are followed by the elements of their child entities.
 */
public interface IEntityChainXmlExporterAware {

    /**
     * @return the exporters of the child entities, in the order their elements follow the parent's
     */
    IChildEntityXmlExporter[] getChildExporters();
}
