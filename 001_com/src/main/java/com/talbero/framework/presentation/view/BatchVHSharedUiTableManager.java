package com.talbero.framework.presentation.view;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This {@link ISharedUiTableManager} is used to do manager logic for not real table models -
 * e.g when we need to show a list of VO`s taken from the attributes.
 */
public class BatchVHSharedUiTableManager extends AbstractSharedUiTableManager {

	@SuppressWarnings("unused")
	public static final String BEAN_ID = "batchVHSharedUiTableManager";

	/**
	 * Rows come from the 'currentValueHolderList' attribute. An absent, null or non-List value
	 * yields an empty list instead of an error.
	 */
	@Override
	public List<ValueObject> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		List<ValueObject> voList;
		//request the already constructed batchVH (based on selected table rows)
		try {
			//noinspection unchecked
			voList = (List<ValueObject>) getAttribute("currentValueHolderList");
		} catch (Exception e) {
			voList = new ArrayList<ValueObject>();
		}

		if (voList == null) {
			voList = new ArrayList<ValueObject>();
		}

		if (!voList.isEmpty()) {
			for (ValueObject valueObject : voList) {
				MetafieldIdList metafieldIdList = valueObject.getFields();
				for (MetafieldId metafieldId : metafieldIdList) {
					// Every field of every row is passed to the hook, which does nothing here;
					// subclasses can override it to fill in dependent values.
					setDependentValuesInTableModel(metafieldId, valueObject.getFieldValue(metafieldId), valueObject);
				}
			}
		}
		return voList;
	}

	public void setDependentValuesInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
		//do nothing
	}

	private static final Logger LOGGER = Logger.getLogger(BatchVHSharedUiTableManager.class);
}
