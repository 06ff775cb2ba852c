package com.talbero.argo.business.rules;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.time.CodeTimer;
import com.talbero.workflow.business.api.IBusinessRuleManager;
import com.talbero.workflow.business.api.IResources;
import com.talbero.workflow.business.model.ResourceGroup;
import com.talbero.workflow.portal.util.WorkflowAndBusinessRuleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractStatelessRuleValidator {

   /**
    * Collects every violation raised during one validate() call into a single chain; it stays null
    * if none is appended.
    */
   public static class BizViolationAppender {
       private BizViolation _violation;

       public void append(BizViolation inViolation) {
           if (_violation == null) {
               _violation = inViolation;
           } else {
               // Keep the value returned by appendToChain as the new head rather than the old
               // reference.
               _violation = _violation.appendToChain(inViolation);
           }
       }

       @Nullable
       public BizViolation getViolation() {return _violation;}
   }

    /**
     * Sets the Resources used to execute rules upon
     *
     * @param inResources the resource information
     */
    public void setResources(IResources inResources) {
        _resources = inResources;
    }

    /**
     * Sets the facts to be considered for rules execution, replacing any facts held before
     *
     * @param inFacts Facts associated that are either domain or not domain specific; the impls will (and should) decide
     */
    public void insertFacts(List<Object> inFacts) {
       // The list is kept by reference, not copied, so the retract methods and subclasses act on
       // the caller's list, which must then be mutable. Passing null leaves no fact list.
       _facts = inFacts;
    }

    /**
     * Removes facts from this validator's working memory
     *
     * @param inFacts the facts to remove (retract from prior insertion)
     */
    public void retractFacts(List<Object> inFacts) {
        _facts.removeAll(inFacts);
    }

    /**
     * Removes all facts from this validator's working memory
     */
    public void retractAllFacts() { _facts.clear(); }

    /**
     * Executes the rules against the current facts. The resources must have been set, either through
     * <code>{@link #setResources(com.talbero.workflow.business.api.IResources)}</code> or in the implementor's configuration.
     * When the resources are declared for DATABASE execution, the effective scoped ResourceGroup stored in the DB is used
     * if one is found; otherwise the resources are executed in memory.
     *
     * @return The chained BizViolation collected from the rules; means all validations did not pass; null means all rules were validated
	 */
	@Nullable
    public BizViolation validate() {

        final CodeTimer codeTimer = new CodeTimer(getLogger(), Level.DEBUG);

        // Checked before any timing or globals so the rule manager is never called without
        // resources.
        if (_resources == null) {
            throw BizFailure.createProgrammingFailure("Required ResouceGroup or Resources are not set in the validator. One of these are required; rules persisted in the DB are now supported [preferred for system provided resources] (in which case set the ResourceGroup before calling validate()), as well as rules for pure in-memory calls (not recommended for  system seeded rules since more knowledge base compilation overhead is involved");
        }

        // Add the following globals:
        // a. A BizViolator appender for rule engine
        // b. A logger
        final BizViolationAppender appender = new BizViolationAppender();
        codeTimer.reportInterval("biz violator appender: end");

        // These two entries are the globals handed to the rule engine, under the names
        // "violations" and "logger".
        final Map<String, Object> globalMap = new HashMap<String, Object> (2);
        globalMap.put(VIOLATION, appender);
        globalMap.put(LOGGER, getLogger());
        codeTimer.reportInterval("globals added: end");

        execute(codeTimer, globalMap);

        // Null here means no rule appended a violation, so validation passed.
        final BizViolation bizViolation = appender.getViolation();
        codeTimer.reportTotalInterval("validation end");

        return bizViolation;
    }

    private enum ExecutionObjectType {
        DATABASE_BACKED_RESOURCES,
        IN_MEMORY_RESOURCES
    }
    
    @Nullable
	private ResourceGroup loadResourceGroup(IResources inResources, @NotNull final CodeTimer inCodeTimer) {
		inCodeTimer.reportInterval("Loading database rules for resources : start");
		ResourceGroup rg = getResourceGroupByNameFor(inResources);
		inCodeTimer.reportInterval("Loading database rules for resources (none found) : end");

		// A null group is not an error: execute() then falls back to running the in-memory
		// resources.
		if (rg == null) {
			getLogger().warn("Rule resources are declared for execution type DATABASE but no database backed rules were found - resorting to running as CLASSPATH execution, which will incur more overhead. Please check your system configuration to ensure the resources are loaded from the database if execution time is of importance.");
		}
		return rg;
	}

    private void execute(@NotNull final CodeTimer inCodeTimer, @NotNull final Map<String, Object> inGlobalMap) {

        ResourceGroup resourceGroup = null;

        // Only the DATABASE execution type triggers a lookup; any other type goes straight to
        // in-memory execution.
        if (IResources.ExecutionType.DATABASE.equals(_resources.getExecutionType())) {
        	resourceGroup = loadResourceGroup(_resources, inCodeTimer);
        }

        // For example, DATABASE resources with no stored group still run in memory against
        // _resources.
        final ExecutionObjectType inExecutionType =
            	(resourceGroup == null) ? ExecutionObjectType.IN_MEMORY_RESOURCES : ExecutionObjectType.DATABASE_BACKED_RESOURCES;

        IBusinessRuleManager manager = (IBusinessRuleManager) Roastery.getBean("businessRuleManager");
        inCodeTimer.reportInterval("business rule manager bean obtained");

        switch (inExecutionType) {
            case DATABASE_BACKED_RESOURCES:
            	// Holds because this case is chosen only when resourceGroup is non-null.
            	assert resourceGroup != null;
                innerExecute(manager, _facts, inGlobalMap, resourceGroup);
                inCodeTimer.reportInterval("resource group manager execute: end");
                break;
            case IN_MEMORY_RESOURCES:
                innerExecute(manager, _facts, inGlobalMap, _resources);
                inCodeTimer.reportInterval("resource set execute: end");
            	break;
            default:
                break;
        }
    }

    /**
     * Overridable hook; the facts passed in are this validator's own list, so changes made here
     * persist after the run.
     */
    protected void innerExecute(IBusinessRuleManager inManager,
        @NotNull final List<Object> inFacts,
        @NotNull final Map<String, Object> inGlobalMap,
        @NotNull final ResourceGroup inResourceGroup) {
        inManager.execute(inResourceGroup, inFacts, inGlobalMap);
    }

    protected void innerExecute(IBusinessRuleManager inManager,
        @NotNull final List<Object> inFacts,
        @NotNull final Map<String, Object> inGlobalMap,
        @NotNull final IResources inResources) {
        inManager.execute(inResources, inFacts, inGlobalMap);
    }

    protected abstract Logger getLogger();

	public List<Object> getFacts() {
		return _facts;
	}

	public IResources getResources() {
		return _resources;
	}

    /**
     * Needs a thread user context; the effective group depends on its scope, so the same resources
     * can resolve to different groups for different users.
     */
    @Nullable
	public static ResourceGroup getResourceGroupByNameFor(IResources inResources) {
        UserContext uc = ContextHelper.getThreadUserContext();
        assert (uc !=  null);
        return WorkflowAndBusinessRuleUtils.findEffectiveScopedResourceGroup(uc, inResources);
	}


    private IResources _resources;
    private List<Object> _facts = new ArrayList<Object> ();
    private static final String VIOLATION = "violations";
    private static final String LOGGER = "logger";
}
