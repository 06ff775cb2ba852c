package com.talbero.framework.persistence.source;

public interface ISystemSeedable {

}
