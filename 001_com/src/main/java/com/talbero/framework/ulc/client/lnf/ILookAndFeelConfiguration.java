package com.talbero.framework.ulc.client.lnf;

public interface ILookAndFeelConfiguration {
}
