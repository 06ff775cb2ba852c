package com.talbero.framework.ulc.server.application.util.event.serializable;

public interface IChoiceListener {
}
