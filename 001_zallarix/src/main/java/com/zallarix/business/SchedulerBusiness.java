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
     * parameters step by step, from id only up to executor, data and timing.
     */
    public void schedule(String jobId);

    public void schedule(String jobId, String executorName, MainJob executor, JobDataMap map, String cronExpression);

    /**
     * Date-only overloads carry no jobId or executorName.
     */
    public void schedule(Date date);

    public void schedule(String jobId, String executorName, Date date);

    public void schedule(Date startDate, Date endDate);

    public void schedule(String jobId, String executorName, Date startDate, Date endDate);

    public void schedule(Date startDate, Date endDate, int tiempo);

    public void schedule(String jobId, String executorName, Date startDate, Date endDate, int tiempo);

    public void schedule(Date startDate, Date endDate, int tiempo, int veces);

    /**
     * tiempo and veces are plain ints with no declared bounds in this signature.
     */
    public void schedule(String jobId, String executorName, MainJob executor, JobDataMap map, Date startDate, Date endDate, int tiempo, int veces);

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
