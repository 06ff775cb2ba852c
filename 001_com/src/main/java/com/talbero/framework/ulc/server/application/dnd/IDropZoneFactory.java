package com.talbero.framework.ulc.server.application.dnd;

import com.talbero.framework.ulc.server.extension.dnd.ULCDnDDropZone;

/**
 * Creates the drop zones placed between the containers of a drag and drop container stack.
 */
public interface IDropZoneFactory {

    /**
     * @param inVertical true for a zone between containers stacked vertically
     */
    ULCDnDDropZone createDropZone(boolean inVertical);
}
