/*
 * Accepts a line operator and propagates nothing: no reefer unit monitors change, whatever line is
 * passed, including null.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoReeferMonitorManager;
import com.talbero.argo.business.reference.ScopedBizUnit;

public class DummyArgoReeferMonitorManager implements IArgoReeferMonitorManager {


	@Override
	public void propagateLineDefaultMonitorsToReeferUnits(ScopedBizUnit inLineOperator) {

	}
}
