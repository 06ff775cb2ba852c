package com.talbero.community.bento;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * A string <code>BentoAttribute</code>.
 */
public class BentoString extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoString() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoString(@NotNull final DataInput inStream) throws IOException {
    super(inStream, ID);

    // An encoding string comes before the text, and it must be read first because it is used to
    // decode the text that follows.
    final String encoding = BentoNode.readDynamicLengthString(inStream);
    _value = BentoNode.readDynamicLengthString(inStream, encoding);
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inValue The value of the attribute.
   */
  public BentoString(@NotNull final String inName, @NotNull final String inValue) {
    super(inName, ID);
    _value = inValue;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  @NotNull
  public String getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(@NotNull final String inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // The length is fixed at zero because writeDataToStream always writes an empty encoding. The
    // two methods must stay in step.
    final long encodingLength = 0;
    long textLength = 0;
    try {
      // This counts UTF-8 bytes rather than characters, so "é" counts as two. The exception cannot
      // occur in practice, because every Java platform supports UTF-8.
      textLength = _value.getBytes("UTF-8").length;
    } catch (IOException e) {
      // do nothing
    }

    // If both prefixes take one byte, "bento unit test", which is 15 bytes, gives 1 + 0 + 1 + 15 =
    // 17.
    return
        BentoNode.getLengthOfLength(encodingLength) + encodingLength +
        BentoNode.getLengthOfLength(textLength) + textLength;
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    // An empty encoding is written, which is why getDataLength counts no encoding bytes.
    BentoNode.writeDynamicLengthString(inOutputStream, "");
    BentoNode.writeDynamicLengthString(inOutputStream, _value);
  }

  /**
   * Gets the attribute's value as a Bento text string.
   *
   * @return The attribute's value as a Bento text string.
   */
  @NotNull
  protected String getValueAsBentoTextString() {
    return stripInvalidXmlCharacters(_value);
  }

  /**
   * Gets the attribute's value as a string (which may or may not be a Bento text string).
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    // Unlike the Bento text form, this form wraps the value in single quotes.
    return "'" + stripInvalidXmlCharacters(_value) + "'";
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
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
  private String _value;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "vstr";
}
