/*
 * Holds a single Quartz Scheduler, set through setScheduler2, and exposes scheduling, pausing,
 * resuming, deleting and lifecycle control over it. The convenience schedule overloads supply
 * defaults and end in one of two full methods: a cron-trigger form or a simple-trigger form with
 * start, end, repeat count and interval. Both full methods register one job and one trigger, keyed
 * from a shared name within one group. SchedulerException is caught everywhere and only printed,
 * so no error reaches the caller. Nothing works until the scheduler field has been set.
 */
package com.zallarix.business.scheduler;

import com.zallarix.business.Scheduler2Business;
import com.zallarix.service.jobs.common.MainJob;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.matchers.GroupMatcher;

public class Scheduler2BusinessImpl implements Scheduler2Business {
	
	/**
	 * This is the target of all delegation; it is null until setScheduler2 is called, and any
	 * earlier use throws NullPointerException.
	 */
	private Scheduler scheduler2;
	
	/**
	 * @return the scheduler2
	 */
	public Scheduler getScheduler2() {
		return scheduler2;
	}

	/**
	 * @param scheduler2 the scheduler2 to set
	 */
	public void setScheduler2(Scheduler scheduler2) {
		this.scheduler2 = scheduler2;
	}

	@Override
	public void schedule(String cronExpression) {
		// All-null arguments give a UUID name and group, the MainJob class and an empty
		// JobDataMap.
		schedule(null, null, null, null, cronExpression);
	}

	@Override
	public void schedule(String name, String group, MainJob main,  
			JobDataMap dataMap, String cronExpression) {
		// A whitespace-only name counts as missing and gets a UUID, but a real name is not
		// trimmed, so surrounding spaces become part of the keys.
		if(name==null||name.trim().equals("")){
			name=UUID.randomUUID().toString();
		}
		if(group==null||group.trim().equals("")){
			group=UUID.randomUUID().toString();
		}
		// Quartz keeps only the class of main and creates instances itself at fire time. The keys
		// are "job_"+name and "trigger_"+name in one group, so a repeated name and group fails
		// with ObjectAlreadyExistsException, which is printed and swallowed.
		JobDetail job = JobBuilder.newJob(main == null ? MainJob.class : main.getClass())
				.withIdentity(new StringBuilder("job_").append(name).toString(), 
						group).usingJobData(dataMap == null ? new JobDataMap() : dataMap).build();
		CronTrigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(new StringBuilder("trigger_").append(name).toString(), 
						group).withSchedule(CronScheduleBuilder.cronSchedule(cronExpression)).build();
		try {
			// The returned date is the trigger's first fire time.
			Date ft = scheduler2.scheduleJob(job, trigger);
			System.out.println(job.getKey() + " has been scheduled to deploy at: " + ft
					+ " and repeat based on expression: "
					+ trigger.getCronExpression());
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void schedule(Date startTime) {
		schedule(startTime, null);
	}

	@Override
	public void schedule(String name, String group, Date startTime) {
		schedule(name, group, startTime, null);
	}

	@Override
	public void schedule(Date startTime, Date endTime) {
		// A repeat count of 0 gives exactly one firing, at startTime.
		schedule(startTime, endTime, 0);
	}

	@Override
	public void schedule(String name, String group, Date startTime, Date endTime) {
		schedule(name, group, startTime, endTime, 0);
	}

	@Override
	public void schedule(Date startTime, Date endTime, int repeatCount) {
		schedule(null, null, startTime, endTime, repeatCount);
	}

	@Override
	public void schedule(String name, String group, Date startTime, Date endTime,
			int repeatCount) {
		// The interval is fixed at 0 seconds, which fits only a single firing.
		schedule(name, group, null, null, startTime, endTime, repeatCount, 0);
	}

	@Override
	public void schedule(Date startTime, Date endTime, int repeatCount,
			int repeatInterval) {
		schedule(null, null, null, null, startTime, endTime, repeatCount, repeatInterval);
	}

	@Override
	public void schedule(String name, String group, MainJob main,
			JobDataMap dataMap, Date startTime, Date endTime,
			int repeatCount, int repeatInterval) {
		if(name==null||name.trim().equals("")){
			name=UUID.randomUUID().toString();
		}
		if(group==null||group.trim().equals("")){
			group=UUID.randomUUID().toString();
		}
		JobDetail job = JobBuilder.newJob(main == null ? MainJob.class : main.getClass())
				.withIdentity(new StringBuilder("job_").append(name).toString(), 
						group).usingJobData(dataMap == null ? new JobDataMap() : dataMap).build();
		// Passing a null endTime means no end time, leaving repeatCount as the only limit.
		SimpleTrigger trigger = TriggerBuilder.newTrigger()
				.withIdentity(new StringBuilder("trigger_").append(name).toString(), 
						group).startAt(startTime)
				.withSchedule(
						SimpleScheduleBuilder.simpleSchedule().withIntervalInSeconds(repeatInterval)
								.withRepeatCount(repeatCount)).endAt(endTime)
				.build();
		try {
			Date ft = scheduler2.scheduleJob(job, trigger);
			// The interval is read back in milliseconds and divided by 1000, so 30 seconds goes in
			// as 30000 and is printed as 30.
			System.out.println(job.getKey() + " has been scheduled to deploy at: " + ft
					+ " and repeat: " + trigger.getRepeatCount() + " times, every "
					+ (trigger.getRepeatInterval()) / 1000 + " seconds");
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	public Date parse(String str) {
		// Each call builds its own formatter because SimpleDateFormat must not be shared across
		// threads. The pattern uses a two-digit year, and a failed parse returns null after
		// printing.
		DateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	@Override
	public void standBy() {
		try {
			// Firing pauses until start is called again; jobs and triggers stay registered.
			scheduler2.standby();
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void start() {
		try {
			scheduler2.start();
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void stop() {
		try {
			// true blocks until running jobs complete. A shut-down Quartz scheduler cannot start
			// again.
			scheduler2.shutdown(true);
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pauseJob(JobKey jobkey) {
		try {
			// null pauses all trigger groups.
			if(jobkey==null){
				scheduler2.pauseAll();
			}else{
				scheduler2.pauseJob(jobkey);
			}
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resumeJob(JobKey jobkey) {
		try {
			// null resumes all trigger groups.
			if(jobkey==null){
				scheduler2.resumeAll();
			}else{
				scheduler2.resumeJob(jobkey);
			}
			
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteJob(JobKey jobkey) {
		try {
			// A null key pauses every job, then pauses and unschedules each trigger. A non-durable
			// job goes away with its last trigger, but a durable one stays without triggers.
			if(jobkey==null){
				GroupMatcher<JobKey> groupMatcher = GroupMatcher.anyJobGroup(); 
		        scheduler2.pauseJobs(groupMatcher); 
		        Set<JobKey> jobKeySet = scheduler2.getJobKeys(groupMatcher);
		        for(JobKey jobKey2 : jobKeySet) { 
		            List<? extends Trigger> triggerList = scheduler2.getTriggersOfJob(jobKey2);
		            for(Trigger trigger : triggerList) {
		            	scheduler2.pauseTrigger(trigger.getKey()); 
		                boolean unResult = scheduler2.unscheduleJob(trigger.getKey());
		                System.out.println("删除触发器("+trigger.getKey().getName()+"): "+unResult);
		            }
		        }
			}else{
				 // This removes the job and its triggers and returns false if the key is unknown.
				 boolean unResult = scheduler2.deleteJob(jobkey);
				 System.out.println("删除作业("+jobkey.getName()+"): "+unResult);
			}
		} catch (SchedulerException e) {
			e.printStackTrace();
		}
	}

}
