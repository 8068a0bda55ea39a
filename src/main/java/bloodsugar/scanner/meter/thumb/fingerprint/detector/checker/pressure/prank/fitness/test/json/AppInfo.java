/*
 * Holds one promoted app's display fields as strings, filled by setters while JSON is parsed and
 * read by the list adapter. It is Serializable so that a fragment can carry one in its arguments
 * Bundle.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AppInfo implements Serializable {
    private String appName;
    private String category;
    /**
     * The adapter trims this value and uses it both as the store-page id and as the launch target.
     */
    private String packageName;
    private String downloads;
    private String rating;
    /**
     * Holds the name of a drawable resource, which the adapter resolves with getIdentifier, rather
     * than a path or URL.
     */
    private String icon;
    private Map<String, Object> extras = new HashMap<String, Object>();

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
