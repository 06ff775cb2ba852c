package com.talbero.framework.portal;

public class Tuple<A,B> {

}
