/*
 * Base Quartz job whose execute only prints a marker line; AuthorityJob overrides it.
 */
package com.zallarix.service.jobs.common;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 主类
 */
public class MainJob implements Job {
	public void execute(JobExecutionContext context) throws JobExecutionException {
		
		System.out.println("MainJob");
		
	}
}
