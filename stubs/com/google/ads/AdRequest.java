package com.google.ads;

import java.util.Set;

/**
 * Stand-in for the ad service's request, which is not rebuilt here: it only keeps the keywords
 * that the app sets.
 */
public class AdRequest {

	public Set<String> keywords;

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}
}
