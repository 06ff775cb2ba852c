package com.talbero.framework.ulc.server.extension.internalframe;

public interface IInternalFrameComponentListener {
}
