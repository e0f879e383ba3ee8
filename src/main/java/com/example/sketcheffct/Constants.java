/*
 * Shared static values: the Vserv zone identifier that the splash and the list pass to displayAd,
 * a banner zone identifier, and two share and page addresses.
 */
package com.example.sketcheffct;

public class Constants {
	
	public static final String ZONE_ID = "YOUR_VSERV_ZONE_ID";
	public static final String BANNER_ZONE_ID = "YOUR_VSERV_BANNER_ZONE_ID";
	public static String HOME_SHARE_URL= "https://play.google.com/store/apps/details?id=com.gm.act";
	public static String CRAZYAPPURL = "https://www.facebook.com/ExampleDeveloperPage?ref=hl";
}
