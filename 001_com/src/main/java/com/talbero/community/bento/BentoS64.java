package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * A signed eight-byte <code>BentoAttribute</code>.
 */
public class BentoS64 extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoS64() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoS64(@NotNull final DataInput inStream) throws IOException {
    // The superclass constructor runs first, so the eight value bytes are read from whatever
    // follows the header it consumes.
    super(inStream, ID);
    _value = inStream.readLong();
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inValue The value of the attribute.
   */
  public BentoS64(@NotNull final String inName, final long inValue) {
    super(inName, ID);
    _value = inValue;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  public long getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(final long inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // This must equal the eight bytes that writeLong emits in writeDataToStream.
    return DATA_LENGTH;
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    inOutputStream.writeLong(_value);
  }

  /**
   * Gets the attribute's value as a string.
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    return Long.toString(_value);
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
    // No cast is needed here, because the value is already a long. It autoboxes to the same Long
    // type that the narrower signed attributes return.
    return _value;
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
  private long _value;

  /**
   * The length of the data for this attribute.
   */
  private static final long DATA_LENGTH = 8;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "vs64";
}
