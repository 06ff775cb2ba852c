/*
 * Builds and reads the JDOM XML that answers a file browser request. A normal reply holds a start
 * time in millis, an optional end time and a files list of name/size pairs. An error reply holds
 * only an exception element carrying the message's severity and text. extractFileList reads back
 * just the file names and sizes and ignores the times, so an error reply yields an empty map. The
 * class has only static methods and cannot be instantiated.
 */
package com.talbero.framework.util.cluster;

import com.talbero.framework.util.internationalization.UserMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Class which contains static logic for marshalling/unmarshalling of file transfer responses.
 *
 */

public class FileTransferXMLResponseHandler {

    private FileTransferXMLResponseHandler() {}

    // TAG NAMES
    private static final String NCNAME_FILE_BROWSER_RESPONSE = "file-browser-response";
    private static final String NCNAME_FROM_MILLIS = "fromMillis";
    private static final String NCNAME_TO_MILLIS = "toMillis";
    private static final String NCNAME_FILES = "files";
    private static final String NCNAME_FILE = "file";
    private static final String NCNAME_EXCEPTION = "exception";
    private static final String NCNAME_EXCEPTION_LEVEL = "level";
    private static final String NCNAME_EXCEPTION_MSG = "message";

    // ATTRIBUTE NAMES
    private static final String NCNAME_FILE_NAME_ATTR = "name";
    private static final String NCNAME_FILE_SIZE_ATTR = "size";

    // CREATION METHODS

    public static Element createFileBrowserResponse(Long inFromMillis, Long inToMillis, Map<String,Long> inFileList) {
        Element rootElem = new Element(NCNAME_FILE_BROWSER_RESPONSE);

        Element elem = new Element(NCNAME_FROM_MILLIS);
        // inFromMillis must be non-null because its toString is called, while inToMillis is
        // optional and its element is left out when null.
        elem.setText(inFromMillis.toString());
        rootElem.addContent(elem);

        if (inToMillis != null) {
            elem = new Element(NCNAME_TO_MILLIS);
            elem.setText(inToMillis.toString());
            rootElem.addContent(elem);
        }

        Element filesElem = new Element(NCNAME_FILES);
        // Files are written in the map's iteration order, and a null size would fail on toString.
        // For example, the entry ("a.log", 2048) becomes a file element with name a.log and size
        // 2048.
        for (Map.Entry<String,Long> file : inFileList.entrySet()) {
            Element fileElem = new Element(NCNAME_FILE);
            fileElem.setAttribute(NCNAME_FILE_NAME_ATTR, file.getKey());
            fileElem.setAttribute(NCNAME_FILE_SIZE_ATTR, file.getValue().toString());
            filesElem.addContent(fileElem);
        }

        rootElem.addContent(filesElem);

        return rootElem;
    }

    public static Element createFileBrowserResponseOnException(UserMessage inMsg) {

        Element rootElem = new Element(NCNAME_FILE_BROWSER_RESPONSE);
        Element excElem = new Element(NCNAME_EXCEPTION);
        // The level attribute is the severity's toString, and the message attribute is the whole
        // UserMessage's toString.
        excElem.setAttribute(NCNAME_EXCEPTION_LEVEL,inMsg.getSeverity().toString());
        excElem.setAttribute(NCNAME_EXCEPTION_MSG,inMsg.toString());
        rootElem.addContent(excElem);
        return rootElem;
    }

    // EXTRACT FILE LIST ONLY

    public static Map<String,Long> extractFileList(Element inRootElem) {
        Map<String,Long> fileList = new LinkedHashMap<String,Long>();
        // A root with any other name, or a response without a files child, gives an empty map
        // rather than an error.
        if (inRootElem.getName().equals(NCNAME_FILE_BROWSER_RESPONSE)) {

            Element filesElem = inRootElem.getChild(NCNAME_FILES);
            List<Element> files = filesElem == null ? null : filesElem.getChildren();

            if (files != null) {
                // Every child of files is read whatever its tag name. A later duplicate name
                // overwrites the earlier size, while the LinkedHashMap keeps first-insertion
                // order. A missing or non-numeric size attribute makes Long.valueOf throw
                // NumberFormatException.
                for (Element file : files) {
                    String sizeStr = file.getAttributeValue(NCNAME_FILE_SIZE_ATTR);
                    fileList.put(file.getAttributeValue(NCNAME_FILE_NAME_ATTR),Long.valueOf(sizeStr));
                }
            }
        }

        return fileList;
    }
}
