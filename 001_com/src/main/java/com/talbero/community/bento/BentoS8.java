package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * A signed one-byte <code>BentoAttribute</code>.
 */
public class BentoS8 extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoS8() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoS8(@NotNull final DataInput inStream) throws IOException {
    // The superclass constructor runs first, so the single value byte is read from whatever
    // follows the header it consumes.
    super(inStream, ID);
    _value = inStream.readByte();
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inValue The value of the attribute.
   */
  public BentoS8(@NotNull final String inName, final byte inValue) {
    super(inName, ID);
    _value = inValue;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  public byte getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(final byte inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // This must equal the one byte that writeByte emits in writeDataToStream.
    return DATA_LENGTH;
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    // writeByte keeps only the low eight bits, and readByte sign-extends them again, so -1
    // round-trips as -1.
    inOutputStream.writeByte(_value);
  }

  /**
   * Gets the attribute's value as a string.
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    return Byte.toString(_value);
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
    // The value is widened to long, which matches the object type of the other signed attributes.
    // Widening keeps the sign, so -128 becomes -128L.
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
  private byte _value;

  /**
   * The length of the data for this attribute.
   */
  private static final long DATA_LENGTH = 1;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "vs_8";
}
