/*
 * Supplies the row model for the gadget chooser table. It reads the gadget value holders from the
 * context map passed in and sorts them by group, then by name.
 */
package com.talbero.framework.dashboard.presentation;

import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Shared table manager for the gadget chooser command.
 *
 */
public class GadgetChooserSharedUiTableManager extends DefaultSharedUiTableManager {

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<? extends ValueHolder> createCustomModel(@Nullable Map inContextMap) throws BizViolation {
		//Resets table order
		if (inContextMap == null) {
			// With no context map there is nothing to list, so the table gets an empty list and
			// the ordering is left as it was.
			LOGGER.warn("No gadgets to choose from for the \"Add gadget\" table view.");
			return Collections.emptyList();
		} else {
			// The ordering is set again on every call, so rows always show sorted by group and
			// then by name.
			setOrderings(new SortSequence(new FieldSort[]{Ordering.asc(FrameworkGuiMetafield.GADGET_GROUP), Ordering.asc(FrameworkGuiMetafield.GADGET_NAME)}));
			// The list is read under GadgetUtils.ATTR_GADGET_VALUEHOLDERS. If that key is absent,
			// Map.get gives null, and null is returned.
			return (List<? extends ValueHolder>) inContextMap.get(GadgetUtils.ATTR_GADGET_VALUEHOLDERS);
		}
	}

	private static final Logger LOGGER = Logger.getLogger(GadgetChooserSharedUiTableManager.class);
}
