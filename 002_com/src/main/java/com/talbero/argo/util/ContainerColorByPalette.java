package com.talbero.argo.util;

import java.util.Collections;
import java.util.List;

/**
 * A bean, registered under the bean id "containerColorByPalette", holding the palette of colors
 * used to color containers.
 * @see ContainerColorByUtils
 */
public class ContainerColorByPalette {
	public static final String BEAN_ID = "containerColorByPalette";

	private List<String> _colorListUnmod;

	/**
	 * Creates a class to hold a list of hexadecimal color specification strings. The list will be unmodifiable.
	 * @param inHexColors list of color specification strings.
	 */
	public ContainerColorByPalette(List<String> inHexColors) {
		// The wrapper is a view of the caller's list, so later changes to that list still show
		// through. Holders of getHexColors cannot change the list themselves. A null list throws
		// NullPointerException here.
		_colorListUnmod = Collections.unmodifiableList(inHexColors);
	}

	public List<String> getHexColors() {
		return _colorListUnmod;
	}
}
