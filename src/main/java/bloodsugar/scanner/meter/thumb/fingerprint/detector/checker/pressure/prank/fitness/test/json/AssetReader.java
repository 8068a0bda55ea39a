/*
 * Reads a whole asset file into a UTF-8 string, returning null if opening or reading fails.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader
{

	public static String readAsset(Context context, String fileName)
	{
		String json = null;
		try
		{

			InputStream is = context.getAssets().open(fileName);

			// The buffer is sized from available() and filled by a single read call.
			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");

		}
		catch (IOException ex)
		{
			ex.printStackTrace();
			return null;
		}
		return json;
	}
}
