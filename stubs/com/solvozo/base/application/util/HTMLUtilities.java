// Stand-in for the thin-client UI toolkit: helpers that turn plain text into HTML for labels and panes, on Swing.
package com.solvozo.base.application.util;

public final class HTMLUtilities {
    private HTMLUtilities() {
    }

    /** Escapes the text and keeps its line breaks, wrapped in html tags. */
    public static String convertToHtml(String inText) {
        return "<html>" + escape(inText) + "</html>";
    }

    public static String convertToHtmlWithStyle(Font inFont, Color inColor, String inText) {
        StringBuilder style = new StringBuilder();
        if (inFont != null) {
            style.append("font-family:").append(inFont.getName()).append(';');
            style.append("font-size:").append(inFont.getSize()).append("pt;");
            if (inFont.isBold()) {
                style.append("font-weight:bold;");
            }
            if (inFont.isItalic()) {
                style.append("font-style:italic;");
            }
        }
        if (inColor != null) {
            style.append("color:").append(String.format("#%02x%02x%02x", inColor.getRed(), inColor.getGreen(), inColor.getBlue())).append(';');
        }
        return "<html><body style=\"" + style + "\">" + escape(inText) + "</body></html>";
    }

    private static String escape(String inText) {
        if (inText == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(inText.length() + 16);
        for (int i = 0; i < inText.length(); i++) {
            char c = inText.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\n':
                    sb.append("<br>");
                    break;
                case '\r':
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
