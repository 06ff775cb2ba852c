/*
 * Registers UI entity commands with a registry, keyed by user action, where each entry is a
 * factory that builds a new command. Three keys map to default factories given only a command
 * class; the rest use anonymous factories whose commands hand the work to another command. Purge,
 * user purge and export wrap a form-less submit of a named action and pass on the parent window.
 * Copy reference set opens a variform by id under the parent window, and entity publish runs a
 * separate command with an empty argument map.
 */
package com.talbero.argo.ulc.server.application.controller;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.presentation.command.ConfigReportableEntityPublishCommand;
import com.talbero.argo.presentation.util.ArgoUserActions;
import com.talbero.carina.jobs.ulc.server.application.controller.HaltQuartzJobCommand;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.DefaultUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandProvider;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.form.RecoverObsoleteablesUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.form.SubmitWithoutFormCommand;
import com.talbero.framework.ulc.server.application.view.ViewHelper;

import java.io.Serializable;
import java.util.HashMap;

public class ArgoUiEntityCommandProvider implements IUiEntityCommandProvider {

	public void register(IUiEntityCommandRegistry inRegistry) {
		// These three entries name a command class instead of building the command inline like the
		// entries below.
		inRegistry.put(ArgoUserActions.ARG_HALT_QUARTZ_JOB, new DefaultUiEntityCommandFactory(HaltQuartzJobCommand.class));
		inRegistry.put(FrameworkUserActions.RECOVER_OBSOLETE, new DefaultUiEntityCommandFactory(RecoverObsoleteablesUiEntityCommand.class));
		inRegistry.put(ArgoUserActions.ARG_REPORT_ANALYZE, new DefaultUiEntityCommandFactory(ReportAnalyzerCommand.class));
		inRegistry.put(ArgoUserActions.ARG_PURGE,  new AbstractUiEntityCommandFactory() {
			public IUiEntityCommand create() {
				// The arguments are the label key, two nulls and true; the copy and publish
				// entries pass a fifth true, and all of them go to the base class unchanged.
				IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.PURGE, null, null, true) {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						// A new inner command is made on each execute and is given the outer
						// command's parent window before it runs, so both share the same parent.
						IEntityCommand innerCommand = new SubmitWithoutFormCommand("argPurgeEntities");
						ViewHelper.setParentWindow(innerCommand, getParentWindow());
						innerCommand.execute(inEntityName, inPrimaryKeys);
					}
				};
				return command;
			}
		});

		inRegistry.put(ArgoUserActions.ARG_COPY_REFERENCE_SET,  new AbstractUiEntityCommandFactory() {
			public IUiEntityCommand create() {
				IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.COPY_REFERENCE_SET, null, null, true, true) {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						// The form is chosen only by its id, and its parent is set through
						// setParent instead of ViewHelper.
						VariformUiCommand variformUiCommand = new VariformUiCommand("ARG101");
						variformUiCommand.setParent(getParentWindow());
						variformUiCommand.execute(inEntityName, inPrimaryKeys);
					}
				};
				return command;
			}
		});

		// Same pattern as purge, with the export label key and the argExportSnx action name.
		inRegistry.put(ArgoUserActions.ARG_EXPORT_SNX, new AbstractUiEntityCommandFactory() {
			public IUiEntityCommand create() {
				IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.ARG_EXPORT_SNX, null, null, true) {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						IEntityCommand innerCommand = new SubmitWithoutFormCommand("argExportSnx");
						ViewHelper.setParentWindow(innerCommand, getParentWindow());
						innerCommand.execute(inEntityName, inPrimaryKeys);
					}
				};
				return command;
			}
		});

		inRegistry.put(ArgoUserActions.ARG_CONFIG_REPORTABLE_ENTITY_PUBLISH, new AbstractUiEntityCommandFactory() {
			public IUiEntityCommand create() {
				return new AbstractUiEntityCommand(ArgoPropertyKeys.REP_ENTITY_PUBLISH, null, null, true, true) {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						// The selected entity name and keys are not passed on; the publish command
						// gets only a new empty map.
						new ConfigReportableEntityPublishCommand().execute(new HashMap<String, Object>());
					}
				};
			}
		});

		// Uses the same label key and the same submitted action name as the ARG_PURGE entry, so
		// both keys behave alike.
		inRegistry.put(ArgoUserActions.ARG_USER_PURGE,  new AbstractUiEntityCommandFactory() {
			public IUiEntityCommand create() {
				IUiEntityCommand command = new AbstractUiEntityCommand(ArgoPropertyKeys.PURGE, null, null, true) {
					@Override
					public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
						IEntityCommand innerCommand = new SubmitWithoutFormCommand("argPurgeEntities");
						ViewHelper.setParentWindow(innerCommand, getParentWindow());
						innerCommand.execute(inEntityName, inPrimaryKeys);
					}
				};
				return command;
			}
		});
	}
}
