package com.talbero.framework.util;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterate through primary key collection in batches of a given size.
 *
 * The last batch shrinks to the number of remaining keys if fewer keys
 * than the batch size are left.
 * AVOID concurrent manipulation of the backing collection for this iterator!
 * If the backing collection is manipulated by another thread,
 * unpredictable results can occur.
 *
 */
public class BatchKeys<T> implements Iterator<T[]>, Iterable<T[]> {

	/**
	 * Current offset.
	 */
	private int _offset;

	/**
	 * Collection of primary keys to process in batches.
	 */
	private T[] _primaryKeys;

	/**
	 * Size of batch processing.
	 */
	private int _size;

	/**
	 * Constructor.
	 *
	 */
	public BatchKeys(T[] inPrimaryKeys, int inSize) {
		_primaryKeys = inPrimaryKeys;
		_size = inSize;
	}

	/**
	 * Indicates if the next array of keys is available.
	 * @see Iterator#hasNext()
	 */
	@Override
	public boolean hasNext() {
		// Without the size check, a size of 0 would give empty batches and never advance the
		// offset, so iteration would not end.
		if (
			_primaryKeys != null &&
			_primaryKeys.length != 0 &&
			_size != 0
		) {
			return (_offset < _primaryKeys.length);
		}
		else {
			return false;
		}
	}

	/**
	 * Get the next array of keys.
	 * @see Iterator#next()
	 */
	@Override
	public T[] next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}

		int batchSize = getBatchSize();
		// The batch is created with the backing array's runtime component type, so a String[]
		// source yields String[] batches.
		@SuppressWarnings("unchecked")
		final T[] dest = (T[]) Array.newInstance(_primaryKeys.getClass().getComponentType(), batchSize);
		System.arraycopy(_primaryKeys, _offset, dest, 0, batchSize);
		// Example with 3 keys and size 2: the offset goes 0, 2, 3; the second batch has 1 key,
		// then hasNext() is false.
		_offset += batchSize;
		return dest;
	}

	/**
	 * Get the index of the current offset value of the iterator.
	 * @return Current offset.
	 */
	public int getOffset() {
		return _offset;
	}

	/**
	 * Get the current size of the batch.
	 * This value will be one of the following conditions:
	 * If a is null or a.length == 0, size is 0.
	 * If offset == a.length, size is 0.
	 * If a.length - offset < size, size is a.length - offset.
	 * Otherwise, size is the smaller of a.length and size.
	 * @return Size of batch.
	 */
	public int getBatchSize() {

		// array is empty
		if (
			_primaryKeys == null ||
			_primaryKeys.length == 0
		) {
			return 0;
		}

		if (_primaryKeys.length == _offset) {
			return 0;
		}

		int remainingSize = _primaryKeys.length - _offset;

		// rest of keys less than size
		if (remainingSize < _size) {
			return remainingSize;
		}

		// remainingSize is at least _size here, so this always returns _size.
		return Math.min(_primaryKeys.length, _size);
	}

	/**
	 * Get the iterator content.
	 * Resets the offset.
	 * @return Iterator content.
	 */
	public BatchKeys<T> getIterator() {
		_offset = 0;
		return this;
	}

	/**
	 * Resets the offset.
	 * @see Iterable#iterator()
	 */
	@Override
	public Iterator<T[]> iterator() {
		// Returns this object, so every for-each loop rewinds the one shared offset; two loops
		// over it at once interfere.
		_offset = 0;
		return this;
	}
}
