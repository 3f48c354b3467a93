package com.alrovik.redhood;

/**
 * Start and end time of a game, in milliseconds.
 */
public class TimeRecord {

	public static void setStartTime(){
		startTime=System.currentTimeMillis();
	}

	public static void setEndTime(){
		endTime=System.currentTimeMillis();
	}

	public static long getStartTime(){
		return startTime;
	}

	public static long getEndTime(){
		return endTime;
	}

	private static long startTime=0;
	private static long endTime=0;
}
