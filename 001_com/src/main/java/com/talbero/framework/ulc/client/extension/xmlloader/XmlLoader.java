/*
 * Runs an XML import from a Swing window in one of two modes chosen in XmlLoaderFrame. In element
 * mode, a background thread splits the selected file into chunks with XmlChunkingParser. Each
 * chunk is queued in _sentElements and sent through UIXmlLoader, and each server response is
 * paired with the oldest queued chunk. Failed chunks go, with their messages, into an
 * "_errors.xml" file wrapped in the root element's header and footer. In file mode, the selected
 * file, or every .xml file of a selected directory oldest first, is sent whole, each one only
 * after the previous response. _lock guards the queue and counters that the parser thread and
 * response handling share.
 */
package com.talbero.framework.ulc.client.extension.xmlloader;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.talbero.framework.ulc.client.extension.UIHelp;
import com.talbero.framework.ulc.shared.extension.xmlloader.XmlLoaderResponse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Document;

public class XmlLoader {

    public XmlLoader(UIXmlLoader inUIXmlLoader) {
        _uiXmlLoader = inUIXmlLoader;

        _xmlChunkingParser = null;
        _checkSchema = false;
        _chunkDepth = 1;
        _failureStream = null;
        _failureStreamFooter = null;

        _frame = new XmlLoaderFrame();
        _frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);


        // Closing the window is ignored while a run has the import button disabled, so only an
        // idle loader disposes the frame.
        _frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent inEvent) {
                if (_frame.getImportButton().isEnabled()) {
                    _frame.dispose();
                }
            }
        });
        _frame.getImportButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent inActionEvent) {
                try {
                    int returnVal = _frame.getFileChooser().showOpenDialog(_frame);
                    if (returnVal != JFileChooser.APPROVE_OPTION) {
                        _frame.logMessage("Open command cancelled by user.\n");
                    } else {
                        // A previous abort leaves the flag set, and processChunk would then throw
                        // on the first chunk, so it is cleared before each run.
                        setAbortProcess(false);
                        if (_frame.isSendElements()) {
                            sendElementsToServer("NEW");
                        } else {
                            processCompleteFile();
                        }
                    }
                } catch (Exception e) {
                    // Exceptions thrown on the event thread before a worker starts end up in this
                    // dialog, for example an unreadable first file in file mode.
                    JOptionPane.showMessageDialog(_frame, "An error occurred: " + e.getMessage());
                }
            }
        });

        _frame.pack();

        // Counters are reset here. The timing fields are set again whenever a worker thread
        // starts.
        _sentElements = new LinkedList();
        _readCtr = 0;
        _processedCtr = 0;
        _finishedParsing = false;
        LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in XmlLoader");

        _startTime = System.currentTimeMillis();
        _lapTime = _startTime;
    }

    /**
     * The flag is set before the response is handled. In element mode a failed response then
     * empties the queue and ends the run, and processChunk throws for any later chunk.
     */
    public void abortProcess(XmlLoaderResponse inResponse) {
        _abortProcess = true;
        //Process the error response
        handleResponseFromServer(inResponse);
    }

    public void setAbortProcess(boolean inAbortProcess) {
        _abortProcess = inAbortProcess;
    }

    public boolean isAbortProcess() {
        return _abortProcess;
    }

    /**
     * Runs on the event thread: it opens the selected file, builds a fresh parser with the current
     * chunk depth and schema setting, disables the buttons and parses on a new thread. inMode goes
     * to the server with every chunk, together with the root element's attributes. If the file
     * cannot be opened, only a log line is written.
     */
    private void sendElementsToServer(String inMode) {
        File selectedFile = _frame.getFileChooser().getSelectedFile();
        final InputStream inputStream;
        try {
            inputStream = new FileInputStream(selectedFile);
            _frame.logMessage("Opening file '" + selectedFile.getName() + "'.\n");
        } catch (IOException ioe) {
            _frame.logMessage("Cannot open file '" + selectedFile.getName() + "': " + ioe.getMessage() + "\n");
            return;
        }

        final String mode = inMode;

        XmlChunkingParser.IXmlChunkHandler chunkHandler = new XmlChunkingParser.IXmlChunkHandler() {
            public void processChunk(Element inElement, Map inRootElementAttributes) {
                XMLOutputter converter = new XMLOutputter();
                String xmlString = converter.outputString(inElement);
                // Because this check throws, after an abort no chunk that reaches this point is
                // queued or sent.
                if (_abortProcess) { // check abort multithreaded flag
                    throw new RuntimeException("aborting...\n\n");
                }
                // The element is queued before it is sent, so even an immediate response finds it
                // at the head of the queue.
                synchronized (_lock) {
                    _sentElements.addLast(inElement);
                    _readCtr++;
                }
                Object[] parms = new Object[]{mode, inRootElementAttributes};
                _uiXmlLoader.sendElementToServer(xmlString, parms);
            }

            public void finished() {
                // Runs on the parser thread once the whole input has been read. The summary and
                // cleanUp happen here only if every sent element already has an answer, otherwise
                // when the last response has been handled.
                boolean listEmpty = false;
                boolean finishedBefore = false;
                synchronized (_lock) {
                    // An abort has already marked parsing finished and completed the run.
                    finishedBefore = _finishedParsing;
                    _finishedParsing = true;
                    listEmpty = _sentElements.isEmpty();
                }
                LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in sendElementsToServer");
                if (listEmpty && !finishedBefore) {
                    printFinishResponse();
                }
            }
        };
        // A new parser is built for every run, and getFailureStream later reads its chunk wrapper
        // to build the error file's header and footer.
        _xmlChunkingParser = new XmlChunkingParser(chunkHandler, _chunkDepth, _checkSchema);
        _frame.setButtonsEnabled(false);
        // handle the parsing in a seperate thread
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    _startTime = System.currentTimeMillis();
                    _lapTime = _startTime;
                    _finishedParsing = false;
                    LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in sendElementsToServer");
                    // If parsing throws, the error is logged, and cleanUp closes any error file
                    // and re-enables the buttons even while responses are still outstanding.
                    _xmlChunkingParser.parse(inputStream);
                } catch (Exception e) {
                    LOGGER.log(Level.SEVERE, e.getMessage(), e);
                    _frame.logMessage("\n" + e.getMessage() + "\n");
                    cleanUp();
                }
            }
        });
        //Change the priority of the thread so that the gui can get brief work
        thread.setPriority(thread.getPriority() - 1);
        thread.start();
    }

    /**
     * Builds the list of files for file mode. A directory contributes each entry whose name ends
     * in .xml in any letter case, and a plain file contributes itself. The list is sorted oldest
     * first by last-modified time, and the first file is taken off and sent.
     * handleFileResponseFromServer sends the rest one by one.
     */
    private void processCompleteFile() {
        _filesToProcess = new LinkedList<File>();
        File selectedFile = _frame.getFileChooser().getSelectedFile();
        if (selectedFile.isDirectory()) {
            _filesToProcess.addAll(Arrays.asList(selectedFile.listFiles(new FilenameFilter() {
                public boolean accept(File inFile, String inFileName) {
                    return inFileName.toUpperCase().endsWith(".XML");
                }
            })));
        } else {
            _filesToProcess.add(selectedFile);
        }

        // sort files by last-modified time in ascending order
        Collections.sort(_filesToProcess, new Comparator<File>() {
            public int compare(File inFirstFile, File inSecondFile) {
                if (inFirstFile == null || inSecondFile == null) {
                    return -1;
                }
                if (inFirstFile.lastModified() < inSecondFile.lastModified()) {
                    return -1;
                } else if (inFirstFile.lastModified() == inSecondFile.lastModified()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        _currentFile = _filesToProcess.remove(0);

        sendFileToServer();
    }

    /**
     * Parses _currentFile into a DOM with external general and parameter entities switched off,
     * then writes it back to a string with a default Transformer. The server gets that text, and
     * only the file name travels as a parameter. Any failure is rethrown as a RuntimeException on
     * the calling thread, where handleFileResponseFromServer catches it to skip the file.
     */
    private void sendFileToServer() {
        //Send the file to the server side
        final String fileContent;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            final InputStream inputStream = new FileInputStream(_currentFile);

            try {
                Document doc = documentBuilderFactory.newDocumentBuilder().parse(inputStream);

                StringWriter stringWriter = new StringWriter();
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(stringWriter));

                fileContent = stringWriter.toString();
            } finally {
                inputStream.close();
            }

        } catch (Exception inException) {
            throw new RuntimeException(inException);
        }

        final Object[] parms = new Object[]{_currentFile.getName()};
        _frame.setButtonsEnabled(false);
        // send the file in a seperate thread
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    _startTime = System.currentTimeMillis();
                    _lapTime = _startTime;
                    // A file is sent whole and nothing is parsed afterwards, so parsing counts as
                    // finished at once.
                    _finishedParsing = true;
                    LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in sendFileToServer");
                    _uiXmlLoader.sendFileToServer(fileContent, parms);
                } catch (Exception e) {
                    LOGGER.log(Level.SEVERE, e.getMessage(), e);
                    _frame.logMessage("\n" + e.getMessage() + "\n");
                    cleanUp();
                }
            }
        });
        //Change the priority of the thread so that the gui can get brief work
        thread.setPriority(thread.getPriority() - 1);
        thread.start();
    }

    /**
     * The mode is read from the frame when the response arrives. The radio buttons are disabled
     * during a run, so it still matches the mode the run started in.
     */
    public void handleResponseFromServer(XmlLoaderResponse inResponse) {
        if (_frame.isSendElements()) {
            handleElementResponseFromServer(inResponse);
        } else {
            handleFileResponseFromServer(inResponse);
        }
    }

    /**
     * Handles one response in element mode. The response is matched to the oldest queued element,
     * so responses are taken to come in send order. A success counts the element as processed. A
     * failure appends the messages as XML comments, followed by the pretty-printed element, to the
     * error file. Either way the element is then removed by completeElementResponse.
     */
    private void handleElementResponseFromServer(XmlLoaderResponse inResponse) {
        Element element = null;
        synchronized (_lock) {
            // The element stays on the queue until its response has been handled. The queue is
            // empty after an abort has cleared it, and such a response is ignored.
            element = _sentElements.peek();
        }
        if (element == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Duration is the time since the previous response, or since the run started for the first
        // response.
        long duration = currentTime - _lapTime;
        _lapTime = System.currentTimeMillis();
        boolean success = inResponse.isSuccess();
        String entityType = inResponse.getEntityType();
        String entityName = inResponse.getEntityName();

        if (success) {
            _frame.logMessage("\n" + entityType + " " + entityName + " import SUCCESSFUL " + duration + " ms");
            synchronized (_lock) {
                _processedCtr++;
            }
        } else {
            try {
                OutputStream failureStream = getFailureStream();

                _frame.logMessage("\n" + entityType + " " + entityName + " import FAILED " + duration + " ms\n");
                failureStream.write(NEWLINE);
                List<String> messages = inResponse.getMessages();
                // Messages are separated by newlines with none after the last, so two messages
                // give a comment, a newline and a second comment.
                for (int i = 0; i < messages.size(); i++) {
                    String message = messages.get(i);
                    String errXml = "<!-- " + message + " -->";
                    _frame.logMessage("   --> " + message);
                    failureStream.write(errXml.getBytes());
                    if (i < messages.size() - 1) {
                        _frame.logMessage("\n");
                        failureStream.write(NEWLINE);
                    }
                }
                // On abort the queue is emptied and parsing is marked finished.
                // completeElementResponse below then finds an empty queue and ends the run, and
                // finished() on the parser thread sees finishedBefore and prints no second
                // summary.
                if (_abortProcess) {
                    String errXml = "Import is being aborted, no further entity processing will take place...\n";
                    _frame.logMessage("   --> " + errXml);
                    failureStream.write(errXml.getBytes());
                    synchronized (_lock) {
                        _sentElements.clear();
                    }
                    _finishedParsing = true;
                    LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in handleElementResponseFromServer");
                }              
                failureStream.write(NEWLINE);

                XMLOutputter displayer = new XMLOutputter(Format.getPrettyFormat());
                // This changes the element in place. Nothing else reads it while its response is
                // handled.
                clearNamespaces(element);
                displayer.output(element, failureStream);
            } catch (Exception e) {
                // If writing the failure fails, the message goes to the error file and the
                // response is completed at once.
                try {
                    OutputStream failureStream = getFailureStream();
                    failureStream.write(NEWLINE);
                    failureStream.write(NEWLINE);
                    failureStream.write(e.getMessage().getBytes());
                    completeElementResponse(element);
                    return;
                } catch (IOException ioe) {
                    throw new RuntimeException(ioe);
                }
            }
        }

        completeElementResponse(element);
    }

    /**
     * Removes the answered element. When the queue is empty and parsing has finished, it prints
     * the summary and ends the run. An empty queue while parsing continues only means the server
     * has caught up with the parser.
     */
    private void completeElementResponse(Element inElement) {
        boolean listEmpty = false;
        boolean finishedParsing = false;
        synchronized (_lock) {
            _sentElements.remove(inElement);
            listEmpty = (_sentElements.isEmpty());
            finishedParsing = _finishedParsing;
        }
        // Once every sent element has an answer and parsing has finished, the run is completed.
        if (listEmpty) {
            if (finishedParsing) {
                printFinishResponse();
            } else {
                LOGGER.warning("Parsing is not finished in handleFileResponseFromServer");
            }
        }
    }

    private void printFinishResponse() {
        //print out the read and processed counts, then reset them for the next run
        synchronized (_lock) {
            _frame.logMessage("\n\nRead: " + _readCtr + ", Processed: " + _processedCtr + "\n");
            _readCtr = 0;
            _processedCtr = 0;
        }
        // Counts whole seconds since the run started, so 125 s gives minutes 2 and seconds 5,
        // logged as "2m 5s".
        long totalDuration = (System.currentTimeMillis() - _startTime) / 1000;
        int minutes = (int) (totalDuration / 60);
        int seconds = (int) (totalDuration - minutes * 60);
        _frame.logMessage("FINISHED " + minutes + "m " + seconds + "s\n\n");

        cleanUp();
    }

    /**
     * Handles the response for _currentFile in file mode. On failure, the first message is taken
     * as the complete content of an error file written next to the source file, replacing any
     * earlier one. Errors while writing that file are ignored so that the batch continues.
     */
    private void handleFileResponseFromServer(XmlLoaderResponse inResponse) {
        _finishedParsing = true;
        LOGGER.warning("Finished parsing is set to " + _finishedParsing + " in handleFileResponseFromServer");
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - _lapTime;
        _lapTime = System.currentTimeMillis();

        if (_currentFile == null) {
            return;
        }

        String errorFileName = _currentFile.getName();

        boolean success = inResponse.isSuccess();

        if (success) {
            _frame.logMessage("\nSuccessfully processed  " + errorFileName + " (total time " + duration + " ms)");
        } else {
            try {
                _frame.logMessage("\nERRORS processing file " + errorFileName + " (total time " + duration + " ms)");

                List<String> messages = inResponse.getMessages();

                if (messages != null && !messages.isEmpty()) {
                    String errorFileContent = messages.get(0);
                    // The suffix test is case-sensitive: orders.xml becomes orders_errors.xml, but
                    // ORDERS.XML becomes ORDERS.XML_errors.xml.
                    if (errorFileName.endsWith(".xml")) {
                        errorFileName = errorFileName.replaceFirst("\\.xml$", "_errors.xml");
                    } else {
                        errorFileName = errorFileName + "_errors.xml";
                    }
                    File errorFile = new File(_currentFile.getParentFile().getAbsolutePath(), errorFileName);

                    final FileOutputStream outputStream = new FileOutputStream(errorFile);
                    try {
                        outputStream.write(errorFileContent.getBytes());
                    } finally {
                        outputStream.close();
                    }
                }
            } catch (Exception e) {
                //Don't bother
            }
        }

        // Buttons come back only after the last file's response, which keeps the whole batch a
        // single run.
        // A file that cannot be read is logged and skipped.
        while (!_filesToProcess.isEmpty()) {
            _currentFile = _filesToProcess.remove(0);

            try {
                sendFileToServer();
                return;
            } catch (RuntimeException e) {
                LOGGER.log(Level.SEVERE, e.getMessage(), e);
                _frame.logMessage("\nCannot process file " + _currentFile.getName() + ": " + e.getMessage());
            }
        }
        _frame.setButtonsEnabled(true);
    }

    /**
     * Recursively removes the namespace from the element, its attributes and every descendant, so
     * the error file shows the chunk without its namespaces.
     */
    public void clearNamespaces(Element inElement) {
        inElement.setNamespace(null);
        List attributes = inElement.getAttributes();
        for (int i = 0; i < attributes.size(); i++) {
            ((Attribute) attributes.get(i)).setNamespace(null);
        }

        List subElements = inElement.getChildren();
        for (int i = 0; i < subElements.size(); i++) {
            clearNamespaces((Element) subElements.get(i));
        }
    }

    /**
     * Writes the footer that closes the error file's wrapper, closes the file and drops the
     * reference. The next run therefore opens a new error file, which replaces any old one of the
     * same name. The buttons are re-enabled in every case.
     */
    private void cleanUp() {
        if (_failureStream != null) {
            try {
                _failureStream.write(_failureStreamFooter.toString().getBytes());
                _failureStream.close();
                _failureStream = null;
            } catch (IOException ioe) {
                LOGGER.log(Level.SEVERE, "Exception during cleanup: ", ioe);
            }
        }
        _frame.setButtonsEnabled(true);
    }

    public void setCheckSchema(boolean inCheckSchema) {
        _checkSchema = inCheckSchema;
    }

    /**
     * Both settings take effect when the next element-mode run builds its parser.
     */
    public void setChunkDepth(int inChunkDepth) {
        _chunkDepth = inChunkDepth;
    }

    /**
     * Opens the specified file and creates the footer/header for the file based on the root node of the current XML chunk.  This
     * header/footer ensures valid XML in the error file.
     */
    protected OutputStream getFailureStream() throws IOException {
        // Runs on the first failure of a run, and later calls return the same stream until
        // cleanUp. The pretty-printed chunk wrapper is split into lines. Lines before the one
        // containing CHUNK_BODY_MARKER are written at once as the header, the marker line is
        // dropped, and later lines are kept with leading newlines as the footer. For example, the
        // lines xml-declaration, <root>, marker, </root> give a header of the first two lines and
        // a footer of "\n</root>".
        if (_failureStream == null) {
            try {
                File selectedFile = _frame.getFileChooser().getSelectedFile();
                String errorFileName = selectedFile.getName();
                if (errorFileName.endsWith(".xml")) {
                    errorFileName = errorFileName.replaceFirst("\\.xml$", "_errors.xml");
                } else {
                    errorFileName = errorFileName + "_errors.xml";
                }
                File errorFile = new File(selectedFile.getParentFile().getAbsolutePath(), errorFileName);
                _failureStream = new FileOutputStream(errorFile);
                _failureStreamFooter = new StringBuffer();
                XMLOutputter xout = new XMLOutputter(Format.getPrettyFormat());
                org.jdom.Document chunkWrapper = _xmlChunkingParser.getChunkWrapper();
                String[] chunkWrapperLines = xout.outputString(chunkWrapper).split("\n");
                boolean header = true;
                boolean footer = false;
                for (String chunkWrapperLine : chunkWrapperLines) {
                    if (chunkWrapperLine.contains("CHUNK_BODY_MARKER")) {
                        header = false;
                    } else {
                        footer = !header;
                    }

                    if (header) {
                        _failureStream.write(chunkWrapperLine.getBytes());
                    } else if (footer) {
                        _failureStreamFooter.append("\n").append(chunkWrapperLine);
                    }
                }

            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return _failureStream;
    }

    public XmlLoaderFrame getFrame() {
        return _frame;
    }

    public UIHelp getHelp() {
        return _help;
    }

    public void setHelp(UIHelp inHelp) {
        _help = inHelp;
    }

    private static final byte[] NEWLINE = "\n".getBytes();

    private final XmlLoaderFrame _frame;
    private final UIXmlLoader _uiXmlLoader;
    /**
     * Holds elements sent but not yet answered, oldest first. It is guarded by _lock and used by
     * both the parser thread and response handling.
     */
    private final LinkedList<Element> _sentElements;
     /**
      * Volatile because the parser thread reads it in processChunk while other threads set it.
      */
     private volatile boolean _abortProcess;

    /**
     * Parser of the current element-mode run, null until the first such run.
     */
    private XmlChunkingParser _xmlChunkingParser;
    private boolean _checkSchema;
    private int _chunkDepth;
    /**
     * Error file of the current element-mode run, null until the first failure and again after
     * cleanUp. _failureStreamFooter holds the lines that close it.
     */
    private OutputStream _failureStream;
    private StringBuffer _failureStreamFooter;
    private UIHelp _help;

    /**
     * Chunks sent and successful responses in the current run, both changed under _lock and reset
     * by printFinishResponse.
     */
    private int _readCtr;
    private int _processedCtr;
    /**
     * Set once no more chunks will be queued: by finished(), by an abort, and at once in file
     * mode.
     */
    private boolean _finishedParsing;

    /**
     * Files of a file-mode run still waiting to be sent, oldest first. _currentFile is the one
     * whose response is awaited.
     */
    private List<File> _filesToProcess;
    private File _currentFile;
    /**
     * _startTime marks the start of the run for the total time, and _lapTime marks the last
     * response for each item's duration.
     */
    private long _startTime;
    private long _lapTime;
    private final Object _lock = new Object();

    private static final Logger LOGGER = LogManager.getLogger(XmlLoader.class.getName());
}
