/*
 * Drag data that names a UIDnDDropZone as its component and reports that zone's id; the inherited
 * data value is null.
 */
package com.talbero.framework.ulc.client.extension.dnd;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.dnd.DnDData;

public class DnDDropZoneData extends DnDData {

  private final UIDnDDropZone _dropZone;

  public DnDDropZoneData(UIDnDDropZone inDropZone) {
    super(null);
    _dropZone = inDropZone;
  }

  public int getComponentId() {
    return _dropZone.getId();
  }

  public UIComponent getComponent() {
    return _dropZone;
  }
}
