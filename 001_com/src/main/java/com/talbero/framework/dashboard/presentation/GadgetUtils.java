package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Utilities class for gadget
 *
 */
public class GadgetUtils {

    public static final int GADGET_WINDOW_SIZE_X = 550;
    public static final int GADGET_WINDOW_SIZE_Y = 350;
    public static final int GADGET_WINDOW_POSITION_X = 20;
    public static final int GADGET_WINDOW_POSITION_Y = 20;

    public static final String DASHBOARD_GKEY = "dashboardGkey";

    public static final String ATTR_GADGET_VALUEHOLDERS = "gadgetValueHolders";
    public static final String ATTR_GADGET_CONTROLLERS = "gadgetControllers";
    public static final String ATTR_DASHBOARD_CONTROLLER = "dashboardController";
    public static final String ATTR_GADGET_VALUEHOLDER = "gadgetValueHolder";
    public static final String ATTR_GADGET_CONTROLLER = "gadgetController";

    public static final String BEAN_GADGET_CHOOSER_TABLE_COMMAND = "gadgetChooserTableCommand";


    private GadgetUtils() {
    }

    /**
     * Returns gadget refresh period. If gadget property value (see FrameworkGuiMetafield.GADGET_REFRESH_PERIOD_IN_SECONDS) is
     * set then it is used, otherwise application configuration (see FrameworkConfig.GADGET_REFRESH_PERIOD) is used as
     * default value.
     *
     * @param inProperties - map of gadget properties
     * @param inContext    - user context used for getting value from framework config
     * @return - refresh period in seconds
     */
    public static long getGadgetRefreshPeriod(@Nullable Map<MetafieldId, Object> inProperties, @Nullable UserContext inContext) {
        // This flag tracks whether the gadget property supplied the value. Without it, a stored
        // value of 0 could not be told apart from "not set".
        boolean isResolved = false;
        long periodSec = 0L;
        if (inProperties != null) {
            Object value = inProperties.get(FrameworkGuiMetafield.GADGET_REFRESH_PERIOD_IN_SECONDS);
            if (value != null) {
                // A stored value must be a Long, or this cast throws.
                periodSec = (Long) value;
                isResolved = true;
            }
        }

        // Configuration is used only when the property is absent. If both sources are missing, the
        // result stays 0.
        if (!isResolved && inContext != null) {
            periodSec = FrameworkConfig.GADGET_REFRESH_PERIOD.getValue(inContext);
        }

        // Negative values are clamped. For example, -30 gives 0, and 120 stays 120.
        return periodSec < 0 ? 0 : periodSec;
    }

    /**
     * Convenience method for looking up the VariformUiCommand bean from a Spring context.
     *
     * @param inRequestContext Request context
     * @return Returns the VariformUiCommand bean for the "add a gadget" table UI command.
     */
    public static VariformUiCommand getGadgetChooserTableCommandBean(@NotNull RequestContext inRequestContext) {
        // The bean must be registered under BEAN_GADGET_CHOOSER_TABLE_COMMAND as a
        // VariformUiCommand, or this cast fails.
        return (VariformUiCommand) inRequestContext.getBean(BEAN_GADGET_CHOOSER_TABLE_COMMAND);
    }
}
