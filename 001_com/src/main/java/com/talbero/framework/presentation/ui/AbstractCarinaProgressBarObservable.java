/*
 * Runs a sequence of tasks and reports progress to java.util.Observable observers as a
 * whole-number percentage. processAllTasks repeatedly calls the subclass's processTask with one
 * shared message collector. The loop ends only when _currentTask reaches _numberOfTasks, and
 * setCurrentTaskComplete is what advances _currentTask. The security context captured at
 * construction is restored if the running thread has no authentication.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authentication.context.DefaultSecureContext;

import java.util.Observable;

import org.springframework.security.context.SecurityContext;
import org.springframework.security.context.SecurityContextHolder;

public abstract class AbstractCarinaProgressBarObservable extends Observable {

	private SecurityContext _carinaSecurity;
	
	public AbstractCarinaProgressBarObservable() {
		super();
		// Captures the constructing thread's context so that processAllTasks can put it back on a
		// thread that has no authentication.
		_carinaSecurity = SecurityContextHolder.getContext();
	}
	
	public void setCurrentTaskComplete() {
		setChanged();
		// The percentage is computed before the increment. With 100 tasks and _currentTask at 4,
		// observers receive 4 and the counter then becomes 5, so the first completion reports 0.
		notifyObservers(Math.round((float) _currentTask / (float) _numberOfTasks * 100));
		_currentTask = _currentTask + 1;
	}
	
	public abstract void processTask(UserContext inContext,
			MessageCollector inMessages);
	
	public void processAllTasks(UserContext inUserContext) {
		UserContext uc = invalidateUserContext(inUserContext);
		while (tasksRemain()) {
			processTask(uc, _messageCollector);
			// exitOnError returns false here, so errors stop the loop only when a subclass
			// overrides it.
			if (_messageCollector.hasError() && exitOnError()) {
				setAllTasksComplete();
				return;
			}
		}
		setAllTasksComplete();
	}
		
	public int getTotalTasksCount() {
        return _numberOfTasks;
	}
	
	public boolean tasksRemain() {
		return (_numberOfTasks > _currentTask);
	}
	
	public int getRemainingTasksCount() {
		return _numberOfTasks - _currentTask;
	}
	
	public boolean exitOnError() {
		return false;
	}
	
	public void setAllTasksComplete() {
		setChanged();
		notifyObservers(100);
	}
	
	public boolean hasStarted() {
		return _started;
	}
	
	public String getStatus() {
		String statusString = "";
		int remainingCount = getRemainingTasksCount();
		if (remainingCount > 0) {
			statusString += " Remaining: " + Integer.toString(getRemainingTasksCount());
		}
		return statusString;
	}
	
	public MessageCollector getMessageCollector() {
		return _messageCollector;
	}
	
    public MessageCollector createMessageCollectorForEachTask() {
		return MessageCollectorFactory.createMessageCollector();
	}
    
    public void setMessageCollector(MessageCollector inMessageCollector) {
    	_messageCollector = inMessageCollector;
    }
    
    private UserContext invalidateUserContext(UserContext inContext) {
		UserContext uc = inContext;
		if (SecurityContextHolder.getContext().getAuthentication() == null) {
			SecurityContextHolder.setContext(_carinaSecurity);
			// Casts the captured context to DefaultSecureContext, and its user context replaces
			// the one the caller passed in.
			uc = ((DefaultSecureContext) _carinaSecurity).getUserContext();
		}
		return uc;
    }
    
    private MessageCollector _messageCollector = MessageCollectorFactory.createMessageCollector();
	protected int _currentTask = 0;
	/**
	 * With the default of 100, each reported percentage equals the task index.
	 */
	protected int _numberOfTasks = 100;
	protected boolean _started = false;
}
