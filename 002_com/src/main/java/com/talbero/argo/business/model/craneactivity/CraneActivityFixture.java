/*
 * A singleton test fixture that receives CraneActivityModel events through its @Subscribe method
 * and writes the model's delay types and then its crane activities in one harness session. The
 * delay types must be built first, because CraneActivityBuilder.build() looks its delay type up by
 * id. The purge group tells the harness which data this fixture owns.
 */
package com.talbero.argo.business.model.craneactivity;

import com.google.common.eventbus.Subscribe;
import com.talbero.argo.business.reference.CraneDelayTypeBuilder;
import com.talbero.argo.testharness.BaseTestFixture;
import com.talbero.argo.testharness.PurgeGroup;
import com.talbero.framework.util.resolver.N4Resolver;

import java.util.Collections;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class CraneActivityFixture extends BaseTestFixture implements N4Resolver {

	public final static CraneActivityFixture INSTANCE = new CraneActivityFixture();

	private CraneActivityFixture() {
	}

	@Subscribe
	public void writeData(CraneActivityModel inModel) throws Exception {
		harness().session().openAndRun(() -> writeDataInTransaction(inModel));
	}

	protected void writeDataInTransaction(@NotNull CraneActivityModel inModel) throws Exception {
		// Any builder that throws aborts the rest of the loop and propagates out of openAndRun.
		for (CraneDelayTypeBuilder delayTypes : inModel.getDelayTypeBuilder()) {
			delayTypes.build();
		}
		for (CraneActivityBuilder activities : inModel.getCraneActivityBuilder()) {
			activities.build();
		}
	}

	@Override
	public Set<PurgeGroup> getPurgeGroups() {
		return Collections.singleton(PurgeGroup.CRANE_ACTIVITY);
	}

	private static final Logger LOGGER = Logger.getLogger(CraneActivityFixture.class);
}
