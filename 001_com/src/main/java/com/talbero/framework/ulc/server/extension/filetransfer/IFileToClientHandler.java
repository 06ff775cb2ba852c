package com.talbero.framework.ulc.server.extension.filetransfer;

public interface IFileToClientHandler {
}
