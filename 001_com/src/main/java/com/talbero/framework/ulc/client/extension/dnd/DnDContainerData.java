/*
 * Drag data that carries a UIDnDContainer and reports it, with its id, as the dragged component;
 * the inherited data value is null.
 */
package com.talbero.framework.ulc.client.extension.dnd;

import com.solvozo.base.client.UIComponent;
import com.solvozo.base.client.dnd.DnDData;

public class DnDContainerData extends DnDData {

  private final UIDnDContainer _container;

  public DnDContainerData(UIDnDContainer inContainer) {
    super(null);
    _container = inContainer;
  }

  public int getComponentId() {
    return _container.getId();
  }

  public UIComponent getComponent() {
    return _container;
  }

}
