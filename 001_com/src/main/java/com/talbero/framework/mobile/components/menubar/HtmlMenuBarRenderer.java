/*
 * Renders a menu bar component as nested HTML tables and turns a pressed image button back into an
 * action event. The component is expected to hold two HtmlPanelGrid children: child 0 holds the
 * title-bar items and child 1 holds the menu buttons. For agents other than tek_html, encodeBegin
 * writes a title row and a menu row. The menu row puts the known buttons on the left in a fixed
 * order and every other button on the right. tek_html agents get nothing from encodeBegin;
 * encodeChildren renders the children the default way for them. decode matches the submitted image
 * button by its title, records it in the session's UserEntryController and queues its ActionEvent.
 */
package com.talbero.framework.mobile.components.menubar;

import com.talbero.framework.mobile.bean.UserEntryController;
import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.event.PhaseId;
import javax.faces.render.Renderer;
import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.Nullable;

public class HtmlMenuBarRenderer extends Renderer {

    /**
     * Overrides Renderer.encodeBegin, though it has no annotation; the whole bar is written here
     * because getRendersChildren is true.
     */
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        if (!N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
            ResponseWriter writer = inFacesContext.getResponseWriter();
            // The outer table has one column and two rows: the title bar above the menu bar.
            writer.startElement("table", inComponent);
            writer.writeAttribute("width", "100%", null);
            writer.writeAttribute("cellpadding", "0", null);
            writer.writeAttribute("cellspacing", "0", null);

            writer.startElement("tr", inComponent);

            writer.startElement("td", inComponent);

            // Title bar with title, space for the logo & any title bar components
            encodeTitleBar(writer, inComponent);

            writer.endElement("td");

            writer.endElement("tr");

            writer.startElement("tr", inComponent);

            writer.startElement("td", inComponent);
            // The menu bar - with buttons, etc.
            encodeMenuBar(writer, inComponent);

            writer.endElement("td");

            writer.endElement("tr");

            writer.endElement("table");
        }
    }

    /**
     * Render the top bar which includes the title and other components on the top like the scan area
     *
     * @param inWriter writer to write to
     * @param inComponent menubar_component
     * @throws IOException on write failures
     */
    private void encodeTitleBar(ResponseWriter inWriter, UIComponent inComponent) throws IOException {
        inWriter.startElement("table", inComponent);
        inWriter.writeAttribute("width", "100%", null);
        inWriter.writeAttribute("cellpadding", "0", null);
        inWriter.writeAttribute("cellspacing", "0", null);

        inWriter.startElement("tr", inComponent);
        // Branding logo
        inWriter.startElement("td", inComponent);
        // The logo cell has a fixed width of 80 and the tab separator one of 15; only the title
        // cell takes the remaining width.
        inWriter.writeAttribute("height", "25", null);
        inWriter.writeAttribute("width", "80", null);
        inWriter.writeAttribute("background", "common/images/mobile/bg_dark_top.gif", null);
        inWriter.writeAttribute("align", "right", null);
        inWriter.startElement("img", inComponent);
        inWriter.writeAttribute("src", "common/images/mobile/logo.gif", null);
        inWriter.endElement("img");
        inWriter.endElement("td");

        // Tab separator
        inWriter.startElement("td", inComponent);
        inWriter.writeAttribute("height", "25", null);
        inWriter.writeAttribute("width", "15", null);
        inWriter.writeAttribute("background", "common/images/mobile/tab_top3.gif", null);
        inWriter.endElement("td");

        // Title Bar
        inWriter.startElement("td", inComponent);
        inWriter.writeAttribute("height", "25", null);
        inWriter.writeAttribute("background", "common/images/mobile/bg_light_top.gif", null);
        inWriter.writeAttribute("align", "center", null);
        inWriter.writeAttribute("class", "title", null);

        // A missing component or title still writes a non-breaking space, so the cell keeps its
        // height and background.
        if (inComponent != null && ((UIMenuBar) inComponent).getTitle() != null) {
            inWriter.write(((UIMenuBar) inComponent).getTitle());
        }
        else {
            inWriter.write("&nbsp;");
        }
        inWriter.endElement("td");

        List<UIComponent> list;
        if (inComponent != null) {
            // Assumes the first child is an HtmlPanelGrid; with no children or another type this
            // throws, and only the null guard above avoids it.
            HtmlPanelGrid titleGrid = (HtmlPanelGrid) inComponent.getChildren().get(0);
            list = titleGrid.getChildren();
        }
        else {
            list = Collections.emptyList();
        }
        // Each title-grid item becomes one more cell in the same row, to the right of the title.
        encodeInputItems(inWriter, list, inComponent);
        inWriter.endElement("tr");

        inWriter.endElement("table");
    }

    /**
     * Render the menu bar - includes the buttons for Enter, Clear etc.
     *
     * @param inWriter Writer object to write out the contents
     * @param inComponent menubar_component
     * @throws IOException on write failures
     */
    private void encodeMenuBar(ResponseWriter inWriter, UIComponent inComponent) throws IOException {
        inWriter.startElement("table", inComponent);
        inWriter.writeAttribute("width", "100%", null);
        inWriter.writeAttribute("cellpadding", "0", null);
        inWriter.writeAttribute("cellspacing", "0", null);

        inWriter.startElement("tr", inComponent);

        // The second child holds the menu buttons; the same list feeds both the left and right
        // groups below.
        HtmlPanelGrid menuGrid = (HtmlPanelGrid) inComponent.getChildren().get(1);
        List<UIComponent> list = menuGrid.getChildren();

        // Menu button components
        encodeHardCodedKnowledgeOnLeftMenubar(inWriter, list, inComponent);

        // Just a solid menu bar
        inWriter.startElement("td", inComponent);
        // This spacer cell has no width, so in the 100% wide table it takes the space between the
        // left and right button groups.
        inWriter.writeAttribute("height", "25", null);
        inWriter.writeAttribute("background", "common/images/mobile/menu_bg1.gif", null);
        inWriter.writeAttribute("align", "center", null);
        inWriter.writeAttribute("valign", "top", null);
        inWriter.write("&nbsp;");
        inWriter.endElement("td");

        // Mislaneous items encoding
        encodeHardCodedKnowledgeOnRightMenubar(inWriter, list, inComponent);

        inWriter.endElement("tr");
        inWriter.endElement("table");
    }

    /**
     * Render each item of the list (image buttons and text inputs) in its own cell.
     *
     * @param inWriter Writer object to write out the contents
     * @param inList list of children
     * @param inComponent menubar_component the current component
     * @throws IOException on write failures
     */
    private void encodeInputItems(ResponseWriter inWriter, List<UIComponent> inList, UIComponent inComponent) throws IOException {
        // Each item gets one 25x25 cell. A child that is neither a command button nor a text input
        // still gets an empty cell.
        for(UIComponent button : inList) {
            inWriter.startElement("td", inComponent);
            inWriter.writeAttribute("width", "25", null);
            inWriter.writeAttribute("height", "25", null);
            inWriter.writeAttribute("background", "common/images/mobile/menu_bg1.gif", null);
            inWriter.writeAttribute("align", "left", null);
            inWriter.writeAttribute("valign", "top", null);
            if (button instanceof HtmlCommandButton) {
                inWriter.startElement("input", inComponent);
                inWriter.writeAttribute("type", "image", null);
                if (((HtmlCommandButton) button).getImage() != null) {
                    inWriter.writeAttribute("src", ((HtmlCommandButton) button).getImage(), null);
                } else {
                    // no image button, render its value as text
                    inWriter.writeAttribute("alt", ((HtmlCommandButton) button).getValue(), null);
                }
                inWriter.writeAttribute("id", button.getClientId(FacesContext.getCurrentInstance()), null);
                // The name is the button's title. A browser submits an image input as name.x and
                // name.y, which is how decode maps a click back to this button.
                inWriter.writeAttribute("name", ((HtmlCommandButton) button).getTitle(), null);
                inWriter.writeAttribute("value", ((HtmlCommandButton) button).getValue(), null);
                inWriter.writeAttribute("accesskey", ((HtmlCommandButton) button).getAccesskey(), null);
                inWriter.endElement("input");
            }
            else if (button instanceof HtmlInputText) {
                inWriter.startElement("input", inComponent);
                inWriter.writeAttribute("size", ((HtmlInputText)button).getSize(), null);
                inWriter.writeAttribute("id", button.getId(), null);
                inWriter.writeAttribute("name", button.getId(), null);
                inWriter.writeAttribute("onkeypress", ((HtmlInputText)button).getOnkeypress(), null);
                inWriter.writeAttribute("value", "", null);
                inWriter.endElement("input");
            }
            inWriter.endElement("td");
        }
    }

    /**
     * Draws the left group in a fixed order: commit or send, clear, back, then reload,
     * commit-without-validation and send-without-validation. The first three slots are always
     * drawn, with a disabled image if the button is missing or disabled. The last three appear
     * only when the button exists.
     */
    private void encodeHardCodedKnowledgeOnLeftMenubar(ResponseWriter inWriter, List<UIComponent> inList, UIComponent inComponent) throws IOException {
        HtmlCommandButton commit = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT.getFieldId());
        // Commit takes the enter slot when present, otherwise send does. Both share the same
        // disabled image, so the slot looks the same either way.
        if (commit != null) {
            helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT.getFieldId(), inList, "common/images/mobile/enter_dis.gif");
        }
        else {
            helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_SEND.getFieldId(), inList, "common/images/mobile/enter_dis.gif");
        }

        helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_CLEAR.getFieldId(), inList, "common/images/mobile/clear_dis.gif");
        helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_BACK.getFieldId(), inList, "common/images/mobile/back_dis.gif");

        HtmlCommandButton reload = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_RELOAD.getFieldId());
        if (reload != null) {
            helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_RELOAD.getFieldId(), inList, "common/images/mobile/reload_u.gif");
        }

        HtmlCommandButton commitNoValidate = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId());
        if(commitNoValidate != null){
            helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId(), inList, "common/images/mobile/force_u.gif");
        }


        HtmlCommandButton sendNoValidate = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId());
        if(sendNoValidate != null){
            helperMenuBar(inWriter, inComponent, FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId(), inList, "common/images/mobile/force_u.gif");
        }
    }

    /**
     * Removes from a copy, so the component's own child list is not changed. The copy drops every
     * title the left group draws, plus exit and menu, which therefore appear in neither group. For
     * example, buttons commit, clear, exit and a custom one give a left group of commit, clear and
     * a disabled back, and a right group of only the custom button.
     */
    private void encodeHardCodedKnowledgeOnRightMenubar(ResponseWriter inWriter, List<UIComponent> inList, UIComponent inComponent) throws IOException {
        List<UIComponent> newList = new ArrayList<UIComponent>(inList);

        // getComponentFromList returns only the first button with a title, so a second button with
        // the same title stays in the list and is drawn on the right.
        HtmlCommandButton send = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_SEND.getFieldId());
        if (send != null) {
            newList.remove(send);
        }

        HtmlCommandButton clear = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_CLEAR.getFieldId());
        if (clear != null) {
            newList.remove(clear);
        }

        HtmlCommandButton back = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_BACK.getFieldId());
        if (back != null) {
            newList.remove(back);
        }

        HtmlCommandButton commit = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT.getFieldId());
        if (commit != null) {
            newList.remove(commit);
        }

        HtmlCommandButton exit = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_EXIT.getFieldId());
        if (exit != null) {
            newList.remove(exit);
        }

        HtmlCommandButton menu = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_MENU.getFieldId());
        if (menu != null) {
            newList.remove(menu);
        }

        HtmlCommandButton reload = getComponentFromList(newList, FrameworkGuiMetafield.MOBILE_BUTTON_RELOAD.getFieldId());
        if (reload != null) {
            newList.remove(reload);
        }

        // Looks up in inList rather than newList. The button found is the same object held in the
        // copy, so remove still takes it out.
        HtmlCommandButton commitNoValidate = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_COMMIT_NO_VALIDATE.getFieldId());
        if(commitNoValidate != null){
            newList.remove(commitNoValidate);
        }

        HtmlCommandButton sendNoValidate = getComponentFromList(inList, FrameworkGuiMetafield.MOBILE_BUTTON_SEND_NO_VALIDATE.getFieldId());
        if(sendNoValidate != null){
            newList.remove(sendNoValidate);
        }

        encodeInputItems(inWriter, newList, inComponent);
    }

    /**
     * Draws one left-group slot for the button titled inMfId. An enabled button becomes a
     * clickable image input. A missing or disabled button becomes a static element showing
     * inDisabledSrc. The trailing non-breaking space follows in both cases.
     */
    private void helperMenuBar(ResponseWriter inWriter, UIComponent inComponent, String inMfId, List<UIComponent> inList, String inDisabledSrc) throws IOException {
        inWriter.startElement("td", inComponent);
        inWriter.writeAttribute("width", "25", null);
        inWriter.writeAttribute("height", "25", null);
        inWriter.writeAttribute("background", "common/images/mobile/menu_bg1.gif", null);
        inWriter.writeAttribute("align", "left", null);
        inWriter.writeAttribute("valign", "top", null);
        HtmlCommandButton send = getComponentFromList(inList, inMfId);
        if (send != null && !send.isDisabled()) {
            inWriter.startElement("input", inComponent);
            inWriter.writeAttribute("type", "image", null);
            // No null check on the image; a button with no image gets no src here, unlike
            // encodeInputItems, which falls back to alt text.
            inWriter.writeAttribute("src", send.getImage(), null);
            inWriter.writeAttribute("id", send.getClientId(FacesContext.getCurrentInstance()), null);
            inWriter.writeAttribute("name", send.getTitle(), null);
            inWriter.writeAttribute("alt", send.getValue(), null);
            inWriter.writeAttribute("value", send.getValue(), null);
            inWriter.writeAttribute("class", "menuBarItem", null);
            inWriter.writeAttribute("accesskey", send.getAccesskey(), null);
            inWriter.endElement("input");
        }
        else {
            // render the disabled image for this button
            inWriter.startElement("image", inComponent);
            inWriter.writeAttribute("class", "menuBarItem", null);
            inWriter.writeAttribute("src", inDisabledSrc, null);
            inWriter.endElement("image");
        }
        inWriter.write("&nbsp;");
        inWriter.endElement("td");
    }

    /**
     * Finds the pressed image button (request parameter ending in ".x") and queues its action event.
     */
    @Override
    public void decode(FacesContext inContext, UIComponent inComponent) {
        super.decode(inContext, inComponent);

        if (!N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
            ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
            // Scans the request parameters for the first name ending in ".x", which an image input
            // sends for the clicked button. If several match, the map's key order decides which
            // one wins.
            Set parameters = ((HttpServletRequest) context.getRequest()).getParameterMap().keySet();
            String metafieldId = null;
            for (Object key : parameters) {
                if (((String) key).endsWith(".x")) {
                    // Strips the last ".x", so a parameter "enter.x" gives the title "enter",
                    // which is then matched against button titles.
                    metafieldId = ((String) key).substring(0, ((String) key).lastIndexOf(".x"));
                    break;
                }
            }

            if (metafieldId != null) {
                // Searches every child grid, both title and menu, for a command button whose title
                // matches.
                HtmlCommandButton found = getComponent(inComponent.getChildren(), metafieldId);
                // shortcut input field, if the page has one
                UIOutput text = ((UserEntryController) inContext.getExternalContext().getSessionMap().get("userEntryController")).getShortcutField(inComponent);

                if (found != null) {
                    // When the page has a shortcut field, the "shortcut_input" request value is
                    // copied into it before the action runs. Only the first value is used.
                    if (text != null) {
                        String[] shortcut = ((HttpServletRequest) context.getRequest()).getParameterMap().get("shortcut_input");
                        text.setValue(shortcut[0]);
                    }

                    ((UserEntryController) inContext.getExternalContext().getSessionMap().get("userEntryController")).setMousePressed(found);
                    ActionEvent ae = new ActionEvent(found);
                    found.queueEvent(ae);
                    // The phase is set on the queued event object, so the action is broadcast in
                    // the invoke-application phase.
                    ae.setPhaseId(PhaseId.INVOKE_APPLICATION);
                }
            }
        }
    }

    /**
     * Search all of the componet's children for a componet that matches the given metafieldId
     *
     * @param inChildren panel grids to search
     * @param inMfId check for equals of Title to this string
     * @return null if could not find it
     */
    @Nullable
    private HtmlCommandButton getComponent(List<UIComponent> inChildren, String inMfId) {
        // Every child is cast to HtmlPanelGrid, so a non-grid child throws ClassCastException.
        // Grids are searched in order and the first match wins.
        for (UIComponent child : inChildren) {
            HtmlCommandButton comp = getComponent((HtmlPanelGrid) child, inMfId);
            if (comp != null) {
                return comp;
            }
        }
        return null;
    }

    /**
     * Search all of the componet's children for a componet that matches the given metafieldId
     *
     * @param inParent panel grid to search
     * @param inMfId check for equals of Title to this string
     * @return null if could not find it
     */
    @Nullable
    private HtmlCommandButton getComponent(HtmlPanelGrid inParent, String inMfId) {
        List<UIComponent> list = inParent.getChildren();
        return getComponentFromList(list, inMfId);
    }

    /**
     * @param inList list to  search the commandbuttons through
     * @param inMfId check for equals of Title to this string
     * @return null if could not find it
     */
    @Nullable
    private HtmlCommandButton getComponentFromList(List<UIComponent> inList, String inMfId) {
        for(UIComponent child : inList) {
            // Matches on the title, not the id. A null inMfId throws NullPointerException, and a
            // child whose title is null simply does not match.
            if (child instanceof HtmlCommandButton && inMfId.equals(((HtmlCommandButton)child).getTitle())) {
                return (HtmlCommandButton) child;
            }
        }
        return null;
    }

    public boolean getRendersChildren() {
        // The bars are written by encodeBegin from the buttons, so the component does not render
        // its children (the two panel grids) itself.
        return true;
    }

    /**
     * Only tek_html agents get the buttons rendered as they are; encodeBegin writes nothing for them.
     */
    @Override
    public void encodeChildren(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        if (N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
            // The default Renderer.encodeChildren encodes each child in turn, so tek_html agents
            // see the buttons as the grids render them.
            super.encodeChildren(inFacesContext, inComponent);
        }
    }
}
