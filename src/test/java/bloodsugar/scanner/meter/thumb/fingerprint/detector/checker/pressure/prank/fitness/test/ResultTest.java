/*
 * Opens the result screens directly with the x and y offsets a scan would pass. It checks both the
 * picture each screen shows and the picture its share action encodes. open builds the intent,
 * shown reads which drawable resource the image view's background came from, and
 * assertShownAndShared compares that with the field each screen keeps for sharing. For the share
 * test, a minimal media-store provider is registered so that the written image and the chooser
 * intent can be inspected.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * The URI MediaStoreProvider.insert returns when a screen inserts into the external images
     * table, since insert appends id 1 to the URI it is given.
     */
    static final Uri SAVED = Uri.parse("content://media/external/images/media/1");

    @Test
    public void shareSendsTheShownImageThroughAChooser() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ResultMale result = open(ResultMale.class, 6, 15, false);
        assertEquals(R.drawable.t3, shown(result));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Whatever the screen writes to SAVED is captured here; a non-empty result proves that an
        // image was encoded.
        shadowOf(result.getContentResolver()).registerOutputStream(SAVED, saved);
        result.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals(SAVED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);
        // After sharing, the picture shown and the one kept for sharing still agree.
        assertEquals(shown(result), result.imageResId);
    }

    @Test
    public void pressureBandsFirstMatchWinsAfterTheZeroAndNegativeQuadrants() {
        float nan = Float.NaN;
        // Each x,y pair is matched by index with the male and female expectations below. Example:
        // x 5 and y 10 expect t16 on the male screen, while x 5.5 with the same y expects t3. NaN
        // for x ends in the same image as 160.5,1 on both screens.
        float[][] cases = {{0, 0}, {-1, -1}, {3, 0}, {-2, 5}, {5, 10}, {5.5f, 10}, {3, 50},
                {160, 200}, {160.5f, 1}, {nan, 5}};
        int[] male = {R.drawable.t1, R.drawable.t18, R.drawable.t17, R.drawable.t2, R.drawable.t16,
                R.drawable.t3, R.drawable.t14, R.drawable.t10, R.drawable.t9, R.drawable.t9};
        int[] female = {R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4, R.drawable.t5,
                R.drawable.t6, R.drawable.t9, R.drawable.t17, R.drawable.t18, R.drawable.t18};
        for (int i = 0; i < cases.length; i++) {
            assertShownAndShared(male[i], open(ResultMale.class, cases[i][0], cases[i][1], false));
            assertShownAndShared(female[i], open(ResultFemale.class, cases[i][0], cases[i][1], false));
        }
    }

    @Test
    public void temperatureResultsShowAndShareTheirOwnImages() {
        assertShownAndShared(R.drawable.tem_res1, open(ResultMale.class, 0, 0, true));
        // The offsets 6,15 that give t3 as a pressure result give tem_res4 when the Temperature
        // extra is set, so the extra decides which table applies.
        assertShownAndShared(R.drawable.tem_res4, open(ResultMale.class, 6, 15, true));
        assertShownAndShared(R.drawable.tem_res12, open(ResultMale.class, Float.NaN, Float.NaN, true));
    }

    @Test
    public void sugarBandsShareWhatTheyShow() {
        assertShownAndShared(R.drawable.s1, open(ResultBeforemeals.class, -1, -1, false));
        assertShownAndShared(R.drawable.s2, open(ResultBeforemeals.class, 4, -2, false));
        assertShownAndShared(R.drawable.s7, open(ResultBeforemeals.class, 3, 40, false));
        assertShownAndShared(R.drawable.s9, open(ResultBeforemeals.class, 200, 100, false));
        assertShownAndShared(R.drawable.s3, open(Resultaftermeals.class, 0, 0, false));
        // The offsets 3,40 give s7 before meals but s9 after meals, so the two screens map the
        // same input differently.
        assertShownAndShared(R.drawable.s9, open(Resultaftermeals.class, 3, 40, false));
        assertShownAndShared(R.drawable.s10, open(Resultaftermeals.class, 160, 200, false));
        assertShownAndShared(R.drawable.s9, open(Resultaftermeals.class, 161, 0.5f, false));
    }

    /** The image shown, and the one shareResult decodes, are both the expected one. */
    static void assertShownAndShared(int expected, Activity result) {
        assertEquals(expected, shown(result));
        int shared = result instanceof ResultMale ? ((ResultMale) result).imageResId
                : result instanceof ResultFemale ? ((ResultFemale) result).imageResId
                : result instanceof ResultBeforemeals ? ((ResultBeforemeals) result).resultDrawableId
                : ((Resultaftermeals) result).imageResId;
        assertEquals(expected, shared);
    }

    /** The device's media store, which keeps the shared image. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning the given URI with id 1 lets the share arrive at SAVED; the other operations
         * return fixed values and store nothing.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 1; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
    }

    static <T extends Activity> T open(Class<T> screen, float x, float y, boolean temperature) {
        Intent intent = new Intent().putExtra("x", x).putExtra("y", y);
        if (temperature) {
            intent.putExtra("Temperature", true);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static int shown(Activity result) {
        // getCreatedFromResId gives the resource the background drawable was loaded from, so this
        // works only when the screen sets its picture as a background.
        return shadowOf(((ImageView) result.findViewById(R.id.image)).getBackground()).getCreatedFromResId();
    }
}
