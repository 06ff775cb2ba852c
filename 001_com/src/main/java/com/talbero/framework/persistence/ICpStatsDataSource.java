package com.talbero.framework.persistence;

public interface ICpStatsDataSource {

}
