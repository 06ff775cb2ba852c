package com.talbero.framework.presentation.command;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.ui.IDialogCallback;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps an inner command and, when the attributes ask for it, runs it under a child user context.
 * The original context comes back at the end of execute, or in process when the reset is deferred
 * to the dialog callback.
 */
public class ContextSwitchEnabledCommand
		extends AbstractNoUiCommand
		implements IDialogCallback<Map<String, Object>> {

	private boolean _contextSwitched;
	private boolean _resetContextOnlyOnCallBack;
	final public static String SWITCH_CONTEXT_IS_REQUIRED = "switchContextIdRequired";
	final public static String NEW_USER_CONTEXT = "newUserContext";


	private final AbstractBaseCommand _innerCommand;

	/**
	 * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public ContextSwitchEnabledCommand(AbstractBaseCommand inInnerCommand,Boolean inResetContextOnlyOnCallBack){
		_innerCommand = inInnerCommand;
		_resetContextOnlyOnCallBack = inResetContextOnlyOnCallBack;
	}

	public ContextSwitchEnabledCommand(AbstractBaseCommand inInnerCommand){
		this(inInnerCommand,false);
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		try {
			mergeAttributes(inArguments);
			// The switch needs both the flag and a UserContext value. Otherwise the flag is
			// cleared, so a reused instance never resets a context it did not switch on this run.
			if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(SWITCH_CONTEXT_IS_REQUIRED), false)
					&& (getAttribute(NEW_USER_CONTEXT) instanceof UserContext)) {
				UserContext newUserContext = (UserContext) getAttribute(NEW_USER_CONTEXT);
				PresentationContextUtils.switchToChildContext(newUserContext);
				_contextSwitched = true;
			} else {
				_contextSwitched = false;
			}
			_innerCommand.execute(inArguments);
		} finally {
			// Runs in finally so the context is reset even when the inner command throws. It is
			// skipped when the reset is deferred to process.
			if (_contextSwitched && !_resetContextOnlyOnCallBack) {
				PresentationContextUtils.resetToOriginalContext();
			}
		}
		return null;
	}

	@Override
	/**
	 * Reset the UserContext to the original once the dialog is closed.
	 * This will be called if you have a dialog contains child inspector/tab view.
	 * 		For example Reference Data tab contains child inspector.
	 * No need to care about other cases.
	 */
	public void process(Map<String, Object> inData) {
		// Resets only when the last execute actually switched, so closing a dialog after a run
		// without a switch leaves the context alone.
		if (_contextSwitched) {
			PresentationContextUtils.resetToOriginalContext();
		}
	}

	/**
	 * Check if the context is changed of not
	 */
	public boolean isContextSwitched() {
		return _contextSwitched;
	}

	/**
	 * check if the context is set to be reset only after being dialog is closed.
	 */
	public boolean isResetContextOnlyOnCallBack() {
		return _resetContextOnlyOnCallBack;
	}

	/**
	 * Returns the wrapped inner command.
	 */
	public AbstractBaseCommand getInnerCommand() {
		return _innerCommand;
	}
}
