/*
 * Holds one track's artist, album and title, each starting as an empty string; the setters store
 * whatever they get, null included.
 */
package com.evrotia.goscreenlock.theme.treelight.getjar.music;

public final class TrackInfo {
	private String artist = null;
	private String album = null;
	private String title = null;
	
    public TrackInfo() {
        artist = "";
        album = "";
        title = "";
    }
    
	public final void setArtist(String artistName) {
		this.artist = artistName;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
}
