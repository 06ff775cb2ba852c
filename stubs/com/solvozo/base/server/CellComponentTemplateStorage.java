// Stand-in for the thin-client UI toolkit: cache of the cell renderer and editor templates a table has handed to the client.
package com.solvozo.base.server;

import java.util.ArrayList;
import java.util.List;

public class CellComponentTemplateStorage {

    private final List<ICellComponent> _templates = new ArrayList<ICellComponent>();

    /**
     * The stored template whose attributes equal those of the component; the component itself is
     * stored (and returned) when none does.
     */
    public synchronized ICellComponent getTemplate(ICellComponent inComponent) {
        for (ICellComponent template : _templates) {
            if (template.attributesHashCode() == inComponent.attributesHashCode()
                && template.areAttributesEqual(inComponent)) {
                return template;
            }
        }
        _templates.add(inComponent);
        return inComponent;
    }

    public synchronized int size() {
        return _templates.size();
    }

    public synchronized void clear() {
        _templates.clear();
    }
}
