/*
 * Finds log files under a directory tree whose dated lines overlap a requested date range, records
 * each match with its byte size, and can zip the matches. The public browseDirectory walks the
 * tree recursively and passes each entry whose name contains the pattern to checkFile. checkFile
 * reads the first dated line near the head and, when needed, the last dated line near the tail via
 * extractLatestDateFromTail and extractLatestDate. Matches accumulate in _fileList, which
 * estimateCompressedSize and compressFiles read, so browsing must come before those calls. Dates
 * are parsed from the first 16 characters of a line with the instance's own DateFormat.
 */
package com.talbero.framework.util.io;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class LogFileSearch {
    /**
     * inDateFrom is unboxed for the range check and the Date, so it must be non-null. inDateTo may
     * be null, and then _dateTo and _dateToStr stay null and checkFile applies no upper bound.
     */
    public LogFileSearch(String inDirPath, Long inDateFrom, Long inDateTo, DateFormat inDateFmt) {
        _dirPath = inDirPath;
        if (inDateTo != null && inDateFrom > inDateTo) {
            throw new IllegalArgumentException("Invalid date range!");
        }
        _dateFmt = inDateFmt;
        _dateFrom = new Date(inDateFrom);
        _dateFromStr = _dateFmt.format(_dateFrom);
        if (inDateTo != null) {
            _dateTo = new Date(inDateTo);
            _dateToStr = _dateFmt.format(_dateTo);
        }
        _fileList = new LinkedHashMap<>();
    }

    /**
     * Each instance built here gets its own copy of DEFAULT_SDF, so instances can run on several
     * threads at once.
     */
    public LogFileSearch(String inDirPath, Long inDateFrom, Long inDateTo) {
        this(inDirPath, inDateFrom, inDateTo, (DateFormat) DEFAULT_SDF.clone());
    }

    /**
     * Returns null instead of throwing when the text doesn't start with a date in _dateFmt's
     * pattern, so callers can probe line after line.
     */
    @Nullable
    private Date extractDate(String inLine) {
        try {
            return _dateFmt.parse(inLine);
        } catch (ParseException pe) {
            return null;
        }
    }

    /**
     * Millisecond form of extractDate, used by checkFileIsWithinRange; any exception, not only
     * ParseException, yields null.
     */
    private Long extractDateInMillis(String inLine) {
        try {
            return _dateFmt.parse(inLine).getTime();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean browseDirectory(String inFileNamePattern) {
        return browseDirectory(_dirPath, inFileNamePattern);
    }

    /**
     * The view wraps the current map. Puts from later browsing show through it, but a map swapped
     * in by setFileList does not.
     */
    public Map<String, Long> getFileList() {
        return Collections.unmodifiableMap(_fileList);
    }

    public void setFileList(Map<String, Long> inFileList) {
        _fileList = inFileList;
    }

    public int getFileCount() {
        return _fileList.size();
    }

    /**
     * For example, sizes 1000, 2000 and 3000 sum to 6000, and 6000 × 0.1 gives 600 bytes.
     */
    public long estimateCompressedSize() {
        if (_fileList.isEmpty()) {
            return 0;
        }
        double totalSize = 0.0;
        for (Long fileSize : _fileList.values()) {
            totalSize += (double) fileSize;
        }
        return (long) (totalSize * FileCompressionUtils.APPROX_COMPRESSED_SIZE_PCT);
    }

    public long compressFiles(String inDestFile) {
        // The archive comment is built from the range strings that the constructor formatted.
        String comment = "Log files corresponding to date range " + _dateFromStr + " to " + _dateToStr;
        return FileCompressionUtils.compressFiles(_fileList.keySet(), inDestFile, comment);
    }

    public long compressFiles(OutputStream inFos) {
        String comment = "Log files corresponding to date range " + _dateFromStr + " to " + _dateToStr;
        return FileCompressionUtils.compressFiles(_fileList.keySet(), inFos, comment);
    }

    /**
     * Matching is a plain substring test on the entry name, not a regex. Subdirectories are
     * searched recursively and their results are ignored, so the return value only tells whether
     * the top directory was listed without an exception.
     */
    private boolean browseDirectory(String inDirPath, final String inFileNamePattern) {
        boolean success = false;
        if (StringUtils.isEmpty(inDirPath) || StringUtils.isEmpty(inFileNamePattern)) {
            LOGGER.error("Invalid directory of file name pattern.");
            return success;
        }
        try {
            File dir = Paths.get(inDirPath).toFile();
            if (dir.exists()) {
                String[] files = dir.list();
                String dirPrefix = dir.getAbsolutePath() + File.separator;
                for (String name : files) {
                    File file = new File(dirPrefix + name);
                    if (file.isDirectory()) {
                        LOGGER.info("Browsing directory " + inDirPath + " for file name pattern " + inFileNamePattern);
                        browseDirectory(dirPrefix + file.getName(), inFileNamePattern);
                    }
                    if (name.contains(inFileNamePattern)) {
                        checkFile(file.getAbsolutePath(), FETCH_LINES);
                    }
                }
                success = true;
            } else {
                LOGGER.error("Directory path " + inDirPath + " does not exist!");
            }
        } catch (Exception e) {
            LOGGER.error("Exception: " + e.getMessage());
        }
        return success;
    }

    /**
     * The file counts as within range when its first dated line, found among the first inNumLines
     * lines, is at or after _dateFrom and the last dated line in its tail is strictly before
     * _dateTo. It reads _dateTo unconditionally, so it expects an instance built with an end date,
     * and it leaves _fileList untouched.
     */
    public boolean checkFileIsWithinRange(String inFilePath, int inNumLines) {
        boolean isValidStartDate = false;
        boolean isValidEndDate = false;
        try (RandomAccessFile fileSeeker = new RandomAccessFile(inFilePath, "r")) {
            Long startDate = null;
            Long fromMillis = _dateFrom.getTime();
            Long toMillis = _dateTo.getTime();
            int numLines = inNumLines;
            long curPos = 0;
            fileSeeker.seek(curPos);
            String line;
            while (numLines-- > 0) {
                line = fileSeeker.readLine();
                // Lines shorter than the 16-character date prefix are skipped but still use up one
                // of the inNumLines tries.
                if (line != null && line.length() >= 16) { // line begins with date string
                    startDate = extractDateInMillis(line.substring(0, 16));
                    if (startDate != null) {
                        // yay, found the date pattern in the file
                        if (startDate >= fromMillis) {
                            isValidStartDate = true;
                        }
                        break;
                    }
                }//check each line in file till we find dates
            }
            if (startDate == null) {
                LOGGER.error("Could not find a date pattern in file " + inFilePath);
            } else if (isValidStartDate) {
                // file starts with valid date, let's check the latest date in the file
                Date endDate = extractLatestDateFromTail(fileSeeker, inNumLines);
                if (endDate != null && endDate.before(_dateTo)) {
                    isValidEndDate = true;
                }
            }
        } catch (IOException ex) {
            LOGGER.error("Could not read file " + inFilePath);
        }
        return (isValidStartDate && isValidEndDate);
    }

    /**
     * Records the file's path with its byte length when it overlaps the range. A first date equal
     * to _dateFrom adds the file at once, and a first date after _dateTo drops it. Any other first
     * date falls through to the tail check.
     */
    private void checkFile(String inFilePath, int inNumLines) {
        try (RandomAccessFile fileSeeker = new RandomAccessFile(inFilePath, "r")) {
            Date startDate = null;
            int numLines = inNumLines;
            long curPos = 0;
            fileSeeker.seek(curPos);
            String line;
            while (numLines-- > 0) {
                line = fileSeeker.readLine();
                if (line != null && line.length() >= 16) { // line begins with date string
                    startDate = extractDate(line.substring(0, 16));
                    if (startDate != null) {
                        // yay, found the date pattern in the file
                        if (startDate.equals(_dateFrom)) {
                            // file starts with valid date. Simply add file to list and done
                            _fileList.put(inFilePath, fileSeeker.length());
                            return;
                        } else if (_dateTo != null && startDate.after(_dateTo)) { // file begins after EndDate. Done.
                            return;
                        }
                        break;
                    }
                }//check each line in file till we find dates
            }
            // Reached when none of the first inNumLines lines starts with a parsable date,
            // including when the file ends sooner; such files are never added.
            if (startDate == null) {
                LOGGER.error("Could not find a date pattern in file " + inFilePath);
                return;
            }
            // file starts with invalid date, let's check the latest date in the file
            Date endDate = extractLatestDateFromTail(fileSeeker, inNumLines);
            // Here the decision rests on the tail date alone: any file whose first date was not
            // after _dateTo is kept if its last date is not before _dateFrom.
            if (endDate != null && !endDate.before(_dateFrom)) { // file has end dates in range
                _fileList.put(inFilePath, fileSeeker.length());
            }
        } catch (IOException ex) {
            LOGGER.error("Could not read file " + inFilePath);
        }
    }

    /**
     * Reads windows backwards from the end until one holds a dated line or the file start has been
     * read. With inNumLines 10 a window is 1200 bytes; for a 1000-byte file beginPos clamps to 0
     * and the whole file is read in one pass.
     */
    @Nullable
    private Date extractLatestDateFromTail(final RandomAccessFile inFileSeeker, int inNumLines) {
        Date latestDate = null;
        try {
            long chunkByteSize = AVG_LINE_LEN * inNumLines;
            long fileByteSize = inFileSeeker.length();
            long endPos = fileByteSize - 1;
            long beginPos = endPos - chunkByteSize + 1;
            long byteCount = chunkByteSize;
            if (beginPos < 0) {
                beginPos = 0;
                byteCount = fileByteSize;
            }
            while (true) { // want to process chunk by chunk
                inFileSeeker.seek(beginPos);
                final byte[] byteArray = new byte[(int) byteCount];
                inFileSeeker.readFully(byteArray);
                latestDate = extractLatestDate(byteArray);
                LOGGER.debug("File latest date: " + latestDate);
                // beginPos 0 means the head was inside this window, so a file with no dated line
                // stops here with null instead of looping.
                if (latestDate != null || beginPos == 0) { // success or beginning of file
                    break;
                }
                // The next window overlaps the previous one by up to AVG_LINE_LEN bytes (at most half
                // the window), so a line cut at the old start is read again. For example, begin 8800
                // with count 1200 leads to begin 7720, which reads up to byte 8919.
                long overlap = Math.min(AVG_LINE_LEN, byteCount / 2);
                endPos = beginPos + overlap;
                beginPos = beginPos - byteCount + overlap;
                // Near the head the window is shortened to run from byte 0 through endPos, so
                // reads never start before the file.
                if (beginPos < 0) {
                    beginPos = 0;
                    byteCount = endPos + 1;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex.getMessage());
        }
        return latestDate;
    }

    /**
     * Decodes the bytes with the platform default charset and splits them on runs of form feed, CR
     * and LF. It then returns the date of the last piece whose 16-character prefix parses, passing
     * over short pieces.
     */
    @Nullable
    private Date extractLatestDate(final byte[] inByteArray) {
        Date latestDate = null;
        String buf = new String(inByteArray);
        String[] lines = FS_LINE_REGEX.split(buf);
        if (lines != null) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Found " + lines.length + " lines.");
                for (String line: lines) {
                    LOGGER.debug(line);
                }
            } //debugging
            for (int idx = lines.length - 1; idx >= 0; idx--) {
                String line = lines[idx];
                if (line.length() >= 16) {
                    String prefix = line.substring(0, 16);
                    try {
                        latestDate = _dateFmt.parse(prefix);
                        return latestDate;
                    } catch (ParseException pe) {
                    }
                }
            }
        }
        return latestDate;
    }
    /**
     * The pattern renders to exactly 16 characters, which is the prefix length every probe in this
     * class takes.
     */
    public static final DateFormat DEFAULT_SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final Logger LOGGER = Logger.getLogger(LogFileSearch.class);
    private static final Pattern FS_LINE_REGEX = Pattern.compile("[\f\r\n]+");
    /**
     * This is the number of head lines probed for a date, and with AVG_LINE_LEN it sets the tail
     * window size (10 × 120 = 1200 bytes).
     */
    private static final int FETCH_LINES = 10;
    private static final long AVG_LINE_LEN = 120l; // assume line has average character length of 120

    private final String _dirPath;
    private DateFormat _dateFmt;
    private String _dateFromStr;
    private String _dateToStr;
    private Date _dateFrom;
    private Date _dateTo;
    /**
     * Maps each absolute file path to its length in bytes, in the order files were accepted while
     * browsing.
     */
    private Map<String, Long> _fileList;
}
