/*
 * Builds the table model listing registered platform component types and adds UI details to each
 * row. The rows come from the business facade, sorted ascending by type. If the fetch reported no
 * error, the Spring bean uiPlatformComponentTypeRegistry adds a menu-item label and a UI
 * diagnostics string to each row, looked up by the row's primary key as the type id.
 */
package com.talbero.platform.presentation.table;

import com.talbero.framework.PlatformBizMetafield;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.view.AbstractSharedUiTableManager;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.platform.portal.IPlatformComponentBizFacade;
import com.talbero.platform.portal.PlatformComponentUtils;
import com.talbero.platform.presentation.types.IUiPlatformComponentTypeRegistry;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PlatformComponentTypeRegistrySharedUiTableManager extends AbstractSharedUiTableManager {
	/**
	 * Overridden method to provide custom model and associated ordering.
	 * @param inArgs - Map of custom model properties
	 * @return - List of ValueHolders representing the created model
	 * @throws BizViolation if problem occurs in createModel
	 */
	@Override
	@Nullable
	public List<ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		Ordering[] orderings = {new Ordering(Ordering.asc(PlatformBizMetafield.PLATCOMP_TYPE))};
		setOrderings(new SortSequence(orderings));
		IPlatformComponentBizFacade facade =PlatformComponentUtils.getPlatformComponentBizFacade();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		List<ValueHolder> list = facade.getPlatformComponentTypeRegistry(getRequestContext().getUserContext(),mc);
		// The check runs before the rows are enriched, so no registry lookup happens after a
		// failed fetch.
		if (mc.hasError()) {
			throw CarinaUtils.convertToBizViolation(mc);
		}
		IUiPlatformComponentTypeRegistry platformComponentTypeRegistry = (IUiPlatformComponentTypeRegistry) getRequestContext().getBean("uiPlatformComponentTypeRegistry");
		// Changes the rows in place. In the shown registry, a type with no UI attributes gets null
		// in both fields, and a row that is not a ValueObject is only logged.
		platformComponentTypeRegistry.addUIAttributeFields(list);
		return list;
	}
}
