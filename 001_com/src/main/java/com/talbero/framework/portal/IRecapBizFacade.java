package com.talbero.framework.portal;

public interface IRecapBizFacade {

}
