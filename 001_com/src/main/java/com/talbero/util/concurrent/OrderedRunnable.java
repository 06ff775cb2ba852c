package com.talbero.util.concurrent;

/**
 * A task run in order with the other tasks of the same key: tasks with equal keys never run at the same
 * time and run in the order they were submitted.
 */
public interface OrderedRunnable extends Runnable {

	/**
	 * @return the key that orders the task; it must have proper equals and hashCode
	 */
	Object getKey();
}
