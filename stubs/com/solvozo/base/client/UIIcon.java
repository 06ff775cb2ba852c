// Stand-in for the thin-client UI toolkit: client half of an icon; its basic object is an image icon.
package com.solvozo.base.client;

import java.net.URL;

import javax.swing.ImageIcon;

public class UIIcon extends UIProxy {

    /**
     * Creation arguments: image data (byte[]) or the URL (or its text) of the image.
     */
    protected Object createBasicObject(Object[] inArgs) {
        if (inArgs.length > 0) {
            if (inArgs[0] instanceof byte[]) {
                return new BasicUIIcon((byte[]) inArgs[0]);
            }
            if (inArgs[0] instanceof URL) {
                return new BasicUIIcon((URL) inArgs[0]);
            }
            if (inArgs[0] instanceof String) {
                return new BasicUIIcon((String) inArgs[0]);
            }
        }
        return new BasicUIIcon();
    }

    @SuppressWarnings("unchecked")
    public <T extends BasicIcon> T getBasicIcon() {
        return (T) getBasicObject();
    }

    /**
     * Swing icon of an icon proxy.
     */
    public static class BasicIcon extends ImageIcon {

        public BasicIcon() {
        }

        public BasicIcon(byte[] inImageData) {
            super(inImageData);
        }

        public BasicIcon(URL inLocation) {
            super(inLocation);
        }

        public BasicIcon(String inFileName) {
            super(inFileName);
        }
    }

    /**
     * Swing icon made from image data of the server object.
     */
    public static class BasicUIIcon extends BasicIcon {

        public BasicUIIcon() {
        }

        public BasicUIIcon(byte[] inImageData) {
            super(inImageData);
        }

        public BasicUIIcon(URL inLocation) {
            super(inLocation);
        }

        public BasicUIIcon(String inFileName) {
            super(inFileName);
        }
    }
}
