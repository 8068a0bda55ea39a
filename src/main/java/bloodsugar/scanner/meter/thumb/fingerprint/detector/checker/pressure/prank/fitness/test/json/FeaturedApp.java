/*
 * Holds one app's store listing as plain getters and setters. It is Serializable because
 * AppPageFragment stores single items and lists of it in a fragment argument Bundle. HomeAdapter
 * reads only the icon URL, large image URL, title and package name. appId, rating, featured,
 * screenshot and updatedDate can be set but have no getter here.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test.json;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FeaturedApp implements Serializable
{

	@SuppressWarnings("unused")
	private String appId;
	/**
	 * HomeAdapter loads the featured card's image from this value.
	 */
	private String iconUrl;
	private String category;
	private String downloads;
	private String thumbnailUrl;
	@SuppressWarnings("unused")
	private String rating;
	/**
	 * HomeAdapter loads each three-app row's images from this value.
	 */
	private String largeImageUrl;
	@SuppressWarnings("unused")
	private Boolean featured;
	private String title;
	/**
	 * This is a boxed Integer, so an unset version reads back as null.
	 */
	private Integer version;
	/**
	 * Used as is to check installation, and trimmed before launching or opening the store page.
	 */
	private String packageName;
	private String description;
	@SuppressWarnings("unused")
	private String screenshot;
	@SuppressWarnings("unused")
	private String updatedDate;
	private Map<String, Object> extras = new HashMap<String, Object>();

	public void setAppId(String appId)
	{
		this.appId = appId;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public String getDownloads()
	{
		return downloads;
	}

	public void setDownloads(String downloads)
	{
		this.downloads = downloads;
	}

	public String getThumbnailUrl()
	{
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setRating(String rating)
	{
		this.rating = rating;
	}

	public String getLargeImageUrl()
	{
		return largeImageUrl;
	}

	public void setLargeImageUrl(String largeImageUrl)
	{
		this.largeImageUrl = largeImageUrl;
	}

	public void setFeatured(Boolean featured)
	{
		this.featured = featured;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Integer getVersion()
	{
		return version;
	}

	public void setVersion(Integer version)
	{
		this.version = version;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public void setPackageName(String packageName)
	{
		this.packageName = packageName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setScreenshot(String screenshot)
	{
		this.screenshot = screenshot;
	}

	public void setUpdatedDate(String updatedDate)
	{
		this.updatedDate = updatedDate;
	}
}
