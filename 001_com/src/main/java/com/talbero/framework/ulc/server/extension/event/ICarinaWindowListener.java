package com.talbero.framework.ulc.server.extension.event;

public interface ICarinaWindowListener {
}
