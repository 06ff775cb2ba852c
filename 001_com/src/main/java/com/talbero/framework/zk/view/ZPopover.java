/*
 * Shows a shared popup with a bold title and an optional HTML body whenever the mouse is over a
 * registered XUL component, and closes it when the mouse leaves. The overloads that take a
 * property key translate the title, with optional parameters, and then delegate to the string
 * version. The overloads without a position use "after_pointer". Each hover clears and rebuilds
 * the popup's content, so one instance can serve several components. Combobox targets get an extra
 * listener that suppresses the popup while their dropdown is open.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.OpenEvent;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Html;
import org.zkoss.zul.Popup;
import org.zkoss.zul.impl.XulElement;

public class ZPopover extends Popup {

    /**
     * Attribute name; while a target component carries it, that component's mouse-over handler
     * returns before touching or opening the popup.
     */
    public static final String DISABLE_POPOVER = "disablePopover";

    private static final String Z_POPOVER_CLASS = "z-popover";
    private static final String Z_POPOVER_HEADER_CLASS = "z-popover-header";
    private static final String Z_POPOVER_BODY_CLASS = "z-popover-body";
    private static final Logger LOGGER = Logger.getLogger(ZPopover.class);
    private static final String HEADER_HTML_FORMAT = "<div class='%s'><b>%s</b></div>";
    private static final String BODY_HTML_FORMAT = "<div class='%s'>%s</div>";

    /**
     * The popup is attached to the given parent once, and every later enablePopover call reuses
     * this same instance.
     */
    public ZPopover(Component inParent) {
        this.setParent(inParent);
    }

    public void enablePopover(final Component inComponent, PropertyKey inTitleKey, String inHtmlContent) {
        enablePopover(inComponent, inTitleKey, inHtmlContent, null, "after_pointer");
    }

    public void enablePopover(final Component inComponent, PropertyKey inTitleKey, String inHtmlContent, String inPosition) {
        enablePopover(inComponent, inTitleKey, inHtmlContent, null, inPosition);
    }

    public void enablePopover(final Component inComponent, PropertyKey inTitleKey, String inHtmlContent, Object[] inParms) {
        enablePopover(inComponent, inTitleKey, inHtmlContent, inParms, "after_pointer");
    }

    /**
     * The title key is translated with inParms, which may be null, before the string overload
     * builds the listeners.
     */
    public void enablePopover(final Component inComponent, PropertyKey inTitleKey, String inHtmlContent, Object[] inParms, String inPosition) {
        String translatedTitle = FrameworkPresentationUtils.getTranslation(inTitleKey, inParms);
        enablePopover(inComponent, translatedTitle, inHtmlContent, inPosition);
    }

    public void enablePopover(final Component inComponent, final String inTitle, final String inHtmlContent) {
            enablePopover(inComponent, inTitle, inHtmlContent, "after_pointer");
    }

    /**
     * A null component is ignored, and a component that is not a XulElement only gets an error log
     * with no listeners. Each call adds new listeners, so registering the same component twice
     * gives it duplicate handlers.
     */
    public void enablePopover(final Component inComponent, final String inTitle, final String inHtmlContent, final String inPosition) {
        if (inComponent == null) {
            return;
        }
        if (inComponent instanceof XulElement) {
            inComponent.addEventListener("onMouseOver", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    if (inComponent.hasAttribute(DISABLE_POPOVER)) {
                        return;
                    }

                    ZPopover.this.setSclass(Z_POPOVER_CLASS);
                    // Clearing first makes the content from an earlier hover, possibly over
                    // another component, be replaced rather than stacked.
                    ZPopover.this.getChildren().clear();
                    Html htmlContent = new Html();

                    String headerHtml = buildHeaderHtml(inTitle);
                    String contentHtml = buildContentHtml(inHtmlContent);

                    // Both strings are inserted unescaped and rendered as HTML; for example, the
                    // title "Size" becomes "<div class='z-popover-header'><b>Size</b></div>".
                    htmlContent.setContent(headerHtml + contentHtml);
                    ZPopover.this.appendChild(htmlContent);

                    ZPopover.this.open(inComponent, inPosition);
                }
            });
            inComponent.addEventListener("onMouseOut", new EventListener() {
                public void onEvent(Event inEvent) throws Exception {
                    ZPopover.this.close();
                }
            });
            // While the combobox list is open the attribute is set, which stops the popover from
            // opening over the list; closing the list removes the attribute.
            if(inComponent instanceof Combobox) {
                inComponent.addEventListener("onOpen", new EventListener() {
                    public void onEvent(Event inEvent) throws Exception {
                        if(((OpenEvent)inEvent).isOpen()) {
                            inComponent.setAttribute(DISABLE_POPOVER, Boolean.TRUE);
                        } else {
                            inComponent.removeAttribute(DISABLE_POPOVER);
                        }
                    }
                });
            }
        } else {
            LOGGER.error("Cannot enable popover on " + inComponent);
        }
    }

    private String buildHeaderHtml(final String inTitle) {
        return String.format(HEADER_HTML_FORMAT, Z_POPOVER_HEADER_CLASS, inTitle);
    }

    private String buildContentHtml(final String inHtmlContent) {
        // Null, empty or whitespace-only content yields an empty string, so the popup shows only
        // the header.
        if (!StringUtils.isBlank(inHtmlContent)) {
            return  String.format(BODY_HTML_FORMAT, Z_POPOVER_BODY_CLASS, inHtmlContent);
        } else {
            return "";
        }
    }
}
