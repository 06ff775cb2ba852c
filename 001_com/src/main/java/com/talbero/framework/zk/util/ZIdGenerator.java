package com.talbero.framework.zk.util;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.zk.view.ZViewHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Desktop;
import org.zkoss.zk.ui.Page;
import org.zkoss.zk.ui.metainfo.ComponentInfo;
import org.zkoss.zk.ui.sys.IdGenerator;
import org.zkoss.zul.Window;
import org.zkoss.zul.impl.MessageboxDlg;

/**
 * Generates relative uuid's. During developer testing if the value has been set as desktop attribute or page or component attribute it will be printed as component id into the browser.
 * In case of autotesting values will be read from the attributes.
 *
 */
public class ZIdGenerator implements IdGenerator
{
    /** {@inheritDoc} */
    @Override
    public String nextComponentUuid(Desktop inDesktop, Component inComponent, ComponentInfo inCompInfo)
    {
        Class clazz = inComponent.getClass();
        String simpleClassName = clazz.getSimpleName();
        // A window without a developer name gets the next desktop-wide "zk_N" id.
        if("Window".equals(simpleClassName) && getDeveloperName(inComponent,inCompInfo) == null) {
            return convertSpecialCharactersToUnderscores(getZKElementId(inDesktop));
        }

        // Set Metafield id for table columns
        FieldUsage fieldUsage = (FieldUsage) inComponent.getAttribute("FIELD_USAGE");
        // A component carrying a field usage with a metafield id is named by that field id, made
        // unique on the desktop.
        if (fieldUsage != null && fieldUsage.getMetafieldId() != null)
        {
            String uuid = getUniqueId(inDesktop, fieldUsage.getMetafieldId().getFieldId());
            return convertSpecialCharactersToUnderscores(uuid);
        }
        else
        {
            return convertSpecialCharactersToUnderscores(getElementId(inComponent,inCompInfo, simpleClassName, inDesktop));
        }
    }


    @Nullable
    private String getElementId(Component inComponent, ComponentInfo inComponentInfo,String inType,Desktop inDesktop)
    {
        // if the component is not null, get the page from the component.   This method can return null
        Component parentWindow = getParentWindow(inComponent);
        // The page is looked up from the component, then from the current page, then from the
        // parent window's page. With no page and no window, the id falls back to "zk_N".
        Page parentPage = inComponent == null ? null : inComponent.getPage();

        // if the page attached to the component is null, get the page from zutils
        if (parentPage == null)
        {
            parentPage = ZViewHelper.getCurrentPage();

            // If the current page is not found

            // if the window isn't also not found, we will use the desktop and the ids with _zk_num will be used.
            if (parentPage == null) {
                // if we have found a window, use the page for the window
                if (parentWindow == null) {
                    return getZKElementId(inDesktop);
                } else {
                    parentPage = parentWindow.getPage();
                }
            }
        }

        // if we have no page at this point...make a log
        if (parentPage == null)
        {
            LOGGER.error("Unable to find the parent page");
            return null;
        }

        String parentWindowId = null;
        // Message boxes use a fixed window id, so ids inside them do not depend on the box's
        // generated id.
        if(parentWindow instanceof MessageboxDlg){
            parentWindowId =  "zMessageBoxWin";
        }
        else if(parentWindow != null){
            parentWindowId = parentWindow.getId();
        }

        // A counter per component type is kept as a String attribute on the nearest window, or on
        // the page when that window has no id. For example, the third Button in window "main" on
        // page "p1" gets "zb_p1_main_Button_3".
        String attributeIdentifier = Id_Comp +  inType;
        String basePath;
        int count;

        if(StringUtils.isBlank(parentWindowId)) {
            if(parentPage.getAttribute(attributeIdentifier) == null) {
                String number = "0";
                parentPage.setAttribute(attributeIdentifier, number);
            }
            count = Integer.parseInt(parentPage.getAttribute(attributeIdentifier).toString());
            count++;
            parentPage.setAttribute(attributeIdentifier, String.valueOf(count));
            basePath = zb + parentPage.getId() + "_" + inType + "_";
        } else {
            if(parentWindow.getAttribute(attributeIdentifier) == null){
                    String number = "0";
                    parentWindow.setAttribute(attributeIdentifier,number);
            }
            count = Integer.parseInt(parentWindow.getAttribute(attributeIdentifier).toString());
            count++;
            parentWindow.setAttribute(attributeIdentifier, String.valueOf(count));
            basePath = zb + parentPage.getId() + "_" + parentWindowId + "_" + inType + "_";
        }

        // A developer name replaces the counter and is made unique on the desktop. The counter is
        // still advanced.
        String developerName = getDeveloperName(inComponent, inComponentInfo);
        if(StringUtils.isNotBlank(developerName)) {
            return getUniqueId(inDesktop, removeSpaces(basePath + developerName));
        } else {
            return removeSpaces(basePath + count);
        }
    }

    @Nullable
    protected String getDeveloperName(Component inComponent, ComponentInfo inCompInfo) {
        return null;
    }


    /**
     * Numbered suffixes are tried until a uuid is free. If "x" and "x_1" exist, this returns
     * "x_2".
     */
    private static String getUniqueId(@NotNull Desktop inDesktop, @NotNull String inId) {
        final String uuid = convertSpecialCharactersToUnderscores(inId);
        Component previousComponent = inDesktop.getComponentByUuidIfAny(uuid);
        int idCounter = 0;
        while (previousComponent != null) {
            idCounter++;
            final String uuidToLookFor = uuid + "_" + idCounter;
            previousComponent = inDesktop.getComponentByUuidIfAny(uuidToLookFor);
        }
        return !(idCounter == 0) ? uuid + "_" + idCounter : uuid;
    }


    @Nullable
    private static String convertSpecialCharactersToUnderscores(String inStr) {
        if (inStr != null) {
            // Every character other than a letter, digit or underscore becomes an underscore, so
            // "a.b c" becomes "a_b_c". Applying it twice gives the same result.
            String convertedStr = inStr.replaceAll("\\W", "_");
            return convertedStr;
        }
        return null;
    }

    /**
     * Returns the nearest window ancestor of the component
     *
     * @param inComponent the component to test
     * @return The window parent or null
     */
    @Nullable
    private Window getParentWindow(Component inComponent)
    {
        // The search starts at the parent, so a window is never its own parent window.
        while (inComponent != null)
        {
            inComponent = inComponent.getParent();
            if (inComponent instanceof Window)
            {
                return (Window)inComponent;
            }
        }

        return null;
    }


    private String getZKElementId(Desktop inDesktop)
    {
        int i;
        // This relies on nextDesktopId having stored the counter first. The counter starts at "0",
        // so the first call returns "zk_1".
        i = Integer.parseInt(inDesktop.getAttribute(Id_Num).toString());
        i++;
        inDesktop.setAttribute(Id_Num, String.valueOf(i));

        return zk + i;

    }

    @Nullable
    public String nextDesktopId(Desktop inDesktop)
    {

        // The desktop counter is initialised once. Returning null leaves the desktop id to ZK's
        // default.
        if(inDesktop.getAttribute(Id_Num) == null) {
            String number = "0";
            inDesktop.setAttribute(Id_Num, number);
        }

        return null;
    }

    @Nullable
    public String nextPageUuid(Page inPage)
    {
        return null;
    }

    private String removeSpaces(String inId)
    {
        // Only space characters are removed here. Other non-word characters are replaced later by
        // convertSpecialCharactersToUnderscores.
        return inId.replaceAll(" ", "");
    }

    private static final String Id_Comp = "Id_Comp_";
    private static final String Id_Num = "Id_Num";
    private static final String zb = "zb_";
    private static final String zk = "zk_";

    private static final Logger LOGGER = Logger.getLogger(ZIdGenerator.class);
}
