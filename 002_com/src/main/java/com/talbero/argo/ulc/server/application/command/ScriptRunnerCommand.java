/*
 * Builds a script console screen whose execute button runs the text area content either as one
 * Groovy script, through a facade bean looked up by name, or line by line as separate HQL queries.
 * Each click first clears earlier result tables, then the view's Groovy flag picks the path. The
 * HQL path adds one table per query, and the Groovy path adds result or error text.
 */
package com.talbero.argo.ulc.server.application.command;

import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.carina.diagnostic.ulc.server.application.model.HQLTableModel;
import com.talbero.carina.diagnostic.ulc.server.application.view.HQLView;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.command.AbstractCustomUiCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.event.ActionEvent;

import java.util.Map;

public class ScriptRunnerCommand extends AbstractCustomUiCommand {

	private static final String SCRIPT_RUNNER_TITLE = "Script";
	
	public Object createComponents(Map<String, Object> inArguments) {

		setAttribute("title", SCRIPT_RUNNER_TITLE);
		
		final HQLView view = new HQLView();
		// The listener captures the view built in this call, so each click reads and writes the
		// text area and results of that same screen.
		view.getExecuteButton().addActionListener(new AbstractCarinaActionListener() {
			public void safeActionPerformed(ActionEvent inEvent) {
				// Results of the previous click are removed before any new ones are added.
				view.clearTables();
				if (view.isGroovyCode()) {
					runGroovyCode(view);
				} else {
					runHqlScript(view);
				}
			}
		});
		
		return view.getComponent();
	}

	private void runHqlScript(HQLView inView) {
		ULCTextArea textArea = inView.getHQLTextArea();
		String querires = textArea.getText();
		// Each line is one query, so a query cannot span lines; for example "from A;\n//
		// note\n\nfrom B" gives "from A" and "from B", because the comment line and the blank line
		// are skipped and the trailing semicolon is cut.
		String[] query = querires.split("\n");
		for (int i = 0; i < query.length; i++) {
			String hql = query[i].trim();
			if (!hql.startsWith("//") && hql.length() != 0) {
				if (hql.endsWith(";")) {
					hql = hql.substring(0, hql.length() - 1);
				}
				HQLTableModel newModel = new HQLTableModel();
				MessageCollector col = newModel.executeQuery(hql);
				// The first failing query throws, so the lines after it are not run, while tables
				// already added for earlier lines stay in the view.
				if (col.hasError()) {
					throw BizFailure.wrap(CarinaUtils.convertToBizViolation(col));
				}
				inView.addTable(newModel);
			}
		}
	}
	
	private void runGroovyCode(HQLView inView) {
		ULCTextArea textArea = inView.getHQLTextArea();
		String code = textArea.getText();
		HQLBizFacade hqlFacade = (HQLBizFacade) PortalApplicationContext.getBean("hqlBizFacade");
		UserContext uc = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		String result = hqlFacade.executeGroovy(uc, collector, code);
		// Tracks whether any text was shown, so that a run with no result and no error still gets
		// a success message.
		boolean reportedSomething = false;
		if (result != null) {
			inView.addGroovyResult(result);
			reportedSomething = true;
		}
		
		// Errors are shown as text rather than thrown, unlike the HQL path, and a non-null result
		// and its errors can both appear.
		if (collector != null && collector.hasError()) {
			BizViolation bv = CarinaUtils.convertToBizViolation(collector);
			String errors = bv.getLocalizedMessage();
			inView.addGroovyResult(errors);
			reportedSomething = true;
		}
		
		if (!reportedSomething) {
			inView.addGroovyResult("execution was successful");
		}
	}
}
