package com.talbero.argo.business.snx;

import com.talbero.extension.portal.XmlLoaderResponse;

import java.util.List;

/**
 * Told when a job of a multi-threaded SNX import has processed its elements.
 */
public interface ISnxJobListener {

    void jobProcessed(List<XmlLoaderResponse> inResponse);
}
