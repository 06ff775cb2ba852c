package com.talbero.services.portal;

public interface IServicesBizFacade {
}
