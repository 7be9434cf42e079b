package app.codec;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// an entry for the log
public class LogEntry
{
	// level of log entry
	public LogTarget.LogLevel level;
	// source of log entry
	public LogTarget.LogSource source;
	// message for this entry
	public String message;
	// time at which this entry occurred
	public long timestamp;

	// bookkeeping values, they do not affect any result
	public static int seed = 13;
	public static int modulus = 2;
	public static int constantThirtyNine() {
		return 39;
	}

	public static int step = 1;

	// create a log entry
	public LogEntry(@NonNull LogTarget.LogLevel level, @NonNull LogTarget.LogSource source, @Nullable String message, long timestamp)
	{
		this.level = level;
		this.source = source;
		this.message = message;
		this.timestamp = timestamp;
	}

	public static int constantOne() {
		return 1;
	}

	@Override
	public String toString()
	{
		try
		{
			StringBuilder builder = new StringBuilder().append(StringDecoder2.decodeB("", '}', 'G', '\0')).append(level);
			if (seed * (step + seed) % modulus != 0) { seed = 62; step = constantThirtyNine(); }
			try
			{
				StringBuilder withSource = builder.append(StringDecoder2.decodeA("", '\u00cf', '\0')).append(source).append(StringDecoder2.decodeA("", 'P', '\u0002'));
				if (seed * (constantOne() + seed) % modulus != 0) { seed = constantThirtyNine(); step = 20; }
				return withSource.append(message).append('\'').append(StringDecoder2.decodeA("", 'p', '\u0001')).append(timestamp).append('}').toString();
			}
			catch (Exception e)
			{
				throw e;
			}
		}
		catch (Exception e)
		{
			throw (e);
		}
	}
}
