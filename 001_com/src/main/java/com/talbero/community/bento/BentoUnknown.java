/*
 * Keeps the payload of an attribute whose type has no dedicated class as raw bytes, so it can be
 * written back unchanged. The stream constructor checks the declared length, reads exactly that
 * many bytes through readBytes and turns a read failure into a BizFailure. getDataLength and
 * writeDataToStream then report and emit those same bytes. A string constructor builds a value
 * from text, and the text form comes from SecurityUtils.bytesToHexString.
 */
package com.talbero.community.bento;

import com.talbero.framework.util.BizFailure;
import com.talbero.security.util.SecurityUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This attribute represents contents of attribute in case of unknown type.
 */
public class BentoUnknown extends BentoAttribute {

    private byte[] _value;

    public BentoUnknown() {
    }

    public BentoUnknown(@NotNull final DataInput inStream, long inDataLength, @NotNull String inDataType) {
        super(inStream, ID);

        // A length outside 0..Integer.MAX_VALUE cannot be an int byte count; it fails as an
        // unchecked BizFailure, since this constructor declares no IOException.
        if (inDataLength < 0 || inDataLength > Integer.MAX_VALUE) {
            throw BizFailure.wrap(new IOException("Invalid data length " + inDataLength));
        }
        try {
            _value = readBytes(inStream, (int) inDataLength);
        } catch (IOException e) {
            throw BizFailure.wrap(e);
        }
    }

    private static byte[] readBytes(@NotNull final DataInput inStream, int inLength) throws IOException {
        // Buffers at most 8192 bytes at a time, so a large declared length does not allocate its
        // full size before data arrives; 20000 bytes are read as 8192, 8192 and 3616. A length of
        // 0 skips the loop and gives an empty array.
        int chunkSize = Math.min(inLength, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] buffer = new byte[chunkSize];
        int remaining = inLength;
        while (remaining > 0) {
            int n = Math.min(remaining, buffer.length);
            // readFully throws EOFException if the stream ends before n bytes arrive.
            inStream.readFully(buffer, 0, n);
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public BentoUnknown(@NotNull final String inId, @NotNull final String inValue) {
        super(inId, ID);
        // getBytes() uses the platform default charset, so the stored bytes depend on where this
        // runs.
        _value = inValue.getBytes();
    }

    public byte[] getValue() {
        // Returns the stored array itself; changes made through it change what is later written.
        return _value;
    }

    @Override
    protected long getDataLength() {
        return _value.length;
    }

    @Override
    protected void writeDataToStream(@NotNull DataOutput inOutputStream) throws IOException {
        //raw bytes, matching getDataLength
        inOutputStream.write(_value);
    }

    @Override
    @NotNull
    protected String getValueAsString() {
        return SecurityUtils.bytesToHexString(_value);
    }

    @Override
    @NotNull
    public Serializable getValueAsObject() {
        return getValueAsString();
    }

    @Override
    @NotNull
    protected String getClassId() {
        return ID;
    }

    protected static final String ID = "unkn";
}
