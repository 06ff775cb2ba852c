package com.talbero.framework.util.context;

public interface IAutoSpringExclude {
}
