package com.talbero.framework.printing.drivers.seiko;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;
import com.talbero.framework.printing.drivers.AbstractDriverConverter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Implementation of a Seiko printer driver converter.
 * Renders the print text into a label bitmap using the Seiko font and
 * converts that bitmap into the byte stream sent to the printer.
 *
 */
public final class SeikoConverter extends AbstractDriverConverter {

    /**
     *
     * @param inDriverId the id of this driver
     */
    public SeikoConverter(PrinterDriverEnum inDriverId) {

        super(inDriverId);

        // The space glyph sets the row pitch for every row, and its height is rounded up to whole
        // bytes. For example, a 16-bit glyph gives 2 bytes, and 24 / 2 gives 12 rows.
        byte[] pCharData = SeikoFont.getBitChar(' ');
        _nFontHeight = pCharData[0];                // font height in bits
        _nFontHeight = (_nFontHeight + 7) / 8;      // font height in bytes
        _nLabelLines = LABEL_HEIGHT / _nFontHeight; // number of font heights per page
    }

    @Override
    public byte[] convertToDriverFormat(final PrintRequest inPrintRequest) {
        Assert.notNull(inPrintRequest,
                       "Print Request can not be 'null'");
        Assert.notNull(inPrintRequest.getSource(),
                       "Print Request message source can not be 'null'");

        final byte[] printSource = inPrintRequest.getSource();
        final String[] lines = new String(printSource, Charset.forName("UTF-8")).split("\n");

        // This zeroes every row, including rows replaced by an earlier request, so rows with no
        // text this time start with a zero terminator.
        clearEditBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i < 4) {
                // The trailing zero byte is the terminator that stops the loop in buildBitMap.
                // This row is replaced by an array of exactly the line's UTF-8 length plus one.
                // Only the first four lines are kept.
                _editBuffer[i] = (lines[i] + '\000').getBytes(Charset.forName("UTF-8"));
            }
            else {
                LOGGER.error("internalConvert: too many lines, dropping " + lines[i]);
            }
        }
        _printStream = new ByteArrayOutputStream();

        buildBitMap();
        convertToPrintStream();

        return _printStream.toByteArray();
    }

    // ************************************************************************
    // private methods
    // ************************************************************************

    private void buildBitMap() {
        clearBitmapBuffer();
        _yPos = 0;
        for (int row = 0; row < _nLabelLines; row++) {
            int col, ch;

            _xPos = 0;          // left margin of label
            col = 0;
            while ((ch = _editBuffer[row][col++]) != '\000' && drawBitmap(ch)) {};
            // _yPos counts in bytes of font height, which is the same unit as the second index of
            // _bitBuffer.
            _yPos += _nFontHeight;
        }
    }

    /**
     * Glyph data is laid out as [0] height in bits, [1] width in columns, and then, for each
     * column in turn, height-in-bytes bytes. Returns false without drawing anything when the glyph
     * is missing or would overrun the label.
     */
    private boolean drawBitmap(int inCh) {
        byte[] pCharData = SeikoFont.getBitChar(inCh);
        int height = pCharData[0];
        int width = pCharData[1];

        // Bits are rounded up to whole bytes. For example, 13 bits gives 2 bytes.
        height = (height + 7) / 8;
        if (width == 0) {       // no character
            return false;
        }
        else if (_xPos + width > LABEL_WIDTH) { // too long for label
            return false;
        }
        else if (_yPos + height > LABEL_HEIGHT) { // too long for label
            return false;
        }

        // A space only advances _xPos, so its zero-filled cells are left as cleared.
        if (inCh != ' ') {
            height += _yPos;
            int w = width + _xPos;
            int i = 2;

            for (int x = _xPos; x < w; x++) {
                for (int y = _yPos; y < height; y++) {
                    _bitBuffer[x][y] = pCharData[i++];
                }
            }
        }
        _xPos += width;
        return true;
    }

    private void clearBitmapBuffer() {
        for (int i = 0; i < _bitBuffer.length; i++) {
            byte[] chars = _bitBuffer[i];

            for (int j = 0; j < chars.length; j++) {
                chars[j] = 0;
            }
        }
    }

    private void clearEditBuffer() {
        for (int i = 0; i < _editBuffer.length; i++) {
            byte[] ints = _editBuffer[i];

            for (int j = 0; j < ints.length; j++) {
                ints[j] = 0;
            }
        }
    }

    /**
     * converts the bitmap in memory to a format which is sent to
     * the printer.
     * 
     */
    private void convertToPrintStream() {
        int count;
        int x, y, i;
        // Each column is at most LABEL_HEIGHT bytes, so the count sent after CMD_PRINT always fits
        // in one byte.
        int linebuf[] = new int[LABEL_HEIGHT];

        // The stream always opens with density, margin and form feed in this order, and always
        // ends with a form feed.
        appendByte(CMD_DENSITY);
        appendByte((byte) 0x80);        // density value

        appendByte(CMD_MARGIN);         // set the margin, then
        appendByte(CMD_FORMFEED);       // feed the paper.
        if (WIDE_PRINTER) {
            printf("Margin set for 'wide' printer.\n");
        }
        //
        // Create the bit patterns that we send to the printer for each column.
        //
        printf("Printing...");
        for (x = 0; x < LABEL_WIDTH; x++) {
            count = 0;
            i = 0;
            //
            // Build a linear array of bytes representing a vertical stripe
            // of the label
            //
            for (y = LABEL_HEIGHT - 1; y >= 0; y--) {
                linebuf[i++] = _bitBuffer[x][y];
                if (linebuf[i - 1] != 0) {
                    count = i;
                }
            }
            //
            // If this is all zeros then send a line-feed character to the
            // printer to advance the "paper".
            //
            if (count == 0) {
                // An all-zero column is sent as a single line feed with no image bytes.
                appendByte(CMD_LINEFEED);
            }
            else {
                //
                // The line isn't all zeros, so send a print command followed
                // by a byte count followed by that many bytes worth of image
                // data.
                //
                appendByte(CMD_PRINT);
                appendByte((byte) count);

                for (i = 0; i < count; i++) {
                    appendByte((byte) linebuf[i]);
                }

                if (LOGGER.isDebugEnabled()) {
                    StringBuffer buf = new StringBuffer();

                    for (i = 0; i < count; i++) {
                        // Each byte is shown as eight characters, most significant bit first, with
                        // '*' for a set bit.
                        addByteToImage((byte) linebuf[i], buf);
                    }

                    LOGGER.debug(buf.toString());
                }

            }
        }

        appendByte(CMD_FORMFEED);
        printf(" done.\n");
    }

    private void appendByte(byte inByte) {
        _printStream.write(inByte);
    }

    private void printf(String inString) {
        // This is logged at error level, so it appears whenever the converter runs.
        LOGGER.error("printf:  " + inString);
    }

    private void addByteToImage(byte inByte, StringBuffer inOutBuf) {
        inOutBuf.append(getBitValue((byte) 128, inByte));
        inOutBuf.append(getBitValue((byte) 64, inByte));
        inOutBuf.append(getBitValue((byte) 32, inByte));
        inOutBuf.append(getBitValue((byte) 16, inByte));
        inOutBuf.append(getBitValue((byte) 8, inByte));
        inOutBuf.append(getBitValue((byte) 4, inByte));
        inOutBuf.append(getBitValue((byte) 2, inByte));
        inOutBuf.append(getBitValue((byte) 1, inByte));
    }

    private char getBitValue(byte inMask, byte inBitMap) {
        char theReturn;
        if ((inMask & inBitMap) == 0) {
            theReturn = ' ';
        }
        else {
            theReturn = '*';
        }

        return theReturn;
    }

    //
    // Following routines compact font bitmap data
    //
    public static byte[] compactLine(byte[] inChar, int inStartOffset) {
        byte[] out;
        byte[] in = new byte[4];
        byte[] retval = new byte[5];

        in[0] = inChar[inStartOffset];    // 6 used bits of 4 bytes -> 3 bytes
        in[1] = inChar[inStartOffset + 1];
        in[2] = inChar[inStartOffset + 2];
        in[3] = inChar[inStartOffset + 3];
        out = to3(in);
        retval[0] = out[0];
        retval[1] = out[1];
        retval[2] = out[2];

        in[0] = inChar[inStartOffset + 4];
        in[1] = inChar[inStartOffset + 5];
        in[2] = inChar[inStartOffset + 6];
        in[3] = 0;
        out = to3(in);
        retval[3] = out[0];
        retval[4] = out[1];

        return retval;
    }

    /**
     * Only bits 0x01, 0x02, 0x04, 0x10, 0x20 and 0x40 of each input byte are used. Bits 0x08 and
     * 0x80 are ignored. The four 6-bit groups are packed into 24 bits, low bits first, so 0x10 of
     * the first byte becomes 0x08 of the first output byte.
     */
    public static byte[] to3(byte[] inChar) {
        byte[] retval = new byte[3];

        retval[0] = (byte) (((inChar[0] & 0x01) | (inChar[0] & 0x02) | (inChar[0] & 0x04) | ((inChar[0] & 0x10) >> 1)
                | ((inChar[0] & 0x20) >> 1) | ((inChar[0] & 0x40) >> 1) | ((inChar[1] & 0x01) << 6)
                | ((inChar[1] & 0x02) << 6)));
        retval[1] = (byte) (((inChar[1] & 0x04) >> 2) | ((inChar[1] & 0x10) >> 3) | ((inChar[1] & 0x20) >> 3)
                | ((inChar[1] & 0x40) >> 3) | ((inChar[2] & 0x01) << 4) | ((inChar[2] & 0x02) << 4)
                | ((inChar[2] & 0x04) << 4) | ((inChar[2] & 0x10) << 3));
        retval[2] = (byte) (((inChar[2] & 0x20) >> 5) | ((inChar[2] & 0x40) >> 5) | ((inChar[3] & 0x01) << 2)
                | ((inChar[3] & 0x02) << 2) | ((inChar[3] & 0x04) << 2) | ((inChar[3] & 0x10) << 1)
                | ((inChar[3] & 0x20) << 1) | ((inChar[3] & 0x40) << 1));

        return retval;
    }

    /**
     * Converts a bitmap character into a compacted format.
     * 
     * @param inChar
     *            an array of byte representing the bitmap character
     * @return an array of byte for the compacted bitmap.
     */
    public static byte[] convChar(byte[] inChar) {
        byte[] out = null;
        byte[] retval = new byte[inChar.length];
        int width = inChar[1];
        int k, i, lines;
        int jj;

        retval[0] = '(';
        retval[1] = inChar[1];
        jj = 2;
        lines = 0;

        // Each input column takes 7 bytes starting at offset 2. Every column with k % 4 == 1 is
        // skipped, so 3 of every 4 columns are kept at 5 bytes each. For example, width 8 keeps 6
        // columns and writes 32 of 58 bytes. The unused tail stays zero.
        for (k = 0; k < width; k++) {
            if (k % 4 != 1) {
                lines++;
                out = compactLine(inChar, 2 + k * 7);
                for (i = 0; i < out.length; i++) {
                    retval[jj++] = out[i];
                }
            }
        }

        // The header width is overwritten with the number of columns actually kept.
        retval[1] = (byte) lines;

        return retval;
    }

    // ---------------------------------------------------------------
    // Instance Attributes 
    // ---------------------------------------------------------------
    private final byte[][] _bitBuffer = new byte[LABEL_WIDTH][LABEL_HEIGHT];    // enough room for a full label
    private final byte[][] _editBuffer = new byte[MAX_ROWS][MAX_COLS];          // data to print
    private int _xPos;                                                          // current x position in bitBuffer
    private int _yPos;                                                          // current y position in bitBuffer
    private final int _nLabelLines;                                             // number of lines per page
    private int _nFontHeight;                                                   // font height
    private ByteArrayOutputStream _printStream;

    // ---------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------
    private static final int LABEL_X_MM = 81;                               // label length (in mm)
    private static final int LABEL_Y_MM = 24;                               // label height (in mm)

    private static final int LABEL_WIDTH = 648;                             // label length (in dots)
    private static final int LABEL_HEIGHT = 24;                             // label height (in dots)
    private static final int MAX_ROWS = 10;                                 // maximum edit rows
    private static final int MAX_COLS = 80;                                 // maximum edit columns
    private static final boolean WIDE_PRINTER = true;

    private static boolean FAST_BAUD_RATE = false;

    private static byte STAT_PAPER_OUT = 0x01;
    private static byte STAT_PAPER_JAM = 0x02;
    private static byte STAT_HARD_ERR = 0x04;
    private static byte STAT_COMM_ERR = 0x08;
    private static byte STAT_IDLE = 0x10;
    private static byte STAT_PLATEN_OPEN = 0x20;
    private static byte STAT_ERROR =
            (byte) (STAT_PAPER_OUT | STAT_PAPER_JAM | STAT_HARD_ERR | STAT_COMM_ERR | STAT_PLATEN_OPEN);

    // These are the commands that are sent to the Seiko printer.
    private static byte CMD_NOP = 0x00;
    private static byte CMD_STATUS = 0x01;
    private static byte CMD_VERSION = 0x02;
    private static byte CMD_BAUDRATE = 0x03;
    private static final byte CMD_PRINT = 0x04;
    private static byte CMD_PRINTRLE = 0x05;
    private static final byte CMD_MARGIN = 0x06;
    private static byte CMD_TAB = 0x09;
    private static final byte CMD_LINEFEED = 0x0A;
    private static byte CMD_VERTTAB = 0x0B;
    private static final byte CMD_FORMFEED = 0x0C;
    private static final byte CMD_DENSITY = 0x0E;
    private static byte CMD_RESET = 0x0F;
    private static byte CMD_CHECK = (byte) 0xA5;

    private static byte XON = 0x11;
    private static byte XOFF = 0x13;

    private static final Logger LOGGER = Logger.getLogger(SeikoConverter.class);
}
