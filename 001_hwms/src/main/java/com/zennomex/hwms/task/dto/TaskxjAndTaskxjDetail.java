/*
 * Carries a list of task headers, a list of task detail rows and a source-platform string
 * together, with plain accessors and no logic; both lists stay null until set.
 */
package com.zennomex.hwms.task.dto;

import java.util.List;

public class TaskxjAndTaskxjDetail {
	
	
	private List<Taskxj> taskxjList ;

	/**
	 *	来源平台
	 */
	private String platFrom;
	
	public String getPlatFrom() {
		return platFrom;
	}

	public void setPlatFrom(String platFrom) {
		this.platFrom = platFrom;
	}

	public List<Taskxj> getTaskxjList() {
		return taskxjList;
	}

	public void setTaskxjList(List<Taskxj> taskxjList) {
		this.taskxjList = taskxjList;
	}

	public List<TaskxjDetail> getTaskxjDetailList() {
		return taskxjDetailList;
	}

	public void setTaskxjDetailList(List<TaskxjDetail> taskxjDetailList) {
		this.taskxjDetailList = taskxjDetailList;
	}

	/**
	 * Detail rows are not grouped under their headers here; each TaskxjDetail holds its own taskId
	 * for that link.
	 */
	private List<TaskxjDetail> taskxjDetailList;
	
	
	
	
	
}
