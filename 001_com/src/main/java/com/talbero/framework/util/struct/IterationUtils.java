package com.talbero.framework.util.struct;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class IterationUtils {
  private IterationUtils() {
  }

  /**
   * Returns an iterator that derives from and wraps the given iterator,
   * but prohibits calls to remove().
   *
   * @param inIterator The iterator to wrap, to prevent removal
   * @param <E> The element type iterated over
   * @return An iterator that disallows element removal
   */
  @NotNull
  public static <E> Iterator<E> unmodifiableIterator(@NotNull Iterator<? extends E> inIterator) {
    // The wrapper shares state with inIterator, so each next() call on either one consumes an
    // element of both.
    return new Iterator<E>() {
      @Override
      public boolean hasNext() {
        return inIterator.hasNext();
      }

      @Override
      public E next() {
        return inIterator.next();
      }

      @Override
      public void remove() {
        // Always throws, even when inIterator itself supports removal.
        throw new UnsupportedOperationException("Removal not supported.");
      }
    };
  }

  /**
   * Wraps an iterator so that {@code inIterator} can be used in a for-each loop
   * directly. Converting {@code inIterator} to a non-iterator object in this way
   * has its own risks (see the warning on {@link #unmodifiableIterable(Iterator)}),
   * so use with caution.
   *
   * @param inIterator The iterator to wrap
   * @param <E> The type of object iterated over
   * @return A wrapper Iterable containing the given iterator
   */
  @NotNull
  public static <E> Iterable<E> iterable(@NotNull final Iterator<? extends E> inIterator) {
    // Every iterator() call returns the same inIterator. A second for-each loop therefore sees
    // only the elements the first loop left unread, and nothing once the iterator is exhausted.
    return new Iterable<E>() {
      @Override
      @SuppressWarnings({"unchecked"})
      public Iterator<E> iterator() {
        // safe: the wrapped iterator only produces instances of E
        return (Iterator<E>) inIterator;
      }
    };
  }

  /**
   * Combines {@link #iterable(java.util.Iterator)} with {@link #unmodifiableIterator(java.util.Iterator)}
   * in order to create something that can be used in a for-each loop while also preventing
   * element removal.
   *
   * <b>Warning!</b> Calling {@code .iterator()} on the return value always returns the same
   * wrapped iterator. It will not reset itself if you call {@code iterator()} again.
   *
   * @param inIterator The iterator that will be wrapped as an iterable object
   * @param <E> The type of object iterated over
   *
   * @return An Iterable containing the given iterator and a removal-prevention filter
   */
  @NotNull
  public static <E> Iterable<E> unmodifiableIterable(@NotNull Iterator<? extends E> inIterator) {
    // The removal guard is applied before the Iterable wrapper, so every iterator() call hands out
    // the guarded iterator.
    return iterable(unmodifiableIterator(inIterator));
  }


}
