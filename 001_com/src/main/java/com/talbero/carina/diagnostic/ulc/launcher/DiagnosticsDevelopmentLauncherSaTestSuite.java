package com.talbero.carina.diagnostic.ulc.launcher;

import com.solvozo.base.client.UISession;
import com.solvozo.base.development.DevelopmentRunner;
import com.talbero.security.license.LicensedStateTestHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Assert;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Starts the diagnostics application through its development launcher (client and server half in
 * this JVM, windows on the screen) and presses its two buttons. Needs a display. It begins behind the
 * licence check: the bean tables ask the licence manager for the user's column rights.
 */
public class DiagnosticsDevelopmentLauncherSaTestSuite {

    @Before
    public void setUp() {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        // closing the last window must not end the test JVM
        UISession.setExitOnLastSessionStop(false);
        LicensedStateTestHelper.registerDeveloperLicense();
    }

    @After
    public void tearDown() throws Exception {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        UISession session = DevelopmentRunner.getClientSession();
        if (session != null && session.isRunning()) {
            session.stop();
        }
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                for (Window window : Window.getWindows()) {
                    window.dispose();
                }
            }
        });
    }

    @Test
    public void testEachButtonShowsFilledBeanTable() throws Exception {
        DiagnosticsDevelopmentLauncher.main(new String[0]);

        Frame mainFrame = waitForFrame("diagnosticsView");
        Assert.assertEquals("Carina Diagnostics", mainFrame.getTitle());
        Assert.assertTrue("main frame has no size", mainFrame.getWidth() > 1 && mainFrame.getHeight() > 1);
        assertButtonShowsBeanTable(mainFrame, "showRoastery", "roasteryView", "Roastery: Business Tier Bean Contents");
        assertButtonShowsBeanTable(mainFrame, "showUlcAppContext", "applicationContextView", "ULC Application Context: Bean Contents");
    }

    private static void assertButtonShowsBeanTable(Frame inMainFrame, String inButtonName, String inFrameName, String inTitle)
            throws Exception {
        final AbstractButton button = findComponent(inMainFrame, inButtonName, AbstractButton.class);
        Assert.assertNotNull("no button " + inButtonName, button);

        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                button.doClick();
            }
        });

        Frame beanFrame = waitForFrame(inFrameName);
        Assert.assertEquals(inTitle, beanFrame.getTitle());
        JTable beanTable = findComponent(beanFrame, null, JTable.class);
        Assert.assertNotNull("no bean table", beanTable);
        Assert.assertTrue("bean table is empty", beanTable.getRowCount() > 0);
    }

    /**
     * Waits (up to two minutes, the Spring contexts start on first use) for the showing frame of
     * that name.
     */
    private static Frame waitForFrame(String inName) throws Exception {
        long end = System.currentTimeMillis() + 120000L;
        while (System.currentTimeMillis() < end) {
            UISession session = DevelopmentRunner.getClientSession();
            if (session != null) {
                session.waitForIdle();
            }
            for (Frame frame : Frame.getFrames()) {
                if (inName.equals(frame.getName()) && frame.isShowing()) {
                    return frame;
                }
            }
            Thread.sleep(200L);
        }
        Assert.fail("frame " + inName + " not shown");
        return null;
    }

    /**
     * The first component of the type below the container, with that name unless the name is null.
     */
    private static <T> T findComponent(Container inContainer, String inName, Class<T> inType) {
        for (Component child : inContainer.getComponents()) {
            if (inType.isInstance(child) && (inName == null || inName.equals(child.getName()))) {
                return inType.cast(child);
            }
            if (child instanceof Container) {
                T found = findComponent((Container) child, inName, inType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
