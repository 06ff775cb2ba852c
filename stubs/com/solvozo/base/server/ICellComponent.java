// Stand-in for the thin-client UI toolkit: a widget used as template for cells (renderers, editors); copies and compares its attributes.
package com.solvozo.base.server;

public interface ICellComponent {

    void copyAttributes(ICellComponent inSource);

    boolean areAttributesEqual(ICellComponent inComponent);

    int attributesHashCode();
}
