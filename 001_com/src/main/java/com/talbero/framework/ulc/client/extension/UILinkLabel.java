/*
 * Shows a label's text as a link, either alone or as a table cell renderer. Once base state is set
 * up, mouse handlers on the underlying label show a hand cursor while the pointer is within the
 * label's preferred size, and a press there fires a ULC action carrying the label text. Table cell
 * values are first converted to HTML by the shared helper.
 */
package com.talbero.framework.ulc.client.extension;

import com.talbero.framework.ulc.shared.extension.SharedLinkLabel;
import com.solvozo.base.client.UILabel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTable;

/**
 * A label whose text is displayed as a link
 */
public class UILinkLabel extends UILabel {

    protected void postInitializeState ()
    {
        super.postInitializeState ();


        UILabel.BasicLabel basicLabel =
                getBasicLabel ();
        // Clicks and motion get separate handler instances; the handlers keep no state, so the
        // split does not change behaviour.
        basicLabel.addMouseListener (new ActionHandler ());
        basicLabel.addMouseMotionListener (new ActionHandler ());
    }

    public Component getTableCellRendererComponent (
            JTable inTable,
            Object inValue,
            boolean inIsSelected,
            boolean inHasFocus,
            int inRow,
            int inColumn)
    {
        // The cast requires a String cell value; any other type throws ClassCastException.
        String htmlValue =
                SharedLinkLabel.convertToHtml ((String) inValue);
        return super.getTableCellRendererComponent (
                inTable,
                htmlValue,
                inIsSelected,
                inHasFocus,
                inRow,
                inColumn);
    }

    /**
     * Shows a hand cursor while the mouse is over the link and fires an action
     * when the link is pressed.
     */
    private class ActionHandler extends MouseAdapter implements MouseMotionListener
    {

        public void mouseMoved (MouseEvent inEvent)
        {
            if (isOverLink (inEvent.getPoint ()))
            {
                Cursor predefinedCursor =
                        Cursor.getPredefinedCursor (Cursor.HAND_CURSOR);
                getBasicLabel ().setCursor (predefinedCursor);
            }
            else
            {
                // A null cursor makes the label inherit its parent's cursor again.
                getBasicLabel ().setCursor (null);
            }
        }

        public void mouseDragged (MouseEvent inEvent)
        {

        }

        public void mousePressed (MouseEvent inEvent)
        {
            if (isOverLink (inEvent.getPoint ()))
            {
                fireActionPerformedULC (getBasicLabel ().getText (), 0);
            }
        }

        private boolean isOverLink (Point inPoint)
        {
            Dimension preferredSize =
                    getBasicComponent ().getPreferredSize ();
            // Only the preferred-size rectangle from the origin counts, so on a label stretched
            // wider than its text, a press at (90,5) with a preferred size of 80x16 is ignored.
            boolean isOverLink =
                    (inPoint.x < preferredSize.width) && (inPoint.y < preferredSize.height);
            return isOverLink;
        }
    }
}
