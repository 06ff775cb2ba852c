package com.talbero.argo.xmlrdt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.BufferDataException;
import org.apache.mina.core.buffer.IoBuffer;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>The {@link XmlRdtEnvelope} class encapsulates messages sent to or received from the ECN4.  In addition to the XML
 * body of the message, it manages a header and trailer as well.</p>
 *
 * <p>The raw layout of a message is:</p>
 * <ul>
 *   <li>2 bytes, big endian: length of the body plus the size of the length field</li>
 *   <li>2 bytes, big endian: message ID, always 8001</li>
 *   <li>the body, encoded in the envelope's character encoding</li>
 *   <li>1 trailer byte with value 0xFF</li>
 * </ul>
 */
public final class XmlRdtEnvelope {

  //sizes of the parts of a message frame
  private static final int LENGTH_FIELD_SIZE = 2;
  private static final int MESSAGE_ID_FIELD_SIZE = 2;
  private static final int TRAILER_FIELD_SIZE = 1;
  private static final int HEADER_FIELD_SIZE = LENGTH_FIELD_SIZE + MESSAGE_ID_FIELD_SIZE;

  /**
   * 8001 is below 32768, so the cast keeps its value and the unsigned header value read back still
   * equals this constant in the check in fromStream.
   */
  private static final short MESSAGE_ID = (short)8001;
  private static final byte TRAILER_BYTE = (byte)0xFF;
  /**
   * Largest body length in bytes accepted when reading or counting frames. A larger value is
   * treated as a corrupted or out-of-sync stream and rejected.
   */
  private static final int MAX_XML_MSG_LENGTH = 20000;

  //factory method which builds an envelope from a raw XMLRDT message.
  public static XmlRdtEnvelope createFromFullMessage(@NotNull byte[] inRawMessage) throws IOException {

    XmlRdtEnvelope xmlRdtEnvelope = new XmlRdtEnvelope();
    // fromStream reads exactly one frame, so any bytes after it in the array are ignored.
    xmlRdtEnvelope.fromByteBuffer(IoBuffer.wrap(inRawMessage));
    return xmlRdtEnvelope;
  }

  /**
   * Null until fromStream or setMessage has run. getMessage and the byte-array copy need one of
   * them first.
   */
  @NotNull private byte[] _fullMessageAsByteArray; // header, body and trailer
  @NotNull private final String _characterEncoding;

  private static final String DEFAULT_XMLRDT_CHARACTER_ENCODING = "US-ASCII";

  public XmlRdtEnvelope() {
    this(DEFAULT_XMLRDT_CHARACTER_ENCODING);
  }

  public XmlRdtEnvelope(@NotNull String inCharacterEncoding) {

    this._characterEncoding = inCharacterEncoding;
  }

  public void fromByteBuffer(@NotNull final IoBuffer inByteBuffer) throws IOException {

    // get the byte array from an incoming Mina message
    InputStream inputStream = inByteBuffer.asInputStream();

    // fill in our private data structure
    fromStream(inputStream);
  }

  public void fromStream(@NotNull final InputStream inInputStream) throws IOException {

    // read in the header and parse it right away -- it should always be there
    byte[] tempArray = new byte[HEADER_FIELD_SIZE];
    // The header is read on its own first, because the length it carries sizes the rest of the
    // read.
    readFromStream(inInputStream, tempArray, 0, HEADER_FIELD_SIZE);
    // check Message ID, if its not right, then a pretty good chance we are out of sync
    int messageID = getMessageId(tempArray);

    if (messageID != MESSAGE_ID) {

      String formatString = "Incomming corrupted XMLRDT message ID >%d<, valid ID >%d<, header >%s<";
      String msg = String.format(formatString, messageID, MESSAGE_ID, "");
      throw new IOException(msg);
    }
    // the body is followed by a single trailer byte
    int messageLength = getMessageLength(tempArray);

    // The wire length includes its own 2 bytes, so a wire value of 0 or 1 gives -2 or -1 here.
    if ((messageLength < 0) || (messageLength > MAX_XML_MSG_LENGTH)) {
      String formatString = "Incoming corrupted XMLRDT message lists its length >%d<, max length >%d<, header >%s<";
      String msg = String.format(formatString, messageLength, MAX_XML_MSG_LENGTH, "");
      throw new IOException(msg);
    }

    // A 100-byte body has a wire length of 102 and a full frame of 4 + 100 + 1 = 105 bytes.
    int fullMessageLength = HEADER_FIELD_SIZE + messageLength + TRAILER_FIELD_SIZE;
    // allocate full buffer and copy in header
    _fullMessageAsByteArray = new byte[fullMessageLength];
    System.arraycopy(tempArray, 0, _fullMessageAsByteArray, 0, HEADER_FIELD_SIZE);
    // read in the body and trailer
    readFromStream(inInputStream, _fullMessageAsByteArray, HEADER_FIELD_SIZE, messageLength + TRAILER_FIELD_SIZE);
  }

  public void toStream(@NotNull final OutputStream inWriter) throws IOException {

    inWriter.write(_fullMessageAsByteArray);
  }

  @NotNull
  public String getMessage() {

    try {

      int messageLength = getMessageLength();
      // The body starts after the 4-byte header. The trailer is left out because the length covers
      // only the body.
      String message = new String(_fullMessageAsByteArray, HEADER_FIELD_SIZE, messageLength, _characterEncoding);
      return message;
    }
    catch (UnsupportedEncodingException e) {

      throw new RuntimeException(e);
    }
  }

  @NotNull
  public byte[] getFullMessageAsByteArray() {

    // Returns a copy, so callers cannot change the stored frame.
    byte[] fullMessageBytes = new byte[_fullMessageAsByteArray.length];
    System.arraycopy(_fullMessageAsByteArray, 0, fullMessageBytes, 0, _fullMessageAsByteArray.length);
    return fullMessageBytes;
  }

  public void setMessage(@NotNull final String inString) throws IOException {

    byte[] tempArray;
    tempArray = inString.getBytes(_characterEncoding);
    this.setMessage(tempArray);
  }

  private void setMessage(@NotNull final byte[] inMessage) {

    int arraySize = HEADER_FIELD_SIZE + inMessage.length + TRAILER_FIELD_SIZE;
    _fullMessageAsByteArray = new byte[arraySize];

    // The length field counts the body plus itself, so a 100-byte body is written as 102. Only the
    // low 16 bits are kept, so the length wraps for bodies over 65533 bytes.
    setShortValue(_fullMessageAsByteArray, 0, inMessage.length + LENGTH_FIELD_SIZE);
    setShortValue(_fullMessageAsByteArray, LENGTH_FIELD_SIZE, MESSAGE_ID);
    System.arraycopy(inMessage, 0, _fullMessageAsByteArray, HEADER_FIELD_SIZE, inMessage.length);
    _fullMessageAsByteArray[arraySize - 1] = TRAILER_BYTE;
  }

  /**
   * Gets the message length. On call it parses short[offset 0] header field.
   *
   * @return - XRDT message body length.
   */
  public int getMessageLength() {

    int messageLength = getMessageLength(_fullMessageAsByteArray);
    return messageLength;
  }

  /**
   * Gets the message Id. On call it parses short[offset 2] header field.
   *
   * @return - XRDT message Id.
   */
  public int getMessageId() {

    int messageID = getMessageId(_fullMessageAsByteArray);
    return messageID;
  }

  private static int getMessageLength(@Nullable final byte[] inArray) {

    // Converts the wire value into the body-only length. A null or too-short array reads as 0,
    // giving -2.
    int messageSize = getShortValue(inArray, 0) - LENGTH_FIELD_SIZE;
    return messageSize;
  }

  private static int getMessageId(@Nullable final byte[] inArray) {

    int messageId = getShortValue(inArray, 2);
    return messageId;
  }

  private static int getShortValue(@Nullable final byte[] inArray, final int inOffset) {

    // Returns 0 instead of throwing when the field lies past the end of the array.
    if (inArray == null || inArray.length < (inOffset + LENGTH_FIELD_SIZE)) {

      return 0;
    }

    // Masking stops sign extension, so the result is unsigned, from 0 to 65535.
    int messageSize = ((((0xFF & inArray[inOffset]) << 8) // high byte
      + (0xFF & inArray[inOffset + 1])));// low byte
    return messageSize;
  }

  private static void setShortValue(@NotNull byte[] inArray, final int inOffset, final int inValue) {

    inArray[inOffset] = (byte)((inValue & 0xff00) >> 8); // high byte
    inArray[inOffset + 1] = (byte)(inValue & 0x00ff); // low byte
  }

  private static void readFromStream(@NotNull final InputStream inStream,
                                     final byte[] inArray,
                                     int inOffset,
                                     int inBytesToRead) throws IOException {

    // keep reading until the requested number of bytes has arrived
    while (inBytesToRead > 0) {

      // read may return fewer bytes than requested, so the loop keeps reading until the count is
      // met.
      int bytesRead = inStream.read(inArray, inOffset, inBytesToRead);

      if (bytesRead == -1) { // end of input stream

        String message = "Unexpected end of stream";
        LOGGER.error(message);
        throw new IOException(message);
      }
      inBytesToRead -= bytesRead;
      inOffset += bytesRead;
    }
  }

  /**
   * Get number of full XMLRDT messages contained in inByteBuffer.
   * Will throw BufferDataException if message length seems to be out of limits (0<=msgLength<=MAX_XML_MSG_LENGTH).
   *
   * @param inByteBuffer input Mina particle.
   * @return number of full XMLRDT messages contained in inByteBuffer.
   */
  public static int getNumberOfXmlRdtEnvelopesInBuffer(@NotNull final IoBuffer inByteBuffer) {

    int discoveredWholeXmlRdtEnvelopesInBuffer = 0;
    int bytesInBuffer = inByteBuffer.remaining();
    int byteOffset = 0;
    // Only the 2-byte length field is needed to size the next frame. The rest of the header may
    // still be in transit.
    while (bytesInBuffer >= LENGTH_FIELD_SIZE) {

      // Absolute get, so the buffer position is unchanged and the decoder can read the frames
      // afterwards.
      int dataSize = inByteBuffer.getUnsignedShort(inByteBuffer.position() + byteOffset) - LENGTH_FIELD_SIZE;
      if ((dataSize < 0) || (dataSize > MAX_XML_MSG_LENGTH)) {
        throw new BufferDataException("Illegal message length: " + dataSize);
      }
      int oneXmlRdtEnvelopeSize = HEADER_FIELD_SIZE + dataSize + TRAILER_FIELD_SIZE;

      // Counts only frames that are complete. If the last frame is partial it is not counted, and
      // its declared length is still checked against the limit.
      if (bytesInBuffer >= oneXmlRdtEnvelopeSize) {

        ++discoveredWholeXmlRdtEnvelopesInBuffer;
      }

      // Stops after a frame that ends exactly at the buffer end or one that is incomplete.
      if (bytesInBuffer > oneXmlRdtEnvelopeSize) {

        bytesInBuffer -= oneXmlRdtEnvelopeSize;
        byteOffset += oneXmlRdtEnvelopeSize;
      }
      else {

        break;
      }
    }
    return discoveredWholeXmlRdtEnvelopesInBuffer;
  }

  private static final Logger LOGGER = Logger.getLogger(XmlRdtEnvelope.class);

}
