/*
 * Writes an outgoing XmlRdtEnvelope to the session as a heap IoBuffer holding its complete header,
 * body and trailer bytes.
 */
package com.talbero.argo.xmlrdt;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;
import org.jetbrains.annotations.NotNull;

final class XmlRdtProtocolEncoder extends ProtocolEncoderAdapter {

  @Override
  public void encode(@NotNull final IoSession inSession,
                     @NotNull final Object inMessage,
                     @NotNull final ProtocolEncoderOutput inEncoderOutput) {

    LOGGER.debug("Entered encode XMLRDT response into bytes ...");

    // A message object that is not an XmlRdtEnvelope fails here with a ClassCastException.
    XmlRdtEnvelope responseEnvelope = (XmlRdtEnvelope)inMessage;
    byte[] fullMessage = responseEnvelope.getFullMessageAsByteArray();
    IoBuffer buffer = IoBuffer.allocate(fullMessage.length, false);
    buffer.put(fullMessage);
    // Flip sets the limit to the bytes just put and the position back to zero, so the whole frame
    // is written.
    buffer.flip();
    inEncoderOutput.write(buffer);
  }

  private static final Logger LOGGER = Logger.getLogger(XmlRdtProtocolEncoder.class);
}
