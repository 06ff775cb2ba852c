package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.ValueHolder;

import java.util.List;

/**
 * Chooses the icons shown for a field from the values of its row.
 */
public interface IIconGenerator {

	List<IconId> getIcons(MetafieldId inMetafieldId, ValueHolder inValues);
}
