// Stand-in for the thin-client UI toolkit: client half of a grid-bag-layout pane.
package com.solvozo.base.client;

import java.awt.GridBagLayout;

public class UIGridBagLayoutPane extends UIContainer {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicGridBagLayoutPane(this);
    }

    public static class BasicGridBagLayoutPane extends BasicPanel {

        public BasicGridBagLayoutPane(UIComponent inOwner) {
            super(inOwner);
            setLayout(new GridBagLayout());
        }
    }
}
