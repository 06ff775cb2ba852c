package com.talbero.framework.query.portal;

public interface ISavedQueryDataBizFacade {

}
