package com.talbero.argo.portal.job;

import org.quartz.StatefulJob;

/**
 * A job of which Quartz never runs two executions of the same job definition at the same time, and whose job
 * data changed by an execution is kept for the next one.
 */
public abstract class StatefulAbstractJob extends AbstractJob implements StatefulJob {
}
