/*
 * Frames one message on a data stream as a 4-byte length and a 4-byte id, followed by the body.
 * receive reads the length and id, then takes exactly that many bytes as the XML text. send writes
 * the total length, the id, any binary object bytes, a 4-byte XML length and the XML bytes, then
 * flushes. The constructor and all members are private, so instances exist only inside this class.
 */
package com.talbero.argo.business.xps;

import com.talbero.xpscache.XpsObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.apache.log4j.Logger;

public class XpsTpcMessage {

    private int _msgId;
    private String _msgXmlData;
    private XpsObject _msgUyvData;

    private XpsTpcMessage() {
    }

    /**
     * DataInputStream reads both ints big-endian; the id is read before the length is checked, so
     * the error message can name it.
     */
    private void receive(DataInputStream inInputStream) throws IOException {
        int msgLen = inInputStream.readInt();
        _msgId = inInputStream.readInt();

        if (msgLen < 0) {
            throw new IOException("Invalid message length " + msgLen + " for message " + _msgId);
        }

        // Read the XML data.
        byte[] msgData = readBytes(inInputStream, msgLen);
        // Decoded with the platform default charset, the same one getBytes() uses in send; the
        // binary object is reset to null because receive never parses one.
        _msgXmlData = new String(msgData);
        _msgUyvData = null;
    }

    /**
     * Copies in 8 KB chunks until inLength bytes have arrived and throws EOFException if the
     * stream ends first. The buffer starts at min(inLength, 8192), so a huge declared length is
     * not preallocated. A length of zero returns an empty array.
     */
    private static byte[] readBytes(DataInputStream inInputStream, int inLength) throws IOException {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(inLength, chunk.length));
        int remaining = inLength;
        while (remaining > 0) {
            int read = inInputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    private void send(DataOutputStream inOutputStream) throws IOException {
        byte[] xmlData = _msgXmlData.getBytes();
        int xmlDataLength = xmlData.length;
        int containerArgoDataLength = _msgUyvData == null ? 0 : _msgUyvData.size();
        // The length counts the binary bytes, the 4-byte XML length field and the XML bytes, but
        // not the id; for example, 100 XML bytes with no binary data give 104.
        int messagePayloadLength = containerArgoDataLength + 4 + xmlDataLength;
        LOGGER.info("Sending message " + _msgId
	    + " length " + messagePayloadLength
	    + " - " + xmlDataLength + " XML bytes,"
	    + " " + containerArgoDataLength + " ContainerArgo bytes."
        );
        inOutputStream.writeInt(messagePayloadLength);
        inOutputStream.writeInt(_msgId);

        // Write the ContainerArgo data if it exists.
        if (_msgUyvData != null)
        {
            // Binary bytes go first, so the reader must consume them before reaching the XML
            // length field.
            inOutputStream.write(_msgUyvData.getRawSerialFieldBytes());
        }

        // Write the XML data, after the ContainerArgo binary data.
        inOutputStream.writeInt(xmlDataLength);
        inOutputStream.write(xmlData);
        inOutputStream.flush();
    }

    private int getMessageID() {
        return _msgId;
    }

    private String getData() {
        return _msgXmlData;
    }

    private static final Logger LOGGER = Logger.getLogger(XpsTpcMessage.class);

}
