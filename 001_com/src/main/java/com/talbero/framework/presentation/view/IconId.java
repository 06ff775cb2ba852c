/*
 * Maps icon paths to icon identifiers held in the commons-lang Enum registry, so each path has one
 * shared instance per class. The getInstance factories reuse a registered instance or create one,
 * and getIcon asks the request's iconProvider bean for the icon at the path, returning null when
 * there is no request context.
 */
package com.talbero.framework.presentation.view;

import com.talbero.framework.presentation.context.PresentationContextUtils;

import org.jetbrains.annotations.Nullable;

public class IconId extends org.apache.commons.lang.enums.Enum {
    protected IconId(String inPath) {
        super(inPath);
    }

    @Nullable
    public Object getIcon() {
        String path = getName();
        if (PresentationContextUtils.getRequestContext() != null) {
            IIconProvider iconProvider = (IIconProvider) PresentationContextUtils.getRequestContext().getBean("iconProvider");
            return iconProvider.getIcon(path);
        } else {
            return null;
        }
    }

    @Nullable
    public static IconId getInstance(String inPath) {
        if (inPath == null) {
            return null;
        }
        // A new IconId registers itself in the Enum registry through its constructor, so later
        // lookups of this path return that same instance.
        IconId iconId = (IconId) getEnum(IconId.class, inPath);
        if (iconId == null) {
            return new IconId(inPath);
        } else {
            return iconId;
        }
    }

    @Nullable
    public static IconId getInstance(String inPath, String inCssClass) {
        if (inPath == null) {
            return null;
        }
        IconId iconId = (IconId) getEnum(IconId.class, inPath);
        if (iconId == null) {
            iconId = new IconId(inPath);
        }
        // Instances are shared, so the first non-null CSS class given for a path sticks and later
        // values are ignored.
        if (inCssClass != null && iconId.getCssClass() == null) {
            iconId.setCssClass(inCssClass);
        }
        return iconId;
    }

    public String getCssClass() {
        return _cssClass;
    }

    public void setCssClass(String inCssClass) {
        this._cssClass = inCssClass;
    }

    private String _cssClass;
}
