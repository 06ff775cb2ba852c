package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextPrinter;

import org.apache.log4j.Logger;

/**
 * Collects lines in memory and writes them as a single INFO log message on each flush.
 */
public class
    StatisticsLoggerPrinter
    implements IStatisticsTextPrinter
{
    public StatisticsLoggerPrinter(final Logger inLogger)
    {
        _logger = inLogger;
        _linesBuffer = new StringBuffer();
    }

    /** Add another line of text to the output buffer. */
    public void appendLine(final String  inOutputLine)
    {
        _linesBuffer.append(inOutputLine);
        // Each line ends with a newline, so the log message keeps the line breaks.
        _linesBuffer.append('\n');
    }

    /** Force all pending output to be flushed to the ultimate destination. */
    public void flush()
    {
        _logger.info(_linesBuffer.toString());
        // Cleared after logging, so the next flush holds only lines added since.
        _linesBuffer.setLength(0);
    }

    private final Logger        _logger;
    private final StringBuffer  _linesBuffer;
}
