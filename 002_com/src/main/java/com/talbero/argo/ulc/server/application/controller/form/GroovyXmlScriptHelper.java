/*
 * Runs a small XML scripting language typed into a request area, reports progress through
 * appendResponse, and hands each groovy fragment to the subclass's executeGroovyXml.
 * handleRequestAction splits the text into top-level elements. processElementsRecursively then
 * drives two phases over the shared index _elementI: parsing turns raw elements into cooked ones
 * by substituting ${...} variables, validating, and splicing in included files, and execution runs
 * the cooked elements in order. Each phase handles one element per step and schedules the next
 * step with a ClientContext.loadFile call whose handler resumes processing from its failure
 * callback. handleAbortAction sets a flag that every step checks, and it interrupts the thread
 * running the current step.
 */
package com.talbero.argo.ulc.server.application.controller.form;

import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaFileLoadHandler;
import com.solvozo.base.application.ClientContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public abstract class GroovyXmlScriptHelper implements IDisposable {

  /**
   * Set by handleAbortAction and cleared when a request starts; both phases check it on entering a
   * step and again after the element's work, then return ABORT.
   */
  private boolean _isAbort;

  // This used by handleAbortAction to try to interrupt the current thread.
  private Thread _abortThread = null;

  /**
   * Decides whether element headers and groovy responses are appended; quiet and verbose elements
   * toggle it in both phases, and because it is not reset between phases, execution starts in
   * whatever state parsing ended in.
   */
  private boolean _isVerbose;
  /**
   * Index shared by both phases: parsing walks _rawElements with it, then it is reset to 0 so
   * execution walks _cookedElements; IncludeFileHandler also moves it past the include element.
   */
  private int _elementI;
  /**
   * Grows during parsing as included files are spliced in after their include element, so its size
   * is read again at every step.
   */
  private List<Element> _rawElements;
  /**
   * Holds variable-substituted copies in script order; var and include elements add nothing here,
   * so this list can be shorter than _rawElements.
   */
  private List<Element> _cookedElements;
  /**
   * Keys keep the ${ } delimiters so applyVariableMap can match and replace them directly; a later
   * var with the same name overwrites the earlier value.
   */
  private Map<String, String> _varMap; // e.g., <"${myVar}", "myValue">

  /**
   * The help text sits inside an XML comment, and JDOM's getChildren returns only elements, so the
   * comment itself contributes no script elements if submitted.
   */
  @NotNull
  public String getRequestHelp() {

    return "<!-- In the request area, enter one or more xml script fragments of the form...\n" +
           "\t<echo text=\"text_message\"/>\n" +
           "\t<echo><text>text_message</text>...</echo>\n" +
           "\t<groovy>...</groovy>\n" +
           "\t<include file=\"client_script_path\"/>\n" +
           "\t<pause msec=\"integer_value\"/>\n" +
           "\t<quiet/>\n" +
           "\t<var name=\"var_name\" value=\"var_value\"/>\n" +
           "\t<verbose/>\n" +
           "\t<??? ???=\"???${var_name}???\"/>\n" +
           "-->\n";
  }

  /**
   * Resets the per-request state and starts the parse phase; the call can return while steps are
   * still pending on loadFile callbacks. Malformed request XML from toRawElements lands in this
   * catch, while errors inside an element step are caught and reported by that phase.
   */
  public void handleRequestAction(@NotNull String inRawXml) {

    _isAbort = false;
    _abortThread = null;

    try {
      _isVerbose = true;
      _elementI = 0;
      _rawElements = toRawElements(inRawXml);
      _varMap = new HashMap<String, String>();
      _cookedElements = new ArrayList<Element>();
      processElementsRecursively(RecurseAction.START_PARSE);
    } catch (Exception ex) {
      appendResponse(ExceptionUtils.getStackTrace(ex));
      appendResponse("\nRequest FAILED.\n");
    }
  }

  /**
   * Copies _abortThread to a local so the null check and the interrupt use the same reference even
   * if a step's finally block clears the field in between. An interrupted pause throws
   * InterruptedException, which the execute step reports before aborting.
   */
  public void handleAbortAction() {
    _isAbort = true;
    Thread abortThread = _abortThread;
    if (abortThread != null) {
      abortThread.interrupt();
    }
  }

  /**
   * Receives the cooked groovy element serialized as XML and returns response text; if that text
   * parses as XML whose root has a status attribute other than 1, execution fails at that element.
   */
  protected abstract String executeGroovyXml(@NotNull String inGroovyXml);

  protected abstract void appendResponse(@NotNull String inResponse);

  /**
   * handleRequestAction recreates the lists and the map, so a request made after this starts
   * fresh.
   */
  public void dispose() {
    _abortThread = null;
    _rawElements = null;
    _cookedElements = null;
    _varMap = null;
  }

  /**
   * Dispatches a step to parseRawElements or executeCookedElements. INCOMPLETE means a loadFile
   * callback will call back in here later, so nothing is appended; ABORT adds the final FAILED
   * line after the phase has already appended its own reason.
   */
  private void processElementsRecursively(@NotNull RecurseAction inRecurseAction) {

    switch (inRecurseAction) {
      case START_PARSE:
      case FINISH_PARSE:
      case BAD_PARSE:
        RecurseStatus parseStatus = parseRawElements(inRecurseAction);
        switch (parseStatus) {
          case COMPLETE:
            // Required because execution indexes _cookedElements with the same field that parsing
            // left at the end of _rawElements.
            _elementI = 0;
            processElementsRecursively(RecurseAction.START_EXECUTE);
            break;
          case INCOMPLETE:
            // Nothing to do at the moment.
            break;
          case ABORT:
            appendResponse("\nRequest FAILED.\n");
            break;
          default:
            throw new IllegalStateException("Unhandled case " + parseStatus);
        }
        break;
      case START_EXECUTE:
      case FINISH_EXECUTE:
      case BAD_EXECUTE:
        RecurseStatus execStatus = executeCookedElements(inRecurseAction);
        switch (execStatus) {
          case COMPLETE:
            appendResponse("\nRequest SUCCESSFUL.\n");
            break;
          case INCOMPLETE:
            // Nothing to do at the moment.
            break;
          case ABORT:
            appendResponse("\nRequest FAILED.\n");
            break;
          default:
            throw new IllegalStateException("Unhandled case " + execStatus);
        }
        break;
      default:
        throw new IllegalStateException("Unhandled case " + inRecurseAction);
    }
  }

  /**
   * Parses one raw element per call. Example: for a request of var, echo and pause, three steps
   * run; the var only fills _varMap, so two cooked elements result, and after the third step
   * _elementI is 3 and the SUCCESSFUL line is appended.
   */
  @NotNull
  private RecurseStatus parseRawElements(@NotNull RecurseAction inRecurseAction) {

    if (_isAbort) {
      return RecurseStatus.ABORT;
    }

    int elementI = _elementI;
    int elementC = _rawElements.size();

    // BAD_PARSE comes from IncludeFileHandler when an include could not be read or parsed; the
    // count in _elementI is reported and parsing aborts.
    if (inRecurseAction == RecurseAction.BAD_PARSE) {
      appendResponse("\nParsing FAILED: Only " + elementI + " of " + elementC + " raw elements parsed without error.\n");
      return RecurseStatus.ABORT;
    }

    // A request with no elements counts as complete, so execution still runs and reports that
    // there is nothing to execute.
    if (elementC == 0) {
      appendResponse("(nothing to parse)\n");
      return RecurseStatus.COMPLETE;
    }

    // Reached, for example, when an include that is the last raw element spliced in no elements,
    // because the include step moved _elementI past the end.
    if (elementI >= elementC) {
      appendResponse("\nParsing SUCCESSFUL: All " + elementC + " of " + elementC + " raw elements parsed without error.\n\n");
      return RecurseStatus.COMPLETE;
    }

    Element element = _rawElements.get(elementI);
    String responseHead = "";
    String responseBody = "";
    String responseTail = "";

    responseHead += "\nParsing raw element " + (elementI + 1) + " of " + elementC + ":\n";
    responseHead += XmlUtil.toString(element, true) + "\n";

    try {
      // Recorded so handleAbortAction can interrupt this step; the finally block clears it when
      // the step ends.
      _abortThread = Thread.currentThread();

      if (_isAbort) {
        return RecurseStatus.COMPLETE;
      }

      // Each add method reads _rawElements at _elementI rather than taking the element as an
      // argument, so _elementI must still point at this element.
      switch (element.getName()) {
        case "var":
          addVariableElement();
          break;
        case "echo":
          addEchoElement();
          break;
        case "include":
          addIncludeElement();
          // The include element is not cooked; IncludeFileHandler moves past it and restarts
          // parsing, so this step skips the output and scheduling below.
          return RecurseStatus.INCOMPLETE;
        case "pause":
          addPauseElement();
          break;
        case "groovy":
          addRawElement();
          break;
        // Quiet takes effect at once, so this element's own head is not appended below; it is also
        // cooked, so execution switches verbosity again at the same point.
        case "quiet":
          _isVerbose = false;
          responseBody += "(quiet)\n";
          addRawElement();
          break;
        case "verbose":
          _isVerbose = true;
          responseBody += "(verbose)\n";
          addRawElement();
          break;
        default:
          throw new IllegalStateException("Unknown XML script element '" + XmlUtil.toString(element, true) +
                                          "'. Use recognized script elements or a different request type. " +
                                          "Recognized script elements are 'echo', 'groovy', 'include', 'pause'," +
                                          " 'quiet', 'var' and 'verbose'.\n");
      }

      // An abort requested while this element was handled ends parsing here, after the element's
      // output is flushed to show how far it got.
      if (_isAbort) {
        if (!_isVerbose || inRecurseAction == RecurseAction.START_PARSE) {
          appendResponse(responseHead);
        }
        appendResponse(responseBody);
        appendResponse(responseTail);
        return RecurseStatus.ABORT;
      }

      if (_isVerbose && inRecurseAction == RecurseAction.START_PARSE) {
        appendResponse(responseHead);
      }
      appendResponse(responseBody);

      if (_isVerbose) {
        appendResponse(responseTail);
      }

      // Only START_PARSE continues; any other action throws and is reported through the catch as a
      // parse exception.
      switch (inRecurseAction) {
        case START_PARSE:
          break;
        default:
          throw new IllegalStateException("Unhandled case " + inRecurseAction);
      }

      // Written back only after the element succeeded, so failure messages count only elements
      // that were fully parsed.
      elementI++;
      _elementI = elementI;

      if (elementI >= elementC) {
        appendResponse("\nParsing SUCCESSFUL: All " + elementC + " of " + elementC + " raw elements parsed without error.\n\n");
        return RecurseStatus.COMPLETE;
      } else {
        // The next element is parsed from ProcessFileHandler's failure callback for this load; its
        // success callback throws, so progress depends on this load failing.
        ProcessFileHandler fileHandler = new ProcessFileHandler(RecurseAction.START_PARSE);
        ClientContext.loadFile(fileHandler, KNOWN_BAD_FILE_PATH);
        return RecurseStatus.INCOMPLETE;
      }

    } catch (Exception ex) {

      if (!_isVerbose || inRecurseAction == RecurseAction.START_PARSE) {
        appendResponse(responseHead);
      }
      appendResponse(responseBody);
      appendResponse(responseTail);
      appendResponse("\nParsing EXCEPTION: Only " + elementI + " of " + elementC + " raw elements parsed without error.\n");
      appendResponse(ExceptionUtils.getStackTrace(ex));
      return RecurseStatus.ABORT;

    } finally {
      // Runs on every return, so an abort arriving between steps only sets the flag and interrupts
      // nothing.
      _abortThread = null;
    }
  }

  /**
   * Runs one execution step. quiet, verbose and echo finish in one START_EXECUTE step; groovy and
   * pause take two: START_EXECUTE appends the head and message without advancing, then
   * FINISH_EXECUTE does the blocking work and advances. Example: a pause followed by an echo takes
   * three steps.
   */
  private RecurseStatus executeCookedElements(@NotNull RecurseAction inRecurseAction) {

    if (_isAbort) {
      return RecurseStatus.ABORT;
    }

    boolean isSuccess = true;

    int elementI = _elementI;
    int elementC = _cookedElements.size();

    if (inRecurseAction == RecurseAction.BAD_EXECUTE) {
      appendResponse("\nExecution FAILED: Only " + elementI + " of " + elementC + " cooked elements executed without error.\n");
      return RecurseStatus.ABORT;
    }

    // Reached when every raw element was a var or include, since those cook nothing; this still
    // counts as a successful request.
    if (elementC == 0) {
      appendResponse("(nothing to execute)\n");
      return RecurseStatus.COMPLETE;
    }

    // No bounds check is needed, because this runs only after _elementI was reset to 0 on a
    // non-empty list or after a step that found it below the size.
    Element element = _cookedElements.get(elementI);
    String responseHead = "";
    String responseBody = "";
    String responseTail = "";

    responseHead += "Executing cooked element " + (elementI + 1) + " of " + elementC + ":\n";
    responseHead += XmlUtil.toString(element, true) + "\n";

    try {
      _abortThread = Thread.currentThread();
      if (_isAbort) {
        return RecurseStatus.ABORT;
      }

      RecurseAction recurseAction;

      switch (element.getName()) {
        case "quiet":
          switch (inRecurseAction) {
            case START_EXECUTE:
              _isVerbose = false;
              responseBody += "(quiet)\n";
              recurseAction = RecurseAction.START_EXECUTE;
              break;
            default:
              throw new IllegalStateException("Unhandled case " + inRecurseAction);
          }
          break;
        case "verbose":
          switch (inRecurseAction) {
            case START_EXECUTE:
              _isVerbose = true;
              responseBody += "(verbose)\n";
              recurseAction = RecurseAction.START_EXECUTE;
              break;
            default:
              throw new IllegalStateException("Unhandled case " + inRecurseAction);
          }
          break;
        case "echo":
          switch (inRecurseAction) {
            case START_EXECUTE:
              // The text attribute takes priority; otherwise each <text> child's value gets its
              // own line, e.g. <echo><text>a</text><text>b</text></echo> gives "a\nb\n".
              Attribute textAttr = element.getAttribute("text");
              String echoText;
              if (textAttr == null) {
                echoText = "";
                List<Element> textKids = element.getChildren("text");
                for (Element textEle : textKids) {
                  String text = textEle.getValue();
                  echoText += text + "\n";
                }
              } else {
                String text = textAttr.getValue();
                echoText = text + "\n";
              }
              responseBody += echoText;
              recurseAction = RecurseAction.START_EXECUTE;
              break;
            default:
              throw new IllegalStateException("Unhandled case " + inRecurseAction);
          }
          break;
        case "groovy":
          switch (inRecurseAction) {
            case START_EXECUTE:
              recurseAction = RecurseAction.FINISH_EXECUTE;
              break;
            case FINISH_EXECUTE:
              // By this step the head has already been appended in verbose mode; the groovy
              // response goes into the tail, which is shown only when verbose or on failure.
              String execResponse = executeGroovyXml(XmlUtil.toString(element, true));
              responseTail += execResponse;
              recurseAction = RecurseAction.START_EXECUTE;
              // Example: a response of <result status="0"/> sets isSuccess false and execution
              // aborts here. A non-XML response, or XML without a status attribute, counts as
              // success, and a non-integer status throws into the catch.
              if (XmlUtil.isMaybeXml(execResponse)) {
                Document responseDoc = XmlUtil.parse(execResponse);
                if (responseDoc != null) {
                  Element root = responseDoc.getRootElement();
                  Attribute status = root.getAttribute("status");
                  if (status != null && status.getIntValue() != 1) {
                    isSuccess = false;
                  }
                }
              }
              break;
            default:
              throw new IllegalStateException("Unhandled case " + inRecurseAction);
          }
          break;
        case "pause":
          Attribute msecAttr = element.getAttribute("msec");
          // parseRawElements already required msec to be present and an integer, so this holds for
          // every cooked pause.
          assert (msecAttr != null);
          int msec = msecAttr.getIntValue();
          switch (inRecurseAction) {
            case START_EXECUTE:
              responseBody += "(pausing " + msec + " msec)\n";
              recurseAction = RecurseAction.FINISH_EXECUTE;
              break;
            case FINISH_EXECUTE:
              // A negative msec makes Thread.sleep throw IllegalArgumentException, and an abort
              // interrupt throws InterruptedException; both end up in the catch as an execution
              // exception.
              Thread.sleep(msec); // throws InterruptedException
              recurseAction = RecurseAction.START_EXECUTE;
              break;
            default:
              throw new IllegalStateException("Unhandled case " + inRecurseAction);
          }
          break;
        default:
          throw new IllegalStateException("Unhandled case " + element.getName());
      }

      // This phase never uses START_PARSE, so the head is appended here only when quiet; the tail
      // holding a failing groovy response is always appended.
      if (!isSuccess || _isAbort) {
        if (!_isVerbose || inRecurseAction == RecurseAction.START_PARSE) {
          appendResponse(responseHead);
        }
        appendResponse(responseBody);
        appendResponse(responseTail);
        appendResponse("\nExecution FAILED: Only " + elementI + " of " + elementC + " cooked elements executed without error.\n");
        return RecurseStatus.ABORT;
      }

      if (_isVerbose && inRecurseAction == RecurseAction.START_EXECUTE) {
        appendResponse(responseHead);
      }
      appendResponse(responseBody);
      if (_isVerbose) {
        appendResponse(responseTail);
      }

      // A pending FINISH_EXECUTE leaves _elementI unchanged, so the same element is handled again
      // in the next step.
      switch (recurseAction) {
        case START_EXECUTE:
          elementI++;
          _elementI = elementI;
          break;
        case FINISH_EXECUTE:
          break;
        default:
          throw new IllegalStateException("Unhandled case " + inRecurseAction);
      }

      // After the first half of a two-step element, elementI is still below elementC, so the
      // FINISH_EXECUTE step is always scheduled.
      if (elementI >= elementC) {
        appendResponse("\nExecution SUCCESSFUL: All " + elementC + " of " + elementC + " cooked elements executed without error.\n\n");
        return RecurseStatus.COMPLETE;
      } else {
        ProcessFileHandler fileHandler = new ProcessFileHandler(recurseAction);
        ClientContext.loadFile(fileHandler, KNOWN_BAD_FILE_PATH);
        return RecurseStatus.INCOMPLETE;
      }

    } catch (Exception ex) {

      if (!_isVerbose || inRecurseAction == RecurseAction.START_PARSE) {
        appendResponse(responseHead);
      }
      appendResponse(responseBody);
      appendResponse(responseTail);
      appendResponse("\nExecution EXCEPTION: Only " + elementI + " of " + elementC + " cooked elements executed without error.\n");
      appendResponse(ExceptionUtils.getStackTrace(ex));
      return RecurseStatus.ABORT;

    } finally {
      _abortThread = null;
    }
  }

  /**
   * Substitution works on the serialized element and then reparses it, so variables may appear in
   * the text attribute or inside <text> children; an undefined ${name} throws and aborts parsing.
   */
  private void addEchoElement() {

    // <echo text="text_message"/>
    // <echo><text>text_message</text>...</echo>

    Element rawElement = _rawElements.get(_elementI);

    String textStr = XmlUtil.toString(rawElement, true);
    textStr = applyVariableMap(_varMap, textStr);
    Document textDoc = XmlUtil.parse(textStr);
    Element textEle = textDoc.getRootElement();

    Attribute varNameAttr = rawElement.getAttribute("text");
    if (varNameAttr == null) {
      List<Element> textKids = rawElement.getChildren("text");
      if (textKids.isEmpty()) {
        throw new IllegalStateException("Missing 'text' attribute/element in 'echo' element\n\n" + XmlUtil.toString(rawElement, true) + "\n");
      }
    }

    _cookedElements.add(textEle);
  }

  /**
   * Validation runs on the substituted copy, so msec="${delay}" is accepted when delay holds an
   * integer; with ${delay} mapped to 250, the cooked element has msec="250".
   */
  private void addPauseElement() {

    // <pause msec="integer_value"/>

    Element rawElement = _rawElements.get(_elementI);

    String pauseStr = XmlUtil.toString(rawElement, true);
    pauseStr = applyVariableMap(_varMap, pauseStr);
    Document pauseDoc = XmlUtil.parse(pauseStr);
    Element pauseEle = pauseDoc.getRootElement();

    Attribute msecAttr = pauseEle.getAttribute("msec");
    if (msecAttr == null) {
      throw new IllegalStateException("Missing 'msec' attribute in 'pause' element.\n\n" + XmlUtil.toString(pauseEle, true) + "\n");
    }

    // Called only to reject non-integers now, so the conversion during execution cannot fail for
    // that reason.
    try {
      msecAttr.getIntValue();
    } catch (Exception ex) {
      throw new IllegalStateException("Value for 'msec' attribute must be integer.\n\n" + XmlUtil.toString(pauseEle, true) + "\n");
    }

    _cookedElements.add(pauseEle);
  }

  /**
   * The path may use variables. Parsing continues only from IncludeFileHandler's callback, which
   * is why the caller returns INCOMPLETE.
   */
  private void addIncludeElement() {

    // <include file="file_path"/>

    Element rawElement = _rawElements.get(_elementI);

    String includeStr = XmlUtil.toString(rawElement, true);
    includeStr = applyVariableMap(_varMap, includeStr);
    Document includeDoc = XmlUtil.parse(includeStr);
    Element includeEle = includeDoc.getRootElement();

    Attribute fileAttr = includeEle.getAttribute("file");
    if (fileAttr == null) {
      throw new IllegalStateException("Missing 'file' attribute in 'include' element.\n\n" + XmlUtil.toString(includeEle, true) + "\n");
    }

    String filePath = fileAttr.getValue();
    appendResponse("(including file '" + filePath + "')\n");
    IncludeFileHandler fileHandler = new IncludeFileHandler(filePath);
    ClientContext.loadFile(fileHandler, filePath);
  }

  /**
   * Handles groovy, quiet and verbose, which are copied after substitution with no further checks.
   */
  private void addRawElement() {

    // <groovy>...</groovy>

    Element rawElement = _rawElements.get(_elementI);

    String groovyStr = XmlUtil.toString(rawElement, true);
    groovyStr = applyVariableMap(_varMap, groovyStr);
    Document groovyDoc = XmlUtil.parse(groovyStr);
    Element groovyEle = groovyDoc.getRootElement();

    _cookedElements.add(groovyEle);
  }

  /**
   * Only the value is substituted, using earlier variables: after <var name="a" value="x"/>, <var
   * name="b" value="${a}y"/> stores ${b} as "xy". Using a variable before its var element throws;
   * the name is used as written.
   */
  private void addVariableElement() {

    // <var name="var_name" value="var_value"/>

    Element rawElement = _rawElements.get(_elementI);

    Attribute varNameAttr = rawElement.getAttribute("name");
    if (varNameAttr == null) {
      throw new IllegalStateException("Missing 'name' attribute in 'variable' element\n\n" + XmlUtil.toString(rawElement, true) + "\n");
    }
    String varName = varNameAttr.getValue();

    Attribute varValueAttr = rawElement.getAttribute("value");
    if (varValueAttr == null) {
      throw new IllegalStateException("Missing 'value' attribute in 'variable' element\n\n" + XmlUtil.toString(rawElement, true) + "\n");
    }
    String varValue = varValueAttr.getValue();
    varValue = applyVariableMap(_varMap, varValue);

    _varMap.put("${" + varName + "}", varValue);
  }

  /**
   * Carries the next action across a loadFile call; its failure callback starts the next step, and
   * a call to its success callback is raised as an error.
   */
  private class ProcessFileHandler extends AbstractCarinaFileLoadHandler {

    private RecurseAction _recurseAction;

    ProcessFileHandler(@NotNull RecurseAction inRecurseAction) {
      _recurseAction = inRecurseAction;
    }

    protected void safeOnSucess(final InputStream inStream, final String inFilePath, final String inFileName) {
      throw new IllegalStateException("Control should never return to this point.");
    }

    protected void safeOnFailure(final int inReason, final String inDescription) {
      processElementsRecursively(_recurseAction);
    }
  }

  /**
   * Both callbacks continue the parse phase: START_PARSE after a successful splice, BAD_PARSE on
   * any read or parse error.
   */
  private class IncludeFileHandler extends AbstractCarinaFileLoadHandler {

    // Reads the included script and splices its elements in after the include element.

    private String _filePath;

    IncludeFileHandler(@NotNull String inFilePath) {
      _filePath = inFilePath;
    }

    @Override
    protected void safeOnSucess(final InputStream inStream, final String inFilePath, final String inFileName) {

      assert (inStream != null);

      try {
        BufferedReader reader = new BufferedReader(
            new InputStreamReader(inStream));
        try {
          StringBuilder includeStr = new StringBuilder();
          String line;
          // Lines are joined with '\n' and fed to toRawElements like a typed request, so the file
          // needs no root element.
          while ((line = reader.readLine()) != null) {
            includeStr.append(line).append('\n');
          }
          // Skips the include element before splicing. Example: raw [a, include, b] at index 1
          // with a file holding x and y becomes [a, include, x, y, b], and parsing resumes at x.
          _elementI++;
          List<Element> rawElements = GroovyXmlScriptHelper.toRawElements(includeStr.toString());
          _rawElements.addAll(_elementI, rawElements);
          processElementsRecursively(RecurseAction.START_PARSE);
        } finally {
          reader.close();
        }
      } catch (Exception ex) {
        appendResponse("\nFailed to include file '" + _filePath + "'.\n");
        appendResponse(ExceptionUtils.getStackTrace(ex));
        // Bad XML in the file also ends here; BAD_PARSE then reports the parsed count and aborts.
        processElementsRecursively(RecurseAction.BAD_PARSE);
      }
    }

    @Override
    protected void safeOnFailure(final int inReason, final String inDescription) {
      appendResponse("\nFailed to include file '" + _filePath + "'.\n");
      appendResponse(inDescription);
      processElementsRecursively(RecurseAction.BAD_PARSE);
    }
  }

  /**
   * START_ actions begin an element's step, FINISH_ actions perform the deferred half of a
   * two-step element, and BAD_ actions report a failure signalled from a callback.
   */
  private static enum RecurseAction {
    START_PARSE,
    FINISH_PARSE,
    BAD_PARSE,
    START_EXECUTE,
    FINISH_EXECUTE,
    BAD_EXECUTE,
  }

  /**
   * INCOMPLETE means a loadFile callback will continue the phase; COMPLETE means the phase reached
   * its end; ABORT means it stopped after appending its reason.
   */
  private static enum RecurseStatus {
    INCOMPLETE,
    COMPLETE,
    ABORT,
  }

  /**
   * Passed to ClientContext.loadFile only to get a callback; ProcessFileHandler continues from the
   * failure callback and treats success as an error.
   */
  private static final String KNOWN_BAD_FILE_PATH = "";

  /**
   * A dummy root lets several top-level elements parse as one document; copying the children into
   * a new ArrayList lets IncludeFileHandler splice into the list without touching the parsed
   * document.
   */
  private static List<Element> toRawElements(@NotNull String inRequestString) {

    // First, convert the unrooted collection of element scripts to a
    // set of raw elements.

    String rootedRequestString = "<my-dummy-root>" + inRequestString + "</my-dummy-root>";
    Document requestDoc = XmlUtil.parse(rootedRequestString);

    if (requestDoc == null) {
      throw new IllegalStateException("Bad XML fragment found in script\n\n" + inRequestString + "\n");
    }

    Element rootElement = requestDoc.getRootElement();
    List<Element> rawElements = rootElement.getChildren();

    return new ArrayList<Element>(rawElements);
  }

  /**
   * Works in two passes: the loop only checks that every ${...} token names a defined variable,
   * and the final branch then replaces every map key. Example: with ${n} mapped to 3, "a${n}b${n}"
   * checks two tokens and returns "a3b3".
   */
  @NotNull
  private static String applyVariableMap(@NotNull Map<String, String> inVarMap, @NotNull String inString) {

    int charI = 0;

    while (true) {

      String bgnToken = "${";
      int bgnI = inString.indexOf(bgnToken, charI);

      if (bgnI < 0) {
        // We're done. Apply the complete variable map to the input
        // string to create the cooked output string.
        String outString = inString;
        for (Map.Entry<String, String> varMapEntry : inVarMap.entrySet()) {
          outString = outString.replace(varMapEntry.getKey(), varMapEntry.getValue());
        }
        return outString;
      }

      String endToken = "}";
      // Searched from the token start, so "${a" followed later by an unrelated '}' is read as one
      // long name and then fails as undefined.
      int endI = inString.indexOf(endToken, bgnI);

      if (endI < 0) {
        throw new IllegalStateException("Missing delimiter. Variable names must be delimited by '" + bgnToken + "' and '" + endToken + "'.\n\n" + inString.substring(bgnI) + "\n");
      }

      // Keeps the delimiters, matching the keys stored by addVariableElement.
      String varName = inString.substring(bgnI, endI + 1);
      String varValue = inVarMap.get(varName);

      if (varValue == null) {
        throw new IllegalStateException("Variable " + varName + " not defined.");
      }

      // We don't perform the substitute here, but simply set charI
      // to the next location that we need to look for a variable.

      charI = endI + 1;
    }
  }
}
