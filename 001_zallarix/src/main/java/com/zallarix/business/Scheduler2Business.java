/*
 * Declares a second scheduler contract that restates the methods of SchedulerBusiness. Jobs are
 * scheduled from a cron expression, a single date, or a start and end date with an optional repeat
 * count and repeat interval, each with or without a name and group. The contract also has standBy,
 * start and stop for the lifecycle, and pause, resume and delete for single jobs.
 */
package com.zallarix.business;

import com.zallarix.service.jobs.common.MainJob;

import java.util.Date;

import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.springframework.stereotype.Service;

@Service
public interface Scheduler2Business extends SchedulerBusiness {
    /**
     * Takes a cron expression, whereas the pause, resume and delete methods below need a Quartz
     * JobKey.
     */
    public void schedule(String cronExpression);

    /**
     * Only this cron form and the eight-argument form accept a MainJob executor and JobDataMap.
     * The other named forms take just name and group.
     */
    public void schedule(String name, String group, MainJob executor, JobDataMap map, String cronExpression);

    public void schedule(Date date);

    public void schedule(String name, String group, Date date);

    public void schedule(Date startDate, Date endDate);

    public void schedule(String name, String group, Date startDate, Date endDate);

    public void schedule(Date startDate, Date endDate, int repeatCount);

    public void schedule(String name, String group, Date startDate, Date endDate, int repeatCount);

    public void schedule(Date startDate, Date endDate, int repeatCount, int repeatInterval);

    /**
     * Eight-argument form, carrying executor, JobDataMap, dates, repeat count and repeat interval together.
     */
    public void schedule(String name, String group, MainJob executor, JobDataMap map, Date startDate, Date endDate, int repeatCount, int repeatInterval);

    public void standBy();

    public void start();

    public void stop();

    /**
     * Jobs are addressed by Quartz JobKey here. No schedule overload returns one, since all of
     * them return void.
     */
    public void pauseJob(JobKey jobKey);

    public void resumeJob(JobKey jobKey);

    public void deleteJob(JobKey jobKey);
}
