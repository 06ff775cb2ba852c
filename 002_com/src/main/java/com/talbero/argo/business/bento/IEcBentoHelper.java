package com.talbero.argo.business.bento;

import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.Message;
import com.talbero.framework.util.BizViolation;

/**
 * Builds and reads the bento messages exchanged with the equipment control.
 */
public interface IEcBentoHelper {

    BentoNode extractBentoFromMessage(Message inMsg);

    Message wrapBentoInMessage(BentoNode inBentoNode, int inMessageId) throws BizViolation;
}
