package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlReader
{

	/**
	 * Blocking network read. Android rejects network access on the main thread, so call this from
	 * a background thread. Every line comes back ending in "\n", whatever the server sent.
	 */
	public static String readUrl(String address)
	{
		String jsonText = "";
		try
		{
			// Create a URL for the desired page
			URL url = new URL(address);

			// Read all the text returned by the server; the reader is closed on failure too
			try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    url.openStream())))
			{
				StringBuilder sb = new StringBuilder();
				String str;
				while ((str = in.readLine()) != null)
				{
					sb.append(str + "\n");
				}
				jsonText = sb.toString();
			}
		}
		// failures fall through to an empty result
		catch (MalformedURLException e1)
		{
		}
		catch (IOException e1)
		{
		}

		return jsonText;
	}
}
