/*
 * Supplies test code with scope coordinates, system user contexts and database writes of setup
 * models, the last by posting each model on a Guava EventBus to which every fixture is subscribed.
 * setFixtures must run before any write, so that fixtures can receive models and have this harness
 * assigned. The first write triggers a single purge, which runs the fixtures in reverse order and
 * then purges their combined groups. Exceptions from fixtures and subscribers are handed to
 * _exceptionHandler, and rethrowIfCaught is called after the purge, after each posted model and in
 * destroy.
 */
package com.talbero.argo.testharness;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.eventbus.DeadEvent;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.models.N4SetupModel;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.portal.UserContext;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class BaseTestHarness implements TestHarness {
	private static final Logger LOGGER = Logger.getLogger(BaseTestHarness.class);

	/** Collects exceptions thrown by fixtures and event subscribers so they can be rethrown */
	private final RethrowExceptionHandler _exceptionHandler = new RethrowExceptionHandler();

	/**
	 * A shared singleton cache, so user contexts can outlive this harness.
	 */
	private final UserContextFactory _userContextFactory = UserContextTestCache.INSTANCE;
	/**
	 * The bus is built with the handler, so exceptions thrown by subscribers during post reach
	 * _exceptionHandler instead of post's caller.
	 */
	private final EventBus _eventBus = new EventBus(_exceptionHandler);

	/**
	 * Flips to true only once: on the first model write, which then purges, or in
	 * disablePurgeForThisTest, which skips the purge.
	 */
	private final AtomicBoolean _firstWrite = new AtomicBoolean();

	private List<TestFixture> _fixtures = Collections.emptyList();
	/**
	 * Identity-based, so a model counts as written only when that same instance was posted.
	 */
	private Set<N4SetupModel> _alreadyWritten = Sets.newIdentityHashSet();

	/**
	 * Default scope codes, used until a setter or setScopeCoordinate replaces them.
	 */
	private String _operator = "OPRA";
	private String _complex = "CPXA";
	private String _facility = "FCLA";
	private String _yard = "YRDA";

	static {
		LOGGER.setLevel(Level.DEBUG);
	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------

	public BaseTestHarness() {
		// Registering itself subscribes onDeadEvent, so a model that no fixture handles is
		// reported.
		_eventBus.register(this);
	}

	@Override
	public final void setFixtures(List<TestFixture> inFixtures) throws Exception {
		_fixtures = inFixtures;
		// Each fixture is registered on the bus before its harness is set; a setHarness failure
		// stops the loop and leaves later fixtures unassigned.
		for (TestFixture f : _fixtures) {
			_eventBus.register(f);
			f.setHarness(this);
		}
	}

	@Override
	public final void setOperator(String inOperator) {
		_operator = Preconditions.checkNotNull(inOperator);
	}

	@Override
	public final void setComplex(String inComplex) {
		_complex = Preconditions.checkNotNull(inComplex);
	}

	@Override
	public final void setFacility(String inFacility) {
		_facility = Preconditions.checkNotNull(inFacility);
	}

	@Override
	public final void setYard(String inYard) {
		_yard = Preconditions.checkNotNull(inYard);
	}

	@Override
	public void setScopeCoordinate(String inOperator, String inComplex, String inFacility, String inYard) {
		setOperator(inOperator);
		setComplex(inComplex);
		setFacility(inFacility);
		setYard(inYard);
	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------

	@Override
	public final UserContext getUserForOperator() {
		return _userContextFactory.getSystemUserForOperator(_operator);
	}

	@Override
	public final UserContext getUserForComplex() {
		return _userContextFactory.getSystemUserForComplex(_operator, _complex);
	}

	@Override
	public final UserContext getUserForFacility() {
		return _userContextFactory.getSystemUserForFacility(_operator, _complex, _facility);
	}

	@Override
	public final UserContext getUserForYard() {
		return _userContextFactory.getSystemUserForYard(_operator, _complex, _facility, _yard);
	}

	@Override
	public final UserContext getGlobalUser() {
		return _userContextFactory.getSystemUserGlobal();
	}

	@Override
	public final UserContext getUserFor(IScopeEnum inScope) {
		// Any other scope, including null, fails with AssertionError.
		if (ScopeEnum.GLOBAL.equals(inScope)) {
			return _userContextFactory.getSystemUserGlobal();
		} else if (ScopeEnum.OPERATOR.equals(inScope)) {
			return getUserForOperator();
		} else if (ScopeEnum.COMPLEX.equals(inScope)) {
			return getUserForComplex();
		} else if (ScopeEnum.FACILITY.equals(inScope)) {
			return getUserForFacility();
		} else if (ScopeEnum.YARD.equals(inScope)) {
			return getUserForYard();
		} else {
			throw new AssertionError();
		}
	}

	@Override
	public final UserContextFactory getUserContextFactory() {
		return _userContextFactory;
	}

	@Override
	public final Long getScopeGkeyFor(IScopeEnum inScope) {
		UserContext user = getUserFor(inScope);
		// The scope's level is the index into the user's scope coordinates; the value there is
		// cast to Long.
		return (Long) user.getScopeCoordinate().getScopeLevelCoord(inScope.getScopeLevel().intValue());
	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------

	@Override
	public SessionBuilder session() {
		return new SessionBuilder(_operator, _complex, _facility, _yard);
	}

	protected void purge() {
		// An EnumSet unions the groups of all fixtures, so each group is purged once, after every
		// fixture's own purge.
		Set<PurgeGroup> groups = EnumSet.noneOf(PurgeGroup.class);

		List<TestFixture> reversed = Lists.reverse(_fixtures);
		LOGGER.info("entering purge " + reversed);
		long mark = System.currentTimeMillis();

		for (TestFixture f : reversed) {
			try {
				groups.addAll(f.getPurgeGroups());
				// A failure is recorded and the loop continues, so later fixtures still purge; it
				// is rethrown at the end, after purgeAll.
				f.purge();
			} catch (Throwable t) {
				_exceptionHandler.setCaught(t);
			}
		}

		PurgeGroup.purgeAll(groups);

		long elapsed = System.currentTimeMillis() - mark;
		LOGGER.info("purge finished, total elapsed time: " + elapsed + "ms");
		_exceptionHandler.rethrowIfCaught();
	}

	@Override
	public final void destroy() {
		//fixtures are destroyed in reverse order
		for (TestFixture f : Lists.reverse(_fixtures)) {
			try {
				f.clearHarness();
			} catch (Throwable t) {
				_exceptionHandler.setCaught(t);
			}
		}

		_exceptionHandler.rethrowIfCaught();
	}

	// ------------------------------------------------------------------------
	// ------------------------------------------------------------------------

	@Override
	public void writeModel(N4SetupModel inModel) {
		Set<N4SetupModel> allModels = new LinkedHashSet<>();
		collectModelsRecursive(inModel, allModels);
		// For example, writing A with sub-model B after B was written leaves only A to post.
		allModels.removeAll(_alreadyWritten);

		// Fails only when every collected model was written before.
		if (allModels.isEmpty()) {
			throw new IllegalArgumentException("model has already been written to the DB: " + inModel.getClass().getSimpleName());
		}
		allModels.forEach(this::writeSingleModel);
	}

	@Override
	public void writeModels(N4SetupModel inModel, N4SetupModel... inModels) {
		Set<N4SetupModel> allModels = new LinkedHashSet<>();
		collectModelsRecursive(inModel, allModels);
		for (N4SetupModel m : inModels) {
			collectModelsRecursive(m, allModels);
		}
		allModels.removeAll(_alreadyWritten);

		if (allModels.isEmpty()) {
			throw new IllegalArgumentException("models have already been written to the DB");
		}
		allModels.forEach(this::writeSingleModel);
	}

	/**
	 * Calls the event bus to write the model. The first time this is called, {@link #purge()} is run. This overridable hook is called after all of the models have been collected.
	 */
	protected void writeSingleModel(N4SetupModel inModel) {
		// compareAndSet makes the purge run at most once per harness, right before the first model
		// is posted.
		if (_firstWrite.compareAndSet(false, true)) {
			purge();
		}

		LOGGER.info("writing model " + inModel.getClass().getSimpleName());
		// Marked as written before posting, so a model whose post fails is not posted again.
		_alreadyWritten.add(inModel);
		long mark = System.currentTimeMillis();
		_eventBus.post(inModel);
		// Math.max keeps the logged time from going negative if the clock steps back.
		long elapsed = Math.max(0, System.currentTimeMillis() - mark);
		LOGGER.debug("finished writing " + inModel.getClass().getSimpleName() + ", elapsed time: " + elapsed + "ms");
		// Throwing here ends the forEach in the caller, so later models in the same batch are not
		// written.
		_exceptionHandler.rethrowIfCaught();
	}

	@Override
	public void disablePurgeForThisTest() {
		// Throws when a model was already written or purge was already disabled.
		if (!_firstWrite.compareAndSet(false, true)) {
			throw new IllegalArgumentException("purge has already occurred in this test, method must be called before writing data");
		}
	}

	private void collectModelsRecursive(N4SetupModel inParentModel, Set<N4SetupModel> inCollect) {
		collectModelsRecursive(inParentModel, inCollect, Sets.newHashSet());
	}

	/**
	 * Children are collected before their parent, so posting order follows dependencies: A with
	 * sub-model B, and B with sub-model C, gives C, B, A.
	 */
	private void collectModelsRecursive(N4SetupModel inParentModel, Set<N4SetupModel> inCollect, Set<N4SetupModel> inVisiting) {
		// The contains check stops revisits; the visiting set stops cycles. Children are added before the parent.
		if (!inCollect.contains(inParentModel) && inVisiting.add(inParentModel)) {
			inParentModel.getSubModels().forEach(m -> collectModelsRecursive(m, inCollect, inVisiting));
			inCollect.add(inParentModel);
		}
	}

	@Subscribe
	public final void onDeadEvent(DeadEvent inEvent) {
		// Guava posts a DeadEvent when no subscriber accepted a model; this exception goes to the
		// bus handler and is rethrown after the post.
		String message = "no fixtures are registered to write this model: " + inEvent.getEvent().getClass().getSimpleName();
		LOGGER.error(message);
		throw new IllegalArgumentException(message);
	}
}
