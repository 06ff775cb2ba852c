/*
 * Lists tariff rates only when the contract linked to the rate is in the ACTIVE life cycle state.
 * It builds the query with a plain TableQueryFactory, not with the inherited query.
 */
package com.talbero.billing.presentation.view;

import com.talbero.billing.BillingField;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.presentation.view.DefaultSharedUiTableManager;

public class TariffRateSharedUiTableManager extends DefaultSharedUiTableManager {
	@Override
	public DataQuery createQuery() {
		TableQueryFactory tableQueryFactory = new TableQueryFactory();
		DomainQuery query = tableQueryFactory.createDomainQuery(getTable(), getTableDefinition());
		// The compound field follows the rate's contract to that contract's life cycle state, so
		// the filter tests a contract field from the rate query.
		MetafieldId contractLifeCycle = MetafieldIdFactory.getCompoundMetafieldId(BillingField.RATE_CONTRACT,
																				  BillingField.CONTRACT_LIFE_CYCLE_STATE);
		// Rates of contracts in any other life cycle state are left out of the table.
		query.addDqPredicate(PredicateFactory.eq(contractLifeCycle, LifeCycleStateEnum.ACTIVE));
		return query;
	}
}
