/*
 * Supplies ZK images for icons, either from a path or by merging a list of icon resources into one
 * PNG. The merging method loads each icon from the classpath and draws it, scaled to the given
 * width and height, onto a transparent ARGB canvas. It then encodes the canvas as PNG and wraps
 * the bytes in a ZK Image, and getIconAsByteArray returns those same PNG bytes.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.view.IIconProvider;
import com.talbero.framework.presentation.view.IconId;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.image.AImage;
import org.zkoss.zul.Image;

public class ZkIconProvider implements IIconProvider {

    @Override
    public Image getIcon(String inPath) {
        return new Image(inPath);
    }

    @Override
    @Nullable
    public Image getIcon(@NotNull List<IconId> inIcons, int inIconWidth, int inIconHeight, @Nullable String inAlignment) {

        //If we have no icons then return null
        if (inIcons.isEmpty()) {
            return null;
        }

        Image result = null;
        ByteArrayOutputStream outputStream = null;
        try {
            BufferedImage image;
            //Create an image wide enough for all icons side by side, or a single icon's size when stacked
            if ("leftToRight".equals(inAlignment)) {
                image = new BufferedImage(inIconWidth * inIcons.size(), inIconHeight, BufferedImage.TYPE_INT_ARGB);
            } else {
                image = new BufferedImage(inIconWidth, inIconHeight, BufferedImage.TYPE_INT_ARGB);
            }

            Graphics2D graphics = image.createGraphics();

            // i counts only icons that loaded, so a missing resource leaves no gap: later icons
            // stay packed from the left while the canvas keeps its full width.
            int x = 0, y = 0, i = 0;

            for (IconId iconId : inIcons) {
                String path = iconId.getName();

                InputStream in = getClass().getResourceAsStream(path);
                // A missing resource is logged and skipped rather than failing the whole image.
                if (in == null) {
                    LOGGER.error("getIcon: Error getting image. Inputstream for icon[path=" + path + "] is null");
                } else {
                    ImageIcon img;
                    try {
                        img = new ImageIcon(ImageIO.read(in));
                    } finally {
                        // The stream is closed even when the read fails; an IOException then
                        // abandons the merge.
                        in.close();
                    }
                    //Calculate the correct X position within the combined image
                    if ("leftToRight".equals(inAlignment)) {
                        // With 16-pixel icons the second loaded icon starts at x = 16.
                        x = inIconWidth * i;
                    }
                    graphics.drawImage(img.getImage(), x, y, inIconWidth, inIconHeight, null);
                    i++;
                }
            }
            outputStream = new ByteArrayOutputStream();
            ImageIO.write(image, "png", outputStream);
            AImage aImage = new AImage(null, outputStream.toByteArray());
            result = new Image();
            result.setContent(aImage);
        } catch (IOException inException) {
            LOGGER.error("There was an exception trying to merge images.", inException);
        }

        return result;
    }

    @Override
    @Nullable
    public byte[] getIconAsByteArray(@NotNull List<IconId> inIcons, int inWidth, int inHeight, @Nullable String inAlignment) {
        Image icon = getIcon(inIcons, inWidth, inHeight, inAlignment);
        if (icon == null) {
            return null;
        }
        // Returns the encoded PNG bytes held in the image content.
        return icon.getContent().getByteData();
    }

    private static final Logger LOGGER = Logger.getLogger(ZkIconProvider.class);
}
