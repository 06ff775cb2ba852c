/*
 * An in-memory byte buffer that is both a DataOutput and a DataInput. Writes go through _out, a
 * DataOutputStream wrapping this object, so typed writes append to the inherited buf. Reads go
 * through _in, a DataInputStream over a ByteArrayInputStream. That reader covers only the first
 * count bytes present when it was created, and starts at offset 0. After writing, prepareToRead
 * must be called before the new bytes can be read; loadFromStream does the same reset itself after
 * filling from a socket.
 */
package com.talbero.community.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class MemoryStream extends ByteArrayOutputStream implements DataInput, DataOutput
{
    public MemoryStream()
    {
        _in = createNewMemoryInputStream();
        _out = createNewMemoryOutputStream();
    }

    /**
     * Appends exactly inNumBytes bytes from the stream, reading at most 1024 at a time because
     * read may return fewer bytes than asked. For 2500 bytes the reads ask for 1024, 1024, then
     * 452. Afterward the reader restarts at offset 0 of the whole buffer, including any bytes that
     * were present before. With zero bytes requested, only the reset happens.
     */
    public void loadFromStream(int inNumBytes, DataInputStream inInputStream) throws IOException
    {
        // Copy from the input stream fixed-length buffer, to the memory stream.
        int tempBufferSize = 1024;
        byte[] tempBuffer = new byte[tempBufferSize];
        int numBytesReturned = 0;
        int numBytesRemaining = inNumBytes;
        while ((numBytesReturned != -1) && (numBytesRemaining > 0))
        {
            int numBytesToCopy = Math.min(numBytesRemaining, tempBufferSize);
            numBytesReturned = inInputStream.read(tempBuffer, 0, numBytesToCopy);
            if (numBytesReturned > 0)
            {
                super.write(tempBuffer, 0, numBytesReturned);
            }
            numBytesRemaining -= numBytesReturned;
        }
        // Hitting end of stream before all bytes arrive is treated as a broken message.
        if (numBytesReturned == -1)
        {
            throw new IOException("Read returned -1 indicating unexpected end of stream.");
        }

        _in = createNewMemoryInputStream();
        _out = createNewMemoryOutputStream();
    }

    public void storeToStream(DataOutputStream inOutputStream) throws IOException
    {
        // Writes every buffered byte, regardless of how much _in has already consumed.
        writeTo(inOutputStream);
    }

    /**
     * Required after writing and before reading; it also rewinds reading to the start.
     */
    public void prepareToRead()
    {
        _in = createNewMemoryInputStream();
    }

    /**
     * Each call returns an independent reader from offset 0; _in's position is left unchanged.
     */
    public DataInputStream getReadStream()
    {
        return new DataInputStream(new ByteArrayInputStream(buf, 0, count));  // direct access in super
    }

    public void readFully(@NotNull byte[] inBytes) throws IOException
    {
        _in.readFully(inBytes);
    }

    public void readFully(@NotNull byte[] inBytes, int inOffset, int inLength) throws IOException
    {
        _in.readFully(inBytes, inOffset, inLength);
    }

    public int skipBytes(int inCount) throws IOException
    {
        return _in.skipBytes(inCount);
    }

    public boolean readBoolean() throws IOException
    {
        return _in.readBoolean();
    }

    public byte readByte() throws IOException
    {
        return _in.readByte();
    }

    public int readUnsignedByte() throws IOException
    {
        return _in.readUnsignedByte();
    }

    public short readShort() throws IOException
    {
        return _in.readShort();
    }

    public int readUnsignedShort() throws IOException
    {
        return _in.readUnsignedShort();
    }

    public char readChar() throws IOException
    {
        return _in.readChar();
    }

    public int readInt() throws IOException
    {
        return _in.readInt();
    }

    public long readLong() throws IOException
    {
        return _in.readLong();
    }

    public float readFloat() throws IOException
    {
        return _in.readFloat();
    }

    public double readDouble() throws IOException
    {
        return _in.readDouble();
    }

    public String readLine() throws IOException
    {
        return "";
    }

    @NotNull
	public String readUTF() throws IOException
    {
        return _in.readUTF();
    }

	/**
	 * Called by _out for each byte of a typed write, so typed writes and raw writes both land in
	 * the same buf.
	 */
	public synchronized void write(int inValue)
    {
        super.write(inValue);
    }

    public void write(@NotNull byte[] inBytes) throws IOException
    {
        super.write(inBytes);
    }

	public synchronized void write(@NotNull byte[] inBytes, int inOffset, int inLength)
    {
        super.write(inBytes, inOffset, inLength);
    }

    public void writeBoolean(boolean inValue) throws IOException
    {
        _out.writeBoolean(inValue);
    }

    public void writeByte(int inValue) throws IOException
    {
        _out.writeByte(inValue);
    }

    public void writeShort(int inValue) throws IOException
    {
        _out.writeShort(inValue);
    }

    public void writeChar(int inValue) throws IOException
    {
        _out.writeChar(inValue);
    }

    public void writeInt(int inValue) throws IOException
    {
        _out.writeInt(inValue);
    }

    public void writeLong(long inValue) throws IOException
    {
        _out.writeLong(inValue);
    }

    public void writeFloat(float inValue) throws IOException
    {
        _out.writeFloat(inValue);
    }

    public void writeDouble(double inValue) throws IOException
    {
        _out.writeDouble(inValue);
    }

    public void writeBytes(@NotNull String inString) throws IOException
    {
        _out.writeBytes(inString);
    }

    public void writeChars(@NotNull String inString) throws IOException
    {
        _out.writeChars(inString);
    }

    public void writeUTF(@NotNull String inString) throws IOException
    {
        _out.writeUTF(inString);
    }

    @NotNull
    private DataInputStream createNewMemoryInputStream()
    {
        // The length is fixed at this moment; later writes are outside this reader's range.
        return new DataInputStream(new ByteArrayInputStream(buf, 0, count));
    }

    @NotNull
    private DataOutputStream createNewMemoryOutputStream()
    {
        // Writes through this stream go straight to this object's write methods.
        return new DataOutputStream(this);
    }

    private DataInputStream _in;

    private DataOutputStream _out;
}
