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
     * Jobs are named by a String id here, while pause, resume and delete take a Quartz JobKey.
     */
    public void schedule(String jobId);

    /**
     * Cron-driven form. The executor and its JobDataMap are supplied by the caller.
     */
    public void schedule(String jobId, String executorName, MainJob executor, JobDataMap map, String cronExpression);

    public void schedule(Date date);

    public void schedule(String jobId, String executorName, Date date);

    public void schedule(Date startDate, Date endDate);

    public void schedule(String jobId, String executorName, Date startDate, Date endDate);

    /**
     * tiempo is an int next to the date range and is passed as given.
     */
    public void schedule(Date startDate, Date endDate, int tiempo);

    public void schedule(String jobId, String executorName, Date startDate, Date endDate, int tiempo);

    public void schedule(Date startDate, Date endDate, int tiempo, int veces);

    /**
     * The fullest form, combining executor, data map, date range, tiempo and veces.
     */
    public void schedule(String jobId, String executorName, MainJob executor, JobDataMap map, Date startDate, Date endDate, int tiempo, int veces);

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
