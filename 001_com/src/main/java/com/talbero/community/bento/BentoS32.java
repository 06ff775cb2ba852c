package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * A signed four-byte <code>BentoAttribute</code>.
 */
public class BentoS32 extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoS32() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoS32(@NotNull final DataInput inStream) throws IOException {
    // The superclass constructor runs first, so the four value bytes are read from whatever
    // follows the header it consumes.
    super(inStream, ID);
    _value = inStream.readInt();
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inValue The value of the attribute.
   */
  public BentoS32(@NotNull final String inName, final int inValue) {
    super(inName, ID);
    _value = inValue;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  public int getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(final int inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // This must equal the four bytes that writeInt emits in writeDataToStream.
    return DATA_LENGTH;
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeInt(_value);
  }

  /**
   * Gets the attribute's value as a string.
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    return Integer.toString(_value);
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
    // The value is widened to long so that 8-, 16-, 32- and 64-bit attributes all return a Long.
    // Widening keeps the sign, so -1 stays -1L.
    return (long) _value;
  }

  /**
   * Gets the class identifier.
   *
   * @return The class identifier.
   */
  @NotNull
  protected String getClassId() {
    return ID;
  }

  /**
   * The value of the attribute.
   */
  private int _value;

  /**
   * The length of the data for this attribute.
   */
  private static final long DATA_LENGTH = 4;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "vs32";
}
