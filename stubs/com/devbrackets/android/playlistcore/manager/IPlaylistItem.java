// Stand-in for the playlist library's item interface (not served here): the members StationModel overrides.
package com.devbrackets.android.playlistcore.manager;

public interface IPlaylistItem {
    long getId();

    long getPlaylistId();

    int getMediaType();

    String getMediaUrl();

    String getDownloadedMediaUri();

    String getThumbnailUrl();

    String getArtworkUrl();

    String getTitle();

    String getAlbum();

    String getArtist();
}
