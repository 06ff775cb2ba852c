package com.talbero.framework.presentation.command;

import com.talbero.framework.util.BizFailure;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Command that calls a public method without parameters on its target, usually the controller of the view that
 * defines the command (for example "onEditClick").
 */
public class MethodUiCommand extends AbstractBaseCommand {

	public MethodUiCommand(@NotNull String inMethodName) {
		this(inMethodName, null);
	}

	/**
	 * @param inMethodName name of the method to call
	 * @param inEnable value of the "enable" attribute (which selections enable the command); none when null
	 */
	public MethodUiCommand(@NotNull String inMethodName, @Nullable Object inEnable) {
		super();
		_methodName = inMethodName;
		if (inEnable != null) {
			setAttribute("enable", inEnable);
		}
	}

	@Override
	public Object execute(@Nullable Map<String, Object> inArguments) {
		if (inArguments != null && inArguments != getAttributes()) {
			mergeAttributes(inArguments);
		}
		if (_target == null) {
			throw BizFailure.createProgrammingFailure("MethodUiCommand: no target to call " + _methodName + " on");
		}
		try {
			Method method = _target.getClass().getMethod(_methodName, (Class[]) null);
			return method.invoke(_target, (Object[]) null);
		} catch (NoSuchMethodException e) {
			throw BizFailure.createProgrammingFailure("MethodUiCommand: " + _target.getClass().getName() + " has no public method " + _methodName + "()");
		} catch (IllegalAccessException e) {
			throw BizFailure.createProgrammingFailure("MethodUiCommand: can not call " + _methodName + "() on " + _target.getClass().getName() + ": " + e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw BizFailure.wrap(cause);
		}
	}

	public String getMethodName() {
		return _methodName;
	}

	@Nullable
	public Object getTarget() {
		return _target;
	}

	public void setTarget(@Nullable Object inTarget) {
		_target = inTarget;
	}

	@Override
	public String toString() {
		return "MethodUiCommand[" + _methodName + " on " + (_target == null ? null : _target.getClass().getName()) + "]";
	}

	private final String _methodName;
	private Object _target;
}
