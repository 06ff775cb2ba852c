package com.talbero.framework.ulc.server.extension;

public interface IAssignmentComponentModel {
}
