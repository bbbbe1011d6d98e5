/*
 * Stand-in for Titanium's org.appcelerator.titanium.ITiAppInfo (Titanium SDK, not served).
 */
package org.appcelerator.titanium;

/**
 * The application's metadata.
 */
public interface ITiAppInfo
{
	public String getId();
	public String getName();
	public String getVersion();
	public String getPublisher();
	public String getUrl();
	public String getCopyright();
	public String getDescription();
	public String getIcon();
	public boolean isAnalyticsEnabled();
	public String getGUID();
	public boolean isFullscreen();
	public boolean isNavBarHidden();
}
