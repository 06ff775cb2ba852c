package com.talbero.framework.persistence;

public interface IArchiveLifeCycle {

}
