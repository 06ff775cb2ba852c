package com.talbero.framework.util.context.filepath;

public interface IFilePathMappings {
}
