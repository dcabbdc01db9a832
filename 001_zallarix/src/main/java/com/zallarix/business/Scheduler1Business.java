package com.zallarix.business;

import com.zallarix.service.jobs.common.MainJob;

import java.util.Date;

import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.springframework.stereotype.Service;

/**
 * Redeclares every SchedulerBusiness method unchanged. The separate type lets a second scheduler
 * bean be injected by interface alongside Scheduler2Business.
 */
@Service
public interface Scheduler1Business extends SchedulerBusiness {
    /**
     * The cron-only form; the job gets a generated name, while pause, resume and delete take a Quartz JobKey.
     */
    public void schedule(String cronExpression);

    /**
     * Cron-driven form. The executor and its JobDataMap are supplied by the caller.
     */
    public void schedule(String name, String group, MainJob executor, JobDataMap map, String cronExpression);

    public void schedule(Date date);

    public void schedule(String name, String group, Date date);

    public void schedule(Date startDate, Date endDate);

    public void schedule(String name, String group, Date startDate, Date endDate);

    /**
     * repeatCount is an int next to the date range and is passed as given.
     */
    public void schedule(Date startDate, Date endDate, int repeatCount);

    public void schedule(String name, String group, Date startDate, Date endDate, int repeatCount);

    public void schedule(Date startDate, Date endDate, int repeatCount, int repeatInterval);

    /**
     * The fullest form, combining executor, data map, date range, repeat count and repeat interval.
     */
    public void schedule(String name, String group, MainJob executor, JobDataMap map, Date startDate, Date endDate, int repeatCount, int repeatInterval);

    /**
     * None of these control methods declare a checked exception, so scheduler failures cannot
     * arrive as BusinessException.
     */
    public void standBy();

    public void start();

    public void stop();

    public void pauseJob(JobKey jobKey);

    public void resumeJob(JobKey jobKey);

    public void deleteJob(JobKey jobKey);
}
