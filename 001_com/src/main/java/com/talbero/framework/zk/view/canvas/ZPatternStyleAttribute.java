/*
 * A pattern style that tiles an image URL with one of three repetition modes and encodes both, the
 * mode as its string value.
 */
package com.talbero.framework.zk.view.canvas;

import org.zkoss.json.JSONObject;

public class ZPatternStyleAttribute extends AbstractZCanvasObject implements IZStyleAttribute {

    private RepetitionEnum _repetition;
    private String _url;

    private static final String REPETITION = "repetition";
    private static final String URL = "url";

    public ZPatternStyleAttribute(String inUrl, RepetitionEnum inRepetition) {
        super();
        this._url = inUrl;
        this._repetition = inRepetition;
    }

    public RepetitionEnum getRepetition() {
        return _repetition;
    }

    public String getUrl() {
        return _url;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(URL, _url);
        // Uses the enum's overridden toString, so REPEAT_X is sent as repeat-x; a null repetition
        // throws here.
        encodedObject.put(REPETITION, _repetition.toString());
        return encodedObject;
    }

    /**
     * Each constant holds the string that the encoding sends, which differs from the constant's
     * name.
     */
    public enum RepetitionEnum {
        REPEAT("repeat"),
        REPEAT_X("repeat-x"),
        REPEAT_Y("repeat-y");

        private String _value;

        RepetitionEnum(String inValue) {
            _value = inValue;
        }

        @Override
        public String toString() {
            return _value;
        }

    }
}
