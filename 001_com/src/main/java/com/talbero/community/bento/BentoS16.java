package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * A signed two-byte <code>BentoAttribute</code>.
 */
public class BentoS16 extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoS16() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoS16(@NotNull final DataInput inStream) throws IOException {
    // The superclass constructor reads from the stream first, so the two value bytes are taken
    // from whatever follows the header it consumes. Reading must stay in the same order as
    // writing.
    super(inStream, ID);
    _value = inStream.readShort();
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inValue The value of the attribute.
   */
  public BentoS16(@NotNull final String inName, final short inValue) {
    super(inName, ID);
    _value = inValue;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  public short getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(final short inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // This must equal the two bytes that writeShort emits in writeDataToStream, or the computed
    // sizes will disagree with the bytes on the stream.
    return DATA_LENGTH;
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeShort(_value);
  }

  /**
   * Gets the attribute's value as a string.
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    return Short.toString(_value);
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
    // The value is widened to long so that every signed integer attribute hands back the same
    // boxed type. For example, -300 becomes the Long -300.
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
  private short _value;

  /**
   * The length of the data for this attribute.
   */
  private static final long DATA_LENGTH = 2;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "vs16";
}
