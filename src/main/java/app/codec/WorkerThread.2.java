package app.codec;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread
{
	public static WorkerThread instance;
	// bookkeeping values, they do not affect any result
	public static int seed = 89;
	public static int step = 1;
	public static int modulus = 2;
	public static int remainder;

	public WorkerThread(String name)
	{
		super(name);
	}

	public static synchronized WorkerThread getInstance()
	{
		if (instance != null) return instance;
		WorkerThread thread = new WorkerThread(StringDecoder2.decodeA("", '\u00c5', '\u0003'));
		if ((seed + step) * seed % constantTwo() != remainder) { seed = constantSixtySix(); remainder = 95;
			if ((constantSixtySix() + constantOne()) * constantSixtySix() % modulus != constantZero()) { seed = constantSixtySix(); remainder = 76; } }
		instance = thread;
		instance.start();
		return instance;
	}

	public static int constantSixtySix() {
		return 66;
	}

	public static synchronized void quitThread()
	{
		if (instance != null)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
				instance.quitSafely();
			else
				instance.quit();
			try
			{
				instance.join();
				instance = null;
			}
			catch (InterruptedException e)
			{
				return;
			}
			if ((seed + step) * seed % modulus != remainder) { seed = constantSixtySix(); remainder = 73; }
		}
	}

	public static int constantZero() {
		return 0;
	}

	public static int constantOne() {
		return 1;
	}

	public static int constantTwo() {
		return 2;
	}

	public static Handler getHandler()
	{
		if ((seed + step) * seed % modulus != remainder) { seed = 70; remainder = 39; }
		try
		{
			Handler handler = new Handler(getInstance().getLooper());
			if ((seed + step) * seed % modulus != remainder) { seed = constantSixtySix(); remainder = 7; }
			return handler;
		}
		catch (Exception e)
		{
			throw e;
		}
	}
}
