/*
 * Launches a ULC client session for an application class, with settings held per instance instead
 * of statically. launch runs three steps in a fixed order. parseArgs fills the fields from
 * command-line options, doAdditionalSetup is a subclass hook, and run validates the application
 * class and starts a UISession over a DevelopmentConnector. Fields can also be set through the
 * setters before launch, and parsing then overrides or merges into them. Invalid input goes to
 * showUsageAndExit, which here shows a dialog and ends the JVM.
 */
package com.talbero.framework.test.ulc;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.SimpleLogManager;
import com.talbero.framework.ulc.client.extension.CarinaAllPermissionsFileService;
import com.solvozo.base.application.IApplication;
import com.solvozo.base.client.ClientEnvironmentAdapter;
import com.solvozo.base.client.IConnector;
import com.solvozo.base.client.ISessionStateListener;
import com.solvozo.base.client.UISession;
import com.solvozo.base.client.launcher.ErrorDialog;
import com.solvozo.base.development.ConnectionType;
import com.solvozo.base.development.DevelopmentConnector;
import com.solvozo.base.development.DevelopmentRunnerSessionProvider;
import com.solvozo.base.server.ISessionProvider;
import com.solvozo.base.trusted.AllPermissionsBrowserService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

/**
 * NonStaticTestingDevelopmentRunner
 * A modified, non-static version of ULC's DevelopmentRunner class, so that each instance
 * has its own configuration.
 */
public class NonStaticTestingDevelopmentRunner {

  public static void main(String[] args) {
    (new NonStaticTestingDevelopmentRunner(args)).launch();
  }
  
  /**
   * Shown in the error dialog whenever argument parsing fails; getUsageText lets subclasses
   * replace it.
   */
  private final static String USAGE_TEXT = "Usage: java <main class>\n" +
                                           "                         [ -applicationClass <application class> ]\n" +
                                           "                         [ -connectionType ( UNLIMITED | MODEM28K | MODEM56K |\n" +
                                           "                                             DSL256K | DSL512K |\n" +
                                           "                                             LAN1M | LAN10M ) ]\n" +
                                           "                         [ -logLevel       ( OFF | SEVERE | WARNING | INFO | CONFIG |\n" +
                                           "                                             FINE | FINER | FINEST | ALL ) ]                         [ -initParameter <key>=<value> ]\n" +
                                           "                         [ -userParameter <key>=<value> ]";


  private final String[] _args;

  /**
   * The class object takes precedence over _applicationClassName; the name is only resolved when
   * no class was set.
   */
  protected Class _applicationClass;
  protected String _applicationClassName;
  protected ConnectionType _connectionType;
  protected Level _logLevel;
  protected Properties _initParameters;
  protected Properties _userParameters;
  /**
   * Stays null until run creates and starts the session.
   */
  protected UISession _session;

  /**
   * Creates a new <code>NonStaticTestingDevelopmentRunner</code> instance.
   */
  public NonStaticTestingDevelopmentRunner() {
    // With no arguments, parsing does nothing, so the application class must come from
    // setApplicationClass before launch.
    this(new String[0]);
  }

  /**
   * Creates a new <code>NonStaticTestingDevelopmentRunner</code> instance.
   * 
   * @param args <code>String[]</code> An array of arguments.
   */
  public NonStaticTestingDevelopmentRunner(String[] args) {
    _args = args;
    // UNLIMITED is the default, used unless -connectionType or the setter changes it.
    _connectionType = ConnectionType.UNLIMITED;
    _initParameters = new Properties();
    _userParameters = new Properties();
  }

  /**
   * Final so the parse, hook and run order cannot be changed, while each step stays overridable.
   */
  public final void launch() {
    parseArgs(_args);
    doAdditionalSetup(_args);
    run();
  }

  /**
   * Each recognised option consumes the following argument as its value. A missing value or an
   * unknown option ends in showUsageAndExit. Repeated -initParameter and -userParameter values are
   * joined as lines and parsed as Properties text. For example, "-initParameter a=1 -initParameter
   * a=2" gives "a=1\na=2\n", which loads as a=2, so the last duplicate wins.
   */
  protected void parseArgs(String[] args) {
    StringBuilder initParamsString = new StringBuilder();
    StringBuilder userParamsString = new StringBuilder();

    for (int i = 0; i < args.length; i++) {
      if ("-initParameter".equals(args[i])) {
        // The index is advanced here, so the loop's own increment then moves past the consumed
        // value.
        i++;
        if (i < args.length) {
          initParamsString.append(args[i] + "\n");
        }
        else {
          showUsageAndExit("No init parameter specified.");
        }
      }
      else if ("-userParameter".equals(args[i])) {
        i++;
        if (i < args.length) {
          userParamsString.append(args[i] + "\n");
        }
        else {
          showUsageAndExit("No user parameter specified.");
        }
      }
      else if ("-applicationClass".equals(args[i])) {
        i++;
        if (i < args.length) {
          _applicationClassName = args[i];
        }
        else {
          showUsageAndExit("No application class specified.");
        }
      }
      else if ("-connectionType".equals(args[i])) {
        i++;
        if (i < args.length) {
          // ConnectionType.get returns null for an unrecognised name, which is reported as
          // invalid, not left as a null setting.
          _connectionType = ConnectionType.get(args[i]);
          if (_connectionType == null) {
            showUsageAndExit("No valid connection type specified: " + args[i]);
          }
        }
        else {
          showUsageAndExit("No connection type specified.");
        }
      }
      else if ("-logLevel".equals(args[i])) {
        i++;
        if (i < args.length) {
          try {
            // A text that Level.parse rejects throws IllegalArgumentException, which is turned
            // into the usage dialog.
            _logLevel = Level.parse(args[i]);
          }
          catch (IllegalArgumentException e) {
            showUsageAndExit("No valid log level specified: " + args[i]);
          }
        }
        else {
          showUsageAndExit("No log level specified.");
        }
      }
      else {
        // Any argument that is not a known option, including a stray value, is rejected.
        showUsageAndExit("Illegal optional parameter: " + args[i]);
      }
    } // end for i

    // load init parameters
    ByteArrayInputStream in = new ByteArrayInputStream(initParamsString.toString().getBytes(Charset.forName("UTF-8")));
    try {
      // The text is encoded and read back as UTF-8 through a Reader, so non-ASCII keys and values
      // survive. Loading adds to the existing Properties, so entries from setInitParameters are
      // kept unless a key is repeated.
      _initParameters.load(new InputStreamReader(in, Charset.forName("UTF-8")));
    }
    catch (IOException e) {
      showUsageAndExit("Exception occurred while reading init parameters: " + e.getLocalizedMessage());
    }

    // load user parameters
    in = new ByteArrayInputStream(userParamsString.toString().getBytes(Charset.forName("UTF-8")));
    try {
      // Same UTF-8 round trip as the init parameters. These are the properties later handed to the
      // session.
      _userParameters.load(new InputStreamReader(in, Charset.forName("UTF-8")));
    }
    catch (IOException e) {
      showUsageAndExit("Exception occurred while reading user parameters: " + e.getLocalizedMessage());
    }
  }

  /**
   * Runs after parsing and before run, with the same raw arguments. Empty here.
   */
  protected void doAdditionalSetup(String[] args) {
  }

  public Class getApplicationClass() {
    return _applicationClass;
  }

  public void setApplicationClass(Class applicationClass) {
    _applicationClass = applicationClass;
    // Keeps the name in step with the class, so both describe the same application.
    _applicationClassName = _applicationClass.getName();
  }

  public ConnectionType getConnectionType() {
    return _connectionType;
  }

  public void setConnectionType(ConnectionType connectionType) {
    _connectionType = connectionType;
  }

  public Level getLogLevel() {
    return _logLevel;
  }

  public void setLogLevel(Level logLevel) {
    _logLevel = logLevel;
  }

  public Properties getInitParameters() {
    return _initParameters;
  }

  public void setInitParameters(Properties initParameters) {
    _initParameters = initParameters;
  }

  public Properties getUserParameters() {
    return _userParameters;
  }

  public void setUserParameters(Properties userParameters) {
    _userParameters = userParameters;
  }

  public UISession getSession() {
    return _session;
  }

  protected void run() {
    // The parsed level is applied only when one was given and the active log manager is a
    // SimpleLogManager. Otherwise logging is left untouched.
    if (_logLevel != null && LogManager.getLogManager() instanceof SimpleLogManager) {
      SimpleLogManager simpleLogManager = (SimpleLogManager) LogManager.getLogManager();
      simpleLogManager.setLevel(_logLevel);
    }

    // Checked before any connector or session is built, so a bad class fails fast with
    // IllegalStateException.
    checkApplicationClass();

    final ISessionProvider provider = new DevelopmentRunnerSessionProvider();
    final DevelopmentConnector connector = new DevelopmentConnector(provider, null, null, null, null, _connectionType);

    // The session gets _userParameters; _initParameters are not passed on here.
    _session = createSession(connector, _userParameters);
    _session.start();
  }

  protected void checkApplicationClass() {
    if (_applicationClass == null) {
      if (_applicationClassName == null) {
        throw new IllegalStateException("No application class specified.");
      }

      try {
        // Resolved with Class.forName; a missing class becomes an IllegalStateException that keeps
        // the cause.
        _applicationClass = Class.forName(_applicationClassName);
      }
      catch (ClassNotFoundException e) {
        throw new IllegalStateException("Application class not found.", e);
      }
    }

    // Any class not implementing IApplication is rejected, whether it was set directly or loaded
    // by name.
    if (!IApplication.class.isAssignableFrom(_applicationClass)) {
      throw new IllegalStateException("No valid application class specified.");
    }
  }

  protected UISession createSession(IConnector connector, Properties parameters) {
    // Browser and file services are installed only when none are registered yet, so services set
    // up earlier by a test are kept.
    if (ClientEnvironmentAdapter.getBrowserService() == null) {
      ClientEnvironmentAdapter.setBrowserService(new AllPermissionsBrowserService());
    }

    if (ClientEnvironmentAdapter.getFileService() == null) {
      ClientEnvironmentAdapter.setFileService(new CarinaAllPermissionsFileService());
    }

    final UISession clientSession = new UISession(connector, parameters);
    // Only session errors get a response, a modal error dialog; start and end events are ignored.
    clientSession.addSessionStateListener(new ISessionStateListener() {
      public void sessionStarted(UISession session) {
      }

      public void sessionEnded(UISession session) {
      }

      public void sessionError(UISession session, Throwable reason) {
        showMessageDialog("Application Error", "Unrecoverable error. The application will be terminated.", reason);
      }
    });
    return clientSession;
  }

  protected void showMessageDialog(String windowTitle, String message, Throwable reason) {
    new ErrorDialog(windowTitle, message, reason).show();
  }

  protected void showUsageAndExit(String message) {
    new ErrorDialog("Application Error", message, getUsageText()).show();
    // Ends the JVM with status -1 right after the dialog, so parsing never continues past an error
    // in this class.
    System.exit(-1);
  }

  protected String getUsageText() {
    return USAGE_TEXT;
  }

}
