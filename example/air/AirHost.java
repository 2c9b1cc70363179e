/*
 * Drives extensions under Robolectric as the AIR runtime would. start() builds AppEntry, context()
 * creates and caches one FREContext and its function map per extension class, and call() converts
 * Java values to FREObjects, invokes the named function and drains the main looper. run() chains
 * these for each line of the calls file and reports only the events added during that call. Both
 * maps are per instance, so each new AirHost starts with no contexts.
 */
package air;

import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.priretra.ane.referrer.AppEntry;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the AIR runtime's part: starts AppEntry, loads each extension once (initialize, then
 * createContext) and calls its functions by name. Run as a test, it makes the calls of the file
 * named by -Dcalls, one JSON array a line: extension class, function name, then the arguments,
 * whose JSON types give string, int, double or boolean. It prints each result and the status
 * events that the call dispatched.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHost
{
	/**
	 * Keyed by extension class name and filled in step with functions, so a key found here always
	 * has its function map there too.
	 */
	private final Map<String, FREContext> contexts = new HashMap<String, FREContext>();
	private final Map<String, Map<String, FREFunction>> functions = new HashMap<String, Map<String, FREFunction>>();

	public AppEntry start()
	{
		// setup() takes the activity through create, start, postCreate and resume.
		return Robolectric.buildActivity(AppEntry.class).setup().get();
	}

	public FREContext context(String extensionClass) throws Exception
	{
		if (!contexts.containsKey(extensionClass))
		{
			// Needs a public no-argument constructor; an unknown class name throws
			// ClassNotFoundException out of context() and call().
			FREExtension extension = (FREExtension) Class.forName(extensionClass).newInstance();
			extension.initialize();
			FREContext context = extension.createContext("");
			contexts.put(extensionClass, context);
			// getFunctions runs once per extension, so later calls reuse the same function
			// objects.
			functions.put(extensionClass, context.getFunctions());
		}
		return contexts.get(extensionClass);
	}

	/** Calls the function and lets the main looper run what it posted, as the app's would. */
	public FREObject call(String extensionClass, String function, Object... args) throws Exception
	{
		FREContext context = context(extensionClass);
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			Object arg = args[i];
			// JSON whole numbers arrive as Integer and become int; anything else numeric, such as
			// 2.5 or a Long, becomes a double; a null or nested JSON value is not a Number and
			// throws ClassCastException.
			objects[i] = arg instanceof String ? FREObject.newObject((String) arg)
					: arg instanceof Integer ? FREObject.newObject((Integer) arg)
					: arg instanceof Boolean ? FREObject.newObject((Boolean) arg)
					: FREObject.newObject(((Number) arg).doubleValue());
		}
		// An unknown function name gives null from the map and so a NullPointerException here.
		FREObject result = functions.get(extensionClass).get(function).call(context, objects);
		// Runs the tasks the function posted to the main looper, so events they dispatch are in
		// the list before call returns.
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void run() throws Exception
	{
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt"))))
		{
			if (line.trim().isEmpty())
			{
				continue;
			}
			JSONArray call = new JSONArray(line);
			// A line needs at least the class and function name; shorter arrays give a negative
			// size and throw.
			Object[] args = new Object[call.length() - 2];
			for (int i = 0; i < args.length; i++)
			{
				args[i] = call.get(i + 2);
			}
			FREContext context = context(call.getString(0));
			// The count taken before the call lets the loop print only new events: with 2 earlier
			// events and 1 new one, subList(2, 3).
			int seen = context.events.size();
			FREObject result = call(call.getString(0), call.getString(1), args);
			System.out.println(call.getString(1) + " -> " + result);
			for (String[] event : context.events.subList(seen, context.events.size()))
			{
				System.out.println("  event " + event[0] + " " + event[1]);
			}
		}
	}
}
