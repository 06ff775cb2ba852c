package com.talbero.argo.upgrade.actions;

import org.apache.log4j.Logger;

public class ArgoUpgradeAction260016 extends AbstractArgoUpgradeAction {
	@Override
	public Integer getBuildNumber() {
		return BUILD_NUMBER;
	}

	@Override
	public Logger getLogger() {
		return LOGGER;
	}

	@Override
	public void doUpgrade() {
		//LANE.DESCRIPTION Made mandatory (was previously optional) upgrade : Description cannot be nullable Solution :  Make the 'DESCRIPTION' column nullable and eventually update the entity metadata
		_dbHelper.makeColumnNullable("argo_lanes", "description");

		//EXCHANGE_LANE.XCH_AREA_GKEY Removed from GUI upgrade : Obsolete substitution key Solution :  Delete 'XCH_AREA_GKEY' columns from 'EXCHANGE_LANE' table. Related constraint also should be deleted.
		_dbHelper.dropConstraintByColumnNames("argo_exchange_lanes", new String[]{"xch_area_gkey"});
		_dbHelper.dropColumn("argo_exchange_lanes", "xch_area_gkey");

	}

	private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction260016.class);
	private static final Integer BUILD_NUMBER = 260016;
}
