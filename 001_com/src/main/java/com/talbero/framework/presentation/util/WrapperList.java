/*
 * Keeps its own ArrayList copy of the elements, made in the constructor and in setElements, so
 * later changes to the caller's list do not reach it, and getElements hands out a copy too.
 * Lookups walk the elements in order with an ICacheFilter: indexOf gives the first accepted
 * position, filter collects every accepted element.
 */
package com.talbero.framework.presentation.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WrapperList implements ICacheStrategy {
	private List _elements;
	
	public WrapperList(List inElements) {
		_elements = new ArrayList(inElements);
	}
	
	public Object get(int inIndex) {
		return _elements.get(inIndex);
	}

	public void set(int inIndex, Object inElement) {
		_elements.set(inIndex, inElement);
	}

	public int size() {
		return _elements.size();
	}

	public void clear() {
		_elements.clear();
	}

	public int indexOf(ICacheFilter inFilter) {
        for (int index = 0; index < _elements.size(); index++) {
            Object element = _elements.get(index);
            if (inFilter.accept(element) == true) {
            	return index;
            }
        }
        // Returned when no element is accepted, including on an empty list.
        return -1;
	}

	public List filter(ICacheFilter inFilter) {
		List result = new ArrayList();
		for (int i = 0; i < _elements.size(); i++) {
			Object element = _elements.get(i);
			if (inFilter.accept(element)) {
				result.add(element);
			}
		}
		return result;
	}
	
	public void sort(Comparator inComparator) {
		// Reorders the internal copy in place, so indexes used with get, set and remove refer to
		// the new order afterwards.
		Collections.sort(_elements, inComparator);
	}
	
	public List getElements() {
		return new ArrayList(_elements);
	}

	public void setElements(List inElements) {
		_elements = new ArrayList(inElements);
	}

	public void add(Object inElement) {
		_elements.add(inElement);
	}

	public void remove(int inDeleteIndex) {
		_elements.remove(inDeleteIndex);
	}
}
