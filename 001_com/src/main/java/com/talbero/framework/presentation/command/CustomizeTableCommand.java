/*
 * Opens a table-variform customization UI for one target table variform, after first checking that
 * a custom variform configuration can be resolved for it. execute stores the target under the
 * "TARGET_VARIFORM" attribute and hands it to the "controller" attribute before delegating to the
 * superclass. getTitle builds a title showing the target's effective scope level and the level at
 * which the user's customizations would be saved. makeReusable returns a fresh copy that always
 * opens as a dialog.
 */
package com.talbero.framework.presentation.command;

import com.talbero.carina.configuration.portal.IDbBackedVariformDelegate;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.variform.ScopedVariformQueryUtils;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.table.ITargetVariformAware;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Command to customize table variforms.
 */
public class CustomizeTableCommand extends VariformUiCommand {


	public CustomizeTableCommand(@NotNull String inVariformId, TableVariform inTargetVariform) {
		super(inVariformId);
		_targetVariform = inTargetVariform;
	}

	@Override
	public String getTitle() {
		// The result has the form "<base title> { <effective scope label>: <target scope> ;
		// <custom scope label>: <default custom scope> }", or the non-editable label in place of
		// the second part.
		StringBuilder titleStr = new StringBuilder(100);
		titleStr.append(super.getTitle());
		titleStr.append(" { ")
				.append(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE_EFFECTIVE_SCOPE))
				.append(": ")
				.append(FrameworkPresentationUtils.getTranslation(ScopedQueryUtils.getScopeLevelName(_targetVariform.getScopeCoordinates()).getDescriptionPropertyKey()))
				.append(" ; ");

		// A null default customization level means the user has no scope to save customizations
		// at, so the title shows the non-editable label instead of a custom scope.
		Long defaultCustomScopeLevel = ScopedVariformQueryUtils.getDefaultCustomizedVariformScopeLevel(FrameworkPresentationUtils.getUserContext());
		if (defaultCustomScopeLevel == null) {
			titleStr.append(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE_NON_EDITABLE));
		} else {
			titleStr.append(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.LABEL__CUSTOMIZE_TABLE_CUSTOM_SCOPE))
					.append(": ")
					.append(FrameworkPresentationUtils.getTranslation(ScopedQueryUtils.getScopeLevelName(defaultCustomScopeLevel).getDescriptionPropertyKey()));
		}
		titleStr.append(" }");

		return (titleStr.toString());
	}


	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		// When the check fails, the message dialog has already been shown, nothing is opened and
		// null is returned.
		if (checkVariformAvailability()) {
			setAttribute("TARGET_VARIFORM", _targetVariform);
			initAttributes(null);
			// The "controller" attribute must be non-null and implement ITargetVariformAware once
			// initAttributes has run, or the cast or the call below throws.
			ITargetVariformAware controller = (ITargetVariformAware) getAttribute("controller");
			controller.setTargetVariform(_targetVariform);
			return super.execute(inArguments);
		}
		return null;
	}


	private boolean checkVariformAvailability() {
		RequestContext requestContext = PresentationContextUtils.getRequestContext();
		IDbBackedVariformDelegate variformDelegate = (IDbBackedVariformDelegate) PortalApplicationContext.getBean("dbBackedVariformDelegate");

		MessageCollector mc = MessageCollectorFactory.createMessageCollector();
		// The returned name is ignored; the call is made only for the messages it may add to the
		// collector.
		variformDelegate.getCustomVariformConfigName(requestContext, mc, _targetVariform.getVariformId());


		// A WARNING-level message from the delegate blocks the customization and is shown to the
		// user as an application error.
		if (mc.containsMessageLevel(MessageLevel.WARNING)) {
			MessageDialog.showMessageDialog(mc, null, FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR);
			return false;
		}
		return true;
	}

	@Override
	public VariformUiCommand makeReusable() {
		super.makeReusable();
		// The copy keeps the variform id, the target and the current "title" attribute, but no
		// other attributes, and its destination is forced to DIALOG.
		CustomizeTableCommand command = new CustomizeTableCommand(getVariformId(), _targetVariform);
		command.setDestination(DestinationEnum.DIALOG);
		command.setTitle((String)getAttribute("title"));
		return command;
	}

	private final TableVariform _targetVariform;
}
