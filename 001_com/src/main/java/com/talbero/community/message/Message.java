/*
 * Frames a message on the wire as a 4-byte body length, a 4-byte message id, and then the body
 * bytes, all big-endian as DataOutputStream writes them. The body lives in a MemoryStream, and
 * every DataInput/DataOutput call is passed straight to it. send writes the header using the
 * body's current size, then the whole body, then flushes. receive reads the header, optionally
 * hands it to a validator, then loads exactly that many body bytes, leaving reads positioned at
 * the body start. A message built by writes must call getData().prepareToRead() before its own
 * read methods can see those bytes.
 */
package com.talbero.community.message;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Message implements DataInput, DataOutput
{
    public Message()
    {
        _messageID = 0;
        _receiveLength = 0;
        _data = new MemoryStream();
        _travelogue = null;
    }

    public Message(int inMessageID)
    {
        _messageID = inMessageID;
        _receiveLength = 0;
        _data = new MemoryStream();
        _travelogue = null;
    }

    /**
     * Same as the three-argument receive with no header validation.
     */
    public void receive(@NotNull DataInputStream inInputStream, @NotNull IMessageIdMapper inMapper) throws IOException
    {
        receive(inInputStream, inMapper, null);
    }

    /**
     * Receive a message.
     *
     * @param inInputStream         input stream to read the message from
     * @param inMapper              implementation to map message ids to strings
     * @param inValidator           implementation to validate message header before reading body
     * @throws IOException          if unable to receive data from input stream
     */
    public void receive(@NotNull DataInputStream inInputStream, @NotNull IMessageIdMapper inMapper, @Nullable IMessageHeaderValidator inValidator) throws IOException
    {
        // The header must come first because its length tells loadFromStream how many body bytes
        // to take. For id 7 with a 10-byte body, the wire holds 00 00 00 0A, then 00 00 00 07,
        // then 10 bytes.
        receiveHeader(inInputStream, inMapper, inValidator);
        _data.loadFromStream(_receiveLength, inInputStream);
    }

    protected void receiveHeader(@NotNull DataInputStream inInputStream, @NotNull IMessageIdMapper inMapper, @Nullable IMessageHeaderValidator inValidator) throws IOException
    {
        // The length comes before the id on the wire, matching the order sendHeader writes them.
        _receiveLength = inInputStream.readInt();
        _messageID = inInputStream.readInt();

        if (inValidator != null) {
            // Runs after both header ints are consumed and before any body byte is read.
            inValidator.validateHeader(_receiveLength, _messageID, inInputStream);
        }
        // The guard keeps the mapper call and the string building off the path when debug is
        // disabled.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Receiving message " + inMapper.messageIdToString(_messageID) + ", data length " + _receiveLength + " bytes.");
        }
    }

    public void send(@NotNull DataOutputStream inOutputStream, @NotNull IMessageIdMapper inMapper) throws IOException
    {
        sendHeader(inOutputStream, inMapper);
        _data.storeToStream(inOutputStream);
        inOutputStream.flush();
    }

    protected void sendHeader(@NotNull DataOutputStream inOutputStream, @NotNull IMessageIdMapper inMapper) throws IOException
    {
        // Get the data length before sending the message data.
        int messageDataLength = _data.size();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("Sending message " + inMapper.messageIdToString(_messageID) + ", data length " + messageDataLength + " bytes.");
        }

        // Send the length and the message id.
        inOutputStream.writeInt(messageDataLength);
        inOutputStream.writeInt(_messageID);
    }

    public int getMessageID()
    {
        return _messageID;
    }

    public void setMessageID(int inMessageID)
    {
        _messageID = inMessageID;
    }

    /**
     * Set only by receiving; a message that was only built and sent keeps 0.
     */
    public int getReceiveLength()
    {
        return _receiveLength;
    }

    @NotNull
    public MemoryStream getData()
    {
        return _data;
    }

    @NotNull
    public Travelogue getSafeTravelogue()
    {
        if (_travelogue == null) {
            _travelogue = new Travelogue();
        }
        return _travelogue;
    }

    /**
     * Reads an int byte count and then that many bytes, decoded with the platform default charset.
     */
    @NotNull
    public String readString32() throws IOException
    {
        int length = readInt();
        // Rejects a negative count, or one larger than the whole body, before allocating the
        // array.
        if (length < 0 || length > _data.size()) {
            throw new IOException("String length " + length + " is outside the message data length " + _data.size() + ".");
        }
        byte[] chars = new byte[length];
        readFully(chars, 0, length);
        return new String(chars);
    }

    public void readFully(@NotNull byte[] inBytes) throws IOException
    {
        _data.readFully(inBytes);
    }

    public void readFully(@NotNull byte[] inBytes, int inOffset, int inLength) throws IOException
    {
        _data.readFully(inBytes, inOffset, inLength);
    }

    public int skipBytes(int inCount) throws IOException
    {
        return _data.skipBytes(inCount);
    }

    public boolean readBoolean() throws IOException
    {
        return _data.readBoolean();
    }

    public byte readByte() throws IOException
    {
        return _data.readByte();
    }

    public int readUnsignedByte() throws IOException
    {
        return _data.readUnsignedByte();
    }

    public short readShort() throws IOException
    {
        return _data.readShort();
    }

    public int readUnsignedShort() throws IOException
    {
        return _data.readUnsignedShort();
    }

    public char readChar() throws IOException
    {
        return _data.readChar();
    }

    public int readInt() throws IOException
    {
        return _data.readInt();
    }

    public long readLong() throws IOException
    {
        return _data.readLong();
    }

    public float readFloat() throws IOException
    {
        return _data.readFloat();
    }

    public double readDouble() throws IOException
    {
        return _data.readDouble();
    }

    @NotNull
    public String readLine() throws IOException
    {
        return _data.readLine();
    }

    @NotNull
    public String readUTF() throws IOException
    {
        return _data.readUTF();
    }

    /**
     * With UTF-8 as the default charset, "é" encodes to 2 bytes, so the prefix is 2, not the
     * character count of 1.
     */
    public void writeString32(@NotNull String inString) throws IOException
    {
        // The length prefix is the byte count, as read back by readString32.
        byte[] bytes = inString.getBytes();
        writeInt(bytes.length);
        write(bytes);
    }

    public void write(int inValue)
    {
        _data.write(inValue);
    }

    public void write(@NotNull byte[] inBytes) throws IOException
    {
        _data.write(inBytes);
    }

    public void write(@NotNull byte[] inBytes, int inOffset, int inLength)
    {
        _data.write(inBytes, inOffset, inLength);
    }

    public void writeBoolean(boolean inValue) throws IOException
    {
        _data.writeBoolean(inValue);
    }

    public void writeByte(int inValue) throws IOException
    {
        _data.writeByte(inValue);
    }

    public void writeShort(int inValue) throws IOException
    {
        _data.writeShort(inValue);
    }

    public void writeChar(int inValue) throws IOException
    {
        _data.writeChar(inValue);
    }

    public void writeInt(int inValue) throws IOException
    {
        _data.writeInt(inValue);
    }

    public void writeLong(long inValue) throws IOException
    {
        _data.writeLong(inValue);
    }

    public void writeFloat(float inValue) throws IOException
    {
        _data.writeFloat(inValue);
    }

    public void writeDouble(double inValue) throws IOException
    {
        _data.writeDouble(inValue);
    }

    public void writeBytes(@NotNull String inString) throws IOException
    {
        _data.writeBytes(inString);
    }

    public void writeChars(@NotNull String inString) throws IOException
    {
        _data.writeChars(inString);
    }

    public void writeUTF(@NotNull String inString) throws IOException
    {
        _data.writeUTF(inString);
    }

    // Private constants.
    private static final Logger LOGGER = Logger.getLogger(Message.class);

    // Instance variables.
    private int _messageID;
    /**
     * Body length from the last received header.
     */
    private int _receiveLength;
    private final MemoryStream _data;
    @Nullable private Travelogue _travelogue;
}
