/*
 * Quantity type whose only unit, Items, has factor 1, so an Items-to-Items conversion returns the
 * value unchanged.
 */
package com.talbero.framework.util.unit;

/**
 * Base class for Quantity unit
 */
@Deprecated
public class UnitQuantity extends UnitConverter {

    public static UnitQuantity getInstance() {
        return SINGLETON_INSTANCE;
    }

    protected UnitQuantity() {
        setUnitTypeId("Quantity");
        setUnitTypeDescription("Quantity Units");
        _unitDescription.put(ITEM, "Quantity items");
        _unitConversionFactors.put(ITEM, 1d);
    }

    protected static final UnitQuantity SINGLETON_INSTANCE = new UnitQuantity();
    public static final String ITEM = "Items";
}
