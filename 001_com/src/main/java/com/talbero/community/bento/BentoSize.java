package com.talbero.community.bento;

import com.talbero.community.bento.datatypes.Size;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

/**
 * A two-dimensional floating-point size <code>BentoAttribute</code>.
 */
public class BentoSize extends BentoAttribute {
  /**
   * Default constructor.
   */
  public BentoSize() {
  }

  /**
   * Constructs from the given stream.
   *
   * @param inStream The stream from which to read the contents of the object.
   * @throws IOException If there is a problem reading from the stream.
   */
  public BentoSize(@NotNull final DataInput inStream) throws IOException {
    super(inStream, ID);
    // Size reads its own fields from the stream after the superclass constructor has consumed the
    // header.
    _value = new Size(inStream);
  }

  /**
   * Constructs with the given values.
   *
   * @param inName  The name of the attribute.
   * @param inSize The value of the attribute.
   */
  public BentoSize(@NotNull final String inName, @NotNull final Size inSize) {
    super(inName, ID);
    _value = inSize;
  }

  /**
   * Gets the value of the attribute.
   *
   * @return The value of the attribute.
   */
  @NotNull
  public Size getValue() {
    return _value;
  }

  /**
   * Sets the value of the attribute.
   *
   * @param inValue The value of the attribute.
   */
  public void setValue(@NotNull final Size inValue) {
    _value = inValue;
  }

  /**
   * Gets the length of the attribute data (excluding the name), in bytes.
   *
   * @return The length of the data.
   */
  protected long getDataLength() {
    // The length comes from Size, so it stays in step with the bytes that Size writes in
    // writeDataToStream.
    return _value.getBinaryLength();
  }

  /**
   * Writes the data for the attribute to the given stream.
   *
   * @param inOutputStream The stream to which to write the data.
   * @throws IOException If there is a problem writing to the stream.
   */
  protected void writeDataToStream(@NotNull final DataOutput inOutputStream) throws IOException {
    _value.writeDataToStream(inOutputStream);
  }

  /**
   * Gets the attribute's value as a string.
   *
   * @return The attribute's value as a string.
   */
  @NotNull
  protected String getValueAsString() {
    // The value is formatted as width,height, which is the form parseStringToSize splits back into
    // two numbers.
    return Double.toString(_value.getWidth()) + ',' + Double.toString(_value.getHeight());
  }

  @NotNull
  @Override
  public Serializable getValueAsObject() {
    return _value;
  }

  /**
   * Converts this object into a JDOM element.
   *
   * @return This object as a JDOM element.
   */
  @NotNull
  protected Element toXmlElement() {
    // A null namespace means the element is created with no namespace.
    final String namespace = null;
    final Element element = new Element(getDataType(), namespace);

    // The id attribute is written only for a non-empty name.
    if (StringUtils.isNotEmpty(getName())) {
      element.setAttribute(A_BENTO_ATTRIBUTE_ID, getName());
    }

    addDoubleXmlElement(element, namespace, _value.getWidth(), WIDTH_ELEMENT_NAME);
    addDoubleXmlElement(element, namespace, _value.getHeight(), HEIGHT_ELEMENT_NAME);

    return element;
  }

  /**
   * Constructs from the given XML element.
   *
   * @param inElement The XML element to convert into an object.
   * @return The attribute built from the given element.
   */
  @NotNull
  public static BentoAttribute fromXmlElement(@NotNull final Element inElement) {
    final String id = inElement.getAttributeValue(A_BENTO_ATTRIBUTE_ID);
    // A missing width or height child element is read as 0.0.
    final double width = getDoubleXmlElementValue(inElement, WIDTH_ELEMENT_NAME, 0.0);
    final double height = getDoubleXmlElementValue(inElement, HEIGHT_ELEMENT_NAME, 0.0);
    return new BentoSize(id, new Size(width, height));
  }

  /**
   * Parses a "width,height" string into a size; returns an empty size if the string has the wrong number of parts.
   *
   * @param inValue The string to parse.
   * @return The parsed size.
   */
  @NotNull
  public static Size parseStringToSize(@NotNull final String inValue) {
    // String.split drops trailing empty parts, so "1.5,2" gives two parts, while "1.5," gives one
    // part and so returns an empty Size.
    final String[] values = inValue.split(",");

    // A string with one part or with three or more parts, such as "5" or "1,2,3", returns an empty
    // Size instead of throwing.
    if (values.length != 2) {
      return new Size();
    }

    // A part that is not a number still throws NumberFormatException from Double.parseDouble.
    return new Size(Double.parseDouble(values[0]), Double.parseDouble(values[1]));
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
  private Size _value;

  /**
   * The class identifier for this type of attribute.
   */
  protected static final String ID = "sizd";

  private static final String WIDTH_ELEMENT_NAME = "width";
  private static final String HEIGHT_ELEMENT_NAME = "height";
}
