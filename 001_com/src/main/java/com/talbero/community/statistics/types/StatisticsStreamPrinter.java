package com.talbero.community.statistics.types;

import com.talbero.community.statistics.IStatisticsTextPrinter;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Collects text in memory and writes it to the given stream on flush. The stream is never closed
 * here.
 */
public class
    StatisticsStreamPrinter
    implements IStatisticsTextPrinter
{
    /**
     * Constructor.
     *
     * @param   inStream   target for printer's output
     */
    public StatisticsStreamPrinter(final OutputStream    inStream)
    {
        _stream = inStream;
        _linesBuffer = new StringBuffer();
    }

    /** Add another line of text to the output buffer. */
    public void appendLine(final String  inOutputLine)
    {
        _linesBuffer.append(inOutputLine).append(System.getProperty("line.separator"));
    }

    /** Force all pending output to be flushed to the ultimate destination. */
    public void flush()
    {
        try
        {
            final String    temp = _linesBuffer.toString();

            // getBytes() encodes with the platform default charset.
            _stream.write(temp.getBytes());
        }
        catch (IOException   e)
        {
            // Write failures are only logged. The caller is not told.
            LOGGER.error("flush: e = " + e);
        }
        // Cleared even when the write failed, so that text is dropped rather than retried.
        _linesBuffer.setLength(0);
    }

    private final OutputStream  _stream;
    private final StringBuffer  _linesBuffer;

    private static final Logger    LOGGER = Logger.getLogger(StatisticsStreamPrinter.class);
}
