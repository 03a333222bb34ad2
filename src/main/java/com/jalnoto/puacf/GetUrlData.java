package com.jalnoto.puacf;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class GetUrlData {

	//Returns the body of an HTTP GET of this url, its line breaks kept.
	public static String download(String url)
	{
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
			try {
				StringBuilder data = new StringBuilder();
				String line;
				while((line = reader.readLine()) != null) {
					// readLine drops line endings, so "\n" is added back after each line,
					// including the last.
					data.append(line).append("\n");
				}
				return data.toString();
			} finally {
				reader.close();
			}
		} catch(IOException e) {
			// Failures are rethrown unchecked, with the url in the message.
			throw new RuntimeException("Cannot download " + url, e);
		}
	}
}
