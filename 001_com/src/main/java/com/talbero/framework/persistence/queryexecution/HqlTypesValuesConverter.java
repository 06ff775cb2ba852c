/*
 * Derives positional parameter types and values from a domain query.
 */
package com.talbero.framework.persistence.queryexecution;

import com.talbero.framework.portal.query.DomainQuery;

import org.jetbrains.annotations.NotNull;

public interface HqlTypesValuesConverter {

    TypesValuesConversionResult convert(@NotNull DomainQuery inDomainQuery);
}
