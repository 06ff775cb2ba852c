/*
 * A label proxy whose basic widget, built by createBasicObject regardless of its arguments, is a
 * plain label subclass tied to this proxy instance.
 */
package com.talbero.framework.ulc.client.extension;

import com.solvozo.base.client.UILabel;

public class UILinkTreeCellRenderer extends UILabel {


    protected Object createBasicObject (Object[] inArguments)
    {
        BasicLinkTreeCellRenderer renderer =
                new BasicLinkTreeCellRenderer ();
        return renderer;
    }

    //
    // concrete basic widget
    //

    public class BasicLinkTreeCellRenderer extends UILabel.BasicLabel
    {

        public BasicLinkTreeCellRenderer ()
        {
            super (UILinkTreeCellRenderer.this);
        }
    }
}
