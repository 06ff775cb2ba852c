/*
 * Builds a dialog form panel that lets the user choose a value and hands the choice to a callback.
 * On initComponents the parent first builds the button bar, then the preface key and button types
 * are read from the panel's attributes, one button is created for each button type, and, when an
 * actionCommand callback attribute exists, each button gets a click listener. A click fills one
 * data map shared by all buttons with the button type and the subclass's getValue result, passes
 * it to the callback, then calls the optional closeListener. The content itself is built last by
 * layoutComponents, through the subclass's createContentComponent.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonView;
import com.talbero.framework.presentation.ui.IDialogCallback;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.util.StringUtil;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Textbox;

public abstract class AbstractZkChooserFormPanel extends AbstractZkFormPanel {

    protected AbstractZkChooserFormPanel(Map<String, Object> inAttributes) {
        super(inAttributes);
    }

    @Override
    public void initComponents() {
        super.initComponents();

        // Both attribute reads must run before the buttons are built, because the button list is
        // derived from _buttonTypes.
        setPrefaceDescriptionKey();
        setButtonTypes();

        final IDialogCallback<Map<String, Object>> callbackCommand = (IDialogCallback<Map<String, Object>>)getAttribute("actionCommand");
        final ICarinaEventListener closeListener = (ICarinaEventListener)getAttribute("closeListener");

        // The loop below runs only when the helper returns an array; otherwise no buttons are
        // registered with the form button view.
        CarinaButton[] buttons = PresentationViewHelper.getButtonsFromButtonTypes(_buttonTypes);

        if (buttons != null) {
            FormButtonView formButtonView = new FormButtonView(this);

            for (int i = 0; i < buttons.length; i++) {
                final CarinaButton button = buttons[i];
                // The button label is the name handed to UserAction.valueOf, so each label must
                // match a UserAction value.
                formButtonView.addButton(UserAction.valueOf(button.getLabel()), button);

                // Without an actionCommand attribute the buttons are still added, but clicking
                // them does nothing from this panel.
                if (callbackCommand != null) {
                    button.addListener(new AbstractCarinaEventListener() {
                        @Override
                        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                            // The same _dataMap instance serves every click of every button, so
                            // each click overwrites the previous entries and the callback always
                            // receives that one map object.
                            _dataMap.put("buttonType", button.getAttribute("buttonType"));
                            _dataMap.put("selectedValue", getValue());
                            callbackCommand.process(_dataMap);
                            // The close listener runs after the callback has processed the
                            // selection, and it receives a null event.
                            if (closeListener != null) {
                                closeListener.actionPerformed(null);
                            }
                        }
                    });
                }
            }
        }

        // Layout runs last so the content builder can rely on the preface key and the buttons
        // already being in place.
        layoutComponents();
    }

    /**
     * Subclasses return the currently chosen value, or null; it is read at click time, not during
     * initialisation.
     */
    @Nullable
    protected abstract Object getValue();

    /**
     * If the attribute has another type the cast throws; the error is logged and the key keeps its
     * previous value, so a null key means no preface is shown.
     */
    protected void setPrefaceDescriptionKey() {
        try {
            _prefaceDescriptionKey = (PropertyKey) getAttribute("prefaceDescriptionKey");
        } catch (Exception e) {
            LOGGER.error("setPrefaceDescriptionKey: Unable to get the preface description key " + e.getMessage());
        }
    }

    protected void setButtonTypes() {
        try {
            _buttonTypes = (ButtonTypes) getAttribute("buttonTypes");
        } catch (Exception e) {
            LOGGER.error("setButtonTypes: Unable to get button types " + e.getMessage());
        }
    }

    /**
     * Adds a read-only, full-width textbox spanning two columns, with as many rows as
     * StringUtil.calculateWrappedTextLines reports for the translation; a null translation gets
     * one row, and nothing is added when no key is set.
     */
    protected void addPrefaceDescription(Rows inRows) {
        String translation = null;
        if (_prefaceDescriptionKey != null) {
            translation = FrameworkPresentationUtils.getTranslation(_prefaceDescriptionKey);
            int numberOfLines = (translation == null) ?
                    1 :
                    StringUtil.calculateWrappedTextLines(translation, "\n", 60);
            Textbox prefaceBox = new Textbox();
            prefaceBox.setRows(numberOfLines);
            prefaceBox.setValue(translation);
            prefaceBox.setReadonly(true);
            prefaceBox.setWidth("100%");
            prefaceBox.setStyle("background-color:WhiteSmoke;");

            Row prefaceRow = new Row();
            Cell cell = new Cell();
            cell.setColspan(2);
            cell.appendChild(prefaceBox);
            prefaceRow.appendChild(cell);
            inRows.appendChild(prefaceRow);
        }
    }

    /**
     * Shared by all button listeners of this panel; it keeps the values of the last click until
     * the next one overwrites them.
     */
    private Map<String, Object> _dataMap = new HashMap<>();

    protected PropertyKey _prefaceDescriptionKey;
    private ButtonTypes _buttonTypes;

    private static final Logger LOGGER = Logger.getLogger(AbstractZkChooserFormPanel.class);
}
