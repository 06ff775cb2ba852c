/*
 * Turns a metafield's field usage into a ZK input component, and fills components that already
 * exist with a value, a label and constraints. The public create methods either look up the form's
 * configured FieldUsage or build a default one for the current request context. They then hand it
 * to a private dispatcher that picks a builder by GUI widget type, and within that by subtype,
 * metafield value class or configured bean. After creation the dispatcher can add metafield
 * constraints and copies the required flag onto the widget. populateComponent is separate and
 * works on a component created elsewhere.
 */
package com.talbero.framework.zk.factory;

import com.talbero.framework.configuration.customfields.persistence.CustomFieldUtils;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.AbstractCommandManager;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.FieldUsageImp;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.zk.server.application.view.form.widget.ZDualListbox;
import com.talbero.framework.zk.server.application.view.form.widget.ZPredicateFormWidget;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.view.ZBooleanTriStateRadio;
import com.talbero.framework.zk.view.ZCheckbox;
import com.talbero.framework.zk.view.ZChildComponent;
import com.talbero.framework.zk.view.ZDateTime;
import com.talbero.framework.zk.view.ZDatebox;
import com.talbero.framework.zk.view.ZDecimalbox;
import com.talbero.framework.zk.view.ZDoubleEntryPassword;
import com.talbero.framework.zk.view.ZForm;
import com.talbero.framework.zk.view.ZImageWidget;
import com.talbero.framework.zk.view.ZIntbox;
import com.talbero.framework.zk.view.ZLongbox;
import com.talbero.framework.zk.view.ZMeasuredUnitbox;
import com.talbero.framework.zk.view.ZMultiAssignmentLov;
import com.talbero.framework.zk.view.ZPopupLov;
import com.talbero.framework.zk.view.ZTextbox;
import com.talbero.framework.zk.view.ZTimebox;
import com.talbero.framework.zk.view.ZTwoFieldLov;
import com.talbero.framework.zk.view.ZebraXmlFileUpload;
import com.talbero.framework.zk.view.ZkLovBasedRadiogroup;
import com.talbero.framework.zk.view.ZkOpenInDialogWidget;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Label;
import org.zkoss.zul.impl.InputElement;

/**
 * This factory is responsible for creating and populating Zk components according to configured
 * variform metadata.
 */
public class ZComponentFactory {

    private static final Logger LOGGER = Logger.getLogger(ZComponentFactory.class);

    /**
     * Only static methods are offered, so the constructor is private and the class is never
     * instantiated.
     */
    private ZComponentFactory() {
    }

    /**
     * The usage comes from the form's variform id and current form action. With no form, or with
     * no configured usage for that action, a default FieldUsageImp is built from the metafield id.
     * Custom-field initialization casts the usage to FieldUsageImp, so a configured usage must be
     * of that implementation.
     */
    @Nullable
    public static Component createAndPopulateComp(@NotNull MetafieldId inMetafieldId, @Nullable ZForm inZForm, @Nullable Object inInitalValue, boolean inAddConstraints) {
        FieldUsage fieldUsage = null;

        if (inZForm != null) {
            fieldUsage = FrameworkPresentationUtils.getFieldUsage(inZForm.getVariformId(), inZForm.getFormController().getFormAction(), inMetafieldId);
        }
        if (fieldUsage == null) {
            fieldUsage = new FieldUsageImp(inMetafieldId, ZkRequestContextFactory.currentZkRequestContext());
        }
        CustomFieldUtils.initializeCustomFieldUsage(ZkRequestContextFactory.currentZkRequestContext(), (FieldUsageImp) fieldUsage, inMetafieldId);

        return createAndPopulateComp(inZForm, inInitalValue, fieldUsage, inAddConstraints);
    }

    /**
     * Takes a prepared usage as is: no variform lookup and no custom-field initialization happen
     * here, and the arguments are only reordered for the dispatcher.
     */
    @Nullable
    public static Component createAndPopulateComp(@NotNull FieldUsage inFieldUsage, @Nullable ZForm inZform, @Nullable Object inInitalValue, boolean inAddConstraints) {
        return createAndPopulateComp(inZform, inInitalValue, inFieldUsage, inAddConstraints);
    }

    /**
     * Builders are tried in a fixed chain, and an unrecognised widget type is logged and yields
     * null. Several branches cast the initial value to the type their builder expects. A DATE or
     * TIME usage must therefore get a Date or null, and a CHECKBOX usage must get a Boolean or
     * null, or a ClassCastException is thrown.
     */
    @Nullable
    private static Component createAndPopulateComp(ZForm inZForm, Object inInitalValue, FieldUsage inFieldUsage, boolean inAddConstraints) {
        Component retElement = null;
        GuiWidgetType widgetType = inFieldUsage.getWidgetType();
        if (GuiWidgetType.DATE_TIME.equals(widgetType)) {
            retElement = ZDateTime.newInstance(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.LOV.equals(widgetType)) {
            retElement = createLovTypeComponent(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.DATE.equals(widgetType)) {
            retElement = ZDatebox.newInstance(inFieldUsage, (Date) inInitalValue);
        } else if (GuiWidgetType.TIME.equals(widgetType)) {
            retElement = ZTimebox.newInstance(inFieldUsage, (Date) inInitalValue);
        } else if (GuiWidgetType.INTEGER.equals(widgetType)) {
            retElement = createIntegerWidget(inInitalValue, inFieldUsage);
        } else if (GuiWidgetType.DECIMAL.equals(widgetType) || GuiWidgetType.PERCENT.equals(widgetType)) {
            retElement = ZDecimalbox.newInstance(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.CHECKBOX.equals(widgetType)) {
            // The tri-state radio is chosen only when the attribute is Boolean.TRUE itself, not
            // the string "true", and the field is not required. That radio is built without the
            // initial value.
            if (Boolean.TRUE.equals(inFieldUsage.getAttribute("predicateParameterUsed")) && !inFieldUsage.isRequired()) {
                retElement = ZBooleanTriStateRadio.newInstance(inFieldUsage);
            } else {
                retElement = ZCheckbox.newInstance(inFieldUsage, (Boolean) inInitalValue);
            }
        } else if (GuiWidgetType.TEXT.equals(widgetType)) {
            retElement = ZTextbox.newInstance(inFieldUsage, inInitalValue, false);
        } else if (GuiWidgetType.CHILD.equals(widgetType)) {
            retElement = createChildWidget(inFieldUsage, inZForm);
        } else if (GuiWidgetType.PASSWORD.equals(widgetType)) {
            retElement = createPasswordWidget(inFieldUsage);
        } else if (GuiWidgetType.XML.equals(widgetType)) {
            retElement = ZebraXmlFileUpload.newInstance(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.CUSTOM.equals(widgetType)) {
            retElement = createCustomTypeComponent(inFieldUsage, inInitalValue, inZForm);
        } else if (GuiWidgetType.TEXT_MEASUREMENT.equals(widgetType)) {
            retElement = ZMeasuredUnitbox.newInstance(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.IMAGE.equals(widgetType)) {
            retElement = ZImageWidget.newInstance(inFieldUsage, inInitalValue);
        } else if (GuiWidgetType.PREDICATE.equals(widgetType)) {
             retElement = ZPredicateFormWidget.newInstance(inFieldUsage, inInitalValue);
        } else {
            LOGGER.error("Unsupported gui type to create a zk component: " + widgetType + " fieldId: " + inFieldUsage.getFieldId());
        }

        if (inAddConstraints) {
            ZValidationUtils.addMetafieldConstraints(retElement);
        }
        // Every other non-null result is cast to IAdapterWidget, so each builder must return a
        // component that implements it. The tri-state radio is excluded and only ever exists for
        // non-required fields.
        if (retElement != null && !(retElement instanceof ZBooleanTriStateRadio)) {
            ((IAdapterWidget) retElement).setRequired(inFieldUsage.isRequired());
        }
        return retElement;
    }

    /**
     * The box follows the metafield's value class. Long gives a ZLongbox, Integer a ZIntbox,
     * Double a ZDecimalbox and String a plain textbox. Any other class returns null, which the
     * dispatcher passes on. The metafield must exist in the dictionary, because its value class is
     * read without a null check.
     */
    private static Component createIntegerWidget(Object inInitalValue, FieldUsage inFieldUsage) {
        Component retElement = null;
        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
        Metafield metafield = metafieldDictionary.findMetafield(inFieldUsage.getMetafieldId());

        if (metafield.getValueClass().equals(Long.class)) {
            retElement = ZLongbox.newInstance(inFieldUsage,(Long) inInitalValue);
        } else if (metafield.getValueClass().equals(Integer.class)) {
            retElement = ZIntbox.newInstance(inFieldUsage, (Integer) inInitalValue);
        } else if (metafield.getValueClass().equals(Double.class)) {
            retElement = ZDecimalbox.newInstance(inFieldUsage, inInitalValue);
        } else if (metafield.getValueClass().equals(String.class)) {
            retElement = ZTextbox.newInstance(inFieldUsage, inInitalValue, false);
        }

        return retElement;
    }

    /**
     * The VERIFIED subtype gives a double-entry password. Any other subtype, including null, gives
     * a textbox in password mode. No initial value is passed in either case, so both start empty.
     */
    private static Component createPasswordWidget(FieldUsage inFieldUsage) {
        GuiWidgetSubtype widgetSubType = inFieldUsage.getWidgetSubType();
        Component retElement;
        if (GuiWidgetSubtype.VERIFIED.equals(widgetSubType)) {
            retElement = ZDoubleEntryPassword.newInstance(inFieldUsage, null);
        } else {
            retElement = ZTextbox.newInstance(inFieldUsage, null, true);
        }
        return retElement;
    }

    /**
     * The returned ZChildComponent wrapper is always created and returned, even when no content
     * could be built. A widget bean names a command in the session's commandManager and takes
     * precedence over a widget variform id. With neither set, the wrapper stays empty. Whatever
     * content is built records its command under the "command" attribute.
     */
    private static Component createChildWidget(FieldUsage inMetaData, Component inZForm) {
        AbstractCommandManager manager = (AbstractCommandManager) ZkRequestContextFactory.currentZkRequestContext().getSessionLocalBean(
                "commandManager");

        Component component = null;
        ZChildComponent zChildComponent = ZChildComponent.newInstance(inMetaData);
        String commandId = inMetaData.getWidgetBean();
        String variformId = inMetaData.getWidgetVariformId();
        if (commandId != null) {
            try {
                IBaseCommand command = manager.getCommand(commandId);
                if (command != null) {
                    // Executing the command with a null argument must produce a Component. A
                    // non-Component result fails the cast and is handled like any other failure
                    // below.
                    component = (Component) manager.execute(command, null);
                    component.setAttribute("command", command);
                }
            } catch (Exception e) {
                // The failure is both logged and passed to MessageUtils. The caller still receives
                // the empty wrapper rather than null.
                LOGGER.error("Unable to create component by using bean " + commandId, e);
                MessageUtils.handleException(e);
            }
        } else if (variformId != null) {
            VariformUiCommand command = new VariformUiCommand(variformId);
            command.setAttribute("isChild", Boolean.TRUE);
            // The parameter is typed as Component, so the source form controller is only passed on
            // when the caller really supplied a ZForm.
            if (inZForm instanceof ZForm) {
                command.setAttribute("sourceFormController", ((ZForm)inZForm).getFormController());
            }

            // Placeholder master reference field for child variforms that do not define one
            if (!command.containsAttribute("masterRefFieldId")) {
                command.setAttribute("masterRefFieldId", "dummyMetafieldId");
            }
            // The field usage's attributes are passed to createComponents. An HtmlBasedComponent
            // result is flexed to 1 in both directions so it fills the wrapper.
            component = (Component) command.createComponents(inMetaData.getAttributes());
            if (component instanceof HtmlBasedComponent) {
                ((HtmlBasedComponent) component).setHflex("1");
                ((HtmlBasedComponent) component).setVflex("1");
            }
            component.setAttribute("command", command);
        }
        if (component != null) {
            component.setParent(zChildComponent);
        }

        return zChildComponent;
    }

    /**
     * The factory bean's name comes from the metafield's GUI widget entry and is resolved through
     * the request context. A missing metafield or widget entry returns null, and the dispatcher
     * then logs nothing further.
     */
    private static Component createCustomTypeComponent(FieldUsage inFieldUsage, Object inValue, ZForm inZForm) {
        Component retElement = null;
        IMetafieldDictionary metafieldDictionary = FrameworkPresentationUtils.getIMetafieldDictionary();
        Metafield metafield = metafieldDictionary.findMetafield(inFieldUsage.getMetafieldId());
        GuiWidgetEntry guiWidgetEntry = null;

        if (metafield != null) {
            guiWidgetEntry = metafield.getGuiWidget();
        }

        if (guiWidgetEntry != null) {
            String bean = guiWidgetEntry.getBean();
            try {
                ICustomAdapterWidgetFactory iccf = (ICustomAdapterWidgetFactory) ZkRequestContextFactory.currentZkRequestContext().getBean(bean);
                retElement = (Component) iccf.createCustomAdapterWidget(inFieldUsage);
            } catch (Exception e) {
                LOGGER.error("Unable to create component by using bean " + bean);
                MessageUtils.handleException(e);
            }
        }

        return retElement;
    }

    private static Component createLovTypeComponent(FieldUsage inFieldUsage, Object inValue) {
        Component retElement = null;
        GuiWidgetSubtype widgetSubType = inFieldUsage.getWidgetSubType();
        Metafield metafield = FrameworkPresentationUtils.getIMetafieldDictionary().findMetafield(inFieldUsage.getMetafieldId());
        GuiWidgetEntry widgetEntry = null;
        if (metafield != null) {
            widgetEntry = metafield.getGuiWidget();
        }
        // A null subtype is treated like LOV_SINGLE_POPUP. That popup is made read-only with
        // autodrop, so values are picked from the list rather than typed.
        if (widgetSubType == null || GuiWidgetSubtype.LOV_SINGLE_POPUP.equals(widgetSubType)) {
            retElement = ZPopupLov.newInstance(inFieldUsage, inValue);
            ((ZPopupLov) retElement).setReadonly(true);
            ((ZPopupLov) retElement).setAutodrop(true);
        }
        else if (GuiWidgetSubtype.LOV_SEARCH_POPUP.equals(widgetSubType) || GuiWidgetSubtype.LOV_SINGLE_SELECT.equals(widgetSubType)) {
            MetafieldId secondaryMetafield = null;
            if (widgetEntry != null) {
                // A two-field LOV is used only when the widget entry names a second metafield
                // under this attribute. Otherwise, and whenever the metafield or its widget entry
                // is missing, the plain popup is used.
                secondaryMetafield = widgetEntry.getAttributeAsMetafield("lovAllowNewEntriesSecondMetafield");
            }
            if (secondaryMetafield != null) {
                retElement = ZTwoFieldLov.newInstance(inFieldUsage, inValue, secondaryMetafield);
            } else {
                retElement = ZPopupLov.newInstance(inFieldUsage, inValue);
            }
        } else if (GuiWidgetSubtype.LOV_DUAL_LISTBOX.equals(widgetSubType)) {
            Object openInDialogAttr = inFieldUsage.getAttribute("openInDialog");
            // The attribute is parsed from its toString, case-insensitively. Boolean.TRUE and
            // "TRUE" both wrap the dual listbox in a dialog widget, while "yes" or a missing
            // attribute leave it inline.
            if(Objects.nonNull(openInDialogAttr) && Boolean.parseBoolean(openInDialogAttr.toString())) {
                retElement = ZkOpenInDialogWidget.newInstance(ZDualListbox.newInstance(inFieldUsage, inValue));
            } else {
                retElement = ZDualListbox.newInstance(inFieldUsage, inValue);
            }
            
        } else if (GuiWidgetSubtype.LOV_MULTI_ASSIGNMENT.equals(widgetSubType) || GuiWidgetSubtype.LOV_MULTI_ASSIGNMENT_SORTED.equals(widgetSubType) || GuiWidgetSubtype.LOV_LOOKUP_MULTI_ASSIGNMENT.equals(widgetSubType) || GuiWidgetSubtype.LOV_LOOKUP_MULTI_ASSIGNMENT_SORTED.equals(widgetSubType)) {
            retElement = ZMultiAssignmentLov.newInstance(inFieldUsage, inValue);
        } else if (GuiWidgetSubtype.LOV_RADIOS.equals(widgetSubType)) {
            // Unlike the other LOV widgets, the radio group gets no initial value at construction.
            retElement = new ZkLovBasedRadiogroup(inFieldUsage);
        } else {
            LOGGER.error("Unknown subtype to create a zk component: " + widgetSubType);
        }

        return retElement;
    }

    /**
     * The value is converted to its string form once, and null becomes the empty string. The LOV
     * widgets are matched first and receive the raw value rather than the string. A
     * ZMultiAssignmentLov has its initial values set before setModel(true) is called. A null
     * component is skipped entirely, so no label or constraints are processed for it.
     */
    public static void populateComponent(Component inComp, Object inValue, ZForm inZForm, boolean inAddConstraints) {
        String cellValue;
        if (inValue != null) {
            cellValue = inValue.toString();
        } else {
            cellValue = "";
        }

        if (inComp != null) {
            if (inComp instanceof ZPopupLov) {
                ZPopupLov zPopupLov = (ZPopupLov) inComp;
                zPopupLov.fetchModelWithDefaultSelection(inValue, null);
            } else if (inComp instanceof ZMultiAssignmentLov) {
                ZMultiAssignmentLov zMultiAssignmentLov = (ZMultiAssignmentLov) inComp;
                zMultiAssignmentLov.setInitialValues(inValue);
                zMultiAssignmentLov.setModel(true);
            } else if (inComp instanceof InputElement) {
                InputElement inputElement = (InputElement) inComp;
                try {
                    // A ZMeasuredUnitbox initializes from the raw value rather than from the
                    // string.
                    if (inComp instanceof ZMeasuredUnitbox) {
                        ((ZMeasuredUnitbox) inComp).initialize(inValue);
                    } else if (inComp instanceof ZTextbox && "password".equals(((ZTextbox) inComp).getType())) {
                        // A textbox of type "password" is cleared instead of filled, so a stored
                        // value is never written back into it.
                        inputElement.setText(null);
                    } else {
                        inputElement.setText(cellValue);
                    }
                } catch (WrongValueException e) {
                    // a value the component rejects is left unset
                }
            } else if (inComp instanceof Label) {
                Label label = (Label) inComp;
                label.setValue(cellValue);
            }

            // components may declare getCreateLabel to suppress their label
            try {
                // getDeclaredMethod only sees methods declared on the concrete class, not
                // inherited ones. Without such a method the label is processed as if creation were
                // requested.
                Method method = inComp.getClass().getDeclaredMethod("getCreateLabel");
                // Only a return value equal to the String "false" suppresses the label.
                // Boolean.FALSE, null or any other result leaves createComponentLabel true.
                boolean createComponentLabel = !"false".equals(method.invoke(inComp));
                // processLabel runs inside the try. An exception it throws, or an invocation
                // failure such as calling a non-public getCreateLabel, falls into the final catch
                // and is ignored, and then no label is processed at all. Only a missing method
                // falls back to creating the label.
                ZFrameworkUtils.processLabel(inComp, inZForm, createComponentLabel);
            } catch (NoSuchMethodException e) {
                ZFrameworkUtils.processLabel(inComp, inZForm, true);
            } catch (Exception ignore) {
            }
            // Constraints are applied to the populated component independently of any added when
            // it was created.
            if (inAddConstraints) {
                ZValidationUtils.addMetafieldConstraints(inComp);
            }
        }
    }
}
