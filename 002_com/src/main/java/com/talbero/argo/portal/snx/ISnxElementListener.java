package com.talbero.argo.portal.snx;

import com.talbero.extension.portal.XmlLoaderResponse;

import org.jdom.Element;

/**
 * Told when one element of an SNX import has been processed.
 */
public interface ISnxElementListener {

    void elementProcessed(XmlLoaderResponse inResponse, Element inElement);
}
