/*
 * Plugs the color picker into the framework's custom widget hook: each call returns a new
 * ZkColorPickerWidget built by newInstance, so the field usage's field id becomes the component
 * id.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZkColorPickerWidgetFactory implements ICustomAdapterWidgetFactory {
    @Override
    @Nullable
    public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
        return ZkColorPickerWidget.newInstance(inFieldUsage);
    }
}
