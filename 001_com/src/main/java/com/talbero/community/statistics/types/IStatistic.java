package com.talbero.community.statistics.types;

/**
 * Operations of this component.
 */
public interface IStatistic {

	String getName();

	void recordCounter(long inNumItems, int inBucketIndex);

	void recordInterval(long inIntervalMilliseconds, int inBucketIndex);

	void recordLevelChange(long inDelta, int inBucketIndex);

	void recordLevelValue(long inLevel, int inBucketIndex);

	void rollForward(int inNewBucketIndex);
}

