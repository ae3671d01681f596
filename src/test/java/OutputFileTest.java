/*
 * Writes two NUL-padded fixed-width records to output.txt, runs test.main with standard output
 * captured as UTF-8, then checks the printed lines and that main leaves no extra file descriptors
 * open; test.parse is checked separately for cutting at the first NUL.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Tests for reading the output file
 */
public class OutputFileTest {

	@Test
	public void printsFieldsOfEachRecord() throws Exception {
		FileOutputStream file = new FileOutputStream("output.txt");
		file.write(record("1450000000000", "alice", "caf\u00e9 open", "42"));
		file.write(record("1450000000001", "bob", "hello", "7"));
		file.close();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Comparing this count after main detects a handle main left open; it needs a Linux-style
		// /proc.
		int open = new File("/proc/self/fd").list().length;
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			test.main(new String[0]);
		} finally {
			// Restoring in finally keeps later tests printing normally even when main throws.
			System.setOut(out);
		}
		assertEquals(open, new File("/proc/self/fd").list().length);
		assertEquals(Arrays.asList("i = 0", "1450000000000", "alice", "caf\u00e9 open", "42",
				"i = 1", "1450000000001", "bob", "hello", "7", "done"),
				Arrays.asList(printed.toString("UTF-8").split("\n")));
	}

	@Test
	public void parseCutsAtFirstNul() {
		assertEquals("ab", test.parse("ab\0c\0".getBytes()));
		assertEquals("abc", test.parse("abc".getBytes()));
	}

	/**
	 * One record: each field padded with NULs to its width, then a newline
	 */
	static byte[] record(String... fields) throws Exception {
		int[] widths = {14, 16, 141, 10};
		ByteArrayOutputStream record = new ByteArrayOutputStream();
		for(int i = 0; i < fields.length; i++) {
			// copyOf pads with zero bytes or truncates to the width; "alice" (5 bytes) becomes 16
			// bytes, 11 of them NUL.
			record.write(Arrays.copyOf(fields[i].getBytes("UTF-8"), widths[i]));
		}
		record.write('\n');
		return record.toByteArray();
	}
}
