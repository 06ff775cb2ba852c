/*
 * Builds an assignment component whose labels, button icons and tooltips are filled in on
 * construction from the current request context's message translator. Every constructor ends by
 * calling init, which sets the left and right captions, gives the four move buttons their icons
 * and HTML tooltips, and paints their borders under one look-and-feel. The reversed-labels flag
 * only changes which tooltip the two move-all buttons get. Construction must happen while a
 * current request context exists, because init calls methods on it directly.
 */
package com.talbero.framework.ulc.server.extension;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

public class ULCCarinaAssignmentComponent extends ULCAssignmentComponent {

    @Override
    public boolean isReversedLabels() {
        // Overrides the superclass getter so the flag set in the constructor is what the rest of
        // the component sees.
        return _reversedLabels;
    }

    protected boolean _reversedLabels;

    public ULCCarinaAssignmentComponent() {
        this(false);
    }

    /**
     * The flag is assigned before init runs, so init already sees the requested orientation when
     * it picks tooltips.
     */
    public ULCCarinaAssignmentComponent(boolean inReversedLabels) {
        super();
        _reversedLabels = inReversedLabels;
        init();
    }

    /**
     * This constructor never sets the flag, so it stays false and init uses the non-reversed
     * tooltips.
     */
    public ULCCarinaAssignmentComponent(IAssignmentComponentModel inModel) {
        super(inModel);
        init();
    }

    private void init() {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        MessageTranslator translator = ulcRequestContext.getMessageTranslator();
        // setLabels is protected and called from a constructor, so a subclass override runs before
        // that subclass's own field initializers.
        setLabels(translator);
        getMoveLeftButton().setIcon(FrameworkIcons.MOVE_LEFT_16x16_NORMAL.getIcon());
        getMoveAllLeftButton().setIcon(FrameworkIcons.MOVE_ALL_LEFT_16x16_NORMAL.getIcon());
        getMoveRightButton().setIcon(FrameworkIcons.MOVE_RIGHT_16x16_NORMAL.getIcon());
        getMoveAllRightButton().setIcon(FrameworkIcons.MOVE_ALL_RIGHT_16x16_NORMAL.getIcon());

        // Only the move-all tooltips swap: not reversed, move-all-left reads exclude-all and
        // move-all-right include-all, matching the excluded left list and included right list;
        // reversed exchanges the two.
        if (_reversedLabels) {
            ViewHelper.setHTMLToolTipText(getMoveLeftButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_MOVE_LEFT);
            ViewHelper.setHTMLToolTipText(getMoveAllLeftButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDE_ALL);
            ViewHelper.setHTMLToolTipText(getMoveRightButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_MOVE_RIGHT);
            ViewHelper.setHTMLToolTipText(getMoveAllRightButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDE_ALL);
        } else {
            ViewHelper.setHTMLToolTipText(getMoveLeftButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_MOVE_LEFT);
            ViewHelper.setHTMLToolTipText(getMoveAllLeftButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDE_ALL);
            ViewHelper.setHTMLToolTipText(getMoveRightButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_MOVE_RIGHT);
            ViewHelper.setHTMLToolTipText(getMoveAllRightButton(), FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDE_ALL);
        }
        
        // Borders are painted only for the look-and-feel the manager reports as requested;
        // otherwise the buttons keep their default border setting.
        if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
            getMoveLeftButton().setBorderPainted(true);
            getMoveRightButton().setBorderPainted(true);
            getMoveAllLeftButton().setBorderPainted(true);
            getMoveAllRightButton().setBorderPainted(true);
        }
    }

    protected void setLabels(MessageTranslator inTranslator) {
        // The left list is always captioned as excluded and the right as included, whatever the
        // reversed flag says.
        setLeftText(inTranslator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_EXCLUDED));
        setRightText(inTranslator.getMessage(FrameworkPropertyKeys.LABEL_ASSIGNMENT_WIDGET_INCLUDED));
    }
}
