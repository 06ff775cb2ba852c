// Stand-in for the thin-client UI toolkit: test operator of a frame of the application.
package com.solvozo.testframework.operator;

import java.awt.Frame;
import java.util.concurrent.Callable;

import javax.swing.JFrame;

import org.netbeans.jemmy.operators.JFrameOperator;

public class ULCFrameOperator extends AWTWindowOperator {

    public ULCFrameOperator(JFrameOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    public String getTitle() {
        return ((JFrameOperator) getJemmyOperator()).getTitle();
    }

    /**
     * The showing frame with the title (exactly, or as part; case as asked), waiting a little; null if none.
     */
    public static ULCFrameOperator findULCFrame(final String inTitle, final boolean inCompareExactly,
                                                final boolean inCaseSensitive) {
        JFrame frame = waitFor(new Callable<JFrame>() {
            public JFrame call() {
                for (Frame frame : Frame.getFrames()) {
                    if (frame instanceof JFrame && frame.isShowing()
                        && ULCDialogOperator.matches(frame.getTitle(), inTitle, inCompareExactly, inCaseSensitive)) {
                        return (JFrame) frame;
                    }
                }
                return null;
            }
        }, FIND_TIMEOUT_MILLIS);
        return frame != null ? new ULCFrameOperator(new JFrameOperator(frame)) : null;
    }
}
