package com.talbero.framework.query.portal.universalquery;

public interface IUniversalQueryHandler {

}
