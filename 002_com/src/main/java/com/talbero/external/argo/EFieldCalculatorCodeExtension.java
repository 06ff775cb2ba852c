/*
 * The single-type import makes the supertype the framework package's EGeneralN4CodeExtension, not
 * the one in this package; on top of it, this code extension computes a listed set of fields over
 * a collection of value objects.
 */
package com.talbero.external.argo;

import com.talbero.external.framework.EGeneralN4CodeExtension;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.ValueObject;

import java.util.Collection;
import java.util.Map;

/**
 * Code extension that computes the values of calculated fields.
 */
public interface EFieldCalculatorCodeExtension extends EGeneralN4CodeExtension {

	/**
	 * Nothing is returned, so the computed values can only be passed back through the value
	 * objects or the map.
	 */
	void calculateFields(MetafieldIdList inFieldsToBeCalculated, Collection<ValueObject> inOutValueObjects,
						 Map<String, Object> inParams);
}
