/*
 * Base of the job tests: it reloads example/data.json before each test, so writes from one test
 * never reach another, and runs Example.run into an in-memory stream returned as text.
 */
import com.adventnet.persistence.DataStore;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;

/**
 * Loads example/data.json anew before each test, and runs the example's jobs on it.
 */
public abstract class JobTest
{
	@Before
	public void load() throws Exception
	{
		DataStore.load("example/data.json");
	}

	static String run(String... jobAndPairs) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 both for printing and for decoding, so non-ASCII output compares as written.
		Example.run(new PrintStream(out, true, "UTF-8"), jobAndPairs);
		return out.toString("UTF-8");
	}
}
