package com.talbero.framework.ulc.server.application.view;

import com.solvozo.base.application.util.ULCIcon;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * A parameter-safe, &quot;enumerated constant&quot; approach to icon ids.
 * The IconId for a particular icon is obtained using the
 * <code>getInstance()</code> static method. With that icon
 * then the Icon itself can be fetched by using <code>getIcon()</code>
 * method.
 * </p>
 *
 */
public final class IconId extends org.apache.commons.lang.enums.Enum {

    /**
     * The commons-lang Enum constructor registers the instance under its name, so getEnum returns
     * it on later calls.
     */
    private IconId(String inIconPath) {
        super(inIconPath);
    }

    /**
     * Method to get the Icon represented by this IconId.
     *
     * @return Icon represented by this id.
     */
    public ULCIcon getIcon() {
        // The name is the icon path, so the icon comes from IconFactory's per-session cache.
        String iconPath = getName();
        return IconFactory.getIcon(iconPath);
    }

    /**
     * @param inIconPath path that represents the desired icon.
     * @return an IconId that instantiates the icon represented by inIconPath.
     * @see org.apache.commons.lang.enums.Enum
     */
    @Nullable
    public static IconId getInstance(String inIconPath){
        // A null path yields null rather than an IconId.
        if (inIconPath == null) {
            return null;
        }
        IconId iconId = (IconId) getEnum(IconId.class, inIconPath);
        return iconId == null ? new IconId(inIconPath) : iconId ;
    }
}
