/*
 * Lays out the gadget edit form in ZK. It adds a form field for every persisted gadget property,
 * and can add a "make default" checkbox next to the execute button. getXmlElement extends the base
 * form XML with one item per persisted property key. createComponent builds the fields from that
 * XML. If the user has the privilege to change default gadget properties, createComponent also
 * wires the checkbox. The checkbox's state is kept in a field and copied to the form controller
 * attribute "gadgetPropertiesDefaultChanged" for later steps to read.
 */
package com.talbero.framework.dashboard.zk;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.dashboard.presentation.AbstractEditGadgetLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.security.SecurityPrivs;
import com.talbero.framework.zk.view.AbstractZkFormPanel;
import com.talbero.framework.zk.view.ZButton;
import com.talbero.framework.zk.view.ZCheckbox;

import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Vbox;

public class ZEditGadgetLayoutStrategy extends AbstractEditGadgetLayoutStrategy {

    /**
     * Holds the checkbox's last clicked state. It stays false until the user clicks.
     */
    private boolean _makeDefaultValues;

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public HtmlBasedComponent createComponent() {
        Vbox vbox = new Vbox();
        // Labels are looked up under "variform." plus the variform id, so id "G1" gives
        // "variform.G1".
        String propertyKeyPath = "variform.".concat(getVariformId());
        HtmlBasedComponent mainComponent = createComponentForChildren(getXmlElement().getChildren(), vbox, propertyKeyPath, "min", "1", null, null);

        // Without the privilege, the fields are returned and the "make default" checkbox is never added.
        if (!SecurityPrivs.GADGET_MODIFY_DEFAULT_PROPERTIES.isAllowed(FrameworkPresentationUtils.getUserContext())) {
            return mainComponent;
        }
        String localizedLabel = FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL__MAKE_DEFAULT);
        ZCheckbox makeDefaultCheckBox = new ZCheckbox();
        makeDefaultCheckBox.setLabel(localizedLabel);
        makeDefaultCheckBox.setChecked(false);

        // The checkbox depends on the "formAction", "controller" attributes being set before this
        // runs.
        FormAction action = (FormAction) getAttribute("formAction");

        DisplayMode defaultDisplayMode = FrameworkPresentationUtils.findForm("FORM_GADGET_EDIT").findDefaultDisplayMode(action);
        // The checkbox is disabled only when an action is present and the gadget edit form's
        // default display mode for it is VIEW_ONLY.
        if (action != null && DisplayMode.VIEW_ONLY.equals(defaultDisplayMode)) {
            makeDefaultCheckBox.setEnabled(false);
        } else {
            makeDefaultCheckBox.setEnabled(true);
        }
        final FormController formController = (FormController) getAttribute("controller");

        // The controller's form UI processor must be an AbstractZkFormPanel, because the checkbox
        // goes into that panel's button pane.
        Component buttonPane = ((AbstractZkFormPanel) formController.getFormUiProcessor()).getButtonPane();
        IFormButtonView buttonView = formController.getFormButtonView();

        // Held in a final local so the click listener can enable the execute button.
        final CarinaButton executeButton = buttonView.getButton(FrameworkUserActions.EXECUTE);
        // Put this check BEFORE the execute button.
        buttonPane.insertBefore(makeDefaultCheckBox, (ZButton) buttonView.getButton(FrameworkUserActions.EXECUTE).getAdapterButton());

        makeDefaultCheckBox.addEventListener("onClick", (EventListener) new AbstractCarinaEventListener() {
            @Override
            public void safeActionPerformed(CarinaUIEvent inEvent) {
                ZCheckbox checkBox = (ZCheckbox) inEvent.getSource();
                // Each click reads the checkbox state and records it on the field and on the
                // controller. It also enables the execute button, so a change to this checkbox
                // alone can be submitted.
                _makeDefaultValues = checkBox.isChecked();
                if (executeButton != null) {
                    executeButton.setEnabled(true);
                }
                formController.setAttribute("gadgetPropertiesDefaultChanged", _makeDefaultValues);
            }
        }.getNativeListener());

        return mainComponent;
    }

    @Override
    @NotNull
    protected Element getXmlElement() {
        Element formElement = super.getXmlElement();
        if (formElement != null) {
            // Only the map's keys are used, and each key must be a MetafieldId. Values are not
            // read here.
            Map<?, ?> properties = (Map<?, ?>) getAttribute("gadgetPersistedProperties");
            if (properties != null && !properties.isEmpty()) {
                for (Map.Entry<?, ?> property : properties.entrySet()) {
                    Element elem = new Element("item");
                    MetafieldId id = (MetafieldId) property.getKey();
                    // Adds an item element naming the field, for example fieldId "refreshPeriod",
                    // so a field for every persisted property shows on the form.
                    elem.setAttribute("fieldId", id.getFieldId());
                    formElement.getChildren().add(elem);

                }
            }

        }
        return formElement;
    }

}
