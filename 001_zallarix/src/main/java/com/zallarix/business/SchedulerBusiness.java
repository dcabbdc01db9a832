package com.zallarix.business;

import com.zallarix.service.jobs.common.MainJob;

import java.util.Date;

import org.quartz.JobDataMap;
import org.quartz.JobKey;

/**
 * <p>Class Name: SchedulerBusiness
 */
public interface SchedulerBusiness {

    /**
     * Base contract shared by Scheduler1Business and Scheduler2Business. The overloads add
     * parameters step by step, from a cron expression only up to executor, data and timing.
     */
    public void schedule(String cronExpression);

    public void schedule(String name, String group, MainJob executor, JobDataMap map, String cronExpression);

    /**
     * Date-only overloads carry no name or group.
     */
    public void schedule(Date date);

    public void schedule(String name, String group, Date date);

    public void schedule(Date startDate, Date endDate);

    public void schedule(String name, String group, Date startDate, Date endDate);

    public void schedule(Date startDate, Date endDate, int repeatCount);

    public void schedule(String name, String group, Date startDate, Date endDate, int repeatCount);

    public void schedule(Date startDate, Date endDate, int repeatCount, int repeatInterval);

    /**
     * repeatCount and repeatInterval are plain ints with no declared bounds in this signature.
     */
    public void schedule(String name, String group, MainJob executor, JobDataMap map, Date startDate, Date endDate, int repeatCount, int repeatInterval);

    public void standBy();

    public void start();

    public void stop();

    /**
     * Uses a Quartz JobKey, which identifies a job by name and group.
     */
    public void pauseJob(JobKey jobKey);

    public void resumeJob(JobKey jobKey);

    public void deleteJob(JobKey jobKey);
}
