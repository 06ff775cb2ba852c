package com.talbero.framework.util;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.security.CodeSource;
import java.util.Collection;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.WordUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * General static helpers: stack traces, exception unwrapping, message collector conversion and
 * small string utilities.
 */
public final class CarinaUtils {

  private static final Logger LOGGER = Logger.getLogger(CarinaUtils.class);

  /** number of frames a compact stack trace keeps per throwable */
  private static final int COMPACT_FRAMES = 12;

  /** package prefix of the frames a compact stack trace always keeps */
  private static final String OWN_PACKAGE = "com.talbero.";

  private CarinaUtils() {
  }

  //~ stack traces ---------------------------------------------------------------------------------

  /**
   * @return the full stack trace, with causes, as printed by printStackTrace
   */
  public static String getStackTrace(@Nullable Throwable inThrowable) {
    if (inThrowable == null) {
      return "";
    }
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    inThrowable.printStackTrace(pw);
    pw.flush();
    return sw.toString();
  }

  /**
   * A shorter stack trace for logs: for the throwable and each cause, its text and the first frames
   * plus the frames of the product's own code.
   */
  public static String getCompactStackTrace(@Nullable Throwable inThrowable) {
    StringBuilder sb = new StringBuilder();
    Throwable t = inThrowable;
    int depth = 0;
    while (t != null && depth < 10) {
      if (depth > 0) {
        sb.append("Caused by: ");
      }
      sb.append(t.toString()).append('\n');
      StackTraceElement[] frames = t.getStackTrace();
      int skipped = 0;
      for (int i = 0; i < frames.length; i++) {
        if (i < COMPACT_FRAMES || frames[i].getClassName().startsWith(OWN_PACKAGE)) {
          if (skipped > 0) {
            sb.append("\t... ").append(skipped).append(" more\n");
            skipped = 0;
          }
          sb.append("\tat ").append(frames[i]).append('\n');
        } else {
          skipped++;
        }
      }
      if (skipped > 0) {
        sb.append("\t... ").append(skipped).append(" more\n");
      }
      if (t.getCause() == t) {
        break;
      }
      t = t.getCause();
      depth++;
    }
    return sb.toString();
  }

  /**
   * @return the frames one per line, as in a printed stack trace
   */
  public static String getFormattedThreadStackTrace(@Nullable StackTraceElement[] inFrames) {
    StringBuilder sb = new StringBuilder();
    if (inFrames != null) {
      for (StackTraceElement frame : inFrames) {
        sb.append("\tat ").append(frame).append('\n');
      }
    }
    return sb.toString();
  }

  /**
   * @return the stack of the current thread, without this method's own frames
   */
  public static String getCurrentFormattedThreadStackTrace() {
    StackTraceElement[] frames = Thread.currentThread().getStackTrace();
    int first = 0;
    while (first < frames.length && !frames[first].getClassName().equals(CarinaUtils.class.getName())) {
      first++;
    }
    first = Math.min(first + 1, frames.length);
    StackTraceElement[] callers = new StackTraceElement[frames.length - first];
    System.arraycopy(frames, first, callers, 0, callers.length);
    return Thread.currentThread().getName() + '\n' + getFormattedThreadStackTrace(callers);
  }

  //~ exceptions -----------------------------------------------------------------------------------

  /**
   * @return the throwable under its wrappers: the first violation or failure of the program in the
   * cause chain, else the root cause (the throwable itself if it has no cause)
   */
  @Nullable
  public static Throwable unwrap(@Nullable Throwable inThrowable) {
    Throwable t = inThrowable;
    int guard = 0;
    while (t != null && !(t instanceof BizViolation) && !(t instanceof BizFailure) && t.getCause() != null && t.getCause() != t
           && guard++ < 100) {
      t = t.getCause();
    }
    return t;
  }

  /**
   * Chains the errors of the collector into one violation, to be thrown. Each SEVERE message
   * becomes a violation keeping its key, parameters and field; if there is none, the other messages are used.
   *
   * @return the head of the chain, or null if the collector holds no message
   */
  @Nullable
  public static BizViolation convertToBizViolation(@Nullable MessageCollector inMessages) {
    if (inMessages == null) {
      return null;
    }
    boolean hasSevere = inMessages.containsMessageLevel(MessageLevel.SEVERE);
    BizViolation chain = null;
    Collection<UserMessage> messages = inMessages.getMessages();
    for (UserMessage message : messages) {
      if (hasSevere && !MessageLevel.SEVERE.equals(message.getSeverity())) {
        continue;
      }
      BizViolation bv = message instanceof BizViolation ? (BizViolation) message : BizViolation.create(message);
      if (chain == null) {
        chain = bv;
      } else if (bv != chain) {
        chain.appendToChain(bv);
      }
    }
    return chain;
  }

  /**
   * Chains the errors of the response's messages into one violation.
   */
  @Nullable
  public static BizViolation convertToBizViolation(@Nullable BizResponse inResponse) {
    return inResponse == null ? null : convertToBizViolation(inResponse.getMessageCollector());
  }

  /**
   * @return who and where the current code runs for: user, scope, thread and node, for log messages
   */
  public static String createCallerContextInfo(@Nullable UserContext inUserContext) {
    StringBuilder sb = new StringBuilder();
    if (inUserContext == null) {
      sb.append("user=<none>");
    } else {
      sb.append("user=").append(inUserContext.getUserId());
      if (inUserContext.getScopeCoordinate() != null) {
        sb.append(", scope=").append(inUserContext.getScopeCoordinate().getScopeAddress());
      }
    }
    sb.append(", thread=").append(Thread.currentThread().getName());
    sb.append(", node=").append(ClusterNodeUtils.getUniqueConstantNodeName());
    return sb.toString();
  }

  //~ strings --------------------------------------------------------------------------------------

  public static boolean isBlank(@Nullable String inString) {
    return StringUtils.isBlank(inString);
  }

  /**
   * @return the elements as strings (toString), null elements stay null; an empty array for null
   */
  @NotNull
  public static String[] toStringArray(@Nullable Collection inList) {
    if (inList == null) {
      return new String[0];
    }
    return toStringArray(inList.toArray());
  }

  @NotNull
  public static String[] toStringArray(@Nullable Object[] inArray) {
    if (inArray == null) {
      return new String[0];
    }
    String[] result = new String[inArray.length];
    for (int i = 0; i < inArray.length; i++) {
      result[i] = inArray[i] == null ? null : inArray[i].toString();
    }
    return result;
  }

  /**
   * @return the parts joined by dots, e.g. "a.b"
   */
  public static String dotCat(String inFirst, String inSecond) {
    return inFirst + "." + inSecond;
  }

  public static String dotCat(String inFirst, String inSecond, String inThird) {
    return inFirst + "." + inSecond + "." + inThird;
  }

  /**
   * @return the text broken into lines of at most the given length (longer words are kept whole)
   */
  public static String wrap(@Nullable String inText, int inLineLength) {
    return inText == null ? null : WordUtils.wrap(inText, inLineLength);
  }

  //~ reflection and resources ---------------------------------------------------------------------

  /**
   * @return the property of the bean as text, or null if it cannot be read
   */
  @Nullable
  public static String getPropertyWithErrorAsNull(@Nullable Object inBean, String inPropertyName) {
    if (inBean == null) {
      return null;
    }
    try {
      Object value = PropertyUtils.getProperty(inBean, inPropertyName);
      return value == null ? null : value.toString();
    } catch (Exception e) {
      LOGGER.debug("getPropertyWithErrorAsNull: cannot read " + inPropertyName + " of " + inBean.getClass().getName() + ": " + e);
      return null;
    }
  }

  /**
   * @return the manifest of the jar (or class folder) the class was loaded from, or null if there is none
   */
  @Nullable
  public static Manifest getManifest(@NotNull Class<?> inClass) {
    try {
      CodeSource codeSource = inClass.getProtectionDomain() == null ? null : inClass.getProtectionDomain().getCodeSource();
      if (codeSource != null && codeSource.getLocation() != null) {
        URL location = codeSource.getLocation();
        if ("file".equals(location.getProtocol()) && location.getPath().endsWith(".jar")) {
          JarFile jar = new JarFile(new java.io.File(location.toURI()));
          try {
            Manifest manifest = jar.getManifest();
            if (manifest != null) {
              return manifest;
            }
          } finally {
            jar.close();
          }
        }
        String source = location.toExternalForm();
        Enumeration<URL> manifests = inClass.getClassLoader() == null ? null : inClass.getClassLoader().getResources(JarFile.MANIFEST_NAME);
        while (manifests != null && manifests.hasMoreElements()) {
          URL url = manifests.nextElement();
          if (url.toExternalForm().startsWith("jar:" + source) || url.toExternalForm().startsWith(source)) {
            InputStream in = url.openStream();
            try {
              return new Manifest(in);
            } finally {
              in.close();
            }
          }
        }
      }
    } catch (IOException e) {
      LOGGER.warn("getManifest: cannot read the manifest of " + inClass.getName() + ": " + e);
    } catch (java.net.URISyntaxException e) {
      LOGGER.warn("getManifest: bad location of " + inClass.getName() + ": " + e);
    }
    return null;
  }
}
