/*
 * Supplies ULC icons, either by path through IconFactory or by merging several icons into one PNG
 * image. The list form draws each icon onto one ARGB canvas, side by side for the "leftToRight"
 * alignment or at the origin otherwise, and encodes the canvas as a new ULCIcon;
 * getIconAsByteArray returns that icon's bytes.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.presentation.view.IIconProvider;
import com.solvozo.base.application.util.ULCIcon;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts the IconId enum values to ULCIcon objects
 */
public class ULCIconProvider implements IIconProvider {

	public ULCIconProvider() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public ULCIcon getIcon(String inIconPath) {
		return IconFactory.getIcon(inIconPath);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Nullable
	public ULCIcon getIcon(@NotNull List<com.talbero.framework.presentation.view.IconId> inIconIds, int inIconWidth, int inIconHeight, @Nullable String inAlignment) {
		ULCIcon icon;
		if (inIconIds.isEmpty()) {
			return null;
		}

		BufferedImage combinedImage = null;
		Graphics2D g;
		int y = 0;
		int x = 0;
		ByteArrayOutputStream imageOutputStream = null;

		try {
			// For "leftToRight" the canvas is one icon wide per list entry: three 16-pixel icons
			// give a 48x16 image with icons at x = 0, 16 and 32. Any other alignment, null
			// included, draws every icon at (0, 0) on one icon-sized canvas, so later icons paint
			// over earlier ones.
			if ("leftToRight".equals(inAlignment)) {
				combinedImage = new BufferedImage(inIconWidth * inIconIds.size(), inIconHeight, BufferedImage.TYPE_INT_ARGB);
			} else {
				combinedImage = new BufferedImage(inIconWidth, inIconHeight, BufferedImage.TYPE_INT_ARGB);
			}
			g = combinedImage.createGraphics();

			int i = 0;
			for (com.talbero.framework.presentation.view.IconId iconId : inIconIds) {
				icon = (ULCIcon) iconId.getIcon();
				// An entry without an icon is skipped but still counts in i, leaving a transparent
				// gap in a left-to-right strip.
				if (icon != null) {
					icon.getIconData();

					if ("leftToRight".equals(inAlignment)) {
						x = inIconWidth * i;
					}

					BufferedImage img = ImageIO.read(new ByteArrayInputStream(icon.getIconData()));
					g.drawImage(img, x, y, inIconWidth, inIconHeight, null);
				}
				i++;
			}

			// convert the combined image to PNG bytes and wrap them in a ULCIcon
			imageOutputStream = new ByteArrayOutputStream();
			ImageIO.write(combinedImage, "png", imageOutputStream);

			return new ULCIcon(imageOutputStream.toByteArray());
		} catch (IOException inE) {
			LOGGER.error("There was an exception trying to merge images.", inE);
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Nullable
	@Override
	public byte[] getIconAsByteArray(@NotNull List<com.talbero.framework.presentation.view.IconId> inIconIds, int inIconWidth, int inIconHeight, @Nullable String inAlignment) {
		ULCIcon image = getIcon(inIconIds, inIconWidth, inIconHeight, inAlignment);
		return image == null ? null : image.getIconData();
	}

	private static final Logger LOGGER = Logger.getLogger(ULCIconProvider.class);
}
