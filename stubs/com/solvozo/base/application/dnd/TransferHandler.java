// Stand-in for the thin-client UI toolkit: drag-and-drop handler of a widget, adapted to a Swing TransferHandler, on Swing.
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCProxy;

import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Subclasses decide in importData whether a drop is taken; exportDone follows a finished drag.
 * Actions are the Swing ones (NONE, COPY, MOVE, COPY_OR_MOVE, LINK).
 */
public class TransferHandler extends ULCProxy {
    public static final int NONE = javax.swing.TransferHandler.NONE;
    public static final int COPY = javax.swing.TransferHandler.COPY;
    public static final int MOVE = javax.swing.TransferHandler.MOVE;
    public static final int COPY_OR_MOVE = javax.swing.TransferHandler.COPY_OR_MOVE;
    public static final int LINK = javax.swing.TransferHandler.LINK;

    private static final java.awt.datatransfer.DataFlavor LOCAL_FLAVOR = createLocalFlavor();

    public boolean importData(ULCComponent inTargetComponent, Transferable inTransferable) {
        return false;
    }

    public void exportDone(ULCComponent inSourceComponent, Transferable inTransferable, int inAction) {
    }

    public int getSourceActions(ULCComponent inComponent) {
        return COPY_OR_MOVE;
    }

    private static java.awt.datatransfer.DataFlavor createLocalFlavor() {
        try {
            return new java.awt.datatransfer.DataFlavor(java.awt.datatransfer.DataFlavor.javaJVMLocalObjectMimeType
                + ";class=" + IDnDData.class.getName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Swing handler that runs this handler for the given widget. */
    public javax.swing.TransferHandler createSwingHandler(final ULCComponent inComponent) {
        return new javax.swing.TransferHandler() {
            public int getSourceActions(JComponent inSwing) {
                return TransferHandler.this.getSourceActions(inComponent);
            }

            protected java.awt.datatransfer.Transferable createTransferable(JComponent inSwing) {
                final IDnDData dragData = inComponent.restoreDnDSourceData(DnDData.createArguments(inComponent, -1));
                return new java.awt.datatransfer.Transferable() {
                    public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
                        return new java.awt.datatransfer.DataFlavor[]{LOCAL_FLAVOR};
                    }

                    public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor inFlavor) {
                        return LOCAL_FLAVOR.equals(inFlavor);
                    }

                    public Object getTransferData(java.awt.datatransfer.DataFlavor inFlavor) throws UnsupportedFlavorException {
                        if (!LOCAL_FLAVOR.equals(inFlavor)) {
                            throw new UnsupportedFlavorException(inFlavor);
                        }
                        return dragData;
                    }
                };
            }

            public boolean canImport(TransferSupport inSupport) {
                return inSupport.isDataFlavorSupported(LOCAL_FLAVOR);
            }

            public boolean importData(TransferSupport inSupport) {
                if (!canImport(inSupport)) {
                    return false;
                }
                final IDnDData dragData;
                try {
                    dragData = (IDnDData) inSupport.getTransferable().getTransferData(LOCAL_FLAVOR);
                } catch (Exception e) {
                    return false;
                }
                IDnDData dropData = inComponent.restoreDnDTargetData(DnDData.createArguments(inComponent, dropIndex(inSupport)));
                final Transferable transferable = new Transferable(dragData, dropData);
                final boolean[] result = new boolean[1];
                runAsRoundTrip(new Runnable() {
                    public void run() {
                        result[0] = TransferHandler.this.importData(inComponent, transferable);
                    }
                });
                return result[0];
            }

            protected void exportDone(JComponent inSource, java.awt.datatransfer.Transferable inData, final int inAction) {
                IDnDData dragData = null;
                try {
                    dragData = inData == null ? null : (IDnDData) inData.getTransferData(LOCAL_FLAVOR);
                } catch (Exception e) {
                    dragData = null;
                }
                final Transferable transferable = new Transferable(dragData, null);
                runAsRoundTrip(new Runnable() {
                    public void run() {
                        TransferHandler.this.exportDone(inComponent, transferable, inAction);
                    }
                });
            }
        };
    }

    /** Row, entry or tree row under the drop, or -1. */
    private static int dropIndex(javax.swing.TransferHandler.TransferSupport inSupport) {
        if (!inSupport.isDrop()) {
            return -1;
        }
        javax.swing.TransferHandler.DropLocation location = inSupport.getDropLocation();
        if (location instanceof JList.DropLocation) {
            return ((JList.DropLocation) location).getIndex();
        }
        if (location instanceof JTable.DropLocation) {
            return ((JTable.DropLocation) location).getRow();
        }
        if (location instanceof JTree.DropLocation && inSupport.getComponent() instanceof JTree) {
            javax.swing.tree.TreePath path = ((JTree.DropLocation) location).getPath();
            return path == null ? -1 : ((JTree) inSupport.getComponent()).getRowForPath(path);
        }
        return -1;
    }
}
