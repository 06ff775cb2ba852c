package com.talbero.framework.presentation.view;

import java.util.List;

/**
 * Loads the icons of the ui toolkit in use.
 */
public interface IIconProvider {

	/**
	 * Returns the icon of the toolkit for the image at the given path.
	 */
	Object getIcon(String inIconPath);

	/**
	 * Returns one icon of the toolkit combining the given icons, each scaled to the given size, placed by the alignment
	 * ("stacked" when none is given).
	 */
	Object getIcon(List<IconId> inIconIds, int inIconWidth, int inIconHeight, String inAlignment);

	/**
	 * Same as {@link #getIcon(List, int, int, String)}, as the bytes of an image.
	 */
	byte[] getIconAsByteArray(List<IconId> inIconIds, int inIconWidth, int inIconHeight, String inAlignment);
}
