package com.talbero.framework.portal.extensions;

public interface IMobileTwoFieldSortDomainQueryContext {

}
