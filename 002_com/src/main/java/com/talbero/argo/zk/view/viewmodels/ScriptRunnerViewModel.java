/*
 * Backs a ZK page where a user edits and runs either HQL or Groovy text through the hqlBizFacade
 * bean, using the user context captured when the model is created. The mode string decides which
 * of two buffers the shared editor text reads from and writes to, so each mode keeps its own
 * script across switches. run() first clears earlier output. In HQL mode it runs each usable line
 * as a separate query and collects one result per query; otherwise it sends the whole Groovy text
 * at once and stores the returned string.
 */
package com.talbero.argo.zk.view.viewmodels;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.carina.diagnostic.business.HQLQueryResult;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.zk.event.ShowHelpCommand;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.bind.annotation.Command;
import org.zkoss.bind.annotation.NotifyChange;

public class ScriptRunnerViewModel {

	private static final Logger LOGGER = Logger.getLogger(ScriptRunnerViewModel.class);

	private static final String VARIFORM_ID = "FORM_SCRIPT_RUNNER";

	private final ShowHelpCommand _showHelpCommand = new ShowHelpCommand();
	private final Map<String, Object> _helpCommandArgs = Maps.newHashMap();

	private static final String DEFAULT_HQL =
			"// Each HQL statement ends with a newline or semicolon.  Max. 100 rows returned.  Multiple HQLs allowed.\n\n" +
					"from Unit;\n" +
					"select lower(u.unitId), u.unitCreateTime from Unit u where u.unitId like '%UYVU%' or " +
					"u.unitVisitState = '1ACTIVE' order by u.unitId\n";

	private static final String DEFAULT_GROOVY =
			"/*\n* Sample Groovy Class.  As below, your class must have a no-arg execute() method that returns a String.\n*/\n" +
					"class GroovyHello {\n" +
					"    public String execute() {\n" +
					"        return \"Hello World!\"\n" +
					"    }\n" +
					"}";


	/**
	 * Only the exact value "hql" selects HQL; any other value, including null, runs Groovy.
	 */
	private String _mode = "hql";

	private String _hqlScript = DEFAULT_HQL;
	private String _groovyScript = DEFAULT_GROOVY;
	private String _contentScript;
	private String _resultGroovy;

	private final List<HQLQueryResult> _resultsHql = Lists.newArrayList();

	private final HQLBizFacade _hqlFacade = (HQLBizFacade) PortalApplicationContext.getBean("hqlBizFacade");
	private final UserContext _userContext = PresentationContextUtils.getRequestContext().getUserContext();
	private final MessageCollector _messageCollector = MessageCollectorFactory.createMessageCollector();

	public ScriptRunnerViewModel() {
		// The mode starts as "hql", so the editor opens with the sample HQL.
		this._contentScript = isHql() ? _hqlScript : _groovyScript;
		_helpCommandArgs.put("contextId", VARIFORM_ID);
	}

	@Command
	@NotifyChange({"hql", "resultGroovy", "resultsHql"})
	public void run() {
		LOGGER.warn("Currently Running!");

		if (isHql()) {
			runHqlScript();
		} else {
			runGroovyScript();
		}
	}

	public String getContentScript() {
		return _contentScript;
	}

	public void setContentScript(String inContentScript) {
		// Writes into the buffer of the current mode, so text typed in Groovy mode never
		// overwrites the HQL script and the other way round.
		if (isHql()) {
			_hqlScript = inContentScript;
		} else {
			_groovyScript = inContentScript;
		}
		_contentScript = inContentScript;
	}

	@NotifyChange("contentScript")
	public void setMode(String inMode) {
		this._mode = inMode;
		// Reloads the editor from the new mode's buffer; the notify annotation makes the binder
		// refresh contentScript.
		_contentScript = isHql() ? _hqlScript : _groovyScript;
	}

	public String getMode() {
		return _mode;
	}

	public final boolean isHql() {
		return "hql".equals(_mode);
	}


	private void runHqlScript() {
		clearResults();

		// Only newlines separate queries. Each line is trimmed, blank lines and lines starting
		// with // are skipped, and one trailing semicolon is removed, so "from Unit;" runs as
		// "from Unit". Results are added in line order.
		String[] queries = getContentScript().split("\n");

		for (String query : queries) {
			query = query.trim();
			if (!query.startsWith("//") && StringUtils.isNotBlank(query)) {
				if (query.endsWith(";")) {
					query = query.substring(0, query.length() - 1);
				}
				HQLQueryResult result = _hqlFacade.executeQuery(_userContext, _messageCollector, query);
				_resultsHql.add(result);
			}
		}

	}

	private void runGroovyScript() {
		// Clearing both outputs first keeps a result from the other mode from staying on the page.
		clearResults();
		_resultGroovy = _hqlFacade.executeGroovy(_userContext, _messageCollector, getContentScript());
	}

	private void clearResults() {
		_resultGroovy = "";
		_resultsHql.clear();
	}

	public String getResultGroovy() {
		return _resultGroovy;
	}

	public List<HQLQueryResult> getResultsHql() {
		// Returns a new list, so changes made by callers do not touch the stored results.
		return Lists.newArrayList(_resultsHql);
	}


	@Command
	public void openHelp() {
		_showHelpCommand.createComponents(_helpCommandArgs);
	}
}
