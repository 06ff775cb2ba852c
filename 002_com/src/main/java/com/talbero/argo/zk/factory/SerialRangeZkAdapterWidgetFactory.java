package com.talbero.argo.zk.factory;

import com.talbero.argo.zk.view.ZkSerialRangeAdapterWidget;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICustomAdapterWidgetFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Builds ZkSerialRangeAdapterWidget instances for fields whose usage asks for this custom adapter
 * widget.
 */
public class SerialRangeZkAdapterWidgetFactory implements ICustomAdapterWidgetFactory {

	/**
	 * Method which create zk adapter widget of 'ZkSerialRangeAdapterWidget'.
	 *
	 * @param inFieldUsage usage to use for this widget.
	 */
	@Override
	public IAdapterWidget createCustomAdapterWidget(@NotNull FieldUsage inFieldUsage) {
		// A new widget is built on every call, bound to the given field usage.
		return new ZkSerialRangeAdapterWidget(inFieldUsage);
	}
}
