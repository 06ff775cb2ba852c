/*
 * An icon identifier that also carries hover text and a variform link with an attribute map. It
 * keeps its own registry of instances, separate from plain IconId ones, so the same path can exist
 * once in each class.
 */
package com.talbero.framework.presentation.view;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class LinkedIconId extends IconId {
    @Nullable
    public static LinkedIconId getInstance(String inPath) {
        if (inPath == null) {
            return null;
        }
        // Lookup is by the LinkedIconId class, so a path already registered as a plain IconId is
        // not found here and gets its own instance.
        LinkedIconId iconId = (LinkedIconId) getEnum(LinkedIconId.class, inPath);
        if (iconId == null) {
            return new LinkedIconId(inPath);
        } else {
            return iconId;
        }
    }

    protected LinkedIconId(String inPath) {
        super(inPath);
    }

    public String getHooverText() {
        return _hooverText;
    }

    public void setHooverText(String inHooverText) {
        this._hooverText = inHooverText;
    }

    public String getVariformLink() {
        return _variformLink;
    }

    public void setVariformLink(String inVariformLink) {
        this._variformLink = inVariformLink;
    }

    public Map<String, Object> getVariformAttributes() {
        return _variformAttributes;
    }

    public void setVariformAttributes(Map<String, Object> inVariformAttributes) {
        this._variformAttributes = inVariformAttributes;
    }

    private String _variformLink;
    private Map<String, Object> _variformAttributes;
    private String _hooverText;
}
