// Stand-in for the thin-client UI toolkit: facts and services of the client side (screen, look and feel, properties, files, browser), on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.IFileChooseHandler;
import com.solvozo.base.application.util.IFileLoadHandler;
import com.solvozo.base.application.util.IFileStoreHandler;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.FileChooserConfig;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * The client runs in this JVM: its screen, look and feel and system properties are this JVM's.
 * User parameters are the start parameters of the client (set with setUserParameter), falling back
 * to system properties of the same name.
 */
public final class ClientContext {
    public static final int SYNCHRONOUS_MODE = 0;
    public static final int ASYNCHRONOUS_MODE = 1;
    public static final int DEFERRED_MODE = 2;

    private static final Map<String, String> USER_PARAMETERS = new ConcurrentHashMap<String, String>();
    private static final Map<Object, Integer> MODEL_UPDATE_MODES = new WeakHashMap<Object, Integer>();
    private static final Map<Object, Integer> KEYBOARD_ACTION_MODES = new WeakHashMap<Object, Integer>();
    private static volatile int sFileTransferMode = SYNCHRONOUS_MODE;

    private ClientContext() {
    }

    // environment -------------------------------------------------------------------------------

    public static int getScreenWidth() {
        return GraphicsEnvironment.isHeadless() ? 0 : Toolkit.getDefaultToolkit().getScreenSize().width;
    }

    public static int getScreenHeight() {
        return GraphicsEnvironment.isHeadless() ? 0 : Toolkit.getDefaultToolkit().getScreenSize().height;
    }

    public static int getScreenResolution() {
        return GraphicsEnvironment.isHeadless() ? 72 : Toolkit.getDefaultToolkit().getScreenResolution();
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public static String getAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException e) {
            return InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    /** A system property of the client half (which the client may have set, e.g. its look and feel). */
    public static String getSystemProperty(String inName) {
        return ClientEnvironmentAdapter.getClientInfo().getSystemProperties().getProperty(inName);
    }

    public static String[] getSystemPropertyNames() {
        return ClientEnvironmentAdapter.getClientInfo().getSystemProperties().stringPropertyNames().toArray(new String[0]);
    }

    public static String getUserParameter(String inName) {
        String value = USER_PARAMETERS.get(inName);
        return value != null ? value : System.getProperty(inName);
    }

    public static void setUserParameter(String inName, String inValue) {
        if (inValue == null) {
            USER_PARAMETERS.remove(inName);
        } else {
            USER_PARAMETERS.put(inName, inValue);
        }
    }

    public static String[] getAvailableFontFamilyNames() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }

    // look and feel -----------------------------------------------------------------------------

    public static Color getColor(String inKey) {
        return Color.fromAwtColor(UIManager.getColor(inKey));
    }

    public static Font getFont(String inKey) {
        return Font.fromAwtFont(UIManager.getFont(inKey));
    }

    public static boolean getBoolean(String inKey) {
        return UIManager.getBoolean(inKey);
    }

    public static int getInt(String inKey) {
        return UIManager.getInt(inKey);
    }

    public static String getLookAndFeelName() {
        return UIManager.getLookAndFeel() == null ? null : UIManager.getLookAndFeel().getName();
    }

    public static void beep() {
        Toolkit.getDefaultToolkit().beep();
    }

    // delivery modes ----------------------------------------------------------------------------

    /** Everything is delivered at once in one JVM; the modes are kept for callers that ask. */
    public static void setModelUpdateMode(ITableModel inModel, int inMode) {
        synchronized (MODEL_UPDATE_MODES) {
            MODEL_UPDATE_MODES.put(inModel, Integer.valueOf(inMode));
        }
    }

    public static int getModelUpdateMode(ITableModel inModel) {
        synchronized (MODEL_UPDATE_MODES) {
            Integer mode = MODEL_UPDATE_MODES.get(inModel);
            return mode == null ? ASYNCHRONOUS_MODE : mode.intValue();
        }
    }

    public static void setKeyboardActionDeliveryMode(ULCComponent inComponent, int inMode) {
        synchronized (KEYBOARD_ACTION_MODES) {
            KEYBOARD_ACTION_MODES.put(inComponent, Integer.valueOf(inMode));
        }
    }

    public static void setEventDeliveryMode(ULCProxy inProxy, String inCategory, int inMode) {
        inProxy.setEventDeliveryMode(inCategory, inMode);
    }

    public static int getFileTransferMode() {
        return sFileTransferMode;
    }

    public static void setFileTransferMode(int inMode) {
        sFileTransferMode = inMode;
    }

    // browser -----------------------------------------------------------------------------------

    /**
     * Hands the address to the client machine and returns, as the client half does: the desktop
     * browser opens it, else the desktop's opener of its type (xdg-open). A failure to show it is
     * told once to the user on the client side; the target window name has no meaning there.
     */
    public static void showDocument(final String inUrl, String inTarget) {
        Thread opener = new Thread(new Runnable() {
            public void run() {
                try {
                    openOnDesktop(inUrl);
                } catch (Exception e) {
                    final String message = "Cannot show " + inUrl + ":\n" + e.getMessage();
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            JOptionPane.showMessageDialog(null, message, "Show Document", JOptionPane.WARNING_MESSAGE);
                        }
                    });
                }
            }
        }, "showDocument");
        opener.setDaemon(true);
        opener.start();
    }

    private static void openOnDesktop(String inUrl) throws Exception {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(inUrl));
            return;
        }
        // the opener takes a file by its path (it reads no "file:/path" address); it runs as long as the
        // program it opens: only a failure within its first seconds is known
        URI address = new URI(inUrl);
        String target = "file".equals(address.getScheme()) ? new File(address).getPath() : inUrl;
        Process opener = new ProcessBuilder("xdg-open", target).redirectErrorStream(true).start();
        if (opener.waitFor(3, TimeUnit.SECONDS) && opener.exitValue() != 0) {
            throw new IllegalStateException("no desktop browser or viewer for its type");
        }
    }

    public static void showDocument(String inUrl) {
        showDocument(inUrl, "_blank");
    }

    // files -------------------------------------------------------------------------------------

    /** Shows a file chooser after the current request; the handler gets the chosen paths or the reason of failure. */
    public static void chooseFile(final IFileChooseHandler inHandler, final FileChooserConfig inConfig, final ULCComponent inParent) {
        final ULCSession session = UlcUtilities.currentSession();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JFileChooser chooser = createChooser(inConfig);
                int answer = (inConfig != null && inConfig.getDialogType() == FileChooserConfig.SAVE_DIALOG)
                    ? chooser.showSaveDialog(inParent == null ? null : inParent.getSwingComponent())
                    : chooser.showOpenDialog(inParent == null ? null : inParent.getSwingComponent());
                runInRequest(session, new Runnable() {
                    public void run() {
                        if (answer == JFileChooser.APPROVE_OPTION) {
                            File[] files = chooser.isMultiSelectionEnabled() ? chooser.getSelectedFiles() : new File[]{chooser.getSelectedFile()};
                            String[] paths = new String[files.length];
                            String[] names = new String[files.length];
                            for (int i = 0; i < files.length; i++) {
                                paths[i] = files[i].getAbsolutePath();
                                names[i] = files[i].getName();
                            }
                            inHandler.onSuccess(paths, names);
                        } else if (answer == JFileChooser.CANCEL_OPTION) {
                            inHandler.onFailure(IFileChooseHandler.CANCELLED, "cancelled");
                        } else {
                            inHandler.onFailure(IFileChooseHandler.FAILED, "file chooser failed");
                        }
                    }
                });
            }
        });
    }

    /** Reads the client file and hands its stream to the handler. */
    public static void loadFile(IFileLoadHandler inHandler, String inFilePath) {
        File file = new File(inFilePath);
        InputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (IOException e) {
            inHandler.onFailure(IFileLoadHandler.FAILED, e.getMessage());
            return;
        }
        try {
            inHandler.onSuccess(new InputStream[]{in}, new String[]{file.getAbsolutePath()}, new String[]{file.getName()});
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // the handler has read what it needed
            }
        }
    }

    /** Lets the user choose a file, then reads it. */
    public static void loadFile(final IFileLoadHandler inHandler, FileChooserConfig inConfig, ULCComponent inParent) {
        chooseFile(new IFileChooseHandler() {
            public void onSuccess(String[] inFilePaths, String[] inFileNames) {
                loadFile(inHandler, inFilePaths[0]);
            }

            public void onFailure(int inReason, String inDescription) {
                inHandler.onFailure(inReason, inDescription);
            }
        }, inConfig, inParent);
    }

    /** Lets the handler write the client file at that path. */
    public static void storeFile(IFileStoreHandler inHandler, String inFilePath) {
        File file = new File(inFilePath);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            inHandler.prepareFile(out);
            out.close();
            out = null;
            inHandler.onSuccess(file.getAbsolutePath(), file.getName());
        } catch (Exception e) {
            inHandler.onFailure(IFileStoreHandler.FAILED, e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // already reported through onFailure
                }
            }
        }
    }

    /** Lets the user choose where to store, then writes the file there. */
    public static void storeFile(final IFileStoreHandler inHandler, FileChooserConfig inConfig, ULCComponent inParent) {
        chooseFile(new IFileChooseHandler() {
            public void onSuccess(String[] inFilePaths, String[] inFileNames) {
                storeFile(inHandler, inFilePaths[0]);
            }

            public void onFailure(int inReason, String inDescription) {
                inHandler.onFailure(inReason, inDescription);
            }
        }, inConfig, inParent);
    }

    private static JFileChooser createChooser(FileChooserConfig inConfig) {
        JFileChooser chooser = new JFileChooser();
        if (inConfig == null) {
            return chooser;
        }
        if (inConfig.getDialogTitle() != null) {
            chooser.setDialogTitle(inConfig.getDialogTitle());
        }
        chooser.setFileSelectionMode(inConfig.getFileSelectionMode());
        chooser.setMultiSelectionEnabled(inConfig.isMultiSelectionEnabled());
        chooser.setAcceptAllFileFilterUsed(inConfig.isAcceptAllFileFilterUsed());
        if (inConfig.getCurrentDirectory() != null) {
            chooser.setCurrentDirectory(new File(inConfig.getCurrentDirectory()));
        }
        if (inConfig.getSelectedFile() != null) {
            chooser.setSelectedFile(new File(inConfig.getSelectedFile()));
        }
        if (inConfig.getApproveButtonText() != null) {
            chooser.setApproveButtonText(inConfig.getApproveButtonText());
        }
        FileChooserConfig.FileFilterConfig[] filters = inConfig.getFileFilterConfigs();
        if (filters != null) {
            for (final FileChooserConfig.FileFilterConfig f : filters) {
                chooser.addChoosableFileFilter(new FileFilter() {
                    public boolean accept(File inFile) {
                        return inFile.isDirectory() || f.accept(inFile.getName());
                    }

                    public String getDescription() {
                        return f.getDescription();
                    }
                });
            }
        }
        return chooser;
    }

    private static void runInRequest(ULCSession inSession, final Runnable inCode) {
        Runnable request = new Runnable() {
            public void run() {
                ULCProxy.runAsRoundTrip(inCode);
            }
        };
        if (inSession != null && inSession.isAlive()) {
            inSession.runInSession(request);
        } else {
            request.run();
        }
    }
}
