/*
 * Reads up to 100 fixed-width records from output.txt and prints each field. Each record holds a
 * time, screen name, text and follower count, then a one-byte line break; parse decodes each field
 * as UTF-8 and cuts it at the first NUL.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

/**
 * Test class for testing the output file
 */
public class test {

	public static void main(String[] args) {
		try (RandomAccessFile outputFile = new RandomAccessFile(new File("output.txt"), "rwd")) {

			// Each width is the field's character count plus one byte, leaving room for the NUL at
			// which parse ends the value.
			int timeLength = 13 + "\0".length();
			int screenNameLength = 15 + "\0".length();
			int textLength = 140 + "\0".length();
			int numberOfFollowersLength = 9 + "\0".length();

			byte[] time = new byte[timeLength];
			byte[] screenName = new byte[screenNameLength];
			byte[] text = new byte[textLength];
			byte[] numberOfFollowers = new byte[numberOfFollowersLength];
			byte[] nextLine = new byte["\n".length()];

			// Fields are read in order, so one record spans 14 + 16 + 141 + 10 + 1 = 182 bytes.
			for(int i = 0; i < 100 && outputFile.getFilePointer() < outputFile.length(); i++) {
				System.out.println("i = " + i);
				outputFile.read(time);
				System.out.println(parse(time));
				outputFile.read(screenName);
				System.out.println(parse(screenName));
				outputFile.read(text);
				System.out.println(parse(text));
				outputFile.read(numberOfFollowers);
				System.out.println(parse(numberOfFollowers));
				outputFile.read(nextLine);
			}
			System.out.println("done");

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	static String parse(byte[] byteArray) {
		try {
			String returnValue = new String(byteArray, "UTF-8");
			if(returnValue.contains("\0")) {
				// For example, bytes "ab\0\0" decode and are cut to "ab".
				returnValue = returnValue.substring(0, returnValue.indexOf("\0"));
			}
			return returnValue;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
