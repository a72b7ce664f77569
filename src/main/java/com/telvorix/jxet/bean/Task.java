/*
 * Pairs an int task id with an Object-keyed HashMap of parameters. The constructor and setter keep
 * the map reference as given, so the caller's later changes show through getTaskParam.
 */
package com.telvorix.jxet.bean;

import java.util.HashMap;

public class Task
{
	private int taskID;
	private HashMap<Object, Object> taskParam;

	public Task(int taskID, HashMap<Object, Object> taskParam)
	{
		this.taskID = taskID;
		this.taskParam = taskParam;
	}

	public int	getTaskID()
		{return taskID;}

	public HashMap<Object, Object>	getTaskParam()
		{return taskParam;}

	public void	setTaskID(int taskID)
		{this.taskID = taskID;}

	public void	setTaskParam(HashMap<Object, Object> taskParam)
		{this.taskParam = taskParam;}
}
