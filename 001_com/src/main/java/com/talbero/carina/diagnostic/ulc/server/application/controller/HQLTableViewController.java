/*
 * Runs ad hoc HQL queries or Groovy code typed into a lazily prepared HQL view. Pressing execute
 * clears earlier results and then checks the view's Groovy flag. Without the flag, each line of
 * the text area runs as its own HQL query and adds one result table. With the flag, the whole text
 * goes to the hqlBizFacade bean, and its result or errors are shown as text.
 */
package com.talbero.carina.diagnostic.ulc.server.application.controller;

import com.talbero.carina.diagnostic.api.HQLBizFacade;
import com.talbero.carina.diagnostic.ulc.server.application.model.HQLTableModel;
import com.talbero.carina.diagnostic.ulc.server.application.view.HQLView;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.event.ActionEvent;

public class HQLTableViewController extends AbstractLazyPanelController {

	@Override
	protected void preparePanel() {
		final HQLView view = new HQLView();
		view.getExecuteButton().addActionListener(new AbstractCarinaActionListener() {

			@Override
			public void safeActionPerformed(ActionEvent inEvent) {
				 // Clears old results first, so output from one run never mixes with the next.
				 view.clearTables();
				if (view.isGroovyCode()) {
					runGroovyCode(view);
				} else {
					runHqlScript(view);
				}
			}
		});
		_panel = view;
	}

	private void runHqlScript(HQLView inView) {
		ULCTextArea textArea = inView.getHQLTextArea();
		String querires = textArea.getText();
		// Each line is one query; a query cannot span several lines.
		String[] query = querires.split("\n");
		for (int i = 0; i < query.length; i++) {
			String hql = query[i].trim();
			// Blank lines and lines starting with // are skipped.
			if (hql.startsWith("//") || hql.length() == 0) {
				continue;
			}
			// Drops one trailing semicolon, so "from Foo;" runs as "from Foo".
			if (hql.endsWith(";")) {
				hql = hql.substring(0, hql.length() - 1);
			}
			HQLTableModel newModel = new HQLTableModel();
			MessageCollector col = newModel.executeQuery(hql);
			// The first failing query throws, so later lines do not run, while tables already
			// added for earlier lines stay in the view.
			if ( col.hasError() ) {
				throw BizFailure.wrap(CarinaUtils.convertToBizViolation(col));
			}
			inView.addTable(newModel);
		}
	}

	private void runGroovyCode(HQLView inView) {
		ULCTextArea textArea = inView.getHQLTextArea();
		String code = textArea.getText();
		// The Groovy text runs through the facade with the current user's context and a fresh
		// message collector.
		HQLBizFacade hqlFacade = (HQLBizFacade) PortalApplicationContext.getBean("hqlBizFacade");
		UserContext uc = UlcRequestContextFactory.currentUlcRequestContext().getUserContext();
		MessageCollector collector = MessageCollectorFactory.createMessageCollector();
		String result = hqlFacade.executeGroovy(uc, collector, code);
		boolean reportedSomething = false;
		if (result != null) {
			inView.addGroovyResult(result);
			reportedSomething = true;
		}
		// A result and errors can both be shown, one after the other.
		if (collector != null && collector.hasError()) {
			BizViolation bv = CarinaUtils.convertToBizViolation(collector);
			String errors = bv.getLocalizedMessage();
			inView.addGroovyResult(errors);
			reportedSomething = true;
		}
		// When there is neither a result nor an error, a success message is shown instead of
		// leaving the output empty.
		if (!reportedSomething) {
			inView.addGroovyResult("execution was successful");
		}
	}

}
