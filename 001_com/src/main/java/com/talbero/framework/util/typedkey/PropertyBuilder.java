package com.talbero.framework.util.typedkey;

public interface PropertyBuilder<B extends PropertyBuilder> {
}
