// Stand-in for the thin-client UI toolkit: facts about the client half (fonts, colours, insets, system properties), read from this JVM.
package com.solvozo.base.server;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.client.ClientEnvironmentAdapter;

import java.awt.GraphicsEnvironment;
import java.util.Properties;

import javax.swing.UIManager;

public class ClientInfo {

    /**
     * The look-and-feel font of the key (e.g. "Label.font"), or null.
     */
    public Font getFont(String inKey) {
        java.awt.Font font = UIManager.getFont(inKey);
        return font != null ? new Font(font.getName(), font.getStyle(), font.getSize()) : null;
    }

    public String[] getAvailableFontFamilyNames() {
        if (GraphicsEnvironment.isHeadless()) {
            return new String[]{"Dialog", "DialogInput", "Monospaced", "SansSerif", "Serif"};
        }
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }

    /**
     * The look-and-feel colour of the key (e.g. "Panel.background"), or null.
     */
    public Color getColor(String inKey) {
        java.awt.Color color = UIManager.getColor(inKey);
        return color != null ? new Color(color.getRed(), color.getGreen(), color.getBlue()) : null;
    }

    public Insets getInsets(String inKey) {
        java.awt.Insets insets = UIManager.getInsets(inKey);
        return insets != null ? new Insets(insets.top, insets.left, insets.bottom, insets.right) : null;
    }

    /**
     * The system properties of the client half (shared with the client's ClientInfo).
     */
    public Properties getSystemProperties() {
        return ClientEnvironmentAdapter.getClientInfo().getSystemProperties();
    }
}
