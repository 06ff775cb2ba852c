/*
 * Each method here passes straight to a wrapped source FieldUsage, so a subclass can override only
 * the behavior it changes and inherit the rest. Writes go to the source as well as reads,
 * including the value and attribute setters. As a result, changes made through the wrapper land on
 * the source object and are seen by anyone else holding it. The class adds no state beyond the
 * reference to the source.
 */
package com.talbero.framework.presentation.metafields;

import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.GuiWidgetSubtype;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.LovExtraEntry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FormModel;

import java.util.Collection;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DelegatingFieldUsage implements FieldUsage
{
    /**
     * Set once in the constructor. A null source is not rejected there, so it surfaces as a
     * NullPointerException on the first forwarded call.
     */
    private final FieldUsage _source;
    
    protected DelegatingFieldUsage( FieldUsage inSource )
    {
        _source = inSource;
    }

    /**
     * Exposes the wrapped usage, so callers can reach the underlying object past any overrides a
     * subclass adds.
     */
    public FieldUsage getSource()
    {
        return _source;
    }

    public Object getValue()
    {
        return _source.getValue();
    }

    /**
     * Writes through to the source; the wrapper keeps no copy of the value.
     */
    public void setValue( Object inValue )
    {
        _source.setValue( inValue );
    }

    public String getFieldId()
    {
        return _source.getFieldId();
    }

    public MetafieldId getMetafieldId()
    {
        return _source.getMetafieldId();
    }

    public String getControlId()
    {
        return _source.getControlId();
    }

    public String getGuiName()
    {
        return _source.getGuiName();
    }

    public String getGuiId()
    {
        return _source.getGuiId();
    }

    public LovKey getLovKey()
    {
        return _source.getLovKey();
    }

    public LovExtraEntry getLovExtraEntry()
    {
        return _source.getLovExtraEntry();
    }

    public String getOnChange()
    {
        return _source.getOnChange();
    }

    public GuiWidgetType getWidgetType()
    {
        return _source.getWidgetType();
    }

    public GuiWidgetSubtype getWidgetSubType()
    {
        return _source.getWidgetSubType();
    }

    public String getWidgetBean()
    {
        return _source.getWidgetBean();
    }

    public String getWidgetVariformId()
    {
        return _source.getWidgetVariformId();
    }

    public String getWidgetImagePath()
    {
        return _source.getWidgetImagePath();
    }

    public boolean isRequired()
    {
        return _source.isRequired();
    }

    public int getWidth()
    {
        return _source.getWidth();
    }

    public int getHeight()
    {
        return _source.getHeight();
    }

    public int getMaxLength()
    {
        return _source.getMaxLength();
    }

    public DisplayMode getDisplayMode()
    {
        return _source.getDisplayMode();
    }

    @Nullable
    public String getLocalizedError()
    {
        return _source.getLocalizedError();
    }

    public FormModel getFormModel()
    {
        return _source.getFormModel();
    }

    public Object getAttribute( final String inKey )
    {
        return _source.getAttribute( inKey );
    }

    /**
     * Attributes are stored on the source, so they are shared with the source and any other
     * wrapper around it.
     */
    public void setAttribute( final String inKey, final Object inValue )
    {
        _source.setAttribute( inKey, inValue );
    }

    @NotNull
    public Map<String, Object> getAttributes()
    {
        // Returns the map the source returns, without copying or wrapping it.
        return _source.getAttributes();
    }

    public String getDisplayValue()
    {
        return _source.getDisplayValue();
    }

    public Collection<FieldDependence> getFieldDependencies()
    {
        return _source.getFieldDependencies();
    }
}
