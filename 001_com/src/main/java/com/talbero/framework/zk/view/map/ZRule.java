/*
 * Holds a named styling rule with a scale-denominator range and an optional filter, and encodes
 * them for the client.
 */
package com.talbero.framework.zk.view.map;

import org.zkoss.json.JSONObject;

public class ZRule extends ZMapObject {

    private String _name;
    /**
     * Both denominators are 0 unless their setters are called, and the setters do not check that
     * the minimum is no larger than the maximum.
     */
    private long _minScaleDenominator;
    private long _maxScaleDenominator;
    /**
     * Stays null until setFilter is called, and is then encoded as null.
     */
    private ZFilter _filter;

    public ZRule(String inName) {
        _name = inName;
    }

    public String getName() {
        return _name;
    }

    public void setMinScaleDenominator(long inMinScaleDenominator) {
        _minScaleDenominator = inMinScaleDenominator;
    }

    public void setMaxScaleDenominator(long inMaxScaleDenominator) {
        _maxScaleDenominator = inMaxScaleDenominator;
    }

    public void setFilter(ZFilter inFilter) {
        _filter = inFilter;
    }

    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();

        encodedObject.put("name", _name);
        encodedObject.put("minScaleDenominator", _minScaleDenominator);
        encodedObject.put("maxScaleDenominator", _maxScaleDenominator);
        encodedObject.put("filter", _filter);

        return encodedObject;
    }

}
