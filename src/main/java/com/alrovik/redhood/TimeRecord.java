/*
 * Two static timestamps that any code may set and read. elapsedRealtime keeps counting through
 * deep sleep and ignores wall-clock changes, so end minus start is the game's length.
 */
package com.alrovik.redhood;

import android.os.SystemClock;

/**
 * Start and end time of a game, in milliseconds of the clock that counts since boot.
 */
public class TimeRecord {

	public static void setStartTime(){
		startTime=SystemClock.elapsedRealtime();
	}

	public static void setEndTime(){
		endTime=SystemClock.elapsedRealtime();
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
