/*
 * Reads a text file into a list of its non-blank lines, each trimmed, and closes the reader even
 * when reading fails.
 */
package myList;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileList {

	/**********************************************************************
	 * Reads the lines of a file, trimmed, skipping blank lines.
	 */
	public static List toList(String fileName) throws IOException {

		List list = new ArrayList();
		// FileReader decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		try {

			String line;
			while((line = reader.readLine()) != null) {

				line = line.trim();
				if(line.length() > 0) { list.add(line); }
			}
		}
		finally {

			reader.close();
		}

		return list;
	}
}
