package com.talbero.framework.util.concurrent;

/**
 * A computation of a value from an argument, e.g. one whose results are cached by a Memoizer.
 *
 * @param <A> type of the argument
 * @param <V> type of the value
 */
public interface Computable<A, V> {

  V compute(A inArgument) throws InterruptedException;
}
