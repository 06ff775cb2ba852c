package com.talbero.framework.ulc.server.application.dnd;

public interface IDropZoneFactory {
}
