package com.talbero.argo.business.bento;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.MemoryStream;
import com.talbero.community.message.Message;
import com.talbero.framework.util.BizViolation;

import java.io.IOException;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Converts between bento nodes and messages, turning stream failures into a null result on read
 * and a BizViolation on write.
 */
public class EcBentoHelper implements IEcBentoHelper {
	private static final Logger LOGGER = Logger.getLogger(EcBentoHelper.class);

	/**
	 * Reads the bento node from the message data, if any.
	 *
	 * @param inMsg the message to read
	 * @return the bento node, or null if the message has no data or could not be read
	 */
    @Override
    public BentoNode extractBentoFromMessage(Message inMsg) {
        BentoNode bentoNode = null;
        MemoryStream mStream = inMsg.getData();
        if (mStream != null) {
            // Called before the BentoNode constructor reads the message data.
            mStream.prepareToRead();
            try {
                bentoNode = new BentoNode(inMsg);
            } catch (IOException inE) {
                // A read failure is logged and swallowed, so callers get null for it exactly as
                // for a message with no data.
                LOGGER.error("Exception extracting BentoNode from message. No processing will be performed. Message:" + inE.getMessage(), inE);
            }
        }
        return bentoNode;
    }

	@Override
	public Message wrapBentoInMessage(@NotNull BentoNode inBentoNode, int inMessageId) throws BizViolation {
		Message msg = new Message(inMessageId);
		// Any write failure becomes a BizViolation with key XPS_TPC_ERROR, and the partly written
		// message is dropped.
		try {
			inBentoNode.writeToStream(msg);
			return msg;
		} catch (IOException e) {
			LOGGER.error("Error writing discharge unit bento message to stream", e);
			throw BizViolation.create(ArgoPropertyKeys.XPS_TPC_ERROR, null);
		}
	}
}
