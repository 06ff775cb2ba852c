/*
 * Carries a reply from one node in one of two forms: a FILE holding bytes and a file type, or an
 * ADVICE holding a map of file paths to sizes such as LogFileSearch builds. The constructor chosen
 * fixes the form. getFile and getFileList each return null unless the object has the matching
 * form. Optional requested start and end times in milliseconds travel with either form.
 */
package com.talbero.framework.util.io;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class ResponseTransferObject {
    private enum TYPE {
        FILE,
        ADVICE
    }

    public ResponseTransferObject(String inNodeName, byte[] inContents, String inFileType) {
        _nodeName = inNodeName;
        _file = new File(inContents, inFileType);
        _transferType = TYPE.FILE;
    }

    public ResponseTransferObject(String inNodeName, Map<String, Long> inFileList) {
        _nodeName = inNodeName;
        _fileList = inFileList;
        _transferType = TYPE.ADVICE;
    }

    public String getNodeName() {
        return _nodeName;
    }

    public boolean isFile() {
        return _transferType == TYPE.FILE;
    }

    public boolean isAdvice() {
        return _transferType == TYPE.ADVICE;
    }

    public Long getFromRequestedMillis() {
        return _fromRequestedMillis;
    }

    public void setFromRequestedMillis(Long inFromRequestedMillis) {
        this._fromRequestedMillis = inFromRequestedMillis;
    }

    public Long getToRequestedMillis() {
        return _toRequestedMillis;
    }

    public void setToRequestedMillis(Long inToRequestedMillis) {
        this._toRequestedMillis = inToRequestedMillis;
    }

    @Nullable
    public File getFile() {
        return _transferType == TYPE.FILE ? _file : null;
    }

    @Nullable
    public Map<String, Long> getFileList() {
        // The view tracks the caller's map, since the constructor stores it without copying.
        return _transferType == TYPE.ADVICE ? Collections.unmodifiableMap(_fileList) : null;
    }

    /**
     * Inside this class File means this nested type, not java.io.File. Its constructor keeps the
     * caller's array itself, so later changes to that array show through getContents.
     */
    public static class File {
        private final byte[] _contents;
        private final String _fileType;

        public File(byte[] inContents, String inFileType) {
            _contents = inContents;
            _fileType = inFileType;
        }

        public byte[] getContents() {
            return _contents;
        }

        public String getFileType() {
            return _fileType;
        }
    }

    private final TYPE _transferType;
    private final String _nodeName;
    private File _file;
    private Map<String, Long> _fileList;
    private Long _fromRequestedMillis;
    private Long _toRequestedMillis;
}
