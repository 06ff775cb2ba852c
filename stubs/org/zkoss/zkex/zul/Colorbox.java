// Stand-in for the ZK PE color picker component (commercial, not served by any registry): a plain ZK textbox holding the color as a "#rrggbb" text.
package org.zkoss.zkex.zul;

import org.zkoss.zul.Textbox;

/**
 * A color input. The color is kept and edited as its hexadecimal text, e.g. "#ff8000"; editing it
 * fires onChange like any textbox.
 */
public class Colorbox extends Textbox {

    /**
     * @return the color text, or an empty string when none is set
     */
    public String getColor() {
        return getValue();
    }

    public void setColor(String inColor) {
        setValue(inColor);
    }
}
