package com.talbero.framework.ulc.server.extension.dnd;

import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTransferHandler;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.dnd.TransferHandler;
import com.solvozo.base.application.dnd.Transferable;
import com.solvozo.base.server.dnd.IDnDComponent;
import com.solvozo.base.shared.internal.Anything;

/**
 * This class represents a composite component that consists of two direct child
 * components: a drag anchor ({@link #NORTH}) that triggers the drag & drop
 * interaction and a content ({@link #CENTER}) that can be treated as a single
 * component.
 * 
 * <p>
 * The transfer handler is always empty by default: it accepts no drops and
 * does nothing when an export is done.
 * </p>
 */
public class ULCDnDContainer extends ULCBorderLayoutPane implements IDnDComponent {

    private AbstractCarinaTransferHandler _transferHandler;
    private float _dragImageOpacity;
    private int _dragCursor;

    public ULCDnDContainer(String inTitle, ULCComponent inContent) {
        this(new ULCLabel(inTitle), inContent);
    }

    public ULCDnDContainer(ULCComponent inDragAnchor, ULCComponent inContent) {
        // These asserts run only when assertions are enabled. Otherwise null children are not
        // rejected here.
        assert inDragAnchor != null;
        assert inContent != null;

        // The anchor must sit in NORTH and the content in CENTER, matching the layout the class
        // description relies on.
        add(inDragAnchor, NORTH);
        add(inContent, CENTER);
        // Each container gets its own handler. It refuses every drop and ignores finished exports.
        _transferHandler = createEmptyTransferHandler();
        // 1 and -1 are the defaults that uploadStateUI compares against. Keep them equal.
        _dragImageOpacity = 1;
        _dragCursor = -1;
    }

    @Override
    public TransferHandler getTransferHandler() {
        return _transferHandler;
    }

    @Override
    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return DnDContainerData.fromAnything(inArguments);
    }

    @Override
    public IDnDData restoreDnDTargetData(Anything inArguments) {
        // The container gives the same data whether it is the drag source or the drop target.
        return restoreDnDSourceData(inArguments);
    }

    public void setDragImageOpacity(float inDragImageOpacity) {
        // Opacity must be in [0, 1], for example 0.5 for half transparent. This is checked only
        // when assertions are enabled.
        assert inDragImageOpacity >= 0;
        assert inDragImageOpacity <= 1;
        _dragImageOpacity = setStateUI("dragImageOpacity", _dragImageOpacity,
                inDragImageOpacity);
    }

    public void setDragCursor(int inDragCursor) {
        _dragCursor = setStateUI("dragCursor", _dragCursor, inDragCursor);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();

        // The defaults here must match the constructor values 1 and -1.
        setStateUI("dragImageOpacity", 1f, _dragImageOpacity);
        setStateUI("dragCursor", -1, _dragCursor);
    }

    @Override
    protected String typeString() {
        return "com.talbero.framework.ulc.client.extension.dnd.UIDnDContainer";
    }

    private static AbstractCarinaTransferHandler createEmptyTransferHandler() {
        // Returning false from safeImportData rejects every drop onto the container.
        return new AbstractCarinaTransferHandler() {
            @Override
            public boolean safeImportData(ULCComponent inTargetComponent,
                    Transferable inTransferable) {
                // DnD to this component is not supported by default.
                return false;
            }

            @Override
            public void safeExportDone(ULCComponent inSourceComponent,
                    Transferable inTransferable, int inDropAction) {
                // Nothing to do.
            }
        };
    }
}
