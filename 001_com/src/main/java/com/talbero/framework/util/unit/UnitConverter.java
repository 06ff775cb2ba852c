package com.talbero.framework.util.unit;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.util.BizFailure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The base class for all the units. Only one instance of each unit type should be created
 * and the unit conversion should handle unit sizes
 * Plugins should follow this rule
 */
@Deprecated
public abstract class UnitConverter {

    private static final Logger LOGGER = Logger.getLogger(UnitConverter.class);

    public double convert(String inFromUnitId, String inToUnitId, double inValue) {
        // Unit ids are lowercased before the lookup, so only lowercase keys can match. A null id
        // throws NullPointerException here.
        Double fromFactor = (Double) _unitConversionFactors.get(inFromUnitId.toLowerCase());
        if (fromFactor == null) {
            LOGGER.warn("convert: invalid fromFactor fromUnit: " + inFromUnitId + " toUnit: " + inToUnitId + " value: " + inValue);
            throw new BizFailure(FrameworkPropertyKeys.FRAMEWORK__UNIT_NOT_SUPPORTED, null, new String[] { inFromUnitId , getOwnUnitTypeId()});
        }
        Double toFactor = (Double) _unitConversionFactors.get(inToUnitId.toLowerCase());
        if (toFactor == null) {
            LOGGER.warn("convert: invalid fromFactor toUnit: " + inFromUnitId + " toUnit: " + inToUnitId + " value: " + inValue);
            throw new BizFailure(FrameworkPropertyKeys.FRAMEWORK__UNIT_NOT_SUPPORTED, null, new String[] { inToUnitId , getOwnUnitTypeId()});
        }
        // The ratio of the two base-unit factors. For example, 2 ft to in is 2 x (304.8 / 25.4) =
        // 2 x 12 = 24.
        double factor = fromFactor.doubleValue() / toFactor.doubleValue();
        return inValue * factor;
    }

    public static UnitConverter getUnitConv(String inUnitTypeId) {
        // Type ids match exactly, including case, for example "Length", "Area" or "Quantity".
        UnitConverter unit = (UnitConverter) UNIT_TYPE_MAP.get(inUnitTypeId);
        if (unit == null) {
            throw new BizFailure(FrameworkPropertyKeys.FRAMEWORK__UNIT_NOT_SUPPORTED, null, new Object[] {inUnitTypeId});
        } else {
            return unit;
        }
    }

    /**
     * Returns the registry list itself, so changes made by a caller alter the registry.
     */
    public static Collection getUnitTypes() {
        return UNIT_TYPE_LIST;
    }

    public static String getUnitTypeId() {
        return _unitTypeId;
    }

    protected static void setUnitTypeId(String inUnitTypeId) {
        _unitTypeId = inUnitTypeId;
    }

    public static String getUnitTypeDescription() {
        return _unitTypeDescription;
    }

    protected static void setUnitTypeDescription(String inUnitTypeDescription) {
        _unitTypeDescription = inUnitTypeDescription;
    }

    public Map getValidUnits() {
        return _unitDescription;
    }

    public String getUnitDescription(String inUnitId) {
        // The lookup uses the id exactly as given, without lowercasing, unlike convert.
        Object description = _unitDescription.get(inUnitId);

        if (description == null) {
            throw new BizFailure(FrameworkPropertyKeys.FRAMEWORK__UNIT_NOT_SUPPORTED, null, new String[] { inUnitId, getOwnUnitTypeId()});
        } else {
            return description.toString();
        }
    }

    private static void addUnitConv(UnitConverter inUnitType) {
        UNIT_TYPE_LIST.add(inUnitType);
        // getUnitTypeId reads the static id that the most recent constructor set. Each converter
        // must therefore be registered right after it is built, or it is filed under another
        // type's id.
        UNIT_TYPE_MAP.put(getUnitTypeId(), inUnitType);
        inUnitType._ownUnitTypeId = getUnitTypeId();
    }

    private String getOwnUnitTypeId() {
        return _ownUnitTypeId != null ? _ownUnitTypeId : getUnitTypeId();
    }

    protected ArrayList _unitList = new ArrayList();  // a list of all the _unitList in this type, for instance { IN, FT, M, MM}
    protected final HashMap _unitDescription = new HashMap();  // unit description indexed by unit ID, such as "mm"
    protected final HashMap _unitConversionFactors = new HashMap();  // conversion factors indexed by unit ID

    private String _ownUnitTypeId;  // the type id this instance was registered under
    private static String _unitTypeId;
    private static String _unitTypeDescription;
    private static final ArrayList UNIT_TYPE_LIST = new ArrayList();
    private static final HashMap UNIT_TYPE_MAP = new HashMap();

    // must run after the registry collections above are initialized
    static {
        addUnitConv(new UnitLength());
        addUnitConv(new UnitArea());
        addUnitConv(new UnitQuantity());
    }
}
