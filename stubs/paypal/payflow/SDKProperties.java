// Stand-in for the PayPal Payflow Pro SDK (not served by any registry): the SDK-wide connection and logging settings.
package paypal.payflow;

/**
 * Static settings used by every {@link PayflowAPI} created afterwards. They are only kept here: no
 * connection is ever opened with them.
 */
public final class SDKProperties {

    private SDKProperties() {
    }

    public static void setHostAddress(String inHostAddress) {
        _hostAddress = inHostAddress;
    }

    public static void setHostPort(int inHostPort) {
        _hostPort = inHostPort;
    }

    public static void setProxyAddress(String inProxyAddress) {
        _proxyAddress = inProxyAddress;
    }

    public static void setProxyPort(int inProxyPort) {
        _proxyPort = inProxyPort;
    }

    public static void setProxyLogin(String inProxyLogin) {
        _proxyLogin = inProxyLogin;
    }

    public static void setProxyPassword(String inProxyPassword) {
        _proxyPassword = inProxyPassword;
    }

    public static void setTimeOut(int inTimeOut) {
        _timeOut = inTimeOut;
    }

    public static void setLogFileName(String inLogFileName) {
        _logFileName = inLogFileName;
    }

    public static void setLoggingLevel(int inLoggingLevel) {
        _loggingLevel = inLoggingLevel;
    }

    public static void setStackTraceOn(boolean inStackTraceOn) {
        _stackTraceOn = inStackTraceOn;
    }

    public static void setMaxLogFileSize(long inMaxLogFileSize) {
        _maxLogFileSize = inMaxLogFileSize;
    }

    private static volatile String _hostAddress;
    private static volatile int _hostPort;
    private static volatile String _proxyAddress;
    private static volatile int _proxyPort;
    private static volatile String _proxyLogin;
    private static volatile String _proxyPassword;
    private static volatile int _timeOut;
    private static volatile String _logFileName;
    private static volatile int _loggingLevel;
    private static volatile boolean _stackTraceOn;
    private static volatile long _maxLogFileSize;
}
