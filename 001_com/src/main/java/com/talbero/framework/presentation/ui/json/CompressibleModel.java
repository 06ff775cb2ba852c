package com.talbero.framework.presentation.ui.json;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A model sent to the client in compressed form: only the values of its fields, in a fixed order, as one json array
 * (the client knows the order). Subclasses fill the list of values when they are built.
 */
public abstract class CompressibleModel implements Serializable {

	/**
	 * Returns the values of the fields in their fixed order; nulls keep their place.
	 */
	public List<Object> getFieldValues() {
		return _compressibleModelFieldValues == null ? Collections.emptyList() : Collections.unmodifiableList(_compressibleModelFieldValues);
	}

	protected List<Object> _compressibleModelFieldValues = new ArrayList<Object>();
}
