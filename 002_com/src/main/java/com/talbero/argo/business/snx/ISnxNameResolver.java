package com.talbero.argo.business.snx;

/**
 * Resolves the SNX element name of an entity.
 */
public interface ISnxNameResolver {

    String resolve(String inPropertyName);

    String getElementName();

    String resolveExcludeAlias(String inPropertyName);
}
