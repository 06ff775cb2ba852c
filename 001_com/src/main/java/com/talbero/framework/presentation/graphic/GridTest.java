/*
 * JUnit tests that turn rows of the 8x8 bitmap table into GridView objects and serialize them with
 * Gson. createUnicodeCharBitmap expands one row of the table into an 8x8 boolean grid; printChar
 * logs that grid as text, and createAlphaGrid turns its set cells into GridView cell indices. The
 * Gson instance strips one leading underscore from field names, so the output JSON keys lack the
 * prefix. One test logs a single grid; the other writes two files of one JSON object per line.
 */
package com.talbero.framework.presentation.graphic;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbero.framework.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.junit.Test;

public class GridTest {

    @Test
    public void testPrintSerializedJSONForOneBlockView() {
        // The char '\t' widens to int 9, which is used as a row index into the bitmap table.
        printChar('\t');

        GridView grid = createAlphaGrid('\t');

        LogUtils.forceLogAtDebug(LOGGER, _gson.toJson(grid));
    }

    @Test
    public void createAlphaGridDataFile() {
        // Relative path, resolved against the working directory that the test runs in.
        String fileNamePrefix = "dart/test/alphaGrid";
        {
            try {
                // Grids for this file use inverted X and Y, 90 degrees of rotation and 5 pixels of
                // row spacing.
                PrintWriter writer = new PrintWriter(new FileOutputStream(new File(fileNamePrefix + "InvertedRotatedPadded.json")));

                // Bounds 0 to 25 cover each of the 26 table rows.
                for (int i = 0; i < 26; i++) {
                    GridView letterIRP = createAlphaGrid(
                            i,
                            true, true,
                            GridView.DEFAULT_CELL_WIDTH, GridView.DEFAULT_CELL_HEIGHT,
                            90, 5);
                    writer.println(_gson.toJson(letterIRP));
                }
                writer.flush();
                writer.close();

                // Second file holds the same rows with default settings (no inversion, rotation 0,
                // spacing 0).
                writer = new PrintWriter(new FileOutputStream(new File(fileNamePrefix + ".json")));
                for (int i = 0; i < 26; i++) {
                    GridView letter = createAlphaGrid(i);
                    writer.println(_gson.toJson(letter));
                }
                writer.flush();
                writer.close();

            } catch (IOException e) {
                // FileOutputStream reports an unopenable file as FileNotFoundException, which this
                // IOException catch handles.
                LOGGER.error(String.format("Could not open file '%s' for writing: %s", fileNamePrefix, e.getMessage()));
            }
        }
    }

    private void printChar(int inUnicodeValue) {
        boolean[][] bitmap = createUnicodeCharBitmap(inUnicodeValue);
        StringBuilder sb = new StringBuilder();
        // Logs set cells as "X" and clear cells as spaces, one line per row.
        for (int row = 0; row < 8; row++) {
            for (int column = 0; column < 8; column++) {
                sb.append(bitmap[row][column] ? "X" : " ");
            }
            sb.append("\n");
        }

        LogUtils.forceLogAtInfo(LOGGER, sb.toString());
    }

    /**
     * Convenience overload that uses default cell sizes, no inversion, rotation 0 and row spacing
     * 0.
     */
    private GridView createAlphaGrid(int inUnicodeValue) {
        return createAlphaGrid(inUnicodeValue, false, false, GridView.DEFAULT_CELL_WIDTH, GridView.DEFAULT_CELL_HEIGHT, 0, 0);
    }

    private GridView createAlphaGrid(int inUnicodeValue,
                                     boolean inInvertX, boolean inInvertY,
                                     int inCellWidth, int inCellHeight,
                                     int inRotation,
                                     int inRowSpacing) {
        boolean[][] bitmap = createUnicodeCharBitmap(inUnicodeValue);
        ArrayList<Integer> selectedCells = new ArrayList<Integer>();
        {
            for (int row = 0; row < 8; row++) {
                for (int column = 0; column < 8; column++) {
                    if (bitmap[row][column]) {
                        // Row-major index for an 8-wide grid, e.g. row 2, column 3 gives 19.
                        selectedCells.add(row * 8 + column);
                    }
                }
            }
        }
        // The grid has 8 columns to match the bitmap width and 10 rows; indices 0 to 63 only reach
        // the first 8 rows.
        return new GridView(8, 10,
                inCellWidth, inCellHeight, inInvertX, inInvertY,
                inRotation, inRowSpacing, selectedCells.stream().mapToInt(i -> i).toArray());
    }

    /**
     * The parameter is used only as a row index into _unicodeBasicLatin8X8Bitmap.
     */
    private boolean[][] createUnicodeCharBitmap(Integer inUnicodeValue) {
        boolean[][] bitmap = new boolean[8][8];
        {
            for (int row = 0; row < 8; row++) {
                // The mask starts at 128 for column 7 and halves at each step, so column c tests
                // bit 2^c. For example, a row value of 3 sets only columns 0 and 1.
                int n = 128;
                for (int column = 7; column >= 0; column--) {
                    bitmap[row][column] = (_unicodeBasicLatin8X8Bitmap[inUnicodeValue][row] & n) != 0;
                    n /= 2;
                }
            }
        }
        return bitmap;
    }

    /**
     * 26 rows of 8 ints each; each int is one bitmap row, with bit c giving column c.
     */
    int[][] _unicodeBasicLatin8X8Bitmap = {
            {0xC, 0x1E, 0x33, 0x33, 0x3F, 0x33, 0x33, 0x0},   //  0 A
            {0x3F, 0x66, 0x66, 0x3E, 0x66, 0x66, 0x3F, 0x0},   //  1 B
            {0x3C, 0x66, 0x03, 0x03, 0x03, 0x66, 0x3C, 0x0},   //  2 C
            {0x1F, 0x36, 0x66, 0x66, 0x66, 0x36, 0x1F, 0x0},   //  3 D
            {0x7F, 0x46, 0x16, 0x1E, 0x16, 0x46, 0x7F, 0x0},   //  4 E
            {0x7F, 0x46, 0x16, 0x1E, 0x16, 0x06, 0x0F, 0x0},   //  5 F
            {0x3C, 0x66, 0x03, 0x03, 0x73, 0x66, 0x7C, 0x0},   //  6 G
            {0x33, 0x33, 0x33, 0x3F, 0x33, 0x33, 0x33, 0x0},   //  7 H
            {0x1E, 0x0C, 0x0C, 0x0C, 0x0C, 0x0C, 0x1E, 0x0},   //  8 I
            {0x78, 0x30, 0x30, 0x30, 0x33, 0x33, 0x1E, 0x0},   //  9 J
            {0x67, 0x66, 0x36, 0x1E, 0x36, 0x66, 0x67, 0x0},   // 10  K
            {0x0F, 0x06, 0x06, 0x06, 0x46, 0x66, 0x7F, 0x0},   // 11  L
            {0x63, 0x77, 0x7F, 0x7F, 0x6B, 0x63, 0x63, 0x0},   // 12  M
            {0x63, 0x67, 0x6F, 0x7B, 0x73, 0x63, 0x63, 0x0},   // 13  N
            {0x1C, 0x36, 0x63, 0x63, 0x63, 0x36, 0x1C, 0x0},   // 14  O
            {0x3F, 0x66, 0x66, 0x3E, 0x06, 0x06, 0x0F, 0x0},   // 15  P
            {0x1E, 0x33, 0x33, 0x33, 0x3B, 0x1E, 0x38, 0x0},   // 16  Q
            {0x3F, 0x66, 0x66, 0x3E, 0x36, 0x66, 0x67, 0x0},   // 17  R
            {0x1E, 0x33, 0x07, 0x0E, 0x38, 0x33, 0x1E, 0x0},   // 18  S
            {0x3F, 0x2D, 0x0C, 0x0C, 0x0C, 0x0C, 0x1E, 0x0},   // 19  T
            {0x33, 0x33, 0x33, 0x33, 0x33, 0x33, 0x3F, 0x0},   // 20  U
            {0x33, 0x33, 0x33, 0x33, 0x33, 0x1E, 0x0C, 0x0},   // 21  V
            {0x63, 0x63, 0x63, 0x6B, 0x7F, 0x77, 0x63, 0x0},   // 22  W
            {0x63, 0x63, 0x36, 0x1C, 0x1C, 0x36, 0x63, 0x0},   // 23  X
            {0x33, 0x33, 0x33, 0x1E, 0x0C, 0x0C, 0x1E, 0x0},   // 24  Y
            {0x7F, 0x63, 0x31, 0x18, 0x4C, 0x66, 0x7F, 0x0},   // 25  Z
    };

    final Gson _gson = (new GsonBuilder()).setFieldNamingStrategy(new FieldNamingStrategy() {
                // One matcher is reused for every field and reset before each match.
                private final Matcher _underscoreFieldMatcher = Pattern.compile("^_?(.*)$").matcher("");

                @Override
                public String translateName(Field inField) {
                    // Removes at most one leading underscore: "_numColumns" becomes "numColumns",
                    // and names without one are unchanged.
                    return _underscoreFieldMatcher.reset(inField.getName()).replaceFirst("$1");
                }
            }).create();

    protected static final Logger LOGGER = Logger.getLogger(GridTest.class);
}
