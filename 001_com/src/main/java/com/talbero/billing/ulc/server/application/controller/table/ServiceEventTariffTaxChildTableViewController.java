/*
 * Child table controller for service event tariff taxes that adds only two constructors to the
 * billing filter-support base class: one takes the parent-link field id as a MetafieldId, the
 * other as a string.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

public class ServiceEventTariffTaxChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

	public ServiceEventTariffTaxChildTableViewController( final String inTableVariformId,
		  final String inFormVariformId,
		  final MetafieldId inMasterRefFieldId ) {

		super( inTableVariformId, inFormVariformId, inMasterRefFieldId );
	}


	public ServiceEventTariffTaxChildTableViewController( final String inTableVariformId,
		  final String inFormVariformId,
		  final String inMasterRefFieldId ) {

		// The string id is converted with MetafieldIdFactory.valueOf before delegating.
		this( inTableVariformId, inFormVariformId, MetafieldIdFactory.valueOf( inMasterRefFieldId ) );

	}
}
