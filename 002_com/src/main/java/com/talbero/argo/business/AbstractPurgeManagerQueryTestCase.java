/*
 * Base for purge-manager tests: a subclass supplies the manager, and its purge queries are fetched
 * for the test user context at the current time.
 */
package com.talbero.argo.business;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.model.IPurgeManager;
import com.talbero.framework.business.model.PurgeQuery;
import com.talbero.framework.purge.IPurgeManagerTestCase;

import java.util.Map;

public abstract class AbstractPurgeManagerQueryTestCase extends BaseArgoTestCase implements IPurgeManagerTestCase {

	public AbstractPurgeManagerQueryTestCase(String inS) {
		super(inS);
	}

	public abstract IPurgeManager getPurgeManager();

	public Map<String, PurgeQuery> getPurgeQueries() {
		// Uses the current time, so results can differ from run to run.
		return getPurgeManager().getPurgeQueries(getTestUserContextAtCpx11(), System.currentTimeMillis());
	}
}
