package com.talbero.framework.zk.view;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.UiException;
import org.zkoss.zul.Hlayout;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Space;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.MessageboxDlg;

/**
 * ZK Message Box Wrapper for evaluating the results of these alert/question style pop ups.
 */
public class ZMessageBox extends Messagebox {

    /**
     * Zebra Enhancement to the base class Messagebox.  In this case we let the user dictate the order of the buttons
     * based on the supplied ordinal.  The button id is encoded in the ordinal as a value.  The order is determined
     * by the key in the map thus you have control over their sequence.
     *
     * @param inTitle dialog title
     * @param inPreface text at top of popup used for context and for main message
     * @param inMessageList an optional list of string messages for the Message Box
     * @param inButtonLabels a list of labels to be displayed on the buttons.  The key's map int value part of the OR
     * array used in the call to ZMessageBox.show.
     * @param inIcon icon to be displayed in the body of the window
     * @return button key that the user pressed, 0 if there is no result, or OK if the event thread is not enabled
     * @throws InterruptedException with the UiException
     */
    public static int show(@Nullable String inTitle, @Nullable String inPreface,
                           @Nullable List<String> inMessageList, @Nullable Map<Integer, String> inButtonLabels, @Nullable String inIcon)
            throws InterruptedException {
        int buttons = 0;
        // The tree map sorts the keys in ascending order, so buttons appear in increasing flag
        // order and the iteration order of the caller's map is not kept.
        Map<Integer, String> buttonLabelOrderMap = Maps.newTreeMap(); //hold the users and re-orderings of the buttons
        if(inButtonLabels != null){
            buttonLabelOrderMap.putAll(inButtonLabels);
        }
        if (buttonLabelOrderMap.isEmpty()) {
            buttonLabelOrderMap.put(Messagebox.OK, "OK");      //no labels given, show a single OK button
        }
        List<Integer> order = Lists.newArrayListWithCapacity(buttonLabelOrderMap.size());
        for (Integer buttonLabel : buttonLabelOrderMap.keySet()) {
            // Each key is expected to be a single Messagebox flag. The bits are ORed here, and
            // later each flag is looked up on its own in order to find its slot.
            buttons |= buttonLabel;                     //accumulator value containing all the keys.
            order.add(buttonLabel);      //collect the sequence of the buttons supplied by the user
        }


        Map<String, Object> params = Maps.newHashMap();
        params.put("message", inPreface);
        params.put("title", (inTitle != null ? inTitle : Executions.getCurrent().getDesktop().getWebApp().getAppName()));
        params.put("icon", inIcon);
        // When no key has a bit in this mask, the "buttons" parameter falls back to OK.
        params.put("buttons", new Integer((buttons & 0x733) != 0 ? buttons : Messagebox.OK));
        List<Button> buttonList = new ArrayList<Button>();
        List<String> labelList = new ArrayList<String>();
        // Each requested flag gets a params entry, a Button and a label name. The reorder loop
        // below checks the params entries again, and the final button order comes from the keys,
        // not from this fixed sequence.
        if ((buttons & Messagebox.OK) != 0) {
            params.put("OK", new Integer(Messagebox.OK));
            buttonList.add(Button.OK);
            labelList.add("OK");
        }
        if ((buttons & Messagebox.CANCEL) != 0) {
            params.put("CANCEL", new Integer(Messagebox.CANCEL));
            buttonList.add(Button.CANCEL);
            labelList.add("CANCEL");
        }
        if ((buttons & Messagebox.YES) != 0) {
            params.put("YES", new Integer(Messagebox.YES));
            buttonList.add(Button.YES);
            labelList.add("YES");
        }
        if ((buttons & Messagebox.NO) != 0) {
            params.put("NO", new Integer(Messagebox.NO));
            buttonList.add(Button.NO);
            labelList.add("NO");
        }
        if ((buttons & Messagebox.RETRY) != 0) {
            params.put("RETRY", new Integer(Messagebox.RETRY));
            buttonList.add(Button.RETRY);
            labelList.add("RETRY");
        }
        if ((buttons & Messagebox.ABORT) != 0) {
            params.put("ABORT", new Integer(Messagebox.ABORT));
            buttonList.add(Button.ABORT);
            labelList.add("ABORT");
        }
        if ((buttons & Messagebox.IGNORE) != 0) {
            params.put("IGNORE", new Integer(Messagebox.IGNORE));
            buttonList.add(Button.IGNORE);
            labelList.add("IGNORE");
        }

        // The zul root must be a MessageboxDlg holding a "button-layout" fellow, because getFellow
        // below throws if that fellow is missing.
        MessageboxDlg dlg = (MessageboxDlg) Executions.createComponents("zMessageBox.zul", null, params);
        if (inMessageList != null && !inMessageList.isEmpty()) {
            // The message list is inserted above the button layout, see addMessageList.
            addMessageList(dlg, inMessageList, inIcon);
        }

        Button[] butList = new Button[buttonList.size()];
        buttonList.toArray(butList);
        String[] labels = new String[labelList.size()];
        labelList.toArray(labels);

        // The buttons created here are cast to ZebraMessageBoxButton below, so the dialog must
        // create them as that class.
        dlg.setButtons(butList, labels);

        dlg.setEventListener(null);        // drop the dialog's default event listener
        Component buttonLayout = dlg.getFellow("button-layout");
        //use add our buttons in the order of the first parameter in the java button codes have sequence.
        List<Component> uiButtons = buttonLayout.getChildren();
        // There is one slot per key, and each matched button goes to its flag's index in order.
        // For example, with keys for OK and YES, OK has the lower flag value, so OK takes slot 0
        // and YES slot 1.
        ZebraMessageBoxButton[] reorderButtons = new ZebraMessageBoxButton[order.size()];
        for (final Component comp : uiButtons) {
            ZebraMessageBoxButton button = (ZebraMessageBoxButton) comp;
            // The button shows the caller's text for that flag, not the default label.
            if (button.getIdentity() == Messagebox.OK && params.get("OK") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.OK)));
                reorderButtons[order.indexOf(Messagebox.OK)] = button;
            } else if (button.getIdentity() == Messagebox.CANCEL && params.get("CANCEL") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.CANCEL)));
                reorderButtons[order.indexOf(Messagebox.CANCEL)] = button;
            } else if (button.getIdentity() == Messagebox.YES && params.get("YES") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.YES)));
                reorderButtons[order.indexOf(Messagebox.YES)] = button;
            } else if (button.getIdentity() == Messagebox.NO && params.get("NO") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.NO)));
                reorderButtons[order.indexOf(Messagebox.NO)] = button;
            } else if (button.getIdentity() == Messagebox.RETRY && params.get("RETRY") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.RETRY)));
                reorderButtons[order.indexOf(Messagebox.RETRY)] = button;
            } else if (button.getIdentity() == Messagebox.ABORT && params.get("ABORT") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.ABORT)));
                reorderButtons[order.indexOf(Messagebox.ABORT)] = button;
            } else if (button.getIdentity() == Messagebox.IGNORE && params.get("IGNORE") != null) {
                button.setLabel(buttonLabelOrderMap.get(new Integer(Messagebox.IGNORE)));
                reorderButtons[order.indexOf(Messagebox.IGNORE)] = button;
            }
        }

        // remove all buttons and put them back in the requested order
        buttonLayout.getChildren().clear();

        // create a space at the start of the buttons to right justify them
        Space emptySpace = new Space();
        emptySpace.setHflex("1");
        buttonLayout.appendChild(emptySpace);

        // The Space was appended first, so it stays to the left of every reordered button.
        for (ZebraMessageBoxButton button : reorderButtons) {
            button.setParent(buttonLayout);
        }

        // With event threads, doModal blocks until the dialog closes, so the pressed button can be
        // read. Without them, doHighlighted returns at once and OK is returned without waiting for
        // the user.
        if (dlg.getDesktop().getWebApp().getConfiguration().isEventThreadEnabled()) {
            try {
                dlg.doModal();
            } catch (Throwable ex) {
                // Detach the failed dialog so it does not stay on the page. An error from
                // detaching is swallowed so the first error is the one rethrown.
                try {
                    dlg.detach();
                }catch(Throwable e){
                    //if this fails we have nothing else to do.  The original error is always the best throw.
                }
                // Any Throwable is rethrown to the caller as a UiException.
                throw UiException.Aide.wrap(ex);
            }


            // A null result means the dialog closed without a button press, and 0 is returned
            // then.
            return dlg.getResult() != null ? dlg.getResult().id : 0;
        } else {
            dlg.doHighlighted();
            return Messagebox.OK;
        }
    }

    /**
     * Display a pop up message that requests an action from the user represented by one of the buttons
     * given as keys of inButtonLabels.
     *
     * @param inMessage     message on top panel of popup
     * @param inTitle       displayed on the top lip of the pop up
     * @param inButtonLabels button flags mapped to their labels
     * @param inIcon the icon to display in the popup
     * @return the button key that the user pressed (see the main show method)
     * @throws InterruptedException for the call to inner call to show
     */
    public static int show(String inMessage, String inTitle, Map<Integer, String> inButtonLabels, String inIcon) throws InterruptedException {
        // The message becomes the preface of the main show, and no message list is passed.
        return ZMessageBox.show(inTitle, inMessage, null, inButtonLabels, inIcon);
    }

    /**
     * Display the translated message of the given property key.
     * @param inPropertyKey   string indexing an internationalized message
     * @param inTitle      shown on top lip of dialog
     * @param inButtonLabels button flags mapped to their labels
     * @param inIcon the icon for the dialog
     * @return the button key that the user pressed (see the main show method)
     * @throws InterruptedException (see ZMessageBox.show(inMessage...))
     */
    public static int show(PropertyKey inPropertyKey, String inTitle, Map<Integer, String> inButtonLabels, String inIcon) throws InterruptedException {
        String message = FrameworkPresentationUtils.getTranslation(inPropertyKey);
        return ZMessageBox.show(message, inTitle, inButtonLabels, inIcon);
    }

    /**
     * Display the translated messages of the given collector, concatenated.
     * @param inMessageCollector   list of messages, possibly multi-line
     * @param inTitle          shown on the top lip of the dialog
     * @param inButtonLabels button flags mapped to their labels
     * @param inIcon the icon for the dialog
     * @return the button key that the user pressed (see the main show method)
     * @throws InterruptedException (see ZMessageBox.show(inMessage...))     */
    public static int show(MessageCollector inMessageCollector, String inTitle, Map<Integer, String> inButtonLabels, String inIcon) throws InterruptedException {
        StringBuilder messageString = new StringBuilder();
        // Messages are appended with no separator, so consecutive messages run together in one
        // preface. Each entry must be a UserMessage or the cast fails.
        for (Object message : inMessageCollector.getMessages()) {
            String translated = MetafieldPresentationUtils.translateUserMessage((UserMessage)message, ZkRequestContextFactory.currentZkRequestContext());
            messageString.append(translated);
        }
        return ZMessageBox.show(messageString.toString(), inTitle, inButtonLabels, inIcon);
    }

    /**
     * Records the identity passed to setIdentity so the reorder loop in show can read it back
     * through getIdentity.
     */
    public static class ZebraMessageBoxButton extends MessageboxDlg.Button {

        private int _button;

        @Override
        public void setIdentity(int inButton) {
            super.setIdentity(inButton);
            _button = inButton;
        }

        public int getIdentity() {
            return _button;
        }
    }


    /**
     * Build the ListBox of the messages.
     * @param inDialog MessageBox dialog
     * @param inMessageList messages to display
     * @param inIcon flags how to render each massage
     */
    private static void addMessageList(@NotNull Window inDialog, @NotNull List<String> inMessageList, @Nullable String inIcon) {
        Hlayout outerBox = new Hlayout();
        outerBox.setWidth("100%");
        Listbox listBox = new Listbox();
        listBox.setWidth("100%");
        outerBox.appendChild(listBox);
        for (String message : inMessageList) {
            Listitem messageItem = new Listitem();
            messageItem.setLabel(message);
            messageItem.setParent(listBox);

            if (inIcon != null) {
                // Only these three exact icon strings style the rows, and any other icon leaves
                // them unstyled.
                if ("z-messagebox-icon z-messagebox-information".equals(inIcon)) {
                    messageItem.setClass("message-dialog-info");
                } else if ("z-messagebox-icon z-messagebox-exclamation".equals(inIcon)) {
                    messageItem.setClass("message-dialog-warning");
                } else if ("z-messagebox-icon z-messagebox-error".equals(inIcon)) {
                    messageItem.setClass("message-dialog-error");
                }
            }
        }
        // Without a button layout the list goes to the end of the dialog, otherwise it goes just
        // above the buttons.
        Component buttons = inDialog.getFellowIfAny("button-layout");
        if (buttons == null) {
            inDialog.appendChild(outerBox);
        } else {
            inDialog.insertBefore(outerBox, buttons);
        }
    }


}
