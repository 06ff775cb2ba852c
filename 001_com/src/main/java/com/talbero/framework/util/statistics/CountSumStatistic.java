/*
 * Keeps an int count and a long running sum, each changed by its increment or add method or
 * replaced by its setter; getSum returns the sum boxed.
 */
package com.talbero.framework.util.statistics;

public class CountSumStatistic {
    int _count;
    long _sum;

    public int getCount() {
        return _count;
    }

    public void setCount(int inCount) {
        _count = inCount;
    }

    public void incrementCount() {
        _count++;
    }

    public void addToSum(long inAmount) {
        _sum += inAmount;
    }

    public Long getSum() {
        return _sum;
    }

    public void setSum(Long inSum) {
        _sum = inSum;
    }

}
