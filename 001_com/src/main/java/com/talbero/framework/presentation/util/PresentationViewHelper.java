package com.talbero.framework.presentation.util;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.ICarinaWidgetFactory;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.variforms.api.FormFieldItem;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utility class for presentation generic helper methods
 */
public class PresentationViewHelper {

    /**
     * The class holds only static helpers and is not instantiable.
     */
    private PresentationViewHelper() {
    }

    /**
     * Creates a CarinaButton with given label and icon
     *
     * @param inLabelKey Label Key
     * @param inIconId   Icon Id
     * @return CarinaButton with given label key and icon ID
     */
    public static CarinaButton createButton(PropertyKey inLabelKey, IconId inIconId) {
        return new CarinaButton(inLabelKey, inIconId);
    }

    /**
     * Creates a button with standard save button style
     *
     * @return A button with standard save button style
     */
    public static CarinaButton createSaveButton() {
        return new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_SAVE, FrameworkIcons.SAVE_NEW_LNF_16x16_NORMAL);
    }

    /**
     * Creates a button with standard cancel button style
     *
     * @return A button with standard cancel button style
     */
    public static CarinaButton createCancelButton() {
        return new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_CANCEL, FrameworkIcons.CANCEL_NEW_LNF_16x16_NORMAL);
    }

    /**
     * Creates a button with standard help button style
     *
     * @return A button with standard help button style
     */
    public static CarinaButton createHelpButton() {
        return new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_HELP, FrameworkIcons.HELP_NEW_LNF_16x16_NORMAL);
    }

    /**
     * Creates a button with standard information button style
     *
     * @return A button with standard information button style
     */
    public static CarinaButton createInfoButton() {
        // No label key is passed, so the info button shows only its icon.
        return new CarinaButton(null, FrameworkIcons.INFO_NEW_LNF_16x16_NORMAL);
    }

    /**
     * Creates a default widget for the field ID specified
     *
     * @param inMetafieldId Field Id
     * @return A default widget for the field ID specified
     */
    @Nullable
    public static ICarinaWidget createDefaultWidget(MetafieldId inMetafieldId) {
        // Needs a current request context, whose metafield dictionary resolves the field; the
        // field is always built as editable.
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        FieldUsage fieldUsage = new FormFieldItem(inMetafieldId, requestContext.getIMetafieldDictionary(), DisplayMode.EDITABLE);
        return createDefaultWidget(fieldUsage);
    }

    /**
     * Creates a default widget for the field specified
     *
     * @param inFieldUsage Field
     * @return A default widget for the field specified
     */
    @Nullable
    public static ICarinaWidget createDefaultWidget(FieldUsage inFieldUsage) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        // Creation is delegated to the bean registered as "carinaWidgetFactory" in the current
        // request context.
        ICarinaWidgetFactory carinaWidgetFactory = (ICarinaWidgetFactory) requestContext.getBean("carinaWidgetFactory");
        return carinaWidgetFactory.createCarinaWidget(inFieldUsage);
    }

    /**
     * Returns array of buttons taken out from buttons type passed
     *
     * @param inButtonTypes ButtonTypes
     * @return Array of buttons or null if Button Type passed is null
     */
    public static CarinaButton[] getButtonsFromButtonTypes(ButtonTypes inButtonTypes) {
        // A null input returns null rather than an empty array. A ButtonTypes holding no types
        // yields an empty array.
        if (inButtonTypes != null) {
            ButtonType[] buttonTypes = inButtonTypes.getButtonTypes();
            CarinaButton[] buttons = new CarinaButton[buttonTypes.length];
            for (int i = 0; i < buttonTypes.length; i++) {
                ButtonType buttonType = buttonTypes[i];
                // The output order matches getButtonTypes. Each button keeps its ButtonType under
                // BUTTON_TYPE, so code holding the button can read back the type that produced it.
                CarinaButton button = createButton(buttonType.getLabel(), buttonType.getIcon());
                button.setAttribute(PresentationConstants.BUTTON_TYPE, buttonType);
                buttons[i] = button;
            }
            return buttons;
        } else {
            return null;
        }
    }

    /**
     * returns the concat value of the string array
     *
     * @param inArgs      string values
     * @param inDelimiter String delimiter for the concat
     * @return concat string value
     */
    public static String getConcatValue(@NotNull List<String> inArgs, String inDelimiter) {
        StringBuilder sb = new StringBuilder();
        for (String arg : inArgs) {
            sb.append(arg).append(" ").append(inDelimiter).append(" ");
        }
        if (sb.length() > 1) {
            sb.delete(sb.length() - String.valueOf(inDelimiter).length() - 2, sb.length());
        }
        return sb.toString();
    }


    /**
     * returns the current year
     *
     * @return copy right year value
     */

    public static String getCopyRightYear() {
        Date date = new Date();
        // The year is taken in the JVM default time zone, so around New Year the result depends on
        // the server's zone setting.
        LocalDate localDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        return Integer.toString(localDate.getYear());
    }
}
