// Stand-in for the thin-client UI toolkit: the image shown while dragging and its offset to the cursor.
package com.solvozo.base.client.dnd;

import java.awt.Image;
import java.awt.Point;

public class DragImage {

    private final Image _image;
    private final Point _offset;

    public DragImage(Image inImage, Point inOffset) {
        _image = inImage;
        _offset = inOffset;
    }

    public Image getImage() {
        return _image;
    }

    public Point getOffset() {
        return _offset;
    }
}
