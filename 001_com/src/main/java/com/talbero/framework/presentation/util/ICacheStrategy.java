package com.talbero.framework.presentation.util;

import java.util.List;

/**
 * Holds the rows of a table model that have been fetched so far.
 */
public interface ICacheStrategy {

	void clear();

	Object get(int inIndex);

	int indexOf(ICacheFilter inFilter);

	void set(int inRowIndex, Object inElement);

	int size();

	List filter(ICacheFilter inFilter);
}
