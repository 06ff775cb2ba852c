// Stand-in for the thin-client UI toolkit: helpers of client drag and drop (drag images, the local data flavor).
package com.solvozo.base.client.dnd;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

public final class DnDUtilities {

    /**
     * Flavor of the client drag data within this JVM.
     */
    public static final DataFlavor DND_DATA_FLAVOR = createFlavor();

    private DnDUtilities() {
    }

    private static DataFlavor createFlavor() {
        try {
            return new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + IDnDData.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Paints the components into one image; the offset places the drag origin (given in the
     * coordinates of the first component's parent) on the image.
     */
    public static DragImage createDragImage(Point inDragOrigin, ResetableIterator inComponents) {
        Rectangle bounds = null;
        Component reference = null;
        inComponents.reset();
        while (inComponents.hasNext()) {
            Component component = (Component) inComponents.next();
            if (reference == null) {
                reference = component.getParent() != null ? component.getParent() : component;
            }
            Rectangle componentBounds = SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), reference);
            bounds = bounds == null ? componentBounds : bounds.union(componentBounds);
        }
        if (bounds == null || bounds.isEmpty()) {
            return new DragImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), new Point(0, 0));
        }
        BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            inComponents.reset();
            while (inComponents.hasNext()) {
                Component component = (Component) inComponents.next();
                Rectangle componentBounds = SwingUtilities.convertRectangle(component.getParent(), component.getBounds(), reference);
                Graphics2D componentGraphics = (Graphics2D) graphics.create(componentBounds.x - bounds.x,
                    componentBounds.y - bounds.y, componentBounds.width, componentBounds.height);
                try {
                    component.paint(componentGraphics);
                } finally {
                    componentGraphics.dispose();
                }
            }
        } finally {
            graphics.dispose();
        }
        return new DragImage(image, new Point(bounds.x - inDragOrigin.x, bounds.y - inDragOrigin.y));
    }

    public static Transferable createTransferable(IDnDData inData) {
        return new DnDTransferable(inData);
    }

    /**
     * The drag data found in a transferable, or null.
     */
    public static IDnDData getDnDData(Transferable inTransferable) {
        if (inTransferable == null || !inTransferable.isDataFlavorSupported(DND_DATA_FLAVOR)) {
            return null;
        }
        try {
            return (IDnDData) inTransferable.getTransferData(DND_DATA_FLAVOR);
        } catch (UnsupportedFlavorException e) {
            return null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static final class DnDTransferable implements Transferable {

        private final IDnDData _data;

        DnDTransferable(IDnDData inData) {
            _data = inData;
        }

        public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[]{DND_DATA_FLAVOR};
        }

        public boolean isDataFlavorSupported(DataFlavor inFlavor) {
            return DND_DATA_FLAVOR.equals(inFlavor);
        }

        public Object getTransferData(DataFlavor inFlavor) throws UnsupportedFlavorException {
            if (!isDataFlavorSupported(inFlavor)) {
                throw new UnsupportedFlavorException(inFlavor);
            }
            return _data;
        }
    }
}
