// Stand-in for the thin-client UI toolkit: image icon held as bytes or URL, on Swing.
package com.solvozo.base.application.util;

import com.solvozo.base.application.ULCProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

public class ULCIcon extends ULCProxy {
    private byte[] _iconData;
    private URL _url;
    private transient ImageIcon _imageIcon;

    public ULCIcon(byte[] inIconData) {
        _iconData = inIconData;
    }

    public ULCIcon(URL inUrl) {
        _url = inUrl;
    }

    public ULCIcon(String inResourceName) {
        this(ULCIcon.class.getResource(inResourceName));
    }

    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("iconData", _iconData);
        setStateUI("url", _url);
    }

    public byte[] getIconData() {
        if (_iconData == null && _url != null) {
            try {
                InputStream in = _url.openStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                    _iconData = out.toByteArray();
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read icon " + _url, e);
            }
        }
        return _iconData;
    }

    public URL getUrl() {
        return _url;
    }

    public int getIconWidth() {
        ImageIcon icon = toImageIcon();
        return icon == null ? 0 : icon.getIconWidth();
    }

    public int getIconHeight() {
        ImageIcon icon = toImageIcon();
        return icon == null ? 0 : icon.getIconHeight();
    }

    /** The Swing icon shown by the widgets; null when the icon has no image. */
    public ImageIcon toImageIcon() {
        if (_imageIcon == null) {
            if (_url != null) {
                _imageIcon = new ImageIcon(_url);
            } else if (_iconData != null && _iconData.length > 0) {
                _imageIcon = new ImageIcon(_iconData);
            }
        }
        return _imageIcon;
    }

    public Object getClientObject() {
        Object client = super.getClientObject();
        return client != null ? client : toImageIcon();
    }
}
