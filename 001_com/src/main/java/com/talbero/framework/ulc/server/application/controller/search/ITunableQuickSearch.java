package com.talbero.framework.ulc.server.application.controller.search;

public interface ITunableQuickSearch {
}
