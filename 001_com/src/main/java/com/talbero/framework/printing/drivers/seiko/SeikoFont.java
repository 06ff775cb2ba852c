/*
 * Maps character codes 32 to 127 to glyph arrays held in two other classes: codes 32 to 82 come
 * from SeikoFont0 and codes 83 to 127 from SeikoFont1. getBitChar subtracts 32 from the code to
 * index CharTable. Per the Javadoc, byte 0 of each glyph is its height and byte 1 is its width.
 * The class holds only static data.
 */
package com.talbero.framework.printing.drivers.seiko;

/**
 * Bitmap font for the Seiko printer, covering character codes 32 to 127.
 */
@SuppressWarnings({"UnusedDeclaration"})
public class SeikoFont {

    // Private so that no instances are made; callers use the static table and lookup only.
    private SeikoFont() {
    }

    /**
     * Returns a byte array containing the bit image for the character. Data[0] is height. Data[1] is
     * width.
     *
     * @param inChar The Character
     * @return The bitmap data of the character
     */
    public static byte[] getBitChar(int inChar) {
        // For example, 'A' (65) gives index 33, which is SeikoFont0.CHAR_65. A code below 32 or
        // above 127 gives an index outside the 96 entries and throws
        // ArrayIndexOutOfBoundsException. The returned array is the table's own entry, so writing
        // into it changes that glyph for every later caller.
        return CharTable[inChar - 32];
    }

    /**
     * Bitmaps for char codes 32 to 127.
     */
    public static final byte[][] CharTable = {
            SeikoFont0.CHAR_32, SeikoFont0.CHAR_33, SeikoFont0.CHAR_34, SeikoFont0.CHAR_35,
            SeikoFont0.CHAR_36, SeikoFont0.CHAR_37, SeikoFont0.CHAR_38, SeikoFont0.CHAR_39,
            SeikoFont0.CHAR_40, SeikoFont0.CHAR_41, SeikoFont0.CHAR_42, SeikoFont0.CHAR_43,
            SeikoFont0.CHAR_44, SeikoFont0.CHAR_45, SeikoFont0.CHAR_46, SeikoFont0.CHAR_47,
            SeikoFont0.CHAR_48, SeikoFont0.CHAR_49, SeikoFont0.CHAR_50, SeikoFont0.CHAR_51,
            SeikoFont0.CHAR_52, SeikoFont0.CHAR_53, SeikoFont0.CHAR_54, SeikoFont0.CHAR_55,
            SeikoFont0.CHAR_56, SeikoFont0.CHAR_57, SeikoFont0.CHAR_58, SeikoFont0.CHAR_59,
            SeikoFont0.CHAR_60, SeikoFont0.CHAR_61, SeikoFont0.CHAR_62, SeikoFont0.CHAR_63,
            SeikoFont0.CHAR_64, SeikoFont0.CHAR_65, SeikoFont0.CHAR_66, SeikoFont0.CHAR_67,
            SeikoFont0.CHAR_68, SeikoFont0.CHAR_69, SeikoFont0.CHAR_70, SeikoFont0.CHAR_71,
            SeikoFont0.CHAR_72, SeikoFont0.CHAR_73, SeikoFont0.CHAR_74, SeikoFont0.CHAR_75,
            SeikoFont0.CHAR_76, SeikoFont0.CHAR_77, SeikoFont0.CHAR_78, SeikoFont0.CHAR_79,
            SeikoFont0.CHAR_80, SeikoFont0.CHAR_81, SeikoFont0.CHAR_82, SeikoFont1.CHAR_83,
            SeikoFont1.CHAR_84, SeikoFont1.CHAR_85, SeikoFont1.CHAR_86, SeikoFont1.CHAR_87,
            SeikoFont1.CHAR_88, SeikoFont1.CHAR_89, SeikoFont1.CHAR_90, SeikoFont1.CHAR_91,
            SeikoFont1.CHAR_92, SeikoFont1.CHAR_93, SeikoFont1.CHAR_94, SeikoFont1.CHAR_95,
            SeikoFont1.CHAR_96, SeikoFont1.CHAR_97, SeikoFont1.CHAR_98, SeikoFont1.CHAR_99,
            SeikoFont1.CHAR_100, SeikoFont1.CHAR_101, SeikoFont1.CHAR_102, SeikoFont1.CHAR_103,
            SeikoFont1.CHAR_104, SeikoFont1.CHAR_105, SeikoFont1.CHAR_106, SeikoFont1.CHAR_107,
            SeikoFont1.CHAR_108, SeikoFont1.CHAR_109, SeikoFont1.CHAR_110, SeikoFont1.CHAR_111,
            SeikoFont1.CHAR_112, SeikoFont1.CHAR_113, SeikoFont1.CHAR_114, SeikoFont1.CHAR_115,
            SeikoFont1.CHAR_116, SeikoFont1.CHAR_117, SeikoFont1.CHAR_118, SeikoFont1.CHAR_119,
            SeikoFont1.CHAR_120, SeikoFont1.CHAR_121, SeikoFont1.CHAR_122, SeikoFont1.CHAR_123,
            SeikoFont1.CHAR_124, SeikoFont1.CHAR_125, SeikoFont1.CHAR_126, SeikoFont1.CHAR_127};
}
