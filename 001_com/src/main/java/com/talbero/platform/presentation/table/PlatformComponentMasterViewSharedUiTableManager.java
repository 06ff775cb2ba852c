/*
 * Builds the table model for the master view of user-defined platform components. Each call first
 * sets the table ordering: component type, then name, both ascending. It then asks the business
 * facade for all user-defined customizations under the request's user context. If the message
 * collector gathered any error, it is thrown as a BizViolation instead of returning the list.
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

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class PlatformComponentMasterViewSharedUiTableManager  extends AbstractSharedUiTableManager {
	/**
	 * Overridden method to provide custom model and associated ordering.
	 * @param inArgs - Map of model properties
	 * @return - the custom model created
	 * @throws BizViolation if problem occurs in creating custom model
	 */
	@Override
	@Nullable
	public List<ValueHolder> createCustomModel(@Nullable Map inArgs) throws BizViolation {
		// Orderings apply in array order, so rows sort by type first and name only breaks ties.
		// For example, two components of one type appear alphabetically by name.
		Ordering[] orderings = {new Ordering(Ordering.asc(PlatformBizMetafield.PLATCOMP_TYPE)),
				new Ordering(Ordering.asc(PlatformBizMetafield.PLATCOMP_NAME))};
		setOrderings(new SortSequence(orderings));
		IPlatformComponentBizFacade facade =PlatformComponentUtils.getPlatformComponentBizFacade();
		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		List<ValueHolder> list = facade.getAllUserDefinedCustomizations(getRequestContext().getUserContext(),mc);
		if (mc.hasError()) {
			throw CarinaUtils.convertToBizViolation(mc);
		}
		return list;
	}
}
