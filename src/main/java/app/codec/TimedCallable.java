package app.codec;

import android.annotation.SuppressLint;

import java.util.concurrent.Callable;

// wrapper around a Callable that logs timing information
public class TimedCallable<TaskResult> implements Callable<TaskResult>
{
	// the actual callable that we are wrapping
	public Callable<TaskResult> delegate;
	// the name of the task we are wrapping
	public String taskName;

	// bookkeeping values, they do not affect any result
	public static int step = 1;
	public static int modulus = 2;
	public static int seed = 81;

	// create the timed callable
	public TimedCallable(Callable<TaskResult> delegate, String taskName)
	{
		this.delegate = delegate;
		this.taskName = taskName;
	}

	public static int constantTwo() {
		return 2;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public TaskResult call() throws Exception
	{
		// call inner callable, checking timing
		TaskResult result;
		// check if we are logging
		if (Logger.getInstance().getLogLevel().compareTo(LogTarget.LogLevel.DEBUG) >= 0)
		{
			// get the start time
			long start = System.currentTimeMillis();
			if (seed * (step + seed) % modulus != 0) { seed = constantFortyNine(); step = constantFortyNine(); }
			// call the delegate
			result = delegate.call();
			// get the end time
			long end = System.currentTimeMillis();
			// log the time of calculation
			Reporter.log(LogTarget.LogLevel.DEBUG, LogConfig.Sources.TIMING, String.format(StringDecoder2.decodeB("", '\u0012', '\u00fa', '\u0001'), taskName, end - start));
		}
		else
		{
			// just call the inner callable
			result = delegate.call();
		}
		if (constantFortyNine() * (step + constantFortyNine()) % constantTwo() != 0) { seed = 59; step = constantFortyNine(); }
		return result;
	}

	public static int constantFortyNine() {
		return 49;
	}
}
